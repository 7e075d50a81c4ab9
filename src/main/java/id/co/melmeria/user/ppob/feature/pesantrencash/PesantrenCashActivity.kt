/*
 * Runs the pesantren cash payment screen: it builds the layout from PesantrenCashUI, asks the view
 * model to load its data, then reacts to events the view model emits. A picker event opens
 * ListPesantrenActivity for a result. The PesantrenModel it returns under the Denom key goes back
 * to the view model through onSelectedPesantrenType. A confirmation event becomes a ReceiptData,
 * which is sent with a mode flag to whatever activity the confirmation deep link resolves to.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.pesantrencash.listpesantren.ListPesantrenActivity
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PesantrenCashActivity : BaseActivity() {
    private val allowedPUT: Boolean by AllowPutDelegate()

    /**
     * The Koin delegate is lazy, so allowedPUT is read and passed in as a constructor parameter
     * only on first access, which happens in onCreate.
     */
    private val pesantrenCashViewModel by viewModel<PesantrenCashViewModel> { parametersOf(allowedPUT) }
    /**
     * Reads the Koin property is_b2b, falling back to false when it is not defined.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    companion object {
        private const val REQUEST_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The also block installs the layout on this activity while keeping the ui instance, so
        // its toolbar id can be used below.
        val ui = PesantrenCashUI(pesantrenCashViewModel, isB2B).also { it.setContentView(this) }
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.title_pesantren_cash)
        }

        // Loading starts before the observers are attached in observeViewModel.
        pesantrenCashViewModel.initData()
        observeViewModel()
    }

    private fun observeViewModel() = with(pesantrenCashViewModel) {
        hideKeyboard.observe(this@PesantrenCashActivity, Observer {
            this@PesantrenCashActivity.hideKeyboard()
        })

        showErrorDialog.observe(this@PesantrenCashActivity, Observer {
            // Nothing is shown when the event is null or when withContext yields null for this
            // activity.
            it?.withContext(this@PesantrenCashActivity)?.let { error ->
                this@PesantrenCashActivity.showAppCompatAlert(error)
            }
        })

        navigateToListPesantrenType.observe(this@PesantrenCashActivity, Observer {
            it?.let {
                // The first and second values of the pair go out as the List and Denom extras;
                // onActivityResult reads the chosen item back under that same Denom key.
                startActivityForResult<ListPesantrenActivity>(requestCode = REQUEST_CODE,
                        "id.co.melmeria.user.ppob.List" to it.first,
                        "id.co.melmeria.user.ppob.Denom" to it.second
                )
            }
        })

        navigateToConfirmation.observe(this@PesantrenCashActivity, Observer {
            // The data field is a semicolon-separated list of label:value pairs, so a customer
            // number of 12345 starts it as NIS-label:12345; the nominal and admin fee are
            // formatted with toRupiah, while amount carries the total as a Long.
            it?.let { response ->
                val data = ReceiptData(
                        productCode = response.pesantrenCode,
                        recipient = response.customerNumber,
                        amount = response.total.toLong(),
                        transactionType = "${this@PesantrenCashActivity.getString(R.string.title_pesantren_cash)} ${response.pesantrenName}",
                        title = this@PesantrenCashActivity.getString(R.string.title_pesantren_cash),
                        recipientTitle = R.string.nis,
                        header = this@PesantrenCashActivity.getString(R.string.pulsa_confirmation_header),
                        data =
                        "${getString(R.string.nis)}:${response.customerNumber};" +
                                "${this@PesantrenCashActivity.getString(R.string.name)}:${response.customerName};" +
                                "${this@PesantrenCashActivity.getString(R.string.pesantren)}:${response.pesantrenName};" +
                                "${this@PesantrenCashActivity.getString(R.string.nominal)}:${response.amount.toRupiah()};" +
                                "${this@PesantrenCashActivity.getString(R.string.admin)}:${response.fee.toRupiah()}",
                        amountTitle = this@PesantrenCashActivity.getString(R.string.pulsa_confirmation_amount)
                )

                // When the deep link yields no intent, no screen opens and the event is dropped
                // without any message.
                canOpenDeepLinkUrl("treni://confirmation")?.let { intent ->
                    intent.putExtra("id.co.melmeria.user.network.ReceiptData", data)
                    intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PESANTRENCASH)
                    startActivity(intent)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All three checks must pass, so a cancelled pick, another request code or a missing
        // intent leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            val result: PesantrenModel? = data.getParcelableExtra("id.co.melmeria.user.ppob.Denom")

            result?.let { pesantrenModel ->
                pesantrenCashViewModel.onSelectedPesantrenType(pesantrenModel)
            }
        }
    }
}
