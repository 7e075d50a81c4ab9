/*
 * Hosts the QR payment confirmation screen. It copies the QR inquiry result, host-to-host payment
 * params, salt and amount from the launching intent into ConfirmationQrViewModel, then picks the
 * starting fragment. A dynamic-QR mode with a positive amount opens the detail fragment; every
 * other case opens the input fragment. After that, three view-model signals drive the screen: an
 * expired token cancels with a flag, a receipt pushes the detail fragment, and a prompt shows an
 * alert that finishes the activity.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.utils.ext.replaceFragmentInActivity
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmationQrActivity : BaseConfirmationActivity() {

    companion object {
        const val QR_DATA = "qr_data"
        const val H2H_PAYMENT_DATA = "h2h_payment_data"
        const val H2H_SALT_DATA = "h2h_salt_data"

        /**
         * Set to true on the RESULT_CANCELED result when tokenH2hExpired emits true.
         */
        const val H2H_OAUTH_CALL = "h2h_oauth_call"
    }

    /**
     * Created lazily on first access, so mode and receiptData are resolved then; the third
     * argument is the display text of receiptData.sof's string resource.
     */
    override val viewModel: ConfirmationQrViewModel by viewModel {
        parametersOf(mode, receiptData, getString(receiptData.sof.textResourceId))
    }
    /**
     * Koin property "is_b2b", false when unset; passed to every fragment created here.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    /**
     * Falls back to STATICQR when the extra is missing or is not a ConfirmationMode.
     */
    private val mode: ConfirmationMode by lazy {
        return@lazy if (intent != null && intent.hasExtra("id.co.melmeria.user.network.Mode")) {
            intent?.getSerializableExtra("id.co.melmeria.user.network.Mode") as? ConfirmationMode ?: ConfirmationMode.STATICQR
        } else
            ConfirmationMode.STATICQR
    }

    private var confirmationQrUI: ConfirmationQrUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only DYNAMICQR mode changes this. A QR totalAmount of "15000" gives 15000, and a later
        // Amount extra of 20000 replaces it; a non-numeric total gives 0.
        var nominal = 0L

        // inquiry qris result
        if (intent != null && intent.hasExtra(QR_DATA)) {
            val inquiryQrisResult = intent.getParcelableExtra<InquiryQrisResult>(QR_DATA)
            // An invalid QR is ignored, leaving qrFormat untouched and nominal at 0.
            if (inquiryQrisResult != null && inquiryQrisResult.isValidQr()) {

                // set to view model
                viewModel.qrFormat = inquiryQrisResult

                if (mode == ConfirmationMode.DYNAMICQR) {
                    nominal = inquiryQrisResult.totalAmount.toLongOrNull() ?: 0L
                }
            }
        }

        // h2h properties
        if (intent != null && intent.hasExtra(H2H_PAYMENT_DATA)) {
            getIntent().getParcelableExtra<H2HPaymentParams>(H2H_PAYMENT_DATA)?.let {
                viewModel.h2hPaymentParams = it
            }
        }

        if (intent != null && intent.hasExtra(H2H_SALT_DATA)) {
            viewModel.saltH2h = getIntent().getStringExtra(H2H_SALT_DATA)
        }

        if (intent != null && intent.hasExtra("id.co.melmeria.user.network.Amount")) {
            if (mode == ConfirmationMode.DYNAMICQR) {
                // Runs after the QR block, so this extra wins over totalAmount when both exist.
                nominal = intent?.getLongExtra("id.co.melmeria.user.network.Amount", 0L) ?: 0L
            }
        }

        viewModel.nominal = nominal

        // Sets the layout holding R.id.container before the fragment transactions below target it.
        confirmationQrUI = ConfirmationQrUI(viewModel).also { it.setContentView(this) }

        // A dynamic QR whose amount resolved to 0 falls through to the input fragment, as does any
        // static QR.
        if (mode == ConfirmationMode.DYNAMICQR && nominal > 0) {
            replaceFragmentInActivity(
                ConfirmationQRDetailFragment.newInstance(mode, receiptData, isB2B),
                R.id.container
            )
        } else {
            replaceFragmentInActivity(
                ConfirmationQRInputFragment.newInstance(mode, receiptData, isB2B),
                R.id.container
            )
        }

        setupActionBar(R.id.pt_toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.ptpay_qr_title)
        }

        viewModel.tokenH2hExpired.observe(this, Observer {
            if (it == true) {
                setResult(Activity.RESULT_CANCELED, Intent().putExtra(H2H_OAUTH_CALL, true))
                finish()
            }
        })

        viewModel.goToConfirmationQR.observe(this, Observer { receipt ->
            receipt ?: return@Observer
            // Added to the back stack as "qrdetail", so Back returns to the current fragment
            // instead of closing the activity.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ConfirmationQRDetailFragment.newInstance(mode, receipt, isB2B)
                )
                .addToBackStack("qrdetail")
                .commit()
        })

        viewModel.promptThenQuit.observe(this, Observer {
            it ?: return@Observer
            val context = this
            // A null message shows empty text; confirming the dialog finishes the activity.
            showAppCompatAlertAction(it.withContext(context) ?: "") {
                finish()
            }
        })

        // Called last, after the view model is filled and all observers are registered.
        init()
    }
}
