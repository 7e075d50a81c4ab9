/*
 * Hosts the transfer screen, a tabbed pager whose tabs come from the view model's transfer menu,
 * and builds it only once the upgrade check passes. initView inflates the layout, wires the pager,
 * observes balance, error and menu data, and then requests menus and balance. Each menu item
 * becomes a fragment added to TransferPagerAdapter, and its position is recorded in indexMap by
 * page key. Balances are pushed to the fragments in listBalanceListener, and the launching
 * intent's query parameters pick a tab and pass a recipient.
 */
package id.co.melmeria.user.ui.transfer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.ActivityTransferBinding
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.withParcelable
import id.co.melmeria.widget.CustomPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import id.co.melmeria.user.ui.BaseActivity

class TransferActivity: BaseActivity(), FocusListener {

    private val inquiryBalanceViewModel: InquiryBalanceViewModel by viewModel()
    /**
     * Filled only by the transferMenu observer; updateTabByIntent fetches fragments from it by tab
     * index.
     */
    private val transferPagerAdapter = TransferPagerAdapter(supportFragmentManager)
    /**
     * Listeners registered through addBalanceListener; each one receives every later userBalance
     * emission, and entries are only ever added.
     */
    private val listBalanceListener = arrayListOf<TransferUpdateListener>()
    /**
     * Maps a menu page key to its tab position so a "p" query parameter can select a tab; a
     * repeated page key keeps the last position.
     */
    private val indexMap = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when {
            // Non-upgraded users are sent to the upgrade deep link first, and the view is built
            // only after RC_UPGRADE returns. If canOpenDeepLinkUrl returns null, the activity finishes.
            inquiryBalanceViewModel.isUpgrade.not() -> {
                val intent = canOpenDeepLinkUrl("treni://upgradeinfo")
                intent?.let { startActivityForResult(it, RC_UPGRADE) } ?: finish()
            }
            else -> initView()
        }
    }

    /**
     * With a "p" parameter it selects that page's tab, otherwise it keeps the current tab; a
     * "recipient" parameter then goes to the fragment at that index if it implements
     * TransferUpdateListener. Example: a p stored at 1 selects tab 1 and gives the recipient to
     * fragment 1, while an unknown p gives -1 and nothing happens.
     */
    private fun updateTabByIntent() {
        val data = intent?.data
        val pName = data?.getQueryParameter("p")
        val index = when (pName) {
            null -> {
                // -1 when the tab layout is absent, which skips the recipient step below.
                findViewById<TabLayout>(R.id.tab_transfer)?.selectedTabPosition ?: -1
            }
            else -> {
                val i = indexMap[pName] ?: -1
                if(i >= 0) {
                    findViewById<TabLayout>(R.id.tab_transfer)?.getTabAt(i)?.select()
                }
                i
            }
        }
        val recipient = data?.getQueryParameter("recipient")
        if (recipient != null && index >= 0) {
            (transferPagerAdapter.getItem(index) as? TransferUpdateListener)?.setRecipient(recipient)
        }
    }

    /**
     * isUpgrade is checked again on return, and a user who is still not upgraded leaves the
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_UPGRADE -> {
                when {
                    inquiryBalanceViewModel.isUpgrade.not() -> finish()
                    else -> initView()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each attached fragment is also given the result.
        for(item in supportFragmentManager.fragments) {
            item.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun initView() {
        // Inflation happens here rather than in onCreate, so nothing is built for a user sent to
        // upgrade.
        val binding = DataBindingUtil.setContentView<ActivityTransferBinding>(this, R.layout.activity_transfer)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        showToolbar(isAvailable = true)
        showToolbarBack(isAvailable = true)
        showToolbarTitle(isAvailable = true)
        setToolbarTitle(R.string.transfer)

        // Must run after setContentView so findViewById can find the pager and tabs.
        setupPager()
        binding.vm = inquiryBalanceViewModel
        binding.lifecycleOwner = this

        // A null balance reaches listeners as 0.
        inquiryBalanceViewModel.userBalance.observe(this, Observer {
            listBalanceListener.forEach { listener ->
                listener.onBalanceUpdate(it ?: 0)
            }
        })

        inquiryBalanceViewModel.showErrorDialog.observe(this, Observer {
            it?.withContext(this)?.let { msg ->
                showAppCompatAlert(msg)
            }
        })

        inquiryBalanceViewModel.transferMenu.observe(this, Observer {
            it?.run {
                val tabLayout = findViewById<TabLayout>(R.id.tab_transfer)
                val tabStrip = tabLayout?.getChildAt(0) as? ViewGroup
                val balance = inquiryBalanceViewModel.userBalance.value ?: 0L
                forEachIndexed { i, menu ->
                    val fragment = when (menu.page) {
                        TransferType.P2P.type -> TransferUserFragment()
                        TransferType.BANK.type -> TransferBankFragment()
                        TransferType.OVERSEAS.type -> TransferOverseasFragment()
                        else -> Fragment()
                    }
                    indexMap[menu.page] = i
                    // The menu item travels to its fragment under the "ARG_MENU" argument key.
                    transferPagerAdapter.addTab(fragment.withParcelable("ARG_MENU" to menu), menu.title)
                    (fragment as? TransferUpdateListener)?.onBalanceUpdate(balance)
                    // The tab strip's children are the tab views; a tab whose menu state is
                    // DISABLE is disabled, and every other state stays enabled.
                    tabStrip?.getChildAt(i)?.let { tabView ->
                        tabView.isEnabled = menu.state != MenuApp.State.DISABLE
                    }
                }
                listBalanceListener.forEach { listener ->
                    listener.onBalanceUpdate(balance)
                }
                // Runs again now that indexMap is filled, so a "p" parameter can resolve to a tab.
                updateTabByIntent()
            }
        })

        inquiryBalanceViewModel.getAllTransferMenu()
        inquiryBalanceViewModel.loadUserBalance()
        // This first call runs before any menu is loaded, so indexMap is still empty here.
        updateTabByIntent()
    }

    private fun setupPager() {
        findViewById<CustomPager>(R.id.vp_transfer)?.run {
            adapter = transferPagerAdapter
            offscreenPageLimit = 2
        }
        findViewById<TabLayout>(R.id.tab_transfer)?.setupWithViewPager(findViewById<CustomPager>(R.id.vp_transfer))
    }

    /**
     * Runs in the view model's coroutine scope on the main dispatcher and waits 100 ms before
     * scrolling the scroll view to its bottom.
     */
    override fun onFocusLastView() {
        inquiryBalanceViewModel.launch(Dispatchers.Main) {
            delay(100)
            findViewById<NestedScrollView>(R.id.scroll_view)?.smoothScrollTo(0, findViewById<NestedScrollView>(R.id.scroll_view).bottom)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar back arrow acts like the back button, and the call still falls through
            // to super.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun addBalanceListener(listener: TransferUpdateListener) {
        // Registers a listener for every later balance emission.
        listBalanceListener.add(listener)
        // A balance that arrived before the fragment attached reaches it now.
        listener.onBalanceUpdate(inquiryBalanceViewModel.userBalance.value ?: 0L)
    }

    companion object {
        /**
         * Request code that onActivityResult uses to recognize the return from the upgrade screen.
         */
        const val RC_UPGRADE = 10
        const val MAX_LENGTH_MSG = 180
        const val MAX_LENGTH_MSG_TRF_OUT = 40
    }
}
