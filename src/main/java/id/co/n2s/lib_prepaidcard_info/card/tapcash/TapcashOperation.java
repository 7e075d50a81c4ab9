/*
 * Identifies and reads cards on the TapcashOperation path. IsMyCard accepts the card when the
 * response starts with 90 00. ReadCardInfo puts 8 fresh SecureRandom bytes into the data command.
 * It sends a first command and then the data command, and parses a card number and a 3-byte
 * balance from the data response.
 */
package id.co.n2s.lib_prepaidcard_info.card.tapcash;

import android.nfc.tech.IsoDep;

import id.co.n2s.lib_prepaidcard_info.Utils;
import id.co.n2s.lib_prepaidcard_info.model.CardError;
import id.co.n2s.lib_prepaidcard_info.model.CardResult;
import id.co.n2s.lib_prepaidcard_info.model.SDKResponse;

import java.io.IOException;
import java.security.SecureRandom;

public class TapcashOperation {

    public static boolean IsMyCard(IsoDep isoDep) throws Exception {
        boolean res = false;
        try {
            byte[] getAid_Command = new byte[]{};
            byte[] response = isoDep.transceive(getAid_Command);
            // Unlike the other checks, this one reads the first two bytes, which are the status
            // word only when the response is that word alone.
            if (response[0] == (byte) 0x90 && response[1] == (byte) 0x00) res = true;
        } catch (IOException ex) {
            throw new Exception("ERROR_N2S_1001");
        }
        return res;
    }

    public static SDKResponse ReadCardInfo(IsoDep isoDep) {
        byte[] getData_Command = new byte[]{};

        byte[] InquiryRandomBytes = new byte[8];
        byte[] tmpBalance = new byte[3];

        SDKResponse resp = new SDKResponse();
        resp.cardError = null;
        resp.cardResult = new CardResult();

        SecureRandom r = new SecureRandom();
        r.nextBytes(InquiryRandomBytes);

        // The random bytes fill command offsets 7 through 14, so each read sends a different
        // command.
        System.arraycopy(InquiryRandomBytes, 0, getData_Command, 7, 8);

        try {
            byte[] prepaid_AID = isoDep.transceive(new byte[]{});
            if (prepaid_AID[prepaid_AID.length - 2] == (byte) 0x90 && prepaid_AID[prepaid_AID.length - 1] == (byte) 0x00) {
                byte[] prepaid_Data = isoDep.transceive(getData_Command);
                if (prepaid_Data[prepaid_Data.length - 2] == (byte) 0x90 && prepaid_Data[prepaid_Data.length - 1] == (byte) 0x00) {
                    byte[] tmpCardNumber = new byte[8];
                    // The card number sits at offsets 16 to 23 of the response.
                    System.arraycopy(prepaid_Data, 16, tmpCardNumber, 0, 8);
                    resp.cardResult.cardNumber = Utils.bytesToHex(tmpCardNumber);
                    // Balance bytes 2 to 4 are already big-endian, so 00 27 10 gives 10000; the
                    // largest possible balance is 16777215.
                    tmpBalance[0] = prepaid_Data[2];
                    tmpBalance[1] = prepaid_Data[3];
                    tmpBalance[2] = prepaid_Data[4];
                    resp.cardResult.currentBalance = Utils.unsignedByteToInt(tmpBalance, 0, 3);
                } else {
                    resp.cardError = new CardError("1003", "Error reading purse");
                }
            } else {
                resp.cardError = new CardError("1003", "Error reading purse");
            }
        } catch (IOException ex) {
            resp.cardError = new CardError("1001", "Lost contact with card! please try again.");
        }

        return resp;

    }

}
