/*
 * Holds a card's issuer, number, balance and note, plus a success flag that defaults to false.
 */
package id.co.n2s.lib_prepaidcard_info.model;

public class CardResult {
    public boolean IsResultOK = false;
    public String cardIssuer;
    public String cardNumber;
    public int currentBalance;
    public String note;

    public boolean IsSucceed() {
        return IsResultOK;
    }

}
