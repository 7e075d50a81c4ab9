/*
 * Shows the result screen of a finished transaction and carries out what the user asks from it:
 * copy text, print, save or share the receipt, and navigate on. Intent extras are read lazily and
 * handed to the view model, whose LiveData events are observed from onCreate. Actions that need
 * storage access pass through checkPermissionAndAction, and onRequestPermissionsResult replays
 * them by request code once access is granted. Saving and sharing start a receipt screen via deep
 * link for a result, and onActivityResult turns the returned Uri into a WhatsApp share, a chooser
 * share or a message.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import org.jetbrains.anko.clipboardManager
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionSuccessActivity : AppCompatActivity()  {

    companion object {
        /**
         * Codes 102 to 105 tell onRequestPermissionsResult which action to replay after the
         * permission dialog. Codes 107 to 109 tell onActivityResult what to do with the receipt
         * screen's result, so all seven values must stay distinct.
         */
        const val REQCODE_WRITE_EXTSTORAGE_PRINT = 102
        const val REQCODE_WRITE_EXTSTORAGE_SAVE = 103
        const val REQCODE_WRITE_EXTSTORAGE_WA = 104
        const val REQCODE_WRITE_EXTSTORAGE_SHARE = 105
        const val REQCODE_SHAREWA_RECEIPT = 107
        const val REQCODE_SHAREALL_RECEIPT = 108
        const val REQCODE_SAVE_RECEIPT = 109

        const val EXTRA_DATA = "id.co.melmeria.user.payment.Data"
        const val EXTRA_SALIN_DATA_LIST = "id.co.melmeria.user.payment.SalinDataList"

        const val EXTRA_MY_BOOKING = "id.co.melmeria.user.payment.MyBooking"
    }

    /**
     * The view model is built on first access, which happens in onCreate. That access resolves the
     * three lazy intent values below and passes them positionally as parameters.
     */
    private val viewModel: TransactionSuccessViewModel by viewModel { parametersOf(trxSuccessData, salinDataList, showMyBooking) }

    /**
     * A missing extra and a null parcel produce the same placeholder: a zero amount formatted by
     * toRupiah and the EMONEY source label. The screen can therefore render without real data.
     */
    private val trxSuccessData by lazy {
        if (intent != null && intent.hasExtra(TransactionSuccessActivity.EXTRA_DATA)) {
            (intent?.getParcelableExtra(EXTRA_DATA)
                ?: TrxSuccessData(
                    "temp",
                    0.toLong().toRupiah(),
                    "",
                    "",
                    "Pembelian",
                    "Penerima",
                    null,
                    getString(SOF.EMONEY.textResourceId),
                    false
                ))
        } else {
            TrxSuccessData(
                "temp",
                0.toLong().toRupiah(),
                "",
                "",
                "Pembelian",
                "Penerima",
                null,
                getString(SOF.EMONEY.textResourceId),
                false
            )
        }
    }

    private val salinDataList by lazy {
        if (intent != null && intent.hasExtra(TransactionSuccessActivity.EXTRA_SALIN_DATA_LIST)) {
            // A present extra whose list reads back as null still yields an empty list, so the
            // view model never receives null.
            intent?.getParcelableArrayListExtra<SalinData>(EXTRA_SALIN_DATA_LIST) ?: emptyList<SalinData>()
        } else {
            emptyList<SalinData>()
        }
    }

    private val showMyBooking by lazy {
        if (intent != null && intent.hasExtra(TransactionSuccessActivity.EXTRA_MY_BOOKING)) {
            // Both the missing-extra case and the null case fall back to false.
            intent?.getBooleanExtra(EXTRA_MY_BOOKING, false) ?: false
        } else {
            false
        }
    }

    /**
     * Read from Koin properties under the key "is_b2b", defaulting to false when unset. It is only
     * passed on to TransactionSuccessUI.
     */
    private val isB2B by property("is_b2b", false)

    /**
     * Assigned in onCreate before any observer is registered, because every Snackbar in this class
     * anchors on it.
     */
    private lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = TransactionSuccessUI(viewModel, isB2B).setContentView(this)
        observeCopy()
        observePrint()
        observeSave()
        observeWhatsApp()
        observeShare()
        observeDone()
        observeMyBooking()
    }

    private fun observePrint() {
        viewModel.printEvent.observe(this, Observer {
            checkPermissionAndAction(REQCODE_WRITE_EXTSTORAGE_PRINT, ::doPrint)
        })
    }

    private fun observeSave() {
        viewModel.saveEvent.observe(this, Observer {
            checkPermissionAndAction(REQCODE_WRITE_EXTSTORAGE_SAVE) { saveScreen(REQCODE_SAVE_RECEIPT) }
        })
    }


    private fun observeWhatsApp() {
        viewModel.whatsAppEvent.observe(this, Observer {
            checkPermissionAndAction(REQCODE_WRITE_EXTSTORAGE_WA) { saveScreen(REQCODE_SHAREWA_RECEIPT) }
        })
    }

    private fun observeShare() {
        viewModel.shareEvent.observe(this, Observer {
            checkPermissionAndAction(REQCODE_WRITE_EXTSTORAGE_SHARE) { saveScreen(REQCODE_SHAREALL_RECEIPT) }
        })
    }


    private fun observeDone() {
        viewModel.navigateToHome.observe(this, Observer { goToHome() })
    }


    private fun observeMyBooking() {
        viewModel.navigateToMyBooking.observe(this, Observer { goToMyBooking() })
    }


    private fun observeCopy() {
        viewModel.copyToClipboard.observe(this, Observer {
            // The event value is a pair: first is the clip label and second is the copied text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(it.first, it.second))
            Snackbar.make(root, R.string.ptpay_text_copied, Snackbar.LENGTH_SHORT).show()
        })
    }


    /**
     * Runs the action at once when storage permission is granted, or asks for it under reqCode so
     * the action can resume later. For example, Save asks with 103, and a later grant replays
     * saveScreen(109). Any other permission result does nothing.
     */
    internal fun checkPermissionAndAction(reqCode: Int, listener: () -> Unit) {
        val result = checkPermissionsAny(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (result == PermissionResult.Granted) {
            listener()
        } else if (result == PermissionResult.DialogNeeded || result == PermissionResult.NeedRequest) {
            requestPermissions(
                this,
                reqCode, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted permission request delivers an empty result array
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked because exactly one permission is ever
            // requested. Request codes outside the four storage codes are ignored.
            when (requestCode) {
                REQCODE_WRITE_EXTSTORAGE_PRINT -> doPrint()
                REQCODE_WRITE_EXTSTORAGE_SAVE -> saveScreen(
                    REQCODE_SAVE_RECEIPT
                )
                REQCODE_WRITE_EXTSTORAGE_WA -> saveScreen(
                    REQCODE_SHAREWA_RECEIPT
                )
                REQCODE_WRITE_EXTSTORAGE_SHARE -> saveScreen(
                    REQCODE_SHAREALL_RECEIPT
                )
            }
        }
    }

    /**
     * Opens the receipt-save screen by deep link, passing the receipt, amount and refNo.
     * requestCode comes back in onActivityResult to choose between save, WhatsApp and share. If no
     * screen handles the link, a failure message is picked from the same code, and -1 means show
     * nothing.
     */
    internal fun saveScreen(requestCode: Int) {
        val intent = canOpenDeepLinkUrl(this, "treni://receiptsave")
        if(intent != null) {
            intent.putExtra("id.co.melmeria.user.network.ReceiptData", viewModel.trxSuccessData.receipt)
            intent.putExtra("id.co.melmeria.user.network.Amount", viewModel.trxSuccessData.amount)
            intent.putExtra("id.co.melmeria.user.network.RefNo", viewModel.trxSuccessData.refNo)
            startActivityForResult(intent, requestCode)
        } else {
            val failedTitleId = when(requestCode) {
                REQCODE_SHAREWA_RECEIPT, REQCODE_SHAREALL_RECEIPT -> R.string.ptpay_share_failed
                REQCODE_SAVE_RECEIPT -> { R.string.ptpay_receipt_save_failed }
                else -> -1
            }
            if(failedTitleId != -1) {
                Snackbar.make(root, failedTitleId, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends the image Uri through the system chooser so the user picks the target app.
     */
    private fun openFileChooser(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.ptpay_share_with)))
    }

    /**
     * Works like saveScreen but starts the print screen without expecting a result.
     */
    internal fun doPrint() {
        val intent = canOpenDeepLinkUrl(this, "treni://receiptprint")
        if(intent != null) {
            intent.putExtra("id.co.melmeria.user.network.ReceiptData", viewModel.trxSuccessData.receipt)
            intent.putExtra("id.co.melmeria.user.network.Amount", viewModel.trxSuccessData.amount)
            intent.putExtra("id.co.melmeria.user.network.RefNo", viewModel.trxSuccessData.refNo)
            startActivity(intent)
        } else {
            Snackbar.make(root, R.string.ptpay_print_failed, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles the Uri returned by the receipt screen. A null Uri means no image to send.
     */
    private fun doWhatsApp(uri: Uri?) {
        if (uri == null) {
            Snackbar.make(root, R.string.ptpay_share_failed, Snackbar.LENGTH_SHORT).show()
            return
        }

        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // Pinning the package makes startActivity throw ActivityNotFoundException when
                // WhatsApp is missing, which the catch turns into a message.
                setPackage("com.whatsapp")
                type = "image/jpg"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(root, R.string.ptpay_whatsapp_failed, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun doShare(uri: Uri?) {
        if (uri == null) {
            Snackbar.make(root, R.string.ptpay_share_failed, Snackbar.LENGTH_SHORT).show()
            return
        }
        openFileChooser(uri)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing home activity and removes the activities above
     * it in the task. When the home link cannot be resolved, this screen just closes.
     */
    private fun goToHome() {
        val intent = canOpenDeepLinkUrl(this, "treni://home")
        if(intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else {
            finish()
        }
    }


    /**
     * Home is launched first, then the booking screen, so booking ends up on top of home. Each
     * launch is skipped on its own if its link does not resolve, and this activity is not finished
     * here.
     */
    private fun goToMyBooking() {
        val intent = canOpenDeepLinkUrl(this, "treni://home")
        if(intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        val intentBooking = canOpenDeepLinkUrl(this, "treni://mybooking")
        if(intentBooking != null) {
            startActivity(intentBooking)
        }
    }

    /**
     * Back navigation does not simply pop this screen; it always goes through the same home
     * routing as the Done action.
     */
    override fun onBackPressed() {
        goToHome()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including cancellation, falls to the failure branch. A
        // successful result whose data has no Uri is reported by doWhatsApp or doShare instead.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQCODE_SHAREWA_RECEIPT -> doWhatsApp(data?.data)
                REQCODE_SHAREALL_RECEIPT -> doShare(data?.data)
                REQCODE_SAVE_RECEIPT -> {
                    Snackbar.make(root, R.string.ptpay_receipt_saved, Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            // The mapping matches the one in saveScreen, so a launch failure and a failed result
            // show the same message for each action.
            val failedTitleId = when(requestCode) {
                REQCODE_SHAREWA_RECEIPT, REQCODE_SHAREALL_RECEIPT -> R.string.ptpay_share_failed
                REQCODE_SAVE_RECEIPT -> { R.string.ptpay_receipt_save_failed }
                else -> -1
            }

            if(failedTitleId != -1) {
                Snackbar.make(root, failedTitleId, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

}
