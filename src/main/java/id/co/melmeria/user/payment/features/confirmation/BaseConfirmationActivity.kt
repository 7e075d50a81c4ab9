/*
 * Base activity for payment confirmation screens. It subscribes to LiveData streams on an abstract
 * view model and turns each emission into navigation, an alert dialog, keyboard hiding, or a
 * change to whether back navigation is allowed. A subclass supplies viewModel and calls init(),
 * which registers every observer before calling viewModel.init(). The canBack flag, driven by the
 * loading stream, is read by both onBackPressed and onSupportNavigateUp. onResume asks the view
 * model to reload the balance each time the screen returns to the foreground.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionmlmSuccessActivity
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLink

import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.getKoin

abstract class BaseConfirmationActivity : AppCompatActivity() {

    /**
     * Starts true and turns false only while isLoading last emitted true; both back paths check
     * it.
     */
    protected var canBack = true

    /**
     * Provided by the subclass and must be ready before init() or onResume run, since both use it.
     */
    protected abstract val viewModel: BasePpobConfirmationViewModel

    // Falls back to an empty receipt when the intent carries none
    protected val receiptData: ReceiptData by lazy {
        // If the key is present but holds null, the elvis below still yields the empty receipt.
        if (intent != null && intent.hasExtra("id.co.melmeria.user.network.ReceiptData")) {
            intent?.getParcelableExtra<ReceiptData>("id.co.melmeria.user.network.ReceiptData") ?: ReceiptData("", "", 0L, "")
        } else {
            ReceiptData("", "", 0L, "")
        }
    }

    /**
     * Resolved lazily from Koin properties, defaulting to empty. goToLiveChat appends
     * "static/bantuan" with no separator, so a base of "x/" gives "x/static/bantuan".
     */
    protected val cmsUrl: String by lazy {
        getKoin().getProperty<String>("base_url_cms", "")
    }

    /**
     * Registers every observer first and only then starts the view model.
     */
    protected fun init() {
        observeHideKeyboard()
        observeMsgStatus()
        observeSuccess()
        observeSuccessMlm()
        observeLanding()
        observeLoading()
        observeErrorClearDialog()
        observeLockScreen()
        observeAccountBlocked()
        observeGoToDepartureInfo()
        observeGoToReturnInfo()
        viewModel.init()
    }

    protected fun goToHome() {
        // A null intent means nothing can open the home link, so this screen just finishes and the
        // one below it in the back stack shows.
        val deepLinkIntent = canOpenDeepLinkUrl(this, "treni://home")

        if (deepLinkIntent != null) {
            // With both flags, an existing home activity in the task is reused and every activity
            // above it, this one included, is removed.
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(deepLinkIntent)
        } else {
            finish()
        }
    }

    protected fun goToLiveChat() {
        startActivity(
            intentFor<WebViewActivity>(
                "id.co.melmeria.user.network.Title" to getString(R.string.ptpay_action_contact)
            ).apply {
                data = Uri.parse("${cmsUrl}static/bantuan")
                putExtra("id.co.melmeria.user.network.Overflow", false)
            }
        )
        // Finishing here means backing out of the chat page does not return to this confirmation
        // screen.
        finish()
    }

    protected fun showLockPinScreen() {
        openDeepLink(this, "treni://blocked")
        // The blocked screen replaces this one, so the user cannot back into the confirmation.
        finish()
    }

    protected fun observeLanding() {
        viewModel.navigateToLanding.observe(this, Observer {
            it ?: return@Observer
            // A null message becomes an empty string, so unlike observeMsgStatus the dialog is
            // still shown and its action still leads home.
            val alertMessage = it.withContext(this) ?: ""
            showAppCompatAlertAction(
                alertMessage,
                action = {
                    goToHome()
                }
            )
        })
    }

    protected fun observeSuccess() {
        viewModel.goToSuccess.observe(this, Observer {
            // it.first is a string resource id. Two pairs with labels "A" and "B" and values 1 and
            // 2 give data "A:1;B:2". With an empty list, the receipt's own data is kept.
            val finalData = if (it.data.isNotEmpty()) {
                it.trxSuccessData.copy(
                    data = it.data.joinToString(";") {
                        "${getString(it.first)}:${it.second}"
                    }
                )
            } else {
                it.trxSuccessData
            }
            // The salin list is copied into an ArrayList because putParcelableArrayListExtra needs
            // one. This activity is not finished, so it stays under the success screen.
            startActivity(
                intentFor<TransactionSuccessActivity>()
                    .putExtra("id.co.melmeria.user.payment.Data", finalData)
                    .putParcelableArrayListExtra("id.co.melmeria.user.payment.SalinDataList", ArrayList(it.salinDataList))
                    .putExtra("id.co.melmeria.user.payment.MyBooking", it.showMyBooking)
            )
        })
    }

    protected fun observeSuccessMlm() {
        viewModel.goToSuccessMlm.observe(this, Observer {
            // Same label:value flattening as observeSuccess, but only the receipt data is passed
            // on.
            val finalData = if (it.data.isNotEmpty()) {
                it.trxSuccessData.copy(
                    data = it.data.joinToString(";") {
                        "${getString(it.first)}:${it.second}"
                    }
                )
            } else {
                it.trxSuccessData
            }
            startActivity(intentFor<TransactionmlmSuccessActivity>()
                .putExtra("id.co.melmeria.user.payment.Data", finalData))
        })
    }

    protected fun observeMsgStatus() {
        viewModel.showErrorDialog.observe(this, Observer {
            it ?: return@Observer
            // Null or blank messages are dropped, so no empty dialog appears.
            val status = it.withContext(this) ?: return@Observer
            if (status.isBlank()) return@Observer
            showAppCompatAlert(status)
        })
    }

    protected fun observeHideKeyboard() {
        viewModel.hideKeyboard.observe(this, Observer {
            hideKeyboard(this)
        })
    }

    // Back navigation is blocked while a request is loading
    protected fun observeLoading() {
        viewModel.isLoading.observe(this, Observer {
            // Null counts as not loading, so back stays allowed.
            canBack = it != true
        })
    }

    protected fun observeErrorClearDialog() {
        viewModel.showErrorClearDialog.observe(this, Observer {
            it ?: return@Observer
            val status = it.withContext(this) ?: return@Observer
            if (status.isBlank()) return@Observer
            showAppCompatAlertAction(
                status,
                action = {
                    val pinField = findViewById<View>(R.id.pt_confirm_pin_input) as? EditText
                    pinField?.setText("")
                    pinField?.requestFocus()
                }
            )
        })
    }

    protected fun observeLockScreen() {
        viewModel.showLockScreen.observe(this, Observer {
            showLockPinScreen()
        })
    }

    protected fun observeAccountBlocked() {
        viewModel.accountBlockedDialog.observe(this, Observer {
            // The positive button opens live chat and the negative one goes home, and both leave
            // this screen.
            showAppCompatAlertAction(
                getString(R.string.ptpay_blocked_account_dialog_message),
                buttonText = getString(R.string.ptpay_action_contact),
                action = {
                    goToLiveChat()
                },
                negativeAction = {
                    goToHome()
                }
            )
        })
    }

    override fun onBackPressed() {
        // Back presses are ignored during loading.
        if (!canBack) return
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false reports that up navigation was not handled while loading.
        if (!canBack) return false
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, right after creation.
        viewModel.loadBalance()
    }

    protected fun observeGoToDepartureInfo() {
        viewModel.goToDepartureInfo.observe(this, Observer {
            // A null emission is treated as departure. The deep link URL is read from the view
            // model at emission time, and nothing happens if no activity can open it.
            val isReturn = it ?: false

            canOpenDeepLinkUrl(this, viewModel.deepLinkUrl)?.run {
                putExtra("is_return", isReturn)
                startActivity(this)
            }
        })
    }

    protected fun observeGoToReturnInfo() {
        viewModel.goToReturnInfo.observe(this, Observer {
            canOpenDeepLinkUrl(this, viewModel.deepLinkUrl)?.run {
                // Always sends true, whatever value was emitted.
                putExtra("is_return", true)
                startActivity(this)
            }
        })
    }

}
