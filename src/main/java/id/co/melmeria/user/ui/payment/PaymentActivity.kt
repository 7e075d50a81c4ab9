/*
 * Hosts the payment flow: a camera-permission introduction, a QR scan screen and a PIN-protected
 * payment code screen, each swapped into one container. On a fresh start, initView uses the stored
 * "QR_FTUE" flag and the camera permission to choose between showing the introduction and going
 * straight on. onFinishIntroduction then clears the flag, shows the tab bar, and wires tab 0 to
 * the scan screen and tab 1 to PIN verification. The PIN result comes back through
 * onActivityResult, which shows the code or falls back to the scan tab. The selected tab is kept
 * in the view model.
 */
package id.co.melmeria.user.ui.payment

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.ankox.design.coroutines.onTabSelectedListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentActivity : BaseActivity(), IntroductionListener {

    companion object {
        private const val FTUE_KEY = "QR_FTUE"
        private const val RC_PIN = 1
    }

    private val storage: Storage by inject()
    /**
     * Koin builds the view model with PAY_CODE as its parameter; the tab position stored there is
     * read back when the tabs are rebuilt.
     */
    internal val viewModel by viewModel<BaseCodeTokenBarcodeViewModel> {
        parametersOf(PinVerifyType.PAY_CODE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        findViewById<Toolbar>(R.id.toolbar)?.let(::setSupportActionBar)

        showToolbar(true)
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.pay)

        // Only a fresh start creates fragments; after recreation the fragment manager restores the
        // previous one, and only the tab wiring is redone.
        initView(savedInstanceState == null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_PIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    val code = data?.getParcelableExtra<TokenCode>("id.co.melmeria.user.auth.ResultData")?.code
                    if (code != null) {
                        showPaymentCode(code)
                        return
                    }
                }
                // Cancelled or no code returned: go back to the scan tab
                findViewById<TabLayout>(R.id.navigation)?.apply {
                    getTabAt(0)?.select()
                }
            }
        }
    }

    private fun initView(createNewFragment: Boolean) {
        val hasCameraPermission = checkPermissionsAny(CAMERA) == id.co.melmeria.util.ext.PermissionResult.Granted
        var isFirstTime = true
        if (storage.contains(FTUE_KEY)) {
            isFirstTime = storage.get<Boolean>(FTUE_KEY) ?: true
        }
        // For example, a flag stored as false with the camera granted skips the introduction; a
        // first run or a revoked camera permission shows it instead, unless the activity is being
        // recreated.
        if (!isFirstTime && hasCameraPermission) {
            onFinishIntroduction(createNewFragment)
        } else if (createNewFragment) {
            openFragment(IntroductionPaymentFragment(), "ftue")
        }
    }

    internal fun showScan() {
        openFragment(QrPaymentFragment(), "scanqr")
    }

    private fun showPaymentCode(code: String) {
        openFragment(PaymentCodeFragment.newInstance(code), "PaymentCodeFragment")
    }

    private fun openFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, fragment, tag)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // In landscape, the back key goes to the view model instead of leaving the activity.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) viewModel.onExpandBarcode()
        else super.onBackPressed()
    }

    override fun onFinishIntroduction(createNewFragment: Boolean) {
        storage.put(FTUE_KEY, false)

        findViewById<TabLayout>(R.id.navigation)?.apply {
            visibility = (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).toVisibilityGone()

            // Selecting the tab before the listener is attached restores it without starting PIN
            // verification again.
            getTabAt(viewModel.selectedTabPosition)?.select()

            onTabSelectedListener {
                onTabSelected {
                    viewModel.selectedTabPosition = it?.position ?: 0
                    // For example, tapping tab 1 stores 1 and opens PIN verification; any other
                    // position shows the scanner.
                    when (viewModel.selectedTabPosition) {
                        0 -> showScan()
                        1 -> onClickPaymentCode()
                        else -> showScan()
                    }
                }
            }
        }

        if (createNewFragment) showScan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment asked for the camera through this activity, so the result arrives here and
        // is handed to the first fragment, which on the introduction screen is
        // IntroductionPaymentFragment.
        supportFragmentManager.fragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    internal fun onClickPaymentCode() {
        startActivityForResult<PinActivity>(RC_PIN,
            "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.PAY_CODE)
    }
}
