/*
 * This activity runs the TV and internet bill-payment screen. It builds TvInternetUI on a
 * Koin-provided view model and turns the view model's events into navigation. Product-group and
 * denom lists open TvInternetDenomActivity with request codes 100 to 102, and source-of-funds
 * choice opens a deep-linked screen with code 157. onActivityResult passes each choice back into
 * the view model. Postpaid and prepaid checkouts each build a ReceiptData and open the shared
 * confirmation deep link, and all observers are attached before initData starts the flow.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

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
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.tvinternet.denom.TvInternetDenomActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TvInternetActivity : AppCompatActivity() {

    /**
     * Its value is handed to the view model's Koin definition through parametersOf.
     */
    private val allowedPUT by AllowPutDelegate()

    /**
     * Lazy, so the view model is resolved on first access in onCreate, once allowedPUT is
     * available to pass as its constructor parameter.
     */
    private val tvInternetViewModel by lazy {
        getViewModel<TvInternetViewModel> { parametersOf(allowedPUT) }
    }

    /**
     * Read from Koin properties with false as the default when "is_b2b" was never set, and passed
     * to the UI to shape the layout.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is built in code (Anko setContentView) instead of inflated, so toolbarId
        // comes from the UI object.
        val tvInternetUI = TvInternetUI(tvInternetViewModel, isB2B)
        tvInternetUI.setContentView(this)
        setupActionBar(tvInternetUI.toolbarId){
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The default title is used in three cases: the extra is absent, it reads as null (the
            // chain yields null and the elvis applies), or it is blank (the branch inside also).
            intent?.takeIf { it.hasExtra("id.co.melmeria.user.network.Title") }?.getStringExtra("id.co.melmeria.user.network.Title")?.also {
                if (it.isNullOrBlank()) setTitle(R.string.tv_internet_title) else setTitle(it)
            } ?: setTitle(R.string.tv_internet_title)
        }



        // Observers are wired only after the UI exists, since the UI reads from the same view
        // model.
        observeViewModel()
    }

    private fun observeViewModel() {

        tvInternetViewModel.apply {
            showErrorDialog.observe(this@TvInternetActivity, Observer {
                // An alert is shown only when both the event and the result of withContext are
                // non-null.
                it?.withContext(this@TvInternetActivity)?.also {
                    showAppCompatAlert(it)
                }
            })

            openDenomListEvent.observe(this@TvInternetActivity, Observer {
                it?.also {
                    // The denom type doubles as the request code, so types must stay 100, 101 or
                    // 102 to be handled in onActivityResult. The list goes as an ArrayList, the
                    // type the parcelable-list extra is read as.
                    startActivityForResult<TvInternetDenomActivity>(
                        it.type,
                        "id.co.melmeria.user.ppob.Type" to it.type,
                        "id.co.melmeria.user.ppob.List" to ArrayList(it.list),
                        "id.co.melmeria.user.ppob.DenomPosition" to it.denomPosition,
                        "id.co.melmeria.user.network.SOF" to it.sof
                    )
                }
            })

            navigateToConfirmationPost.observe(this@TvInternetActivity, Observer {
                it?.also { inq->
                    val denomModel = inq.denomModel
                    // The postpaid receipt takes its amount, recipient label, detail data and
                    // inquiryId straight from the inquiry result, unlike the prepaid path, which
                    // derives price text from the denom.
                    ReceiptData(
                        productCode = denomModel.mainProductCode,
                        recipient = inq.recipient,
                        amount = inq.amount,
                        transactionType = "${denomModel.transactionType} ${denomModel.shortProduct} ${denomModel.productGroupName ?: denomModel.productGroup}",
                        processingCode = denomModel.processingCode,
                        title = getString(R.string.tv_internet_title),
                        recipientTitle = inq.titleRes,
                        header = getString(R.string.pulsa_confirmation_header),
                        data = inq.receipt,
                        amountTitle = getString(R.string.pulsa_confirmation_amount),
                        inquiryId = inq.inquiryId,
                        category = "Tvinternet_post",
                        sof = inq.sof
                    ).also { receipt->
                        canOpenDeepLinkUrl("treni://confirmation")?.also { i->
                            i.putExtra("id.co.melmeria.user.network.ReceiptData", receipt)
                            // Processing code 2 selects PPOB2, while 1 and any other value fall
                            // back to PPOB1.
                            when(denomModel.processingCode) {
                                1 -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                                2 -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                                else -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                            }
                            // True only for ALLOWED or BLOCKED, so BLOCKED still tells the
                            // confirmation screen that PUT applies; any other status gives false.
                            val allowedPut = putStatus == PutStatus.ALLOWED || putStatus == PutStatus.BLOCKED
                            i.putExtra("id.co.melmeria.user.network.AllowedPut", allowedPut)
                            // This runs only when canOpenDeepLinkUrl returned an intent, so if the
                            // confirmation route can't be opened the event ends with no feedback.
                            startActivity(i)
                        }
                    }
                }
            })

            goToSelectSOF.observe(this@TvInternetActivity, Observer {
                it?.also {
                    // The event is a pair, destructured into the current source of funds and the
                    // balance shown by the picker.
                    val (sof, balance) = it
                    goToSelectSOF(sof, balance)
                }
            })

            navigateToConfirmationPre.observe(this@TvInternetActivity, Observer {
                it?.also {
                    val denomModel = it.denomModel
                    // These whens are expressions over SOF, so each must cover every SOF value.
                    // For example, a PUT payment charges putProductPrice, while EMONEY charges
                    // mainProductPrice.
                    val productPrice = when(it.sof) {
                        SOF.EMONEY -> denomModel.mainProductPrice
                        SOF.PUT -> denomModel.putProductPrice
                    }

                    // EMONEY amounts are formatted with toRupiah and PUT amounts with
                    // toCurrencyBlank, so the price and the admin fee use the same format as the
                    // chosen source.
                    val priceProductString = when(it.sof) {
                        SOF.EMONEY -> denomModel.mainProductPrice.toRupiah()
                        SOF.PUT -> denomModel.putProductPrice.toCurrencyBlank()
                    }

                    val adminCostString = when(it.sof) {
                        SOF.EMONEY -> denomModel.userCharge.toRupiah()
                        SOF.PUT -> denomModel.userCharge.toCurrencyBlank()
                    }
                    // data is four "label:value" pairs joined by ";": provider, product name,
                    // price, admin fee.
                    ReceiptData(
                        productCode = denomModel.mainProductCode,
                        recipient = it.recipient,
                        amount = productPrice,
                        transactionType = "${denomModel.transactionType} ${denomModel.shortProduct} ${denomModel.productGroupName ?: denomModel.productGroup}",
                        processingCode = denomModel.processingCode,
                        title = getString(R.string.tv_internet_title),
                        recipientTitle = R.string.pln_text_nomor_pelanggan,
                        header = getString(R.string.pulsa_confirmation_header),
                        data = getString(R.string.pulsa_confirmation_provider) + ":" + (denomModel.productGroupName ?: denomModel.productGroup) + ";" + getString(R.string.pulsa_confirmation_produk) + ":" + denomModel.mainProductName + ";" +
                                getString(R.string.pulsa_confirmation_harga) + ":" + priceProductString + ";" + getString(R.string.pulsa_confirmation_biaya) + ":" + adminCostString,
                        amountTitle = getString(R.string.pulsa_confirmation_amount),
                        category = "Tvinternet_pre",
                        sof = it.sof
                    ).also { receipt->
                        canOpenDeepLinkUrl("treni://confirmation")?.also { i->
                            i.putExtra("id.co.melmeria.user.network.ReceiptData", receipt)

                            when(denomModel.processingCode) {
                                1 -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                                2 -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                                else -> i.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                            }
                            val allowedPut = putStatus == PutStatus.ALLOWED || putStatus == PutStatus.BLOCKED
                            i.putExtra("id.co.melmeria.user.network.AllowedPut", allowedPut)
                            startActivity(i)
                        }
                    }
                }
            })

            // Called only after every observer above is registered, so each event it posts already
            // has an observer attached.
            initData()
        }
    }

    /**
     * The picker returns on request code 157, which onActivityResult reads back as the chosen SOF.
     */
    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        canOpenDeepLinkUrl("treni://sof")?.also { i ->
            i.putExtra("id.co.melmeria.user.network.SOF", sof)
            i.putExtra("id.co.melmeria.user.network.Balance", balance)
            // 157 must not overlap the denom types used as request codes (100 to 102).
            startActivityForResult(i, 157)
        }
    }

    /**
     * Returns true for every item, so any menu item is consumed, though only the home button acts.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Cancelled or failed results are ignored entirely, so the view model keeps its previous
     * selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            // Denom and position are read for every request code but used only by 100 to 102.
            // Position falls back to 0 when data, extras or the key is missing.
            val denomModel = data?.extras?.getParcelable<DenomModel>("id.co.melmeria.user.ppob.Denom")
            val position = data?.extras?.getInt("id.co.melmeria.user.ppob.DenomPosition", 0)?:0
            when(requestCode) {
                // Types 100 and 101 both change the product group, and 102 changes only the denom
                // within it. A null denom leaves the view model untouched.
                100, 101 -> {
                    denomModel?.also { tvInternetViewModel.onSelectedProductGroup(it, position) }
                }
                102 -> {
                    denomModel?.also { tvInternetViewModel.onSelectedDenom(it, position) }
                }
                // The SOF extra is cast to a non-null SOF before it reaches setSOF.
                157 -> {
                    data?.also {
                        val sof = it.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                        tvInternetViewModel.setSOF(sof)
                    }
                }
            }
        }
    }
}
