/*
 * Screen for buying Telkom internet and PSTN products. It builds its layout from TelkomUI and
 * drives navigation from view-model events: opening the denomination list, opening the
 * confirmation deep link with a ReceiptData, opening the source-of-funds picker, and showing error
 * alerts. Results from the denomination list and the picker come back through onActivityResult and
 * are pushed into the view model. Observers are attached before loadData is called.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.telkom.denom.ListProductTelkomActivity
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TelkomActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code for the denomination list. The source-of-funds picker uses the literal 157,
         * and onActivityResult dispatches on both.
         */
        private const val DENOM_REQUEST_CODE = 100
    }

    private val allowedPUT by AllowPutDelegate()
    /**
     * allowedPUT reaches the view model factory through parametersOf, so it is read when the view
     * model is first created.
     */
    private val telkomViewModel by viewModel<TelkomViewModel> { parametersOf(allowedPUT) }
    /**
     * Read lazily from Koin properties, defaulting to false when is_b2b is not set.
     */
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = TelkomUI(telkomViewModel, isB2B).apply {
            setContentView(this@TelkomActivity)
        }

        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)

            // The title extra is read only when present. A missing or blank value falls back to
            // the internet_pstn_title string.
            val title = intent?.takeIf { it.hasExtra("id.co.melmeria.user.network.Title") }
                ?.getStringExtra("id.co.melmeria.user.network.Title")

            when {
                title.isNullOrBlank() -> setTitle(R.string.internet_pstn_title)
                else -> setTitle(title)
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // View Events
        telkomViewModel.apply {
            openDenomListEvent.observe(this@TelkomActivity, Observer {
                it?.let {
                    // The event carries the denomination position and the list. Both are sent as
                    // extras, and the position is read back from the result in onActivityResult.
                    val (denomPosition, list) = it
                    startActivityForResult<ListProductTelkomActivity>(
                        DENOM_REQUEST_CODE,
                        "id.co.melmeria.user.ppob.DenomPosition" to denomPosition,
                        "id.co.melmeria.user.ppob.List" to list
                    )
                }
            })
            navigateToConfirmation.observe(this@TelkomActivity, Observer {
                // Builds a ReceiptData from the inquiry and its denomination, then opens the
                // confirmation deep link. When canOpenDeepLinkUrl returns null, nothing is
                // started.
                it?.also { inquiryPurchase ->
                    with(inquiryPurchase.denomModel) {
                        // transactionType uses productGroupName and falls back to productGroup when that
                        // is null.
                        ReceiptData(
                            productCode = mainProductCode,
                            recipient = inquiryPurchase.recipient,
                            amount = inquiryPurchase.amount,
                            transactionType = "$transactionType $shortProduct ${productGroupName
                                ?: productGroup}",
                            processingCode = processingCode,
                            title = getString(R.string.internet_pstn_title),
                            recipientTitle = inquiryPurchase.titleRes,
                            header = getString(R.string.pulsa_confirmation_header),
                            data = inquiryPurchase.receipt,
                            amountTitle = getString(R.string.pulsa_confirmation_amount),
                            inquiryId = inquiryPurchase.inquiryId,
                            category = "Telkom",
                            sof = inquiryPurchase.sof
                        )
                    }.also { receiptData ->
                        canOpenDeepLinkUrl("treni://confirmation")?.apply {
                            putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
                            // A processingCode of 1 selects PPOB1. A code of 2, or any other
                            // value, selects PPOB2.
                            when (inquiryPurchase.denomModel.processingCode) {
                                1 ->
                                    putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                                2 ->
                                    putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                                else -> putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                            }
                            // The flag is true when putStatus is ALLOWED or BLOCKED, and false for
                            // any other status.
                            putExtra(
                                "id.co.melmeria.user.network.AllowedPut",
                                telkomViewModel.putStatus == PutStatus.ALLOWED ||
                                        telkomViewModel.putStatus == PutStatus.BLOCKED
                            )
                            startActivity(this)
                        }
                    }
                }
            })
            // Each event is a pair of current SOF and balance, destructured and passed to the
            // picker launcher.
            goToSelectSOF.observe(this@TelkomActivity, Observer { sofPair ->
                sofPair?.also { (sof, balance) ->
                    goToSelectSOF(sof, balance)
                }
            })
            showErrorDialog.observe(this@TelkomActivity, Observer {
                // A null error event is ignored. Otherwise the message is resolved against this
                // activity and shown only when it is not blank.
                it ?: return@Observer

                it.withContext(this@TelkomActivity)
                    ?.takeIf { it.isNotBlank() }
                    ?.also { showAppCompatAlert(it) }
            })
        }

        // Called only after every observer above is registered.
        telkomViewModel.loadData()
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        // The picker is opened for a result with request code 157 and gets the current SOF and
        // balance as extras.
        canOpenDeepLinkUrl("treni://sof")?.apply {
            putExtra("id.co.melmeria.user.network.SOF", sof)
            putExtra("id.co.melmeria.user.network.Balance", balance)
            startActivityForResult(this, 157)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Any other result code leaves the view model
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DENOM_REQUEST_CODE -> {
                    val denom: DenomModel? = data?.extras?.getParcelable("id.co.melmeria.user.ppob.Denom")
                    // The position falls back to 0 when there are no extras, and getInt also
                    // returns 0 when the key is absent.
                    val denomPosition: Int = data?.extras?.getInt("id.co.melmeria.user.ppob.DenomPosition") ?: 0
                    denom?.also {
                        // The view model is updated only when a denomination came back. A result
                        // without one is dropped.
                        telkomViewModel.onSelectedDenom(it, denomPosition)
                    }
                }
                157 -> data?.also {
                    val sof: SOF = it.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                    // The picked SOF replaces the view model's current one.
                    telkomViewModel.sof = sof
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button behaves like back. Every item is reported as handled by returning true.
        when(item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return true
    }

}
