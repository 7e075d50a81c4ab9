/*
 * Hosts the cash withdrawal screen. On first creation it asks for the PIN, and on success it shows
 * WithdrawalFragment with the returned code. Back and the toolbar home button first leave the
 * landscape barcode view before closing the screen.
 */
package id.co.melmeria.user.ui.withdrawal

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WithdrawalActivity : BaseActivity() {

    /**
     * Koin receives WITHDRAWAL as the parameter used to build this view model.
     */
    private val viewModel: BaseCodeTokenBarcodeViewModel by viewModel { parametersOf(PinVerifyType.WITHDRAWAL) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_withdrawal)

        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        showToolbarTitle(true)
        showToolbarBack(true)

        // Only on a fresh start, so recreating from saved state does not ask for the PIN again.
        if (savedInstanceState == null) {
            startActivityForResult<PinActivity>(
                101,
                "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.WITHDRAWAL
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            101 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // A missing result or code falls back to DEFAULT_CODE, so the fragment is
                        // still shown.
                        val code = data?.getParcelableExtra<TokenCode>("id.co.melmeria.user.auth.ResultData")?.code
                            ?: BaseCodeTokenBarcodeViewModel.DEFAULT_CODE
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.frame_container, WithdrawalFragment.newInstance(code), WithdrawalFragment.TAG)
                            .commit()
                    }
                    else -> {
                        // Any result other than RESULT_OK closes the screen without showing a
                        // code.
                        finish()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed, so the landscape case is handled the same way.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // In landscape, back turns the barcode view back to portrait through the view model
        // instead of leaving.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.onExpandBarcode()
        } else {
            super.onBackPressed()
        }
    }
}
