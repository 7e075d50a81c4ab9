/*
 * Entry screen of the app. When nobody is logged in on first start, it opens the landing screen
 * for a result and builds the home only if that result is RESULT_OK; otherwise it finishes.
 * showHome sets the layout, wires the balance view and the menu grid, and registers every
 * view-model observer before calling init. menuAdapter is non-null only after showHome, so
 * onResume and onActivityResult use it as the sign that the home exists. Navigation events from
 * the view model end in openUrl, which prefers an in-app screen for a link and falls back to
 * openDeepLink.
 */
package id.co.melmeria.user.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import eu.davidea.flexibleadapter.FlexibleAdapter
import id.co.melmeria.user.BuildConfig
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.blocked.BlockedActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.ui.notification.NotificationActivity
import id.co.melmeria.user.ui.profile.email.VerifyEmailActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.util.openDeepLink
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.BannerAdapter
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher. Nobody logged in: the landing screen opens for a result, and the home stays only when
 * it answers RESULT_OK. The home shows the balance, the transfer and QR shortcuts, the favourite
 * menus (at most seven, then "all menu"), the banners and the unread-notification badge.
 */
class HomeActivity : BaseActivity(), FlexibleAdapter.OnItemClickListener {
    companion object {
        /**
         * Matched in onActivityResult. A result under any other request code only goes to super.
         */
        private const val REQ_CODE_LANDING = 100
        private const val REQ_CODE_ALL_MENU = 101
        private const val COLUMN_COUNT = 4
        /**
         * Caps the favourites; with the "all menu" entry added, the grid holds at most eight
         * cells, two rows of COLUMN_COUNT.
         */
        private const val MAX_SHORTCUTS = 7
    }

    private val authRepository by inject<AuthRepository>()

    private val viewModel: HomeViewModel by viewModel()

    private var menuAdapter: FlexibleAdapter<HomeItem>? = null

    private var balanceView: BalanceView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in: the home is built at once. Not logged in after re-creation: neither branch
        // runs. The landing result then reaches onActivityResult, where menuAdapter is null again
        // and showHome runs.
        if (savedInstanceState == null && !authRepository.isLoggedIn()) {
            startActivityForResult(intentFor<LandingActivity>(), REQ_CODE_LANDING)
        } else if (authRepository.isLoggedIn()) {
            showHome()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any landing result other than RESULT_OK, cancel included, closes the app. An OK builds
        // the home only if it is not built yet, so setContentView is not repeated.
        if (requestCode == REQ_CODE_LANDING && resultCode != Activity.RESULT_OK) finish()
        else if (requestCode == REQ_CODE_LANDING && menuAdapter == null) showHome()
    }

    override fun onResume() {
        super.onResume()
        // The profile refresh raises the security-question and verify-e-mail prompts.
        if (menuAdapter != null) {
            // Runs only once showHome has set menuAdapter. While the landing screen is open for a
            // result, the profile and balance are not requested.
            viewModel.refreshProfile()
            loadBalance()
        }
    }

    private fun showHome() {
        setContentView(R.layout.activity_home)

        val user = authRepository.getUserData()
        // The allow_put Koin property falls back to BuildConfig.ALLOW_PUT. A missing user type
        // becomes "" and a missing status counts as ACTIVE.
        val putStatus = PutStatus.getPutStatus(
            getKoin().getProperty("allow_put", BuildConfig.ALLOW_PUT),
            user.userType ?: "",
            user.status ?: Status.ACTIVE
        )
        balanceView = BalanceView(putStatus).also { view ->
            findViewById<FrameLayout>(R.id.balance_container).addView(view.createView(AnkoContext.create(this)))
            // Zero is shown until loadBalance, called from the first onResume after onCreate,
            // succeeds.
            view.setEmoney(0L)
            view.onBalanceClicked { openDeepLink("treni://sof") }
        }

        menuAdapter = FlexibleAdapter<HomeItem>(emptyList(), this)
        findViewById<RecyclerView>(R.id.rv_home_menu).apply {
            layoutManager = GridLayoutManager(this@HomeActivity, COLUMN_COUNT).apply {
                // a section's title takes its own row above the section's grid, as HeaderItem.getSpanSize says
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Each item chooses its own span out of COLUMN_COUNT. A position without an
                    // item takes one column.
                    override fun getSpanSize(position: Int): Int =
                        (menuAdapter as FlexibleAdapter<*>?)?.getItem(position)?.getSpanSize(COLUMN_COUNT, position) ?: 1
                }
            }
            isNestedScrollingEnabled = false
            adapter = menuAdapter
        }

        findViewById<View>(R.id.iv_notification).onClick {
            startActivity<NotificationActivity>()
        }

