/*
 * Holds an error code and its message in public fields that can be changed.
 */
package id.co.n2s.lib_prepaidcard_info.model;

public class CardError {
    public String errorCode;
    public String errorMsg;

    public CardError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
