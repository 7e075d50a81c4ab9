/*
 * Shows the change-email screen only after a PIN check, then hands the accepted PIN to
 * ChangeEmailViewModel. onCreate either reuses a PIN kept across a configuration change or starts
 * PinActivity with request code 101. onActivityResult passes the returned PIN to initialize, which
 * binds the layout, wires the observers and starts the view model. verifiedPin is shared state: it
 * is the retained instance and sets the saved-state flag that decides whether the PIN is asked for
 * again.
 */
package id.co.melmeria.user.ui.profile.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivityChangeEmailBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailActivity : BaseActivity() {

    private val changeEmailViewModel: ChangeEmailViewModel by viewModel()

    private val binding: ActivityChangeEmailBinding by lazy {
        DataBindingUtil.setContentView<ActivityChangeEmailBinding>(
                this,
                R.layout.activity_change_email
        )
    }

    /** PIN accepted in this activity, kept across configuration changes only. */
    private var verifiedPin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The PIN has to be verified before the screen is set up
        val retainedPin = lastCustomNonConfigurationInstance as? String
        // If state was saved while the PIN check was still pending, the flag is false and nothing
        // is started here; a restored state with the flag true asks for the PIN again.
        if (retainedPin != null) {
            initialize(retainedPin)
        } else if (savedInstanceState == null ||
                savedInstanceState.getBoolean("id.co.melmeria.user.auth.PinVerified")) {
            startActivityForResult<PinActivity>(
                    101,
                    "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.CHANGE_EMAIL
            )
        }
    }

    /**
     * This is null until a PIN is accepted, so onCreate then falls through to the saved-state
     * check.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? = verifiedPin

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("id.co.melmeria.user.auth.PinVerified", verifiedPin != null)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than 101 finishes the screen, and so does a cancelled PIN check.
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives an empty string, so initialize always receives a
                    // non-null PIN.
                    initialize(data?.extras?.getString("id.co.melmeria.user.auth.Pin") ?: "")
                } else finish()
            }
            else -> (finish())
        }
    }

    private fun initialize(pin: String) {
        verifiedPin = pin
        // The view model is bound first: the started owner runs the first binding pass at once.
        binding.vm = changeEmailViewModel
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)

        showToolbarBack(true)
        showToolbarTitle(true)

        changeEmailViewModel.toolbarTitle.observe(this, Observer { title ->
            title?.let { setToolbarTitle(it) }
        })

        changeEmailViewModel.errorDialogEvent.observe(this, Observer {
            showAppCompatAlert(this, it ?: "")
        })

        changeEmailViewModel.backEvent.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })

        // The PIN is assigned before initializeView, so it is already set during that call.
        changeEmailViewModel.pin = pin
        changeEmailViewModel.initializeView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // This returns the superclass result even after the home button has been handled.
        return super.onOptionsItemSelected(item)
    }
}
