/*
 * Shows a searchable list of TV and internet denominations passed in through the launching intent,
 * and returns the chosen one to the caller as an activity result. onCreate reads the transaction
 * type, the item list and the earlier chosen position from extras, then builds the adapter and UI.
 * A row click marks the row, hides the keyboard, waits, then calls onItemSelected, which sets the
 * result and finishes. The search menu is added only when the type is not 102, and its text drives
 * the adapter's filter.
 */
package id.co.melmeria.user.ppob.feature.tvinternet.denom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

class TvInternetDenomActivity : BaseListActivity() {

    /**
     * Falls back to SOF.EMONEY when the extra is absent or is not a SOF.
     */
    private val sof by lazy {
        if (intent?.hasExtra("id.co.melmeria.user.network.SOF") == true) {
            intent?.getSerializableExtra("id.co.melmeria.user.network.SOF") as? SOF ?: SOF.EMONEY
        } else {
            SOF.EMONEY
        }
    }

    private val activityTitle by lazy { intent?.getStringExtra("id.co.melmeria.user.network.Title") }

    /**
     * Read from the Koin property "is_b2b", false when unset, and handed to the UI.
     */
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }

    /**
     * Assigned in onCreate; the search listener and click callback both use it afterwards.
     */
    private lateinit var tvInternetDenomAdapter: TvInternetDenomAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 100 when absent; 102 changes the title, the reported position and whether
        // search is shown.
        val transType = intent.getIntExtra("id.co.melmeria.user.ppob.Type", 100)
        val items = intent.getParcelableArrayListExtra<DenomModel>("id.co.melmeria.user.ppob.List") ?: listOf()
        // -1 when no earlier choice was passed.
        val denomPosition = intent.getIntExtra("id.co.melmeria.user.ppob.DenomPosition", -1)
        tvInternetDenomAdapter = TvInternetDenomAdapter(transType, items, denomPosition, sof) { denom, position ->
            tvInternetDenomAdapter.updateState(position)
            // Runs on the main thread so the keyboard call and the result happen there, with the
            // 300 ms delay between them.
            GlobalScope.launch(Dispatchers.Main) {
                hideKeyboard()
                delay(300)
                // For other types the index comes from the unfiltered list, e.g. a search showing
                // only the third item at row 0 still reports 2; indexOf gives the first equal
                // item.
                onItemSelected(denom, if (transType == 102) position else items.indexOf(denom))
            }
        }

        val ui = TvInternetDenomUI(tvInternetDenomAdapter, isB2B)
        ui.setContentView(this)

        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            if (transType == 102)
                title = getString(R.string.tv_internet_prabayar_package)
            else {
                // A missing or blank title extra falls back to the default string.
                if (activityTitle.isNullOrBlank()) setTitle(R.string.tv_internet_title)
                else {
                    title = activityTitle
                }
            }
        }
    }

    override fun onItemSelected(selectedItem: DenomModel, position: Int) {
        with(Intent()) {
            putExtra("id.co.melmeria.user.ppob.Denom", selectedItem)
            // Uses the same DenomPosition key onCreate reads.
            putExtra("id.co.melmeria.user.ppob.DenomPosition", position)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val type = intent.getIntExtra("id.co.melmeria.user.ppob.Type", 100)
        if (type != 102) {
            menuInflater.inflate(R.menu.search, menu)
            val searchManager = menu?.findItem(R.id.action_search)?.actionView as SearchView?
            searchManager?.queryHint = resources.getString(R.string.product_telkom_search_hint)
            searchManager?.setIconifiedByDefault(false)

            // The magnifier icon is removed from its parent.
            val magImage = searchManager?.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as? ImageView
            (magImage?.parent as ViewGroup).removeView(magImage)

            // Throws if the menu item has no SearchView.
            searchManager!!.run {
                findViewById<View>(R.id.search_plate)?.background = null
                ((findViewById<View>(R.id.search_edit_frame) as? LinearLayout)?.layoutParams
                        as LinearLayout.LayoutParams).leftMargin = 0

                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Both submit and each text change filter the adapter; returning false
                        // leaves default handling to the SearchView.
                        tvInternetDenomAdapter.filter.filter(query)
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        tvInternetDenomAdapter.filter.filter(newText)
                        return false
                    }
                })
            }
        }
        // True even for type 102, when no menu was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboard()
                onBackPressed()
            }
        }
        // Every item is reported as handled, not only home.
        return true
    }

}
