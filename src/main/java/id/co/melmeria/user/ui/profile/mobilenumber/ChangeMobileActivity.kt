/*
 * Puts the change-mobile screen behind PIN verification: a fresh start launches PinActivity for
 * request 101, and only an OK result, or a PIN restored from saved state, leads to initialize
 * building the toolbar, observers and first fragment. The verified PIN is kept in verifiedPin and
 * written to the saved state, so recreation skips the PIN step. The view model drives the rest:
 * error events show an alert, and the OTP event swaps an OtpFragment onto the back stack.
 * onPhoneNumberEdited ends the activity with RESULT_OK, while showHome, showEmailOtp and
 * showPinCreation do nothing.
 */
package id.co.melmeria.user.ui.profile.mobilenumber

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.otp.OtpFragment
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivityChangeMobileBinding
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeMobileActivity : BaseActivity(), OtpNavigationManager {

    private val changeMobileViewModel: ChangeMobileViewModel by viewModel()

    private var verifiedPin: String? = null

    /**
     * Being lazy, the first access calls setContentView, so no layout is inflated until initialize
     * runs after the PIN is known.
     */
    private val binding: ActivityChangeMobileBinding by lazy {
        DataBindingUtil.setContentView<ActivityChangeMobileBinding>(
            this,
            R.layout.activity_change_mobile
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same key that onSaveInstanceState writes; a saved PIN means verification already
        // happened, so the PIN screen is not shown again.
        val savedPin = savedInstanceState?.getString("id.co.melmeria.user.auth.Pin")
        if (savedPin != null) {
            initialize(savedPin)
            return
        }
        // Recreated while the PIN screen is still open: its result comes to onActivityResult.
        if (savedInstanceState != null) return
        // Request code 101 is the one onActivityResult checks for.
        startActivityForResult<PinActivity>(
            101,
            "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.CHANGE_MOBILE
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored before verification, so a recreated activity with no PIN keeps waiting
        // for the PIN result.
        verifiedPin?.let { outState.putString("id.co.melmeria.user.auth.Pin", it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any other request code, or a cancelled PIN screen, finishes the activity; a missing
            // PIN extra is passed on as an empty string.
            requestCode == 101 && resultCode == Activity.RESULT_OK -> {
                initialize(data?.extras?.getString("id.co.melmeria.user.auth.Pin") ?: "")
            }
            else -> finish()
        }
    }

    private fun initialize(pin: String) {
        verifiedPin = pin
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)
        binding.lifecycleOwner = this
        changeMobileViewModel.showErrorDialog.observe(this, Observer {
            it?.withContext(this)?.let { message ->
                showAppCompatAlert(message)
            }
        })
        changeMobileViewModel.openOtpScreenEvent.observe(this, Observer {
            it?.let {
                // Added to the back stack so that back pops the OTP step and returns to the form
                // instead of leaving the activity.
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        binding.frameContainer.id,
                        OtpFragment.newChangeMobileInstance(it.first, it.second),
                        "OtpFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }
        })
        changeMobileViewModel.setPin(pin)
        binding.vm = changeMobileViewModel
        // After recreation the FragmentManager has already restored the current fragment, possibly
        // the OTP one, so replacing it would lose the user's step; commitNow attaches it at once.
        if (supportFragmentManager.findFragmentById(binding.frameContainer.id) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.frameContainer.id,
                    ChangeMobileFragment(),
                    "ChangeMobileFragment"
                )
                .commitNow()
        }
    }

    override fun showHome(user: User) {
        /* no-op */
    }

    override fun showEmailOtp(sendTo: String) {
        // Nothing to be done here
    }

    override fun showPinCreation(pinMode: PinMode) {
        // Nothing to be done here
    }

    override fun onPhoneNumberEdited() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // With the OTP step showing, the toolbar pieces are restored before the pop; with an empty
        // back stack the activity closes with RESULT_CANCELED.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            showToolbarTitle(true)
            showToolbarBack(true)
            showToolbar(true)
            super.onBackPressed()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button goes through onBackPressed so it gets the same pop-or-cancel
        // handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
