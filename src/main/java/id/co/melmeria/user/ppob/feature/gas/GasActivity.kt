/*
 * Runs the gas purchase screen: it builds a GasUI view from a GasViewModel, sets the toolbar, and
 * turns the view model's LiveData events into alerts, source-of-fund selection or a confirmation
 * screen. The view model is created with the allowed-PUT flag, and the UI also gets a B2B flag
 * read from a Koin property. observeViewModel attaches every observer and then calls initData, so
 * the first emitted events already have observers. A source of fund picked on the selection screen
 * comes back through onActivityResult into the view model's setSOF.
 */
package id.co.melmeria.user.ppob.feature.gas

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GasActivity : AppCompatActivity() {

    /**
     * Passed to the view model as its Koin construction parameter through parametersOf.
     */
    private val allowedPUT: Boolean by AllowPutDelegate()
    private val gasViewModel: GasViewModel by viewModel { parametersOf(allowedPUT) }

    /**
     * Falls back to false when the Koin property "is_b2b" is not set.
     */
    private val isB2B: Boolean by property(key = "is_b2b", defaultValue = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = GasUI(gasViewModel, isB2B)
        ui.setContentView(this)
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The default gas_title is used both when the title extra is absent and when it is
            // present but null or blank.
            if (intent != null && intent.hasExtra("id.co.melmeria.user.network.Title")) {
                val title = intent.getStringExtra("id.co.melmeria.user.network.Title")
                if (title.isNullOrBlank())
                    setTitle(R.string.gas_title)
                else
                    setTitle(title)
            }else {
                setTitle(R.string.gas_title)
            }
        }

        // Must run after setContentView because the observers are bound to this activity's
        // lifecycle.
        observeViewModel()
    }

    private fun observeViewModel() {
        gasViewModel.run {
            // Null events are dropped, and nothing is shown when withContext yields null.
            showErrorDialog.observe(this@GasActivity) { event ->
                event ?: return@observe
                event.withContext(this@GasActivity)?.let {
                    showAppCompatAlert(it)
                }
            }

            // The pair carries the current SOF first and the Balance second, both nullable.
            goToSelectSOF.observe(this@GasActivity) { result ->
                if (result != null)
                    this@GasActivity.goToSelectSOF(result.first, result.second)
            }

            navigateToConfirmation.observe(this@GasActivity) {
                if (it != null) {
                    val item = it.denomModel
                    // transactionType joins the denom's transactionType, shortProduct, and productGroupName,
                    // using productGroup when productGroupName is null.
                    val data = ReceiptData(
                        productCode = item.mainProductCode,
                        recipient = it.recipient,
                        amount = it.amount,
                        transactionType = "${item.transactionType} ${item.shortProduct} ${item.productGroupName
                                ?: item.productGroup}",
                        processingCode = item.processingCode,
                        title = getString(R.string.gas_title),
                        recipientTitle = it.titleRes,
                        header = getString(R.string.pulsa_confirmation_header),
                        data = it.receipt,
                        amountTitle = getString(R.string.pulsa_confirmation_amount),
                        inquiryId = it.inquiryId,
                        category = "Gas",
                        sof = it.sof
                    )
                    // canOpenDeepLinkUrl gives an Intent or null; on null the confirmation screen
                    // is simply not opened.
                    val deepLinkUrl = canOpenDeepLinkUrl(
                        "treni://confirmation"
                    )
                    deepLinkUrl?.run {
                        putExtra("id.co.melmeria.user.network.ReceiptData", data)
                        // Code 2 selects PPOB2; 1 and every other value, for example 3, select
                        // PPOB1.
                        if (item.processingCode == 1)
                            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                        else if (item.processingCode == 2)
                            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                        else
                            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                        // True for ALLOWED or BLOCKED status, false for any other putStatus.
                        putExtra(
                            "id.co.melmeria.user.network.AllowedPut",
                            putStatus == PutStatus.ALLOWED || putStatus == PutStatus.BLOCKED
                        )
                        startActivity(this)
                    }
                }
            }

            initData()
        }
    }

    private fun goToSelectSOF(sof: SOF?, balance: Balance?) {
        // As with confirmation, a null intent means the selection screen is not opened.
        val deepLinkUrl = canOpenDeepLinkUrl(
            "treni://sof"
        )
        deepLinkUrl?.run {
            putExtra("id.co.melmeria.user.network.SOF", sof)
            putExtra("id.co.melmeria.user.network.Balance", balance)
            // The selected SOF comes back in onActivityResult
            startActivityForResult(this, 157)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or another request code leaves the view model's SOF unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 157) {
            data?.run {
                gasViewModel.setSOF(getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home arrow acts, by going back; true is returned for every item, so the menu
        // event counts as handled.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }
}
