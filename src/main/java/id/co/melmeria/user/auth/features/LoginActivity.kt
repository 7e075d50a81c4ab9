/*
 * Runs the login flow in one screen, driven by LoginViewModel LiveData. Each non-null emission
 * either swaps an OTP, waiting-approval or PIN-creation fragment into R.id.container, starts
 * PinActivity for result with request code 101, or sets a result and finishes. PIN results come
 * back through onActivityResult and are passed on to the view model. The view model is seeded only
 * on first creation, with an ApprovalResult read from the launching intent. The caller gets a
 * result code, plus the User parcelled in the intent on success.
 */
package id.co.melmeria.user.auth.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.features.approval.WaitingApprovalFragment
import id.co.melmeria.user.auth.features.otp.OtpFragment
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.pin.PinCreationFragment
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.auth.util.openPlayStorePopUp
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.withSerializable
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity(), OtpNavigationManager {

    /**
     * Read once on first access. It is null when the intent is null or lacks the extra, so
     * initState then receives null.
     */
    private val _approvalResult: ApprovalResult? by lazy {
        intent?.run {
            if(hasExtra("id.co.melmeria.user.network.User"))
                intent.getParcelableExtra<ApprovalResult>("id.co.melmeria.user.network.User")
            else
                null
        }
    }

    private val loginViewModel: LoginViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101 is the request code checkPin uses, so only PinActivity results are handled here;
        // every other request code goes to super.
        if(requestCode == 101) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                val approvalResult = data.getParcelableExtra<ApprovalResult>("id.co.melmeria.user.auth.ResultData")
                // A missing PIN extra becomes an empty string, so onLoginPinVerified always gets a
                // non-null String.
                val pin = data.getStringExtra("id.co.melmeria.user.auth.Pin") ?: ""
                loginViewModel.onLoginPinVerified(approvalResult, pin)
            } else {
                // A result other than RESULT_OK, or RESULT_OK with no data Intent, is treated as a
                // cancel.
                loginViewModel.onLoginPinCanceled()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The fragment transactions here never call addToBackStack, so they add no entries.
        // Pressing back therefore finishes the activity with RESULT_CANCELED.
        if(supportFragmentManager.backStackEntryCount < 1)
            setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Toolbar?>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        showToolbarTitle(true)
        showToolbarBack(false)
        // The toolbar starts hidden; title and back-arrow settings apply only once it is shown.
        showToolbar(false)

        // Each observer ignores null values, so a cleared LiveData triggers no navigation.
        loginViewModel.goToPin.observe(this, Observer {
            if (it == null)
                return@Observer
            checkPin(it)
        })

        loginViewModel.finish.observe(this, Observer {
            if (it == null)
                return@Observer
            setResultAndFinish(it)
        })

        loginViewModel.goToLogin.observe(this, Observer {
            if (it == null)
                return@Observer
            showOtp(it.first, it.second, it.third)
        })

        loginViewModel.goToApproval.observe(this, Observer {
            if (it == null)
                return@Observer
            goToApproval(it)
        })

        loginViewModel.goToHome.observe(this, Observer {
            if (it == null)
                return@Observer
            showHome(it)
        })

        // This observer has no null check and opens the store popup for any emission. A missing
        // playstore_id falls back to an empty string.
        loginViewModel.showUpdateDialog.observe(this, Observer {
            openPlayStorePopUp(playstoreId ?: "")
        })

        // Skipped on recreation because the view model outlives configuration changes and already
        // holds its state.
        if(savedInstanceState == null)
            loginViewModel.initState(_approvalResult)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow goes through onBackPressed, so it gets the same cancel-result
            // handling as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Editing the phone number returns to the previous screen by acting as a back press.
     */
    override fun onPhoneNumberEdited() {
        onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the first attached fragment. If no fragment is attached,
        // fragments[0] throws.
        supportFragmentManager.fragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showEmailOtp(sendTo: String) {

    }

    override fun showHome(user: User) {
        // The User is cast to Parcelable so the Parcelable putExtra overload is chosen. The key
        // matches the one used for the incoming extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("id.co.melmeria.user.network.User", user as Parcelable))
        finish()
    }

    /**
     * Replaces the current fragment without a back stack entry, so back leaves the activity
     * instead of returning to the previous step.
     */
    override fun showPinCreation(pinMode: PinMode) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, PinCreationFragment().withSerializable("ARG_PIN_MODE" to pinMode), "PinCreationFragment")
            .commit()
    }

    /**
     * The PIN result returns to onActivityResult under request code 101.
     */
    private fun checkPin(pinVerifyType: PinVerifyType) {
        startActivityForResult<PinActivity>(101,
            "id.co.melmeria.user.network.PinVerifyType" to pinVerifyType)
    }

    private fun goToApproval(pin: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, WaitingApprovalFragment.newInstance(pin), "waitingapproval")
            .commit()
    }

    /**
     * The result code comes straight from the view model's finish LiveData.
     */
    private fun setResultAndFinish(result: Int) {
        setResult(result)
        finish()
    }

    /**
     * sendTo may be null and is passed through unchanged to the login OTP fragment.
     */
    private fun showOtp(pin:String, isSms:Boolean, sendTo: String?) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, OtpFragment.newLoginInstance(pin, isSms, sendTo), "OtpFragment")
            .commit()
    }

    /**
     * Read from Koin properties on first use. It may be null, which the update-dialog observer
     * handles.
     */
    private val playstoreId: String? by lazy {
        getKoin().getProperty<String>("playstore_id")
    }

}