        viewModel._userLiveData.observe(this, Observer {
            // Shows the full name, else the mobile, else an empty label.
            findViewById<TextView>(R.id.tv_user_name).text = it?.fullName ?: it?.mobile ?: ""
        })
        viewModel.baseColor.observe(this, Observer {
            // The value is a colour resource id, resolved against this activity.
            findViewById<View>(R.id.layout_header).setBackgroundColor(ContextCompat.getColor(this, it))
        })
        viewModel.listMenu.observe(this, Observer { menus ->
            menus?.let { (items, transfer, qr) ->
                showMenu(items)
                // The transfer and QR buttons go through onItemClick like grid items, with no
                // check of their enabled state.
                bindShortcut(R.id.btn_transfer, transfer)
                bindShortcut(R.id.btn_qr, qr)
            }
        })
        viewModel.listBanner.observe(this, Observer { banners ->
            findViewById<ViewPager>(R.id.vp_banner).apply {
                // The pager is GONE for a null or empty list, but its adapter is still replaced
                // with an empty one.
                visibility = (!banners.isNullOrEmpty()).toVisibilityGone()
                // A banner tap is passed to the view model as a menu click.
                adapter = BannerAdapter(this@HomeActivity, banners ?: emptyList()) { viewModel.onMenuClick(it) }
            }
        })
        viewModel.getHasUnReadNotification().observe(this, Observer {
            // The badge is shown only for true; false and null hide it.
            findViewById<View>(R.id.view_notification_badge).visibility = (it == true).toVisibility()
        })
        viewModel.showAllMenu.observe(this, Observer {
            startActivityForResult(intentFor<AllMenuActivity>(), REQ_CODE_ALL_MENU)
        })
        viewModel.goToBlocked.observe(this, Observer {
            startActivity<BlockedActivity>()
        })
        viewModel.goToMenu.observe(this, Observer { menuApp ->
            menuApp?.let { openUrl(it.actionUrl, it.getTitle(this), it.allowedPut) }
        })
        viewModel.goToUrl.observe(this, Observer { url -> url?.let { openUrl(it, null, null) } })
        viewModel.goToUrlTitle.observe(this, Observer { pair -> pair?.let { openUrl(it.first, it.second, null) } })
        viewModel.showSecurityPopup.observe(this, Observer {
            // No title is set. "Create" opens the security-question info screen, and the other
            // action does nothing.
            showAppCompatAlertAction(
                getString(R.string.msg_security_question_popup),
                null,
                getString(R.string.action_create),
                { openDeepLink("treni://infosecurityqna") },
                {}
            )
        })
        viewModel.toVerifyEmail.observe(this, Observer {
            startActivity<VerifyEmailActivity>()
        })
        viewModel.showEmulatorDetected.observe(this, Observer {
            showAppCompatAlert(getString(R.string.msg_emulator_detected))
        })
        viewModel.showErrorDialog.observe(this, Observer { wrapper ->
            wrapper?.withContext(this)?.let { showAppCompatAlert(it) }
        })

        // Called last, so every observer above is registered before the view model starts
        // emitting.
        viewModel.init()
    }

    /**
     * The favourites in their order, at most seven, and the "all menu" entry after them.
     */
    private fun showMenu(items: List<HomeItem>) {
        // Example: ten items, six of them favourites at positions 5, 1, 3, 9, 2 and 7, give the
        // order 1, 2, 3, 5, 7, 9. Nine favourites would be cut to the first seven by position.
        val favourites = items.filter { it.menuApp.getFavorite() }.sortedBy { it.menuApp.position }.take(MAX_SHORTCUTS)
        // Built locally on each update and always placed after the favourites.
        val allMenu = HomeItem(-1, MenuApp(R.string.semua, "", R.drawable.ic_home_all_menu, "", "allmenu", 0, "fragment", MenuApp.State.ENABLE.ordinal, 102))
        // Replaces the whole data set, so favourites removed in the view model disappear from the
        // grid.
        menuAdapter?.updateDataSet(favourites + allMenu)
    }

    private fun bindShortcut(viewId: Int, menuApp: MenuApp) {
        findViewById<TextView>(viewId).apply {
            text = menuApp.getTitle(this@HomeActivity)
            onClick { viewModel.onItemClick(menuApp) }
        }
    }

    private fun loadBalance() {
        // The request runs on the IO dispatcher and the result is applied on Main.
        viewModel.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { viewModel.authRepository.getBalance() }
            // Any result other than Ok leaves the balance as it is, which is zero before the first
            // success.
            if (result is Result.Ok) balanceView?.setEmoney(result.data.balance)
        }
    }

    /**
     * A link this app handles opens its screen; any other goes to whatever app handles it.
     */
    private fun openUrl(url: String, title: String?, allowedPut: Boolean?) {
        // A non-null intent means the app has a screen for this link; it receives the title when
        // one is given.
        val intent = canOpenDeepLinkUrl(url, title)
        if (intent != null) {
            // A null allowedPut falls back to BuildConfig.ALLOW_PUT.
            intent.putExtra("id.co.melmeria.user.network.AllowedPut", allowedPut ?: BuildConfig.ALLOW_PUT)
            startActivity(intent)
        } else {
            openDeepLink(url)
        }
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // A tap on a position without an item is ignored.
        val item = menuAdapter?.getItem(position) ?: return false
        // Only enabled entries open; the others are shown but ignore taps.
        if (item.menuApp.state == MenuApp.State.ENABLE) viewModel.onItemClick(item.menuApp)
        // Returns false whether or not the tap was handled above.
        return false
    }
}
