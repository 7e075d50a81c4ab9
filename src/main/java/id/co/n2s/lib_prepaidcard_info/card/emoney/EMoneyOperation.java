/*
 * Identifies and reads cards on the EMoneyOperation path with two ISO-DEP commands. IsMyCard sends
 * getAid_Command and accepts the card when the trailing status word is 90 00. ReadCardInfo sends
 * getAid_Command again and keeps the first 8 response bytes as the card number. It then sends the
 * balance command and decodes a 4-byte little-endian balance.
 */
package id.co.n2s.lib_prepaidcard_info.card.emoney;

import android.nfc.tech.IsoDep;

import id.co.n2s.lib_prepaidcard_info.Utils;
import id.co.n2s.lib_prepaidcard_info.model.CardError;
import id.co.n2s.lib_prepaidcard_info.model.CardResult;
import id.co.n2s.lib_prepaidcard_info.model.SDKResponse;

import java.io.IOException;

public class EMoneyOperation {

    public static boolean IsMyCard(IsoDep isoDep) throws Exception {
        boolean res = false;
        try {
            byte[] getAid_Command = new byte[]{};
            byte[] response = isoDep.transceive(getAid_Command);
            // The last two bytes are the ISO 7816-4 status word, where 90 00 means normal
            // completion.
            if (response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == (byte) 0x00) res = true;
        } catch (IOException ex) {
            throw new Exception("ERROR_N2S_1001");
        }
        return res;
    }

    public static SDKResponse ReadCardInfo(IsoDep isoDep) {
        byte[] getAid_Command = new byte[]{};
        byte[] getBalance_Command = new byte[]{};

        byte[] tmpBalance = new byte[4];
        byte[] tmpCardNumber = new byte[8];

        SDKResponse resp = new SDKResponse();
        resp.cardError = null;
        resp.cardResult = new CardResult();

        try {
            byte[] prepaid_CardNumber = isoDep.transceive(getAid_Command);
            if (prepaid_CardNumber[prepaid_CardNumber.length - 2] == (byte) 0x90 && prepaid_CardNumber[prepaid_CardNumber.length - 1] == (byte) 0x00) {
                // The 8 bytes become 16 hex characters.
                System.arraycopy(prepaid_CardNumber, 0, tmpCardNumber, 0, 8);
                resp.cardResult.cardNumber = Utils.bytesToHex(tmpCardNumber);

                byte[] prepaid_Balance = isoDep.transceive(getBalance_Command);
                if (prepaid_Balance[prepaid_Balance.length - 2] == (byte) 0x90 && prepaid_Balance[prepaid_Balance.length - 1] == (byte) 0x00) {
                    // The card sends the least significant byte first, so reversing gives
                    // big-endian order: 10 27 00 00 becomes 00 00 27 10, which is 10000.
                    tmpBalance[0] = prepaid_Balance[3];
                    tmpBalance[1] = prepaid_Balance[2];
                    tmpBalance[2] = prepaid_Balance[1];
                    tmpBalance[3] = prepaid_Balance[0];

                    resp.cardResult.currentBalance = Utils.unsignedByteToInt(tmpBalance, 0, 4);
                } else {
                    resp.cardError = new CardError("1003", "Error reading purse");
                }
            } else {
                // Either bad status word gives code 1003, and an IOException gives 1001;
                // CardOperation then clears cardResult.
                resp.cardError = new CardError("1003", "Error reading purse");
            }
        } catch (IOException ex) {
            resp.cardError = new CardError("1001", "Lost contact with card! please try again.");
        }

        return resp;
    }

}
