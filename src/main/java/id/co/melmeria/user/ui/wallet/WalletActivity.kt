/*
 * Shows the wallet screen, but only after a PIN check in PinActivity (request code 101) succeeds;
 * a cancelled or failed check closes the screen. On success, initialize sets up the toolbar,
 * subscribes to the view model's live data for top-up navigation, dialogs, the landing redirect
 * and the user badge, then seeds the balance. verified and verifiedBalance are saved with the
 * instance state, so a recreated activity skips the PIN step and rebuilds with the same balance.
 * The options menu offers back and a manual refresh.
 */
package id.co.melmeria.user.ui.wallet

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.ActivityWalletBinding
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.TopupSpentInfo
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletActivity : BaseActivity() {
    private val walletViewModel: WalletViewModel by viewModel()
    /**
     * The layout is inflated on first access, which happens in initialize, so nothing is drawn
     * until the PIN is verified.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_wallet) as ActivityWalletBinding
    }

    /**
     * These two fields are what onSaveInstanceState persists and what onCreate reads back.
     */
    private var verified = false
    private var verifiedBalance: Balance? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wallet is only shown after the PIN has been verified
        if (savedInstanceState == null)
            startActivityForResult<PinActivity>(101, "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.WALLET)
        else if (savedInstanceState.getBoolean("wallet_verified"))
            initialize(savedInstanceState.getParcelable("wallet_balance"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("wallet_verified", verified)
        outState.putParcelable("wallet_balance", verifiedBalance)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or any non-OK result finishes the activity.
        if (requestCode == 101 && resultCode == RESULT_OK)
            // The extra may be missing; initialize then asks the view model to refresh instead.
            initialize(data?.getParcelableExtra<Balance>("id.co.melmeria.user.auth.ResultData"))
        else finish()
    }


    private fun initialize(balance: Balance?) {
        // These are set first so that a later save restores this screen without a new PIN check.
        verified = true
        verifiedBalance = balance
        setSupportActionBar(binding.toolbar)
        showToolbarBack(isAvailable = true)
        showToolbarTitle(isAvailable = true)

        // The back icon is tinted white.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_white)
        drawable?.setColorFilter(
            ContextCompat.getColor(this, android.R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )

        supportActionBar?.setHomeAsUpIndicator(drawable)

        binding.apply {
            lifecycleOwner = this@WalletActivity

            // Each non-null emission is a deep link; the target receives two limit entries, the
            // monthly top-up and the e-money balance.
            walletViewModel.navigateToTopUp.observe(this@WalletActivity, Observer { withContext ->
                if (withContext != null) {
                    val topUpList = arrayListOf<TopupSpentInfo>()
                    // A missing or negative maxCashin falls back to 20000000; for example, -1
                    // becomes 20000000, while 0 is kept.
                    topUpList.add(
                        TopupSpentInfo(
                            balance?.limitCashin ?: 0L,
                            balance?.maxCashin?.takeIf { it >= 0 } ?: 20000000L,
                            R.string.msg_topup_left_monthly,
                            R.string.msg_topup_max_monthly
                        )
                    )
                    // maxBalance must be above zero, so 0 or null uses this default: 10000000 if
                    // isReg, else 2000000.
                    val defaultMax = if (walletViewModel.isReg()) 10000000L else 2000000L
                    topUpList.add(
                        TopupSpentInfo(
                            balance?.balance ?: 0L,
                            balance?.maxBalance?.takeIf { it > 0 } ?: defaultMax,
                            R.string.msg_emoney_left_monthly,
                            R.string.msg_emoney_max
                        )
                    )

                    // If no intent is returned, nothing is started.
                    canOpenDeepLinkUrl(this@WalletActivity, withContext)?.also { intent ->
                        intent.putParcelableArrayListExtra("id.co.melmeria.user.TopupSpentInfo", topUpList)
                        startActivity(intent)
                    }
                }
            })
            walletViewModel.showErrorDialog.observe(this@WalletActivity, Observer { errorWrapper ->
                errorWrapper?.withContext(this@WalletActivity)?.also { dialogErrorMessage ->
                    showAppCompatAlert(context = this@WalletActivity, message = dialogErrorMessage)
                }
            })
            walletViewModel.navigateToLanding.observe(this@WalletActivity, Observer { warpperMessage ->
                warpperMessage?.withContext(this@WalletActivity)?.also { message ->
                    showAppCompatAlertAction(context = this@WalletActivity, message = message) {
                        // CLEAR_TOP with SINGLE_TOP returns to an existing LandingActivity and
                        // removes the activities above it.
                        val intent = intentFor<LandingActivity>()
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            })
            // first is the title resource; second is a list of (format resource, argument) pairs,
            // each formatted and joined one per line.
            walletViewModel.showPutDialog.observe(this@WalletActivity, Observer { put ->
                put?.also {
                    val bannedTitle = resources.getString(put.first)
                    val bannedMessage = put.second.joinToString("\n") {
                        resources.getString(it.first, it.second)
                    }
                    showAppCompatAlertAction(context = this@WalletActivity, message = bannedMessage, title = bannedTitle)
                }
            })
            // A null or zero resource falls back to the default user-type label.
            walletViewModel.badgeTextRes.observe(this@WalletActivity, Observer { textRes ->
                findViewById<TextView>(R.id.tv_user_type)?.setText(
                    if (textRes != null && textRes != 0) textRes else R.string.pengguna_umum
                )
            })

            // The balance from the PIN step is used directly; only when it is absent is a fetch
            // started.
            if (balance != null) {
                walletViewModel.setBalance(balance)
            } else {
                walletViewModel.onRefreshBalance()
            }

            // vm is bound after the observers are registered.
            vm = walletViewModel
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.wallet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both cases still pass the item to super below.
            android.R.id.home -> onBackPressed()
            R.id.action_refresh -> walletViewModel.onRefreshBalance()
        }

        return super.onOptionsItemSelected(item)
    }
}
