/*
 * Pairs a card result with a card error in one public-field object.
 */
package id.co.n2s.lib_prepaidcard_info.model;

public class SDKResponse {
    public CardResult cardResult;
    public CardError cardError;
}
