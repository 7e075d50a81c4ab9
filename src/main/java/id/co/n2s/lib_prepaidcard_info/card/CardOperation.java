/*
 * Reads one tag from start to finish: it checks that the tag is NFC-A, opens an IsoDep connection,
 * finds which issuer handler claims the card and lets that handler read it. Failures come back
 * either as exceptions carrying ERROR_N2S codes or as a CardError inside SDKResponse. Whenever an
 * error is set, cardResult is set to null. The connection is closed in a finally block whatever
 * the outcome.
 */
package id.co.n2s.lib_prepaidcard_info.card;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import id.co.n2s.lib_prepaidcard_info.card.emoney.EMoneyOperation;
import id.co.n2s.lib_prepaidcard_info.card.tapcash.TapcashOperation;
import id.co.n2s.lib_prepaidcard_info.constants.GlobalConstantsEnum;
import id.co.n2s.lib_prepaidcard_info.model.CardError;
import id.co.n2s.lib_prepaidcard_info.model.CardResult;
import id.co.n2s.lib_prepaidcard_info.model.SDKResponse;

import org.apache.commons.lang3.ArrayUtils;

public class CardOperation {

    public static SDKResponse GetCardInfo(Tag tag) throws Exception {
        String cardIssuer = "";

        if (!ArrayUtils.contains(tag.getTechList(), "android.nfc.tech.NfcA")) {
            cardIssuer = "ERROR_N2S_1002";
            throw new Exception(cardIssuer);
        }

        // IsoDep.get returns null when the tag lacks ISO-DEP; the resulting NullPointerException
        // on connect is reported as code 1001.
        IsoDep isoDep = IsoDep.get(tag);
        SDKResponse resp = new SDKResponse();
        resp.cardError = null;
        resp.cardResult = new CardResult();

        try {
            isoDep.connect();
        } catch (NullPointerException ex) {
            resp.cardError = new CardError("1001", "Lost contact with card! please try again.");
            resp.cardResult = null;
            return resp;
        }

        try {
            String detectedIssuer = detectIssuer(isoDep);
            switch (GlobalConstantsEnum.IssuerLists.valueOf(detectedIssuer)) {
                case BNI_TAPCASH:
                    // Each handler returns a fresh SDKResponse, which replaces resp.
                    resp = TapcashOperation.ReadCardInfo(isoDep);
                    break;
                case MANDIRI_EMONEY:
                    resp = EMoneyOperation.ReadCardInfo(isoDep);
                    break;
                default:
                    resp.cardError = new CardError("1004", "Unrecognized Card");
                    break;
            }

            if (resp.cardError == null) {
                resp.cardResult.cardIssuer = detectedIssuer;
                resp.cardResult.IsResultOK = true;
            } else {
                resp.cardResult = null;
            }

        } finally {
            if (isoDep.isConnected()) {
                isoDep.close();
            }
        }

        return resp;

    }

    /**
     * The probes run in order on the same connection: EMoneyOperation is asked only when
     * TapcashOperation does not claim the card. An IOException in either probe surfaces as
     * ERROR_N2S_1001.
     */
    private static String detectIssuer(IsoDep isoDep) throws Exception {
        if (TapcashOperation.IsMyCard(isoDep)) {
            return "BNI_TAPCASH";
        } else if (EMoneyOperation.IsMyCard(isoDep)) {
            return "MANDIRI_EMONEY";
        } else {
            return "UNKNOWN_ISSUER";
        }
    }

}
