package id.co.melmeria.user.ui.profile.mobilenumber

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.ActivityChangeMobileFormBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.openDeepLinkWithResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Change of mobile number for a user who lost the old phone: the identity form
 * ([ChangeMobileFormFragment]) is checked by the server, then the change-mobile flow (PIN, new
 * number, OTP) runs for the account found. Closes with RESULT_OK when the number was changed.
 */
class ChangeMobileFormActivity : BaseActivity() {

    private val changeMobileFormViewModel: ChangeMobileFormViewModel by viewModel()

    /**
     * The first read of binding sets the content view. onCreate reads it right after
     * super.onCreate, so the layout exists before the toolbar and the fragment container are used.
     */
    private val binding: ActivityChangeMobileFormBinding by lazy {
        DataBindingUtil.setContentView<ActivityChangeMobileFormBinding>(this, R.layout.activity_change_mobile_form)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so LiveData bound in the layout through vm updates with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.vm = changeMobileFormViewModel
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)

        changeMobileFormViewModel.showErrorDialog.observe(this, Observer {
            it?.withContext(this)?.let { message -> showAppCompatAlert(message) }
        })
        // Both error streams end in the same plain alert.
        changeMobileFormViewModel.showErrorConfirmRegist.observe(this, Observer {
            it?.withContext(this)?.let { message -> showAppCompatAlert(message) }
        })
        changeMobileFormViewModel.callPinFormChangeMobile.observe(this, Observer {
            // The event's value is not read; each emission opens the change-mobile flow under
            // RC_CHANGE_MOBILE.
            openDeepLinkWithResult(this, "treni://changemobile", RC_CHANGE_MOBILE)
        })

        // The form fragment is added only on first creation, because after re-creation the
        // fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.frameContainer.id, ChangeMobileFormFragment(), ChangeMobileFormFragment.TAG)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled change keeps the form open. Results under this code are not passed to super,
        // while every other code goes to super.
        if (requestCode == RC_CHANGE_MOBILE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val RC_CHANGE_MOBILE = 200
    }
}
