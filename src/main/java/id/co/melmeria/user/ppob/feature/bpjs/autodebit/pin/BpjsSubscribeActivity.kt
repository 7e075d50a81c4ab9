/*
 * Runs the PIN step of a BPJS autodebit subscription: the screen sends typed PIN text and button
 * taps to BpjsSubscribeViewModel and draws its LiveData state, such as button alpha and enabled
 * flags, loading, the success panel and error dialogs. observeViewModel registers every observer
 * first and then passes the intent extras to initData. Lock-screen and blocked-account events
 * leave this screen through deep links to the blocked or home screens.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import kotlinx.android.synthetic.main.activity_bpjs_subscribe.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.support.v4.dial
import org.koin.androidx.viewmodel.ext.android.viewModel

class BpjsSubscribeActivity : AppCompatActivity() {

    private val bpjsSubscribeViewModel: BpjsSubscribeViewModel by viewModel()

    /**
     * Intent extra keys read at the end of observeViewModel.
     */
    companion object {
        const val BILLING_NO = "billing_no"
        const val BILLING_NAME = "billing_name"
        const val AUTODEBET_DATE = "autodebet_date"
        const val PUT = "put"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bpjs_subscribe)
        observeViewModel()

        // subscribe relies on pinText, which the text listener below keeps up to date on every
        // edit.
        btn_done.onClick {
            hideKeyboard(this@BpjsSubscribeActivity)
            bpjsSubscribeViewModel.subscribe()
        }

        txt_pin?.textChangedListener {
            afterTextChanged {
                // A null editable becomes an empty string, so pinText is never set to null.
                bpjsSubscribeViewModel.pinText = it?.toString() ?: ""
            }
        }


    }

    private fun observeViewModel() {

        // When the emitted value is null, these observers fall back to a half-transparent button,
        // a disabled button and a disabled PIN field.
        bpjsSubscribeViewModel.payButtonAlpha.observe(this) {
            btn_done?.alpha = it ?: 0.5f
        }

        bpjsSubscribeViewModel.payButtonEnabled.observe(this) {
            btn_done?.isEnabled = it ?: false
        }

        bpjsSubscribeViewModel.pinEnabled.observe(this) {
            txt_pin?.isEnabled = it ?: false
        }

    // The success layout and the PIN card take opposite visibility from the same flag, so at most
    // one of them shows.
    bpjsSubscribeViewModel.successSubscribeVisibility.observe(this) {
        layout_success_subscribe?.visibility = toVisibilityGone(it)
        cv_pin?.visibility = toVisibilityGone(!it)
    }

        // Waits 500 ms on the main thread and then calls the overridden onBackPressed, which opens
        // home or finishes.
        bpjsSubscribeViewModel.autoFinishActivity.observe(this) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                this@BpjsSubscribeActivity.onBackPressed()
            }

        }

        // While loading, the progress view is shown and the done button is hidden, so it cannot be
        // tapped twice.
        bpjsSubscribeViewModel.isLoading.observe(this) {
            progress?.visibility = toVisibilityGone(it)
            btn_done?.visibility = toVisibility(!it)
        }

        bpjsSubscribeViewModel.showErrorDialog.observe(this) {
            showAppCompatAlert(it.withContext(this)
                ?: "")
        }

        bpjsSubscribeViewModel.showLockScreen.observe(this) {
            showLockPinScreen()
        }

        // Null events are skipped. Without a message the blocked-device text is used. Both buttons
        // open home with the BlockedAccount extra in a cleared new task and finish this screen.
        // Only the contact button also dials the call-centre number.
        bpjsSubscribeViewModel.accountBlockedDialog.observe(this) { event ->
            event ?: return@observe
            val message =
                event.withContext(this) ?: resources.getString(R.string.ptauth_blocked_device_dialog_message)

            showAppCompatAlertAction(
                message = message,
                positiveActionText = getString(R.string.ptauth_action_contact),
                positiveAction = {
                    val intent = canOpenDeepLinkUrl("treni://home")?.also { homeIntent ->
                        homeIntent.putExtra("BlockedAccount", true)
                    }

                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    intent?.let { startActivity(it) }
                    finish()

                    val callCentre =
                        resources.getString(R.string.ptauth_call_centre_number)
                    dial(callCentre)
                },
                negativeAction = {
                    val intent = canOpenDeepLinkUrl("treni://home")?.also { homeIntent ->
                        homeIntent.putExtra("BlockedAccount", true)
                    }

                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    intent?.let { startActivity(it) }
                    finish()
                }
            )

        }


        // Missing extras default to empty strings, an autodebit date of 1 and put 0. They are read
        // only after all observers are registered.
        val billing_no = intent?.getStringExtra(BILLING_NO)?:""
        val billing_name = intent?.getStringExtra(BILLING_NAME)?:""
        val autodebet_date = intent?.getIntExtra(AUTODEBET_DATE, 1)?:1
        val put = intent?.getIntExtra(PUT, 0)?:0

        bpjsSubscribeViewModel.initData(
            billingNo = billing_no,
            billingName = billing_name,
            autodebetDate = autodebet_date,
            put = put
        )
    }

    /**
     * If the blocked-screen link cannot be opened, nothing happens and this screen stays open.
     */
    private fun showLockPinScreen() {
        val intent = canOpenDeepLinkUrl("treni://blocked")
        if (intent != null) {
            startActivity(intent)
            finish()
        }
    }

    /**
     * When the home link resolves, home is brought forward with CLEAR_TOP and SINGLE_TOP and
     * finish is not called here. finish runs only when the link cannot be opened.
     */
    override fun onBackPressed() {
        canOpenDeepLinkUrl("treni://home")?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(it)
        } ?: kotlin.run { finish() }
    }

}
