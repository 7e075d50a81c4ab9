/*
 * Hosts the reset-device screen. It shows either a first-time-use fragment or the device list
 * fragment in one container, and both share a ResetDeviceViewModel with this activity. Observers
 * set up in onCreate turn view-model events into alert dialogs, PIN screens started for a result,
 * or a jump to the landing screen that finishes this activity. Results from those PIN screens come
 * back through onActivityResult and go back to the view model, either as a reset outcome or as a
 * request to refresh the list.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.pin.verify.ResetDevicePinActivity
import id.co.melmeria.user.databinding.ActivityResetDeviceBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.getDeviceId
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetDeviceActivity : BaseActivity() {

    /**
     * The content view is set only on the first read of binding, which happens in onCreate after
     * super.onCreate. It must be in place before setSupportActionBar and the fragment transactions
     * use the toolbar and container.
     */
    private val binding: ActivityResetDeviceBinding by lazy {
        DataBindingUtil.setContentView<ActivityResetDeviceBinding>(this, R.layout.activity_reset_device)
    }

    /**
     * True only when the launching intent carries EXTRA_FTUE set to true. A missing intent or
     * extra means the device list is shown at once.
     */
    private val isShowFtue: Boolean by lazy {

        if (intent != null && intent.hasExtra(EXTRA_FTUE)) {
            intent.getBooleanExtra(EXTRA_FTUE, false)
        } else {
            false
        }
    }

    private val resetDeviceViewModel: ResetDeviceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this

        // Any emission, whatever its value, replaces the current fragment with a new list
        // fragment.
        resetDeviceViewModel.showDeviceList.observe(this) {
            showList()
        }

        resetDeviceViewModel.showErrorDialog.observe(this) {
            it?.withContext(this)?.let { message ->
                showAppCompatAlert(message)
            }
        }

        // The three PIN observers start the same ResetDevicePinActivity with the device id, active
        // flag and verify type. Only the request code differs, and that code decides in
        // onActivityResult which view-model call follows.
        resetDeviceViewModel.goToResetDevicePin.observe(this) {
            it?.let { (info, type) ->
                startActivityForResult<ResetDevicePinActivity>(
                    101,
                    "id.co.melmeria.user.auth.DeviceId" to info.id,
                    "id.co.melmeria.user.auth.ActiveDevice" to info.active,
                    "id.co.melmeria.user.network.PinVerifyType" to type
                )
            }
        }

        resetDeviceViewModel.goToMainDevicePin.observe(this) {
            it?.let { (info, type) ->
                startActivityForResult<ResetDevicePinActivity>(
                    RC_MAIN,
                    "id.co.melmeria.user.auth.DeviceId" to info.id,
                    "id.co.melmeria.user.auth.ActiveDevice" to info.active,
                    "id.co.melmeria.user.network.PinVerifyType" to type
                )
            }
        }

        resetDeviceViewModel.goToApprovalPin.observe(this) {
            it?.let { (info, type) ->
                startActivityForResult<ResetDevicePinActivity>(
                    RC_APPROVE,
                    "id.co.melmeria.user.auth.DeviceId" to info.id,
                    "id.co.melmeria.user.auth.ActiveDevice" to info.active,
                    "id.co.melmeria.user.network.PinVerifyType" to type
                )
            }
        }

        resetDeviceViewModel.navigateToLanding.observe(this) {

            // A null event value falls back to the generic success text, which is passed on as the
            // landing screen's title extra.
            val message = it?.withContext(this) ?: getString(R.string.msg_reset_device_success)

            val intent =
                intentFor<LandingActivity>().apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing LandingActivity in the task and
                    // drops the activities above it, instead of stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.putExtra("id.co.melmeria.user.Title", message)

            startActivity(intent)

            // The result is set before finish, so a caller that started this screen for a result
            // sees RESULT_OK.
            setResult(RESULT_OK)

            finish()
        }

        binding.vm = resetDeviceViewModel

        setSupportActionBar(binding.toolbar)

        showToolbarBack(true)
        showToolbarTitle(true)

        resetDeviceViewModel.init()

        // This runs on every onCreate, including after recreation, so the container's fragment is
        // replaced each time.
        if (isShowFtue) {
            showFtue()
        } else {
            showList()
        }
    }

    private fun showFtue() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ResetDeviceFtueFragment())
            .commit()
    }

    private fun showList() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ResetDeviceListFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a successful result is forwarded. If the PIN screen returned no ResultData, a
            // default response built with this device's id is used, so the view model is still
            // called.
            101 -> {
                if (resultCode == RESULT_OK) {

                    val dataValue =
                        data?.extras?.getParcelable<MessageResponse>("id.co.melmeria.user.auth.ResultData")
                            ?: MessageResponse("", getDeviceId(this), true)

                    resetDeviceViewModel.onDeviceResetSuccess(
                        dataValue.isActiveDevice,
                        dataValue.message
                    )
                }
            }
            // Both of these flows refresh the list whatever the result code, including a cancelled
            // one.
            RC_APPROVE, RC_MAIN -> {
                resetDeviceViewModel.refreshDeviceList()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back follows the declared parent activity. With no parent it acts as a normal back
        // press. Otherwise it rebuilds the parent's task stack when the parent belongs to another
        // task, or navigates up within the current task.
        val upIntent: Intent? = NavUtils.getParentActivityIntent(this)

        if (upIntent == null) {
            super.onBackPressed()
            return
        }

        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        } else {
            NavUtils.navigateUpTo(this, upIntent)
        }
    }

    companion object {

        /**
         * Boolean extra key read by isShowFtue.
         */
        const val EXTRA_FTUE = "id.co.melmeria.user.FTUE"

        // === Request Code

        const val RC_APPROVE = 301
        /**
         * These request codes lead only to a list refresh, unlike request code 101, whose
         * successful result is passed to onDeviceResetSuccess.
         */
        const val RC_MAIN = 302

    }
}
