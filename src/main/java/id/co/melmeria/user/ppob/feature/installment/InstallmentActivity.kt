/*
 * Runs the installment payment screen. It builds an Anko layout bound to InstallmentViewModel and
 * sets the toolbar title from the launching intent. It then subscribes to the view model's
 * LiveData events before asking the view model to load data. A denomination-list event starts
 * ListProductInstallmentActivity for a result, and the chosen DenomModel and its position go back
 * to the view model through onSelectedDenom. A confirmation event builds a ReceiptData and opens
 * the confirmation deep link, with a mode chosen from the denomination's processing code.
 */
package id.co.melmeria.user.ppob.feature.installment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.installment.denom.ListProductInstallmentActivity
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentActivity : AppCompatActivity() {

    companion object {
        /**
         * onActivityResult matches this code, so only results coming back from the denomination
         * list are handled.
         */
        private const val DENOM_REQUEST_CODE = 100
    }

    private val installmentViewModel by viewModel<InstallmentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ui = InstallmentUI(installmentViewModel)
        ui.setContentView(this)

        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)

            // The elvis fallback runs only when the intent lacks the title extra, because setTitle
            // returns Unit rather than null; a present but null or blank title is handled by the
            // inner check instead.
            intent.takeIf { it != null && it.hasExtra("id.co.melmeria.user.network.Title") }?.let {
                val title = it.getStringExtra("id.co.melmeria.user.network.Title")
                if (title.isNullOrBlank()) {
                    setTitle(R.string.angsuran_title)
                } else {
                    setTitle(title)
                }
            } ?: setTitle(R.string.angsuran_title)
        }

        // Observers are attached here, after the layout exists, and loadData is called only once
        // every observer is registered.
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returning true for every item reports any menu item as handled, not just the home
        // button.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == DENOM_REQUEST_CODE) {

            val denomModel = data?.extras?.getParcelable<DenomModel>("id.co.melmeria.user.ppob.Denom")
            // Position falls back to 0 when the data or its extras are missing; a missing
            // DenomModel skips onSelectedDenom entirely.
            val position = data?.extras?.getInt("id.co.melmeria.user.ppob.DenomPosition") ?: 0

            denomModel?.let {
                installmentViewModel.onSelectedDenom(it, position)
            }
        }
    }

    private fun observeViewModel() {
        with(installmentViewModel) {
            showErrorDialog.observe(this@InstallmentActivity, Observer {
                // The error value is resolved against the activity context before being shown as
                // an AppCompat alert; null events are ignored.
                it?.withContext(this@InstallmentActivity)?.let { it1 -> this@InstallmentActivity.showAppCompatAlert(it1) }
            })

            openDenomListEvent.observe(this@InstallmentActivity, Observer {
                it?.let {
                    // The pair's first value is sent under the DenomPosition key and its second
                    // under the List key; the same position key is read back in onActivityResult.
                    startActivityForResult<ListProductInstallmentActivity>(DENOM_REQUEST_CODE,
                            "id.co.melmeria.user.ppob.DenomPosition" to it.first,
                            "id.co.melmeria.user.ppob.List" to it.second)
                }
            })

            navigateToConfirmation.observe(this@InstallmentActivity, Observer { result ->
                result?.let { model ->
                    val denom = model.denomModel
                    // transactionType joins transaction type, short product and group name, using
                    // productGroup when productGroupName is null.
                    val receipt = ReceiptData(
                            productCode = denom.mainProductCode,
                            recipient = model.recipient,
                            amount = model.amount,
                            transactionType = "${denom.transactionType} ${denom.shortProduct} ${denom.productGroupName
                                    ?: denom.productGroup}",
                            processingCode = denom.processingCode,
                            title = getString(R.string.angsuran_title),
                            recipientTitle = model.titleRes,
                            header = getString(R.string.pulsa_confirmation_header),
                            data = model.receipt,
                            amountTitle = getString(R.string.pulsa_confirmation_amount),
                            inquiryId = model.inquiryId
                    )

                    // When canOpenDeepLinkUrl yields null, nothing happens: no navigation and no
                    // error is shown.
                    canOpenDeepLinkUrl("treni://confirmation")?.let { intent ->
                        intent.putExtra("id.co.melmeria.user.network.ReceiptData", receipt)

                        // Processing code 2 maps to PPOB2; code 1 and any other value map to
                        // PPOB1. For example, code 3 gives PPOB1.
                        if (denom.processingCode == 1) {
                            intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                        } else if (denom.processingCode == 2) {
                            intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                        } else {
                            intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                        }

                        startActivity(intent)
                    }

                }
            })

            // Data loading starts only after all three observers above are in place.
            loadData()
        }
    }

}
