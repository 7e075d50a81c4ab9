/*
 * Turns an error name from the card reader into a CardError with a short code and a message. The
 * names ERROR_N2S_1001 to ERROR_N2S_1004 map to codes 1001 to 1004, and any other input keeps the
 * general code F001.
 */
package id.co.n2s.lib_prepaidcard_info.error;

import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_GENERAL;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_MSG_ERR_TAG_LOST;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_MSG_GENERAL;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_MSG_UNSUPPORT_CARD_TYPE;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_READING_CARD_DATA;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_TAG_LOST;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_UNRECOGNIZED_CARD;
import static id.co.n2s.lib_prepaidcard_info.constants.ErrorConstants.ERR_UNSUPPORT_CARD_TYPE;

import id.co.n2s.lib_prepaidcard_info.model.CardError;

public class Mapper {

    public Mapper() {
    }

    public static CardError cardError(String errorCode){
        // This is the default result: for input "XYZ" it stays code F001 with message "General
        // Error | XYZ", and null gives "General Error | null".
        CardError cardError = new CardError(ERR_GENERAL, ERR_MSG_GENERAL + " | "+errorCode);
        try {
            // Matching is exact and case-sensitive, so "error_n2s_1001" falls to the default.
            ErrorCode code = ErrorCode.valueOf(errorCode);
            switch (code) {
                case ERROR_N2S_1001:
                    cardError = new CardError(ERR_TAG_LOST, ERR_MSG_ERR_TAG_LOST);
                    break;
                case ERROR_N2S_1002:
                    cardError = new CardError(ERR_UNSUPPORT_CARD_TYPE, ERR_MSG_UNSUPPORT_CARD_TYPE);
                    break;
                case ERROR_N2S_1003:
                    cardError = new CardError(ERR_READING_CARD_DATA, "Error reading card data");
                    break;
                case ERROR_N2S_1004:
                    cardError = new CardError(ERR_UNRECOGNIZED_CARD, "Unrecognized card");
                    break;
            }
        }catch (Exception e){ }
        return cardError;
    }

    private enum ErrorCode{
        ERROR_N2S_1001,
        ERROR_N2S_1002,
        ERROR_N2S_1003,
        ERROR_N2S_1004;
    }
}
