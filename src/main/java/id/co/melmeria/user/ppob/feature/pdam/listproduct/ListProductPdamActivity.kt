/*
 * Shows the denominations handed over in the launching intent as a searchable list, and hands the
 * one the user taps back to the caller as the activity result. onCreate builds the list UI, sets
 * the toolbar title and fills the adapter once. Typing in the options-menu search field then
 * filters that adapter's contents. Tapping an item ends the activity with RESULT_OK.
 */
package id.co.melmeria.user.ppob.feature.pdam.listproduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BaseListUI
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.pdam.adapter.ListDenomAdapter
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

class ListProductPdamActivity : BaseListActivity() {
    companion object {
        /**
         * Intent extra key under which the caller passes the denomination list as a parcelable
         * array list.
         */
        const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"
        /**
         * Key under which the chosen DenomModel is put into the result intent.
         */
        const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
    }

    private lateinit var listProductPdamUI: BaseListUI<ListDenomAdapter>
    /**
     * A missing extra yields an empty list, so the screen shows no items instead of failing.
     */
    private val listDenom: List<DenomModel> by lazy {
        intent?.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST) ?: arrayListOf()
    }

    /**
     * A null or blank value makes the toolbar fall back to R.string.pdam_title.
     */
    private val activityTitle by lazy {
        intent?.getStringExtra("id.co.melmeria.user.network.Title")
    }

    /**
     * Read from the Koin properties, defaulting to false when the property is not set, and passed
     * on to BaseListUI.
     */
    private val isB2B by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UI is built before setContentView and setupActionBar, because both of them read its
        // views and toolbarId.
        listProductPdamUI = BaseListUI(ListDenomAdapter(), true, isB2B)
        listProductPdamUI.setContentView(this)
        setupActionBar(listProductPdamUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            if(activityTitle.isNullOrBlank())
                setTitle(R.string.pdam_title)
            else
                title = activityTitle
        }

        // The full list is loaded once here, and the search filter only narrows what the adapter
        // shows from it.
        setupAdapter()
    }

    private fun setupAdapter() {
        listProductPdamUI.denomAdapter.updateList(listDenom)
    }

    /**
     * Only the selected item goes back to the caller, under EXTRA_DENOM.
     */
    override fun onItemSelected(selectedItem: DenomModel, position: Int) {
        val intent = Intent().apply {
            putExtra(EXTRA_DENOM, selectedItem)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The toolbar's up arrow goes through back handling instead of parent navigation, and true
     * marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView?
        searchView?.queryHint = resources.getString(R.string.product_telkom_search_hint)
        searchView?.setIconifiedByDefault(false)
        val searchIcon = searchView?.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as? ImageView
        (searchIcon?.parent as ViewGroup).removeView(searchIcon)
        searchView!!.findViewById<View?>(R.id.search_plate)?.background = null
        ((searchView.findViewById<View>(R.id.search_edit_frame) as? LinearLayout)
            ?.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting and every text change both filter the list, and returning false keeps
                // SearchView's default handling.
                listProductPdamUI.denomAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                listProductPdamUI.denomAdapter.filter.filter(newText)
                return false
            }

        })
        // Returning true makes the menu appear.
        return true
    }
}
