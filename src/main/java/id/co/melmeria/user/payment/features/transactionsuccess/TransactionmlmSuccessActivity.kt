/*
 * Shows a successful transaction with the payer's name and a mentor name and phone, and sends the
 * done, print, save, WhatsApp and share buttons to the view model, whose events this activity
 * observes. Each print, save or share event first checks external-storage write permission. If it
 * is granted the action runs at once; otherwise a request is made with a per-action code and
 * onRequestPermissionsResult replays the action. Save and both shares start a receipt-save
 * deep-link screen for a result, and onActivityResult then reports the save or passes the returned
 * URI to WhatsApp or a share chooser.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import kotlinx.android.synthetic.main.ptpay_activity_mlm_success.*
import org.jetbrains.anko.clipboardManager
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionmlmSuccessActivity : AppCompatActivity() {

    companion object {
        /**
         * The four permission request codes map one-to-one in onRequestPermissionsResult to print,
         * save, WhatsApp and share, so they must stay distinct from each other and from the
         * activity-result codes below.
         */
        const val REQCODE_WRITE_EXTSTORAGE_PRINT = 102
        const val REQCODE_WRITE_EXTSTORAGE_SAVE = 103
        const val REQCODE_WRITE_EXTSTORAGE_WA = 104
        const val REQCODE_WRITE_EXTSTORAGE_SHARE = 105


        /**
         * Activity-result codes passed to saveScreen; onActivityResult uses them to decide whether
         * the returned image goes to WhatsApp, goes to a share chooser, or only triggers a saved
         * message.
         */
        const val REQCODE_SHAREWA_RECEIPT = 107
        const val REQCODE_SHAREALL_RECEIPT = 108
        const val REQCODE_SAVE_RECEIPT = 109

        const val EXTRA_DATA = "id.co.melmeria.user.payment.Data"
    }

    // Falls back to placeholder data when the intent carries no transaction
    private val trxSuccessData: TrxSuccessData by lazy {
        if (intent != null && intent.hasExtra(EXTRA_DATA)) {
            intent?.getParcelableExtra<TrxSuccessData>(EXTRA_DATA)
                ?: TrxSuccessData("temp", toRupiah(0), "", "", "Pembelian", "Penerima" , null , getString(SOF.EMONEY.textResourceId))
        } else TrxSuccessData("temp", toRupiah(0), "", "", "Pembelian", "Penerima" , null , getString(SOF.EMONEY.textResourceId))
    }

    /**
     * The view model is built from the same lazily resolved trxSuccessData, so creating it is what
     * first forces the intent to be read.
     */
    private val viewModel: TransactionmlmSuccessViewModel by viewModel {
        parametersOf(
            trxSuccessData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ptpay_activity_mlm_success)
        btn_selesai?.onClick { viewModel.onDoneClicked() }
        iv_print?.onClick { viewModel.onPrintClicked() }
        iv_save?.onClick { viewModel.onSaveClicked() }
        iv_whatsapp?.onClick { viewModel.onWhatsAppClicked() }
        iv_all?.onClick { viewModel.onShareClicked() }

        tv_nama?.setText(viewModel.getFullname())
        // Recipient holds the mentor name and phone separated by ';'
        val split = trxSuccessData.recipient.split(";")
        // For a recipient with no ';', such as "Penerima" from the fallback data, split yields one
        // element, so the mentor field shows the whole string and the phone gets an empty string
        // from getOrElse.
        txt_mentor?.setText(split[0])
        txt_mentor_phone.setText(split.getOrElse(1) { "" })

        // Observers are registered after setContentView because every handler that shows a
        // Snackbar anchors it on btn_selesai.
        observeCopy()
        observePrint()
        observeSave()
        observeWhatsApp()
        observeShare()
        observeDone()
    }

    private fun observePrint() {
        viewModel.printEvent.observe(this, Observer {
            checkPermissionAndAction(
                REQCODE_WRITE_EXTSTORAGE_PRINT,
                ::doPrint
            )
        })
    }

    private fun observeSave() {
        viewModel.saveEvent.observe(this, Observer {
            checkPermissionAndAction(
                REQCODE_WRITE_EXTSTORAGE_SAVE,
                { saveScreen(REQCODE_SAVE_RECEIPT) })
        })
    }

    private fun observeWhatsApp() {
        viewModel.whatsAppEvent.observe(this, Observer {
            checkPermissionAndAction(
                REQCODE_WRITE_EXTSTORAGE_WA,
                { saveScreen(REQCODE_SHAREWA_RECEIPT) }
            )
        })
    }

    private fun observeShare() {
        viewModel.shareEvent.observe(this, Observer {
            checkPermissionAndAction(
                REQCODE_WRITE_EXTSTORAGE_SHARE,
                { saveScreen(REQCODE_SHAREALL_RECEIPT) }
            )
        })
    }

    private fun observeDone() {
        viewModel.navigateToHome.observe(this, Observer {
            goToHome()
        })
    }

    private fun observeCopy() {
        viewModel.copyToClipboard.observe(this, Observer {
            // The copy event carries a Pair: the first value becomes the clip label and the second
            // the copied text.
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    it.first,
                    it.second
                )
            )
            Snackbar.make(btn_selesai, R.string.ptpay_text_copied, Snackbar.LENGTH_SHORT).show()
        })
    }

    /**
     * Runs listener synchronously only when write permission is already granted. For the two
     * request-needed results it asks the system instead, and the action resumes later in
     * onRequestPermissionsResult, keyed by reqCode. Any other result does nothing.
     */
    fun checkPermissionAndAction(reqCode: Int, listener: () -> Unit) {
        val permissionResult = checkPermissionsAny(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (permissionResult == PermissionResult.Granted) {
            listener()
        } else if (permissionResult == PermissionResult.DialogNeeded || permissionResult == PermissionResult.NeedRequest)
            requestPermissions(
                this, reqCode, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray

    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked because exactly one permission is requested; a
        // denial, or an empty array from a cancelled request, drops the action with no message.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQCODE_WRITE_EXTSTORAGE_PRINT -> doPrint()
                REQCODE_WRITE_EXTSTORAGE_SAVE -> saveScreen(REQCODE_SAVE_RECEIPT)
                REQCODE_WRITE_EXTSTORAGE_WA -> saveScreen(REQCODE_SHAREWA_RECEIPT)
                REQCODE_WRITE_EXTSTORAGE_SHARE -> saveScreen(REQCODE_SHAREALL_RECEIPT)

            }
        }
    }


    /**
     * Returns right after starting the receipt-save screen; its outcome arrives in
     * onActivityResult under the same requestCode. Receipt, amount and reference number are read
     * from the view model's trxSuccessData, not from this activity's field.
     */
    fun saveScreen(requestCode: Int) {
        val deepLink = "treni://receiptsave"
        val intent = canOpenDeepLinkUrl(this, deepLink)
        intent?.let {
            it.putExtra("id.co.melmeria.user.network.ReceiptData", viewModel.trxSuccessData.receipt)
            it.putExtra("id.co.melmeria.user.network.Amount", viewModel.trxSuccessData.amount)
            it.putExtra("id.co.melmeria.user.network.RefNo", viewModel.trxSuccessData.refNo)
            startActivityForResult(it, requestCode)
        } ?: kotlin.run {
            when (requestCode) {
                REQCODE_SHAREWA_RECEIPT, REQCODE_SHAREALL_RECEIPT -> Snackbar.make(
                    btn_selesai,
                    R.string.ptpay_share_failed,
                    Snackbar.LENGTH_SHORT
                ).show()
                REQCODE_SAVE_RECEIPT -> Snackbar.make(
                    btn_selesai,
                    R.string.ptpay_receipt_save_failed,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sends the image URI through a system chooser, so the user can pick any app that accepts
     * image/jpg.
     */
    private fun openFileChooser(mFileUri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, mFileUri)
        startActivity(
            Intent.createChooser(
                shareIntent,
                this.getString(R.string.ptpay_share_with)
            )
        )

    }


    /**
     * Unlike saveScreen, this starts the print screen without waiting for a result, so nothing is
     * shown after a print finishes.
     */
    fun doPrint() {
        val deepLink = "treni://receiptprint"
        val intent = canOpenDeepLinkUrl(this, deepLink)
        intent?.let {
            it.putExtra("id.co.melmeria.user.network.ReceiptData", viewModel.trxSuccessData.receipt)
            it.putExtra("id.co.melmeria.user.network.Amount", viewModel.trxSuccessData.amount)
            it.putExtra("id.co.melmeria.user.network.RefNo", viewModel.trxSuccessData.refNo)
            startActivity(it)
        } ?: kotlin.run {
            Snackbar.make(btn_selesai, R.string.ptpay_print_failed, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun doWhatsApp(uri: Uri?) {
        if (uri == null) {
            Snackbar.make(btn_selesai, R.string.ptpay_share_failed, Snackbar.LENGTH_SHORT).show()
            return
        }
        // Setting the package limits the send to WhatsApp. If it is not installed, startActivity
        // throws ActivityNotFoundException, which is caught here to show a message.
        try {
            Intent(Intent.ACTION_SEND).run {
                `package` = "com.whatsapp"
                type = "image/jpg"
                putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(btn_selesai, R.string.ptpay_whatsapp_failed, Snackbar.LENGTH_SHORT)
                .show()

        }
    }

    private fun doShare(uri: Uri?) {
        if (uri == null) {
            Snackbar.make(btn_selesai, R.string.ptpay_share_failed, Snackbar.LENGTH_SHORT).show()
            return
        }
        openFileChooser(uri)
    }

    /**
     * If a home screen is already in the task, clear-top with single-top reuses that instance and
     * removes the activities above it. If the deep link cannot be resolved, nothing happens.
     */
    private fun goToHome() {
        val deepLink = "treni://home"
        canOpenDeepLinkUrl(this, deepLink)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(it)
        }
    }

    /**
     * Back leads home through the same deep link as the done button instead of simply closing this
     * screen.
     */
    override fun onBackPressed() {
        goToHome()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result, including a cancel, maps to the share or save failure message. On OK, a
        // share code needs the image URI in data.data; a null URI ends in the share failure
        // message inside doWhatsApp or doShare.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQCODE_SHAREWA_RECEIPT -> doWhatsApp(data?.data)
                REQCODE_SHAREALL_RECEIPT -> doShare(data?.data)
                REQCODE_SAVE_RECEIPT -> Snackbar.make(
                    btn_selesai,
                    R.string.ptpay_receipt_saved,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else when (requestCode) {
            REQCODE_SHAREWA_RECEIPT, REQCODE_SHAREALL_RECEIPT -> Snackbar.make(
                btn_selesai,
                R.string.ptpay_share_failed,
                Snackbar.LENGTH_SHORT
            ).show()
            REQCODE_SAVE_RECEIPT -> Snackbar.make(
                btn_selesai,
                R.string.ptpay_receipt_save_failed,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
