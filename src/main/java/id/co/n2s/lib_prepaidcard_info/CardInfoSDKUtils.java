/*
 * Reports NFC support: a device has NFC when a default adapter exists, and NFC counts as enabled
 * only when that adapter also reports that it is switched on.
 */
package id.co.n2s.lib_prepaidcard_info;

import android.content.Context;
import android.nfc.NfcAdapter;

public class CardInfoSDKUtils {

    public static boolean IsDeviceHasNFC(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null;
    }

    public static boolean IsDeviceNFCEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

}
