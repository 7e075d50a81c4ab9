/*
 * Runs the BPJS payment screen: it builds the UI, sets the toolbar title, asks the view model to
 * load data and then reacts to the view model's events. Those events show error alerts, hide the
 * keyboard or open other screens: the source-of-funds picker, the BPJS type list and the
 * confirmation page. The picker and the type list report back through onActivityResult, which
 * passes the chosen SOF or DenomModel back to the view model. The view model drives all
 * navigation, and the activity only turns its events into intents.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.bpjs.type.ListBpjsTypeActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Payment BPJS
 */
class BpjsActivity : AppCompatActivity() {
    companion object {
        /**
         * The type-list request code is 1, while the source-of-funds picker uses the literal 157
         * both where it is started and where its result is handled, so both places must change
         * together.
         */
        const val REQUEST_CODE_BPJS_TYPE = 1
    }

    private val allowedPUT by AllowPutDelegate()
    /**
     * The value from AllowPutDelegate is handed to the view model's constructor through Koin's
     * parametersOf when the view model is first created.
     */
    private val bpjsViewModel: BpjsViewModel by viewModel { parametersOf(allowedPUT) }

    /**
     * This flag is read from the Koin property "is_b2b", is false when the property is absent, and
     * is passed on to BpjsUI.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ui = BpjsUI(bpjsViewModel, isB2B)
        ui.setContentView(this)
        // A non-blank title extra becomes the title. An absent extra, a null or blank extra, or a
        // null intent all fall back to bpjs_title. For example, "  " falls back, while "BPJS
        // Kesehatan" is shown as given.
        setupActionBar (ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            intent?.let {
                if (it.hasExtra("id.co.melmeria.user.network.Title")) {
                    val title = it.getStringExtra("id.co.melmeria.user.network.Title")
                    if (title.isNullOrBlank()) {
                        setTitle(R.string.bpjs_title)
                    } else {
                        setTitle(title)
                    }
                } else {
                    setTitle(R.string.bpjs_title)
                }
            } ?: kotlin.run {
                setTitle(R.string.bpjs_title)
            }
        }
        loadData()
        observeNavigation()
    }

    private fun loadData() {
        bpjsViewModel.loadData()
    }

    private fun observeNavigation() {
        bpjsViewModel.showErrorDialog.observe(this, Observer {
            // Null events are ignored. The message is resolved against this activity, and a null
            // or blank result shows no alert.
            val message = (it ?: return@Observer).withContext(this)
            message?.run {
                if (message.isNotBlank()) {
                    showAppCompatAlert(message)
                }
            }
        })

        bpjsViewModel.hideKeyboard.observe(this, Observer {
            hideKeyboard()
        })

        // navigate to select sof
        bpjsViewModel.goToSelectSOF.observe(this, Observer {
            // The event carries a pair whose first item is the current SOF and whose second is the
            // balance. Both are forwarded to the picker.
            it?.let {
                goToSelectSOF(it.first, it.second)
            }
        })

        bpjsViewModel.navigateToConfirmation.observe(this, Observer {
            // A null event is dropped, so no confirmation screen opens.
            val data = it ?: return@Observer

            val denom = data.denomModel
            // transactionType joins transaction type, short product and product group name, using
            // productGroup when the name is null.
            val receiptData = ReceiptData(
                productCode = denom.mainProductCode,
                recipient = data.recipient,
                amount = data.amount,
                transactionType = "${denom.transactionType} ${denom.shortProduct} ${denom.productGroupName ?: denom.productGroup}",
                processingCode = denom.processingCode,
                title = getString(R.string.bpjs_title),
                recipientTitle = data.titleRes,
                header = getString(R.string.pulsa_confirmation_header),
                data = data.receipt,
                amountTitle = getString(R.string.pulsa_confirmation_amount),
                inquiryId = data.inquiryId,
                category = "BPJS",
                sof = data.sof)
            val bankUri = "treni://confirmation"
            // canOpenDeepLinkUrl yields an intent or null. When it is null, the confirmation
            // screen is simply not opened and nothing else happens.
            val intent = canOpenDeepLinkUrl(bankUri)
            if (intent != null) {
                intent.apply {
                    putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
                    putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                    // The flag is true only for the ALLOWED or BLOCKED status. Any other status
                    // sends false.
                    putExtra("id.co.melmeria.user.network.AllowedPut",
                        (bpjsViewModel.putStatus == PutStatus.ALLOWED || bpjsViewModel.putStatus == PutStatus.BLOCKED))
                    startActivity(this)
                }
            }
        })

        bpjsViewModel.navigateToListBpjsType.observe(this, Observer {
            val products = it ?: return@Observer
            // The product list is sent under the "List" key. The chosen DenomModel comes back
            // under REQUEST_CODE_BPJS_TYPE.
            startActivityForResult<ListBpjsTypeActivity>(REQUEST_CODE_BPJS_TYPE, "id.co.melmeria.user.ppob.List" to products)
        })

    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        val sofUri = "treni://sof"
        val intent = canOpenDeepLinkUrl(sofUri)
        if (intent != null) {
            intent.apply {
                putExtra("id.co.melmeria.user.network.SOF", sof)
                putExtra("id.co.melmeria.user.network.Balance", balance)
            }
            // The picker's answer arrives in onActivityResult under request code 157.
            startActivityForResult(intent, 157)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so the view model
        // keeps its previous SOF and type.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                157 -> data?.let {
                    // The returned SOF is cast directly and replaces the one the view model holds.
                    val newSOF = it.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                    bpjsViewModel.setSOF(newSOF)
                }
                REQUEST_CODE_BPJS_TYPE -> data?.run {
                    // When the returned intent carries no DenomModel, the selection is skipped.
                    val denom = data.getParcelableExtra<DenomModel>("id.co.melmeria.user.ppob.Denom")
                    if (denom != null) {
                        bpjsViewModel.onSelectedBpjsType(denom)
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves the same as the back button and always reports that it
        // was handled.
        onBackPressed()
        return true
    }
}
