package id.co.melmeria.user.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivitySettingBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.ui.community.CommunityActivity
import id.co.melmeria.user.ui.setting.pin.ChangePinActivity
import id.co.melmeria.user.ui.setting.pin.ResetPinActivity
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLink
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

/**
 * Settings: profile, community, PIN and device menus, the cms information pages and logout. The
 * menu rows are bound to [SettingViewModel] in the layout; this screen routes its events.
 */
class SettingActivity : BaseActivity() {

    private val settingViewModel: SettingViewModel by viewModel()

    /**
     * The first read of this property inflates the layout and makes it the content view, so
     * nothing before that read can touch the views.
     */
    private val binding: ActivitySettingBinding by lazy {
        DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is that first read, and it has to come before setSupportActionBar, which needs
        // binding.toolbar to exist.
        binding.lifecycleOwner = this
        binding.vm = settingViewModel
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)

        settingViewModel.apply {
            // The event carries a string resource id for the title and a URL, which
            // WebViewActivity receives as the intent data.
            openWebViewEvent.observe(this@SettingActivity, Observer { (title, url) ->
                startActivity(
                    Intent(this@SettingActivity, WebViewActivity::class.java)
                        .setData(Uri.parse(url))
                        .putExtra(WebViewActivity.EXTRA_TITLE, getString(title))
                )
            })
            openProfileScreen.observe(this@SettingActivity, Observer { openDeepLink("treni://profile") })
            openInfoSecurityScreen.observe(this@SettingActivity, Observer { openDeepLink("treni://infosecurityqna") })
            openResetPinScreen.observe(this@SettingActivity, Observer { startActivity<ResetPinActivity>() })
            openChangePinScreen.observe(this@SettingActivity, Observer {
                canOpenDeepLinkUrl("treni://pin")?.run {
                    putExtra("id.co.melmeria.user.network.PinVerifyType", PinVerifyType.CHANGE_PIN)
                    startActivityForResult(this, RC_CHANGE_PIN)
                }
            })
            openResetDeviceScreen.observe(this@SettingActivity, Observer {
                startActivity<ResetDeviceActivity>(ResetDeviceActivity.EXTRA_FTUE to true)
            })
            openCommunityScreen.observe(this@SettingActivity, Observer { startActivity<CommunityActivity>() })
            goToBlocked.observe(this@SettingActivity, Observer { openDeepLink("treni://blocked") })
            showErrorDialog.observe(this@SettingActivity, Observer {
                // ErrorWrapper resolves to its string resource, formatted with its arguments, or
                // else to its plain text; a null wrapper or a null text shows no dialog.
                it?.withContext(this@SettingActivity)?.let { message -> showAppCompatAlert(message) }
            })
            navigateToLanding.observe(this@SettingActivity, Observer {
                // The new-task and clear-task flags drop the whole back stack, so back cannot
                // return here; finish runs even when the home link does not resolve.
                canOpenDeepLinkUrl("treni://home")?.let { intent ->
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                finish()
            })
        }

        binding.btnLogout.onClick {
            // Logout runs only from the dialog's positive button, in a coroutine launched on the
            // view model; the negative button just closes the dialog.
            showAppCompatAlertAction(
                message = getString(R.string.msg_confirm_logout),
                positiveText = getString(R.string.activity_setting_btn_logout),
                positiveAction = { settingViewModel.launch { settingViewModel.onLogoutClicked() } }
            )
        }
    }

    /** The old PIN was right: the new one is made next. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful old-PIN check under RC_CHANGE_PIN opens the new-PIN screen; a
        // cancelled check leaves the user here.
        if (requestCode == RC_CHANGE_PIN && resultCode == RESULT_OK) startActivity<ChangePinActivity>()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val RC_CHANGE_PIN = 101
    }
}
