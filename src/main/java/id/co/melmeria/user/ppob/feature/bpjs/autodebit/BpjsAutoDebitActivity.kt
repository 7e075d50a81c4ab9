/*
 * Runs the screen for setting up a BPJS auto-debit subscription. It builds its layout from
 * BpjsAutoDebitUI and turns the view model's observable events into alerts, keyboard hiding, a day
 * picker and navigation. Results flow back into the view model through onDateSet, onActivityResult
 * and onNewIntent. initViewModel registers every observer first and only then calls loadData.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.confirmation.BpjsAutoDebitConfirmationActivity
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus

class BpjsAutoDebitActivity: AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Read when the view model is first created, because the view model factory below takes it as
     * its parameter.
     */
    private val allowedPUT: Boolean by AllowPutDelegate()

    /**
     * Koin creates the view model lazily and passes allowedPUT as its constructor parameter.
     */
    internal val viewModel: BpjsAutoDebitViewModel by viewModel { parametersOf(allowedPUT) }
    /**
     * Both Koin properties are read once on first use and fall back to the given defaults when
     * they are not set.
     */
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }
    private val baseUrlCms by lazy { getKoin().getProperty("base_url_cms", "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = BpjsAutoDebitUI(viewModel, isB2B)
        ui.setContentView(this)
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.title_bpjs_langganan)
        }

        initViewModel()
    }

    /**
     * Only the day of the month goes to the view model; the year and month the picker reports are
     * discarded.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onSelectedDate(dayOfMonth)
    }

    private fun initViewModel() {
        with(viewModel){
            // The error is resolved against this activity's context, and a null or blank message
            // shows no alert.
            showErrorDialog.observe(this@BpjsAutoDebitActivity, Observer {
                val errorMessage = it?.withContext(this@BpjsAutoDebitActivity)
                if (!errorMessage.isNullOrBlank()){
                    this@BpjsAutoDebitActivity.showAppCompatAlert(errorMessage)
                }
            })
            hideKeyboard.observe(this@BpjsAutoDebitActivity, Observer {
                this@BpjsAutoDebitActivity.hideKeyboard()
            })
            // The event carries the current source of funds and balance as a pair.
            goToSelectSOF.observe(this@BpjsAutoDebitActivity, Observer {
                if (it != null)
                    goToSelectSOF(it.first, it.second)
            })
            // The pair holds the confirmation data first and the billing number second, and a null
            // value does nothing.
            navigateToConfirmation.observe(this@BpjsAutoDebitActivity, Observer {
                if (it == null)
                    return@Observer

                val denom: DenomModel = it.first.denomModel

                // The description joins transaction type, short product and group name, using
                // productGroup when productGroupName is null.
                val receipt = ReceiptData(
                        denom.mainProductCode,
                        it.first.recipient,
                        it.first.amount,
                        "${denom.transactionType} ${denom.shortProduct} ${denom.productGroupName ?: denom.productGroup}",
                        denom.processingCode,
                        this@BpjsAutoDebitActivity.getString(R.string.bpjs_title),
                        it.first.titleRes,
                        null,
                        this@BpjsAutoDebitActivity.getString(R.string.pulsa_confirmation_header),
                        it.first.receipt,
                        this@BpjsAutoDebitActivity.getString(R.string.pulsa_confirmation_amount),
                        it.first.inquiryId,
                        null,
                        "BPJS",
                        it.first.sof
                )
                // AllowedPut is true for both ALLOWED and BLOCKED status. PAYMENT_DATE is the
                // selected date string parsed as an Int, so "15" gives 15 and a non-numeric value
                // gives null.
                this@BpjsAutoDebitActivity.startActivity<BpjsAutoDebitConfirmationActivity>(
                    "id.co.melmeria.user.network.ReceiptData" to receipt,
                    "id.co.melmeria.user.network.AllowedPut" to (putStatus == PutStatus.ALLOWED || putStatus == PutStatus.BLOCKED),
                    "PAYMENT_DATE" to selectedPaymentDate.value?.toIntOrNull(),
                    "BILLING_NO" to it.second
                )
            })
            navigateToSubscriptionInfo.observe(this@BpjsAutoDebitActivity, Observer {
                startActivity<AutoDebitWebViewActivity>(
                    "url" to "${baseUrlCms}/static/autodebet-bpjs"
                )
            })
            datePickerDialogEvent.observe(this@BpjsAutoDebitActivity, Observer {
                if (it != null)
                    openDatePickerDialog(it)
            })
            loadData()
        }
    }

    private fun openDatePickerDialog(selectedDate: Int) {
        // The dialog opens on the given day, and this activity is its listener, so the chosen day
        // arrives in onDateSet.
        val datePickerDialog = DateOnlyDialog.newInstance(selectedDate)
        datePickerDialog.setListener(this)
        datePickerDialog.show(this@BpjsAutoDebitActivity.supportFragmentManager, "")
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        // If the deep link cannot be opened, the call yields null and nothing starts. Otherwise
        // the current choice is passed in, and the answer returns under REQUEST_CODE_SELECT_SOF.
        canOpenDeepLinkUrl("treni://sof")?.let {
            it.putExtra("id.co.melmeria.user.network.SOF", sof)
            it.putExtra("id.co.melmeria.user.network.Balance", balance)
            startActivityForResult(it, REQUEST_CODE_SELECT_SOF)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the source-of-funds request is handled; cancelled results
        // and other request codes are ignored.
        when (resultCode){
            Activity.RESULT_OK -> {
                when (requestCode){
                    REQUEST_CODE_SELECT_SOF -> {
                        data?.let {
                            // The chosen source of funds comes back under the same extra key used
                            // to send it.
                            val sof = it.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                            viewModel.setSOF(sof)
                        }
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the activity is relaunched with SUCCESS_SUBSCRIBE set to true, the view model
        // checks the subscription status again.
        if(intent?.getBooleanExtra("SUCCESS_SUBSCRIBE",false) == true) {
            viewModel.checkSubscription()
        }
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult, or the chosen source of funds is never
         * applied.
         */
        private const val REQUEST_CODE_SELECT_SOF = 157
    }

}
