/*
 * Runs a one-time payment confirmation screen: it reads a request id from the launching URI and
 * passes it, the receipt data and the source-of-funds label text to its view model, then binds
 * that view model to the layout. PIN edits go to the view model. The screen calls finish only when
 * the view model reports an expired or canceled OTP. Back and toolbar presses show a dialog before
 * cancelling.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.databinding.ActivityOneTimePaymentConfirmationBinding
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OneTimePaymentConfirmationActivity : BaseConfirmationActivity() {

    /**
     * Read from the intent's data URI; if there is no URI or no requestId parameter, it falls back
     * to an empty string.
     */
    private val inquiryId by lazy {
        intent.data?.getQueryParameter("requestId") ?: ""
    }

    /**
     * The layout is inflated on first access, which is inside onCreate after super.onCreate.
     */
    private val binding: ActivityOneTimePaymentConfirmationBinding by lazy {
        DataBindingUtil.setContentView<ActivityOneTimePaymentConfirmationBinding>(this,
            R.layout.activity_one_time_payment_confirmation)
    }

    override val viewModel: OneTimePaymentConfirmationViewModel by viewModel {
        parametersOf(inquiryId, receiptData, getString(receiptData.sof.textResourceId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            setupActionBar(R.id.toolbar) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }

            // The layout's LiveData bindings update only while a lifecycle owner is set.
            this.lifecycleOwner = this@OneTimePaymentConfirmationActivity

            with(viewModel) {
                with(txtPin) {
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // The full text goes to the view model on each edit, and a null
                            // Editable becomes an empty string.
                            onPinTextChanged(s?.toString() ?: "")
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

                        }
                    })
                }
                onOtpExpired.observe(this@OneTimePaymentConfirmationActivity, Observer {
                    showAppCompatAlert("Anda telah mencapai batas waktu pembayaran. Silahkan transaksi ulang.",
                        "Waktu Pembayaran Habis") {
                        finish()
                    }
                })

                onOtpCanceled.observe(this@OneTimePaymentConfirmationActivity, Observer {
                    // A non-null value is shown as the alert message before finishing; a null
                    // value finishes at once.
                    it?.let { rm ->
                        showAppCompatAlert(rm) {
                            finish()
                        }
                    } ?: finish()

                })
            }

            setVm(viewModel)
        }

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home-up arrow, is routed to the cancel dialog.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        showAppCompatAlertAction("Yakin akan membatalkan pembayaran", nTitle = "Lanjut Bayar",
            pTitle = "Ya, Batalkan", pAction = {}) {
            // This does not call finish itself; closing is left to the onOtpExpired and
            // onOtpCanceled observers.
            viewModel.cancelPayment()
        }
    }
}
