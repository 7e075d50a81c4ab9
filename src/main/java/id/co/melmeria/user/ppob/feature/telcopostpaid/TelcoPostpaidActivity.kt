/*
 * Runs the telco postpaid payment screen. It builds TelcoPostpaidUI from the view model and a B2B
 * flag, then observes the view model to show error alerts, open the source-of-fund picker and
 * launch the confirmation screen through deep links. Picker results come back through
 * onActivityResult: a picked contact fills the phone field and a picked SOF is handed to setSOF.
 * Opening the contact picker first checks READ_CONTACTS and requests it if needed. Observers are
 * attached in onCreate before loadDataPostpaid is called.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.sanitizeMobileNumber
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.widget.PutStatus
import java.io.Serializable
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TelcoPostpaidActivity : AppCompatActivity() {

    /**
     * Read through AllowPutDelegate and handed to the view model as a Koin parameter when the view
     * model is first accessed.
     */
    private val allowedPUT: Boolean by AllowPutDelegate()

    private val telcoPostpaidViewModel: TelcoPostpaidViewModel by viewModel(parameters = { parametersOf(allowedPUT) })
    /**
     * Both this and isB2B are lazy and resolved on first use in onCreate, so declaring isB2B below
     * it causes no ordering problem.
     */
    private val telcoPostpaidUI by lazy {
        TelcoPostpaidUI(telcoPostpaidViewModel, isB2B)
    }
    private val isB2B: Boolean by lazy {
        // A missing "is_b2b" Koin property falls back to false.
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        telcoPostpaidUI.setContentView(this)
        setupActionBar(telcoPostpaidUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A missing intent, a missing Title extra and a blank title all fall back to the
            // default telco postpaid title.
            val currentIntent = intent
            if (currentIntent != null && currentIntent.hasExtra("id.co.melmeria.user.network.Title")) {
                val title = currentIntent.getStringExtra("id.co.melmeria.user.network.Title")
                if (title.isNullOrBlank()) {
                    setTitle(R.string.telco_postpaid_title)
                } else {
                    setTitle(title)
                }
            } else {
                setTitle(R.string.telco_postpaid_title)
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        with(telcoPostpaidViewModel) {
            showErrorDialog.observe(this@TelcoPostpaidActivity, Observer { errorWrapper ->
                errorWrapper ?: return@Observer
                // The wrapper resolves its message with this Activity as context; a null or blank
                // result shows no alert.
                val message = errorWrapper.withContext(this@TelcoPostpaidActivity)
                if (!message.isNullOrBlank()) {
                    this@TelcoPostpaidActivity.showAppCompatAlert(message)
                }
            })
            goToSelectSOF.observe(this@TelcoPostpaidActivity, Observer {
                it ?: return@Observer
                // The emitted value is destructured into the current SOF and Balance for the
                // picker.
                val (sof, balance) = it
                this@TelcoPostpaidActivity.goToSelectSOF(sof, balance)
            })
            navigateToConfirmation.observe(this@TelcoPostpaidActivity, Observer {
                it ?: return@Observer
                val denomModel = it.denomModel
                // Falls back to productGroup when productGroupName is null; the subtitle joins
                // transactionType, shortProduct and provider with single spaces.
                val provider = denomModel.productGroupName ?: denomModel.productGroup
                val topupTitle = getString(R.string.telco_postpaid_title)
                val topupSubtitle = "${denomModel.transactionType} ${denomModel.shortProduct} $provider"
                val confirmationData = ReceiptData(
                    productCode = denomModel.mainProductCode,
                    recipient = it.recipient,
                    amount = it.amount,
                    transactionType = topupSubtitle,
                    processingCode = denomModel.processingCode,
                    title = topupTitle,
                    recipientTitle = it.titleRes,
                    iconUrl = denomModel.pictureUrl,
                    header = getString(R.string.pulsa_confirmation_header),
                    data = it.receipt,
                    amountTitle = getString(R.string.pulsa_confirmation_amount),
                    inquiryId = it.inquiryId,
                    category = "Tagihan_Ponsel",
                    sof = it.sof
                )
                // A null intent means the confirmation deep link cannot be opened, and the block
                // is skipped without any message.
                val intentConfirmation = this@TelcoPostpaidActivity.canOpenDeepLinkUrl("treni://confirmation")
                intentConfirmation?.run {
                    putExtra("id.co.melmeria.user.network.ReceiptData", confirmationData as Parcelable)
                    // A processingCode of 1 maps to PPOB1; 2 and any other value map to PPOB2.
                    val mode = when {
                        denomModel.processingCode == 1 -> ConfirmationMode.PPOB1
                        denomModel.processingCode == 2 -> ConfirmationMode.PPOB2
                        else -> ConfirmationMode.PPOB2
                    }
                    putExtra("id.co.melmeria.user.network.Mode", mode as Serializable)
                    // Only a putStatus of ALLOWED or BLOCKED sends true in the AllowedPut extra;
                    // every other status sends false.
                    var allowPUT = false
                    when (putStatus) {
                        PutStatus.ALLOWED, PutStatus.BLOCKED -> allowPUT = true
                        else -> {}
                    }
                    putExtra("id.co.melmeria.user.network.AllowedPut", allowPUT)
                    // Started without a request code, so no result from the confirmation screen
                    // comes back to onActivityResult.
                    startActivity(this)
                }
            })

            // Called after every observer above is registered.
            loadDataPostpaid()
        }
    }

    private fun openContactScreen() {
        // The picked contact arrives in onActivityResult under RC_CONTACT.
        openDeepLinkWithResult("treni://contacts", RC_CONTACT)
    }

    fun checkContactPermission() {
        // DialogNeeded and NeedRequest both go straight to the system request, with no rationale
        // shown first.
        when (checkPermissionsAny(READ_CONTACTS)) {
            PermissionResult.Granted -> openContactScreen()
            PermissionResult.DialogNeeded,
            PermissionResult.NeedRequest -> requestPermissions(RC_PERMISSION_CONTACT, READ_CONTACTS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RC_PERMISSION_CONTACT -> {
                // Any granted entry counts. An empty grantResults array, as from a cancelled
                // request, does nothing, and a denial leaves the picker closed.
                val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
                if (grantResults.isNotEmpty()) {
                    if (granted) {
                        openContactScreen()
                    }
                }
            }
        }
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        // The current SOF and Balance are passed as extras; if the deep link cannot be opened,
        // nothing happens.
        val intent = canOpenDeepLinkUrl("treni://sof")
        if (intent != null) {
            intent.putExtra("id.co.melmeria.user.network.SOF", sof)
            intent.putExtra("id.co.melmeria.user.network.Balance", balance)
            startActivityForResult(intent, RC_SOF)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_CONTACT -> {
                    val contactData = data?.getParcelableExtra<ContactData>("id.co.melmeria.user.network.Contact")
                    // The phone number is sanitized before it fills the field; a missing contact
                    // or number is passed on as null.
                    telcoPostpaidUI.autoCompletePhoneNumber.setText(contactData?.phoneNumber?.sanitizeMobileNumber())
                }
                RC_SOF -> {
                    if (data != null) {
                        // The SOF chosen in the picker replaces the view model's current one.
                        val sof = data.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                        telcoPostpaidViewModel.setSOF(sof)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back; true is returned for every menu item, handled or
            // not.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    companion object {
        /**
         * These request codes tell apart the contact picker, the contact permission request and
         * the SOF picker in the result callbacks.
         */
        private const val RC_CONTACT = 200
        private const val RC_PERMISSION_CONTACT = 201
        private const val RC_SOF = 157
    }
}
