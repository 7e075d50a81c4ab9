/*
 * Shows the user's email verification status and lets them change the email or resend the
 * verification link, each only after a PIN check. The view model emits LiveData events, and the
 * activity turns them into dialogs, PIN screen launches or navigation to the landing screen.
 * PinActivity hands the PIN back through onActivityResult, where the request code decides whether
 * it goes to updateEmail or resendLink. The status is refreshed on every resume and whenever a
 * local broadcast with action "FCM" arrives.
 */
package id.co.melmeria.user.ui.profile.email

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivityVerifyEmailBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyEmailActivity : BaseActivity() {
    companion object {
        const val REQ_PIN_CHANGE_EMAIL = 101
        const val REQ_PIN_RESEND_LINK = 102
    }

    private val verifyEmailViewModel: VerifyEmailViewModel by viewModel()

    /**
     * Lazy, so the layout is inflated and set as the content view on first access, which is the
     * setSupportActionBar call in onCreate.
     */
    private val binding: ActivityVerifyEmailBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_verify_email) as ActivityVerifyEmailBinding
    }

    // Refreshes the verification status when a push message arrives
    private val messageReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            verifyEmailViewModel.refreshStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)
        // Lets LiveData expressions in the layout update the views while this activity is active.
        binding.lifecycleOwner = this

        verifyEmailViewModel.showErrorDialog.observe(this, Observer {
            // The message is resolved against this activity, and a null event or null message
            // shows no dialog.
            it?.withContext(this)?.let { message ->
                showAppCompatAlert(message = message)
            }
        })

        verifyEmailViewModel.requestPinChangeEmail.observe(this, Observer {
            startActivityForResult<PinActivity>(REQ_PIN_CHANGE_EMAIL, "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.CHANGE_EMAIL)
        })

        // Both requests open the same PIN screen, so only the request code tells the two results
        // apart in onActivityResult.
        verifyEmailViewModel.requestPinResendLink.observe(this, Observer {
            startActivityForResult<PinActivity>(REQ_PIN_RESEND_LINK, "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.CHANGE_EMAIL)
        })


        verifyEmailViewModel.successSendVerificationLink.observe(this, Observer {
            binding.tvEmailSent.visibility = View.VISIBLE
            alert {
                customView = LayoutInflater.from(this@VerifyEmailActivity)
                    .inflate(R.layout.cusom_dialog_icon, null)
                    .apply {
                        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.link_email_verification_sent)
                        findViewById<TextView>(R.id.tvMessage).text = getString(R.string.check_your_mailbox)
                    }
                positiveButton(R.string.action_close){
                    it.dismiss()
                }
            }.show()
        })

        verifyEmailViewModel.navigateToLanding.observe(this, Observer {
            val task = intentFor<LandingActivity>()
            // SINGLE_TOP together with CLEAR_TOP reuses an existing LandingActivity and removes
            // every activity above it, and finish() then closes this screen as well.
            task.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            task.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(task)
            finish()
        })

        binding.btnFinish.onClick { finish() }

        binding.vm = verifyEmailViewModel

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN screen does nothing. A missing PIN extra becomes an empty string that is
        // still passed to the view model.
        if (resultCode == Activity.RESULT_OK){
            val pin = data?.extras?.getString("id.co.melmeria.user.auth.Pin") ?: ""
            when(requestCode) {
                REQ_PIN_CHANGE_EMAIL -> verifyEmailViewModel.updateEmail(pin)
                REQ_PIN_RESEND_LINK -> verifyEmailViewModel.resendLink(pin)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is handled as back, not only the toolbar home button.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Until the email is verified, back moves the whole task to the background instead of
        // closing this screen, so earlier screens are not reached.
        if (verifyEmailViewModel.isEmailVerified.value == true){
            finish()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The status is refreshed each time the screen comes back to the foreground.
        verifyEmailViewModel.refreshStatus()
        val filter = IntentFilter("FCM")
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is removed only here, so broadcasts still trigger refreshes while the
        // screen is paused or stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }
}
