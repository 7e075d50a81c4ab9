/*
 * Runs NFC reader mode on the host activity and turns each discovered tag into one callback with
 * either a card result or a card error. The context and callback live in static fields that the
 * static methods share with every instance. EnableNFCReaderMode must come first. GetCardInfo then
 * registers a reader callback that shows a spinner, reads the card through
 * CardOperation.GetCardInfo and dismisses the spinner before calling back.
 */
package id.co.n2s.lib_prepaidcard_info;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import id.co.n2s.lib_prepaidcard_info.card.CardOperation;
import id.co.n2s.lib_prepaidcard_info.error.Mapper;
import id.co.n2s.lib_prepaidcard_info.model.CardError;
import id.co.n2s.lib_prepaidcard_info.model.CardResult;
import id.co.n2s.lib_prepaidcard_info.model.SDKResponse;

public class CardInfoSDK {

    /**
     * Kept static so that EnableNFCReaderMode can register again the callback built by the last
     * GetCardInfo call.
     */
    private static NfcAdapter.ReaderCallback readerCallback;
    private static Context context;
    private static CardInfoCallback callback;
    /**
     * Set by EnableNFCReaderMode and cleared by DisableNFCReaderMode; GetCardInfo refuses to
     * register while it is false.
     */
    private static boolean readerModeEnabled;
    /**
     * Polls only NFC-A tags and skips the NDEF check, which matches the NfcA requirement in
     * CardOperation.
     */
    private static int readerFlags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

    private ProgressDialog progressDialog;

    public CardInfoSDK(Context context, CardInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void GetCardInfo() {
        if (callback != null && readerModeEnabled) {
            readerCallback = new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(Tag tag) {
                    try {
                        // The dialog is posted to the UI thread, so card reading starts without
                        // waiting for the dialog to appear.
                        showProgressDialog(context);
                        SDKResponse response = CardOperation.GetCardInfo(tag);
                        waitAndDismissDialog();
                        // A result takes precedence over an error; if both are null, no callback
                        // fires.
                        if (response.cardResult != null) {
                            callback.callbackCardResult(response.cardResult);
                        } else if (response.cardError != null) {
                            callback.callbackCardError(response.cardError);
                        }
                    } catch (Exception e) {
                        waitAndDismissDialog();
                        // The exception message, such as ERROR_N2S_1002 for a tag that is not
                        // NFC-A, is passed to Mapper to build the error.
                        callback.callbackCardError(Mapper.cardError(e.getMessage()));
                    }
                }
            };
            // Each GetCardInfo call registers its newly built callback, which replaces any earlier
            // one.
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getContext());
            Activity activity = (Activity) getContext();
            if (adapter != null) {
                adapter.enableReaderMode(activity, readerCallback, readerFlags, null);
            }
        } else {
            callback.callbackCardError(Mapper.cardError("Error SDK is not initialized"));
        }
    }

    public static Context getContext() {
        return context;
    }

    private void showProgressDialog(Context context) {
        final Activity activ = (Activity) context;
        Thread t = new Thread() {
            public void run() {
                activ.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setCancelable(false);
                        progressDialog.setTitle("Please Wait!");
                        progressDialog.setMessage("Card is being processed...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setProgress(0);
                        progressDialog.setMax(100);
                        progressDialog.show();
                    }
                });
            }
        };
        t.start();
    }

    private void waitAndDismissDialog(){
        // Dismissal waits one second on the calling thread, so the result callback is also held
        // back by one second.
        int waiting_period = 1000;
        try {
            Thread.sleep(waiting_period);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }

    public static void EnableNFCReaderMode(Context context){
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // The flag is set even when there is no adapter; GetCardInfo then passes its check but
        // skips registration.
        readerModeEnabled = true;
        Activity activity = (Activity) context;
        if (adapter != null) {
            if (readerCallback != null) {
                adapter.enableReaderMode(activity, readerCallback, readerFlags, null);
            }
        }
    }

    public static void DisableNFCReaderMode(Context context){
        Activity activity = (Activity) context;
        // Later GetCardInfo calls report the initialization error until reader mode is enabled
        // again.
        readerModeEnabled = false;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) adapter.disableReaderMode(activity);
    }

    public interface CardInfoCallback {
        void callbackCardResult(CardResult data);
        void callbackCardError(CardError error);
    }
}
