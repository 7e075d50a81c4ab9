/*
 * Runs the donation screen: it builds DonasiUI around the view model, sets the toolbar title and
 * turns the view model's LiveData events into navigation to list pickers, the zakat calculator,
 * the prayer web page or the confirmation deep link. Picker and prayer results come back through
 * onActivityResult, matched by request code, and are handed to the view model. Loading starts in
 * onCreate with the launch URI's productId, after every observer is registered. A new intent can
 * refill the amount field, and the UI timer is cancelled when the activity is destroyed.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.FeeType
import id.co.melmeria.user.ppob.feature.donasi.doa.DoaWebViewActivity
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormActivity
import id.co.melmeria.user.ppob.feature.donasi.listdonasi.ListDonasiActivity
import id.co.melmeria.user.ppob.feature.donasi.listdonasi.ListDonasiHeaderActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class DonasiActivity : AppCompatActivity() {

    private val donasiViewModel by viewModel<DonasiViewModel>()
    /**
     * Read from the Koin properties with false as the default, and passed once into DonasiUI.
     */
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }
    private val baseUrlCms by lazy { getKoin().getProperty("base_url_cms", "") }
    /**
     * Null when the activity was started without a data URI or without this query parameter;
     * loadData receives it as is.
     */
    private val productId: String? by lazy { intent.data?.getQueryParameter("productId") }

    private lateinit var donasiUI: DonasiUI

    /**
     * Each code marks which child screen a result in onActivityResult belongs to.
     */
    companion object {
        const val REQUEST_CODE = 101
        const val REQUEST_CODE_DOA = 102
        const val REQUEST_CODE_PENGELOLA = 103
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, since setContentView and the toolbar setup both use donasiUI;
        // onNewIntent and onDestroy rely on this lateinit having been set here.
        donasiUI = DonasiUI(donasiViewModel, isB2B)
        donasiUI.setContentView(this)
        setupActionBar(donasiUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            val extras = intent
            // A missing, null or blank title extra all fall back to the default donation title.
            if (extras != null && extras.hasExtra("id.co.melmeria.user.network.Title")) {
                val title = extras.getStringExtra("id.co.melmeria.user.network.Title")
                if (title.isNullOrBlank()) {
                    setTitle(R.string.donasi_title)
                } else {
                    this.title = title
                }
            } else {
                setTitle(R.string.donasi_title)
            }
        }

        // These observers, and the two below, are registered before loadData is called.
        observeConfirm()
        observeMsgStatus()
        observeNavigationToKalkulator()
        observeNavigationToDoa()

        donasiViewModel.showDenomList.observe(this, Observer {
            // A null list still opens the picker, just with no entries.
            onSelectItemGroup(it ?: listOf())
        })

        donasiViewModel.showPengelolaList.observe(this, Observer {
            onSelectPengelola(it ?: listOf())
        })
        donasiViewModel.loadData(productId)

    }

    private fun observeConfirm() {
        donasiViewModel.navigateToConfirm.observe(this, Observer {
            if (it != null) {
                val first = it.first
                // Main product price wins when positive, otherwise the entered amount is used
                val amount = (first.mainProductPrice?.takeIf { it > 0L } ?: it.second)
                var fee = first.fee ?: 0L
                val feeMax = first.feeMax ?: 0L

                // Any type other than FIX treats fee as a percentage of amount, truncated toward
                // zero: fee 2 on amount 100000 gives 2000.
                if (first.feeTypeEnum != FeeType.FIX) {
                    fee = (amount * (fee / 100f)).toLong()
                }
                // A feeMax of zero or less means no cap; with feeMax 1500, a fee of 2000 becomes
                // 1500.
                if (feeMax > 0L) {
                    fee = if (fee <= feeMax) fee else feeMax
                }
                val transactionTypeName = "${first.transactionType} ${first.shortProduct}"
                // The charged total is amount plus fee, while fee carries the fee alone.
                val receipt = ReceiptData(
                    first.mainProductCode,
                    // the donor, as the confirmation reads it: name;email;phone;prayer
                    with(donasiViewModel) { "${getDonaturName()};${getDonaturEmail()};${getDonaturPhone()};$donaturDoa" },
                    amount + fee,
                    transactionTypeName,
                    first.processingCode,
                    getString(R.string.donasi_title),

                    header = getString(R.string.pulsa_confirmation_header),
                    data = "${first.shortProduct}:${amount.toRupiah()} ${if (fee > 0L) ";Biaya Admin: ${fee.toRupiah()}" else ""}",
                    amountTitle = getString(R.string.message_total),
                    inquiryId = "${first.billerCode};${first.id}",

                    fee = fee
                )
                // The confirmation screen is reached through this deep link; when no Intent is
                // returned, nothing is started.
                val intent = canOpenDeepLinkUrl("treni://confirmation")
                // An active subscription status is checked before the product's own subscription
                // flag, so it wins when both apply.
                val mode = when {
                    donasiViewModel.infoSubscribe.value?.status == "SUBSCRIBE" -> {
                        ConfirmationMode.SUBSCRIPTION2
                    }
                    first.subscription == true -> {
                        ConfirmationMode.SUBSCRIPTION1
                    }
                    else -> {
                        ConfirmationMode.DONASI
                    }
                }
                intent?.apply {
                    putExtra("id.co.melmeria.user.network.ReceiptData", receipt)
                    putExtra("id.co.melmeria.user.network.Mode", mode)
                    startActivity(this)
                }
            }
        })
    }

    private fun onSelectPengelola(listDenomGroupName: List<DenomModel>) {
        // The list is copied into an ArrayList so it can travel as a parcelable extra; the choice
        // returns under REQUEST_CODE_PENGELOLA.
        val intent = intentFor<ListDonasiActivity>().putParcelableArrayListExtra(
            "id.co.melmeria.user.ppob.List",
            ArrayList(listDenomGroupName)
        )
        startActivityForResult(intent, REQUEST_CODE_PENGELOLA)
    }

    private fun onSelectItemGroup(listDenomGroupName: List<DenomModel>) {
        // Same list hand-off as the pengelola picker, but to the header list screen, with the
        // result under REQUEST_CODE.
        val intent = intentFor<ListDonasiHeaderActivity>().putParcelableArrayListExtra(
            "id.co.melmeria.user.ppob.List",
            ArrayList(listDenomGroupName)
        )
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun observeMsgStatus() {
        donasiViewModel.showErrorDialog.observe(this, Observer {
            val context = this
            // The message is resolved with this activity as context; no dialog is shown when the
            // event or the message is null.
            val errorMesage = it?.withContext(context)
            if (errorMesage != null) showAppCompatAlert(errorMesage)
        })
    }

    private fun observeNavigationToKalkulator() {
        donasiViewModel.navigateToKalkulatotZakat.observe(this, Observer {
            // In the emitted pair, first is the zakat type and second the commodity price; both go
            // to the calculator as extras.
            it?.run {
                val context = this@DonasiActivity
                context.startActivity<KalkulatorZakatFormActivity>(
                    "zakat_type" to first,
                    "commodity_price" to second
                )
            }
        })
    }

    private fun observeNavigationToDoa() {
        donasiViewModel.navigateToDoa.observe(this, Observer {
            val activity = this@DonasiActivity
            // The page URL is the CMS base URL property with the emitted value appended, and an OK
            // result from the page continues toward confirmation below.
            activity.startActivityForResult<DoaWebViewActivity>(REQUEST_CODE_DOA, "url" to baseUrlCms + it)
        })
    }

    /**
     * The toolbar's up arrow acts exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both pickers return their choice under the same extra key, so only the request code
        // decides which view model handler gets it; cancelled results and missing extras are
        // ignored.
        if(requestCode == REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                data?.apply {
                    val selectedDenom = getParcelableExtra<DenomModel>("id.co.melmeria.user.ppob.Denom")
                    selectedDenom?.run {
                        donasiViewModel.onDenomGroupSelected(this)
                    }
                }

            }
        } else if (requestCode == REQUEST_CODE_PENGELOLA) {
            if(resultCode == Activity.RESULT_OK) {
                data?.apply {
                    val selectedDenom = getParcelableExtra<DenomModel>("id.co.melmeria.user.ppob.Denom")
                    selectedDenom?.run {
                        donasiViewModel.onSelectedPengelola(this)
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_DOA) {
            // The prayer page sends no data back; an OK result alone asks the view model to go on
            // to confirmation.
            if(resultCode == Activity.RESULT_OK) {
                donasiViewModel.toConfirmPage()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Falls back to 0 when the intent is null or lacks amount_to_paid, and the field is only
        // set when DonasiUI exposes it.
        val openApps = intent?.getLongExtra("amount_to_paid", 0L) ?: 0L
        donasiUI.nominalEditText?.setAmount(openApps)
    }

    override fun onDestroy() {
        // The UI timer is cancelled before the activity's own teardown.
        donasiUI.cancelTimer()
        super.onDestroy()
    }

}
