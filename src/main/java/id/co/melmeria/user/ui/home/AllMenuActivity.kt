/*
 * Shows every menu entry in a four-column grid and lets the user either open an entry or, in edit
 * mode, choose favourites. AllMenuViewModel drives the screen through LiveData: item lists rebuild
 * the adapter, edit-mode changes switch selection mode, and navigation and error events open
 * activities or dialogs. Taps and long taps from the adapter are sent back to the view model.
 * While editing, a shortcut section keyed "SH100" is rebuilt after each favourite change and
 * removed when editing ends.
 */
package id.co.melmeria.user.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager

import id.co.melmeria.user.BuildConfig
import id.co.melmeria.user.R
import id.co.melmeria.user.adapter.AllMenuAdapter
import id.co.melmeria.user.api.playStoreUrl
import id.co.melmeria.user.items.AbstractItem
import id.co.melmeria.user.items.HeaderItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.ui.blocked.BlockedActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLink
import id.co.melmeria.util.ext.getIndonesianLocale

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * mAdapter is replaced by each setAdapter call, so click handlers and the span lookup always read
 * the current list.
 */
class AllMenuActivity : AppCompatActivity(), FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener {
    private lateinit var mAdapter: AllMenuAdapter

    val viewModel: AllMenuViewModel by viewModel()

    companion object {
        const val columnCount = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_all_menu)

        viewModel.initMenu()
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val manager = SmoothScrollGridLayoutManager(this, columnCount)
        val spacing = 8
        // Each item chooses its own width out of the four columns, so headers can fill a row while
        // menu entries take one cell; a position with no item gets span 0.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = mAdapter.getItem(position)
                return item?.getSpanSize(columnCount, position) ?: 0
            }
        }

        findViewById<RecyclerView>(R.id.rv_allmenu)?.run {
            layoutManager = manager
            setHasFixedSize(true)
            // Entry and home cells get edge spacing on top and bottom only, while empty and
            // shortcut cells get it on every side.
            addItemDecoration(FlexibleItemDecoration(this@AllMenuActivity).addItemViewType(R.layout.menu_app_entry, spacing, spacing, spacing, spacing).withBottomEdge(true).withTopEdge(true))
            addItemDecoration(FlexibleItemDecoration(this@AllMenuActivity).addItemViewType(R.layout.menu_app_home, spacing, spacing, spacing, spacing).withBottomEdge(true).withTopEdge(true))
            addItemDecoration(FlexibleItemDecoration(this@AllMenuActivity).addItemViewType(R.layout.menu_app_empty, spacing, spacing, spacing, spacing).withEdge(true))
            addItemDecoration(FlexibleItemDecoration(this@AllMenuActivity).addItemViewType(R.layout.menu_app_shortcut, spacing, spacing, spacing, spacing).withEdge(true))
        }

        viewModel.getAllMenu()

        // Sets up mAdapter before the grid is laid out or any observer fires, because the span
        // lookup and the click handlers read the lateinit field.
        setAdapter(emptyList())

        viewModel.mItems.observe(this, Observer {
            if (it != null)
                setAdapter(it)
        })

        viewModel.editMode.observe(this, Observer {
            if (it != null)
                editFavorite(it)
        })

        // Opens the blocked screen on every emission, whatever value it carries.
        viewModel.goToBlocked.observe(this, Observer {
            startActivity<BlockedActivity>()
        })

        viewModel.goToMenu.observe(this, Observer {
            if (it != null) {
                openMenu(it)
            }
        })

        viewModel.showErrorDialog.observe(this, Observer {
            if (it != null)
                // No dialog appears when the message cannot be resolved with this context.
                it.withContext(this)?.let { message ->
                    showAppCompatAlert(message)
                }
        })
    }

    private fun openMenu(menuApp: MenuApp) {
        val deepLinkUrl = menuApp.actionUrl
        val isAffiliasiUrl = menuApp.categoryName.toLowerCase(getIndonesianLocale()) == "afiliasi"
        val isHttpDeepLink = deepLinkUrl.startsWith("http://") || deepLinkUrl.startsWith("https://")

        if (isAffiliasiUrl && isHttpDeepLink) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(deepLinkUrl)
                )
            )
        } else {
            val intent: Intent? =
                canOpenDeepLinkUrl(deepLinkUrl, menuApp.getTitle(this))
            if (intent != null) {
                // Passes the entry's own PUT permission to the target screen, falling back to the
                // build default when the entry has none.
                intent.putExtra(
                    "id.co.melmeria.user.network.AllowedPut",
                    menuApp.allowedPut ?: BuildConfig.ALLOW_PUT
                )
                startActivity(intent)
            } else if (deepLinkUrl.startsWith("treni://") || isHttpDeepLink) {
                openPlayStorePopUp(deepLinkUrl)
            }
        }
    }

    private fun openPlayStorePopUp(deepLinkUrl: String) {
        val appName = getString(R.string.app_name)
        // The debug line with the raw link is added only when the two literals match.
        val isDebugService = if ("prod" == "sit") "\n[DEBUG] $deepLinkUrl" else ""
        val errorMessage = getString(R.string.update_via_playstore, appName) + isDebugService

        showAppCompatAlertAction(
            errorMessage,
            null,
            getString(R.string.action_update),
            {
                openDeepLink(playStoreUrl())
            },
            {}
        )
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        val item = mAdapter.getItem(position)
        if (item is MenuAppItem) {
            // In edit mode a tap toggles the selection only if the view model accepts the add or
            // remove, so the highlight stays in step with the stored favourites.
            if (viewModel.editMode.value == true) {
                if (mAdapter.isSelected(position)) {
                    if (viewModel.removeFavorite(item))
                        mAdapter.toggleSelection(position)
                } else {
                    if (viewModel.addFavorite(item))
                        mAdapter.toggleSelection(position)
                }
                getShortcut()
                mAdapter.notifyItemChanged(position)
            } else {
                val menuApp = item.menuApp
                // Outside edit mode, only enabled entries are passed on; entries in any other
                // state ignore the tap.
                when (menuApp.state) {
                    MenuApp.State.ENABLE -> {
                        viewModel.onItemClick(menuApp)
                    }
                    else -> {}
                }
            }
        }
        // Returns false in every case.
        return false
    }

    override fun onItemLongClick(position: Int) {
        viewModel.editFavorite()
    }

    private fun setAdapter(items: List<AbstractItem<*>>) {
        mAdapter = AllMenuAdapter(items, this)
        findViewById<RecyclerView>(R.id.rv_allmenu)?.adapter = mAdapter

        mAdapter.run {
            // Headers are shown as soon as the adapter is attached.
            setDisplayHeadersAtStartUp(true)
            setNotifyChangeOfUnfilteredItems(true)
        }
    }

    private fun editFavorite(isEdit: Boolean) {
        // Reports RESULT_OK to the caller both when editing starts and when it ends.
        setResult(Activity.RESULT_OK)
        if (isEdit) {
            // multi-selection mode
            mAdapter.mode = 2

            // Pre-selects the entries that are already favourites and registers them with the view
            // model, passing false as the second argument.
            val count = mAdapter.itemCount
            for (i in 0 until count) {
                val item = mAdapter.getItem(i)
                if (item is MenuAppItem) {
                    if (item.menuApp.getFavorite()) {
                        viewModel.addFavorite(item, false)
                        mAdapter.toggleSelection(i)
                    }
                }
            }

            getShortcut()
        } else {
            val menuShortcut = MenuApp(
                titleRes = R.string.shortcut
            )
            // Uses the same "SH100" id and title as getShortcut, so the section it added is the
            // one removed.
            val header = HeaderItem("SH100", menuShortcut)
            mAdapter.removeSection(header)
            // idle mode, no selection
            mAdapter.mode = 0
            mAdapter.clearSelection()
        }

        mAdapter.notifyDataSetChanged()
    }

    private fun getShortcut() {
        val menuShortcut = MenuApp(
            titleRes = R.string.shortcut
        )
        val header = HeaderItem("SH100", menuShortcut)
        // Removes the section before adding it again, so repeated calls leave one shortcut section
        // in the list. Its items from the view model are inserted at position 1.
        mAdapter.removeSection(header)
        mAdapter.addSection(header)
        mAdapter.addItems(1, viewModel.getShortcut(header))
    }

    override fun onBackPressed() {
        // While editing, asks whether to save. "No" leaves without calling the view model, and
        // "Save" calls editFavorite on the view model before leaving.
        if (viewModel.editMode.value == true)
            alert(
                getString(R.string.simpan_perubahan),
                ""
            ) {
                negativeButton(getString(R.string.tidak)) {
                    super.onBackPressed()
                }
                positiveButton(getString(R.string.simpan)) {
                    viewModel.editFavorite()
                    super.onBackPressed()
                }
            }.show()
        else
            super.onBackPressed()
    }
}
