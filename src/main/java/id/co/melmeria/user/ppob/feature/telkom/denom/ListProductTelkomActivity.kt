/*
 * Shows a searchable list of Telkom denominations passed in through the launching intent and
 * returns the one the user taps as the activity result. onCreate picks a layout from the injected
 * is_b2b flag, sets up the toolbar and builds a ProductTelkomAdapter whose tap callback marks the
 * row, hides the keyboard and calls sendBackValue. The search menu feeds every query change into
 * the adapter's filter, so taps may come from a filtered list. sendBackValue finishes the activity
 * on uiScope, which onDestroy cancels.
 */
package id.co.melmeria.user.ppob.feature.telkom.denom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.property

class ListProductTelkomActivity : AppCompatActivity() {

    private var productTelkomAdapter: ProductTelkomAdapter? = null

    private val uiScope = MainScope()

    /**
     * Title extra from the launching intent; when it is null or blank, onCreate falls back to the
     * telkom_title string.
     */
    private val activityTitle: String? by lazy {
        this.intent?.getStringExtra("id.co.melmeria.user.network.Title")
    }

    /**
     * Read from the Koin property is_b2b, false when unset; it chooses between the B2B and the
     * normal layout.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isB2B) {
            setContentView(R.layout.activity_list_product_generic_b2b)
        } else {
            setContentView(R.layout.activity_list_product_generic)
        }

        val listDenomModel = intent.getParcelableArrayListExtra<DenomModel>("id.co.melmeria.user.ppob.List")
                .orEmpty()
        // This is -1 when the caller sent no position, which leaves no row checked because the
        // adapter looks it up with getOrNull.
        val selectedDenomModelPosition = intent.getIntExtra("id.co.melmeria.user.ppob.DenomPosition", -1)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupActionBar(it.id) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                if (activityTitle.isNullOrBlank()) {
                    setTitle(R.string.telkom_title)
                } else {
                    title = activityTitle
                }

            }
        }
        findViewById<RecyclerView>(R.id.rv_product_generic)?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL))
            // The callback's position is the row in the possibly filtered list, which is what
            // updateState expects. The result instead carries the index in the full list, found by
            // indexOf: a row shown first under a filter but fifth overall returns 4.
            productTelkomAdapter = ProductTelkomAdapter(listDenomModel, selectedDenomModelPosition) { selectedDenomModel, position ->
                productTelkomAdapter?.updateState(position)
                hideKeyboard()
                sendBackValue(selectedDenomModel, listDenomModel.indexOf(selectedDenomModel))
            }
            rv.adapter = productTelkomAdapter
        }
    }

    private fun sendBackValue(selectedDenomModel: DenomModel, selectedPosition: Int) {
        // The 300 ms delay lets the redrawn check mark show before the activity closes. If the
        // activity is destroyed within that window, onDestroy cancels uiScope and no result is
        // set.
        uiScope.launch {
            delay(300)
            val data = Intent().apply {
                putExtra("id.co.melmeria.user.ppob.Denom", selectedDenomModel)
                putExtra("id.co.melmeria.user.ppob.DenomPosition", selectedPosition)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)

        val searchView = menu?.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.queryHint = resources.getString(R.string.product_telkom_search_hint)
        searchView?.setIconifiedByDefault(false)

        // Remove the default search icon from the SearchView edit text
        val searchViewIcon = searchView?.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as? ImageView
        val linearLayoutSearchView = searchViewIcon?.parent as ViewGroup
        linearLayoutSearchView.removeView(searchViewIcon)

        // Remove background search view edit widget
        val searchPlat = searchView?.findViewById<View>(R.id.search_plate)
        searchPlat?.background = null

        // Remove left margin of the search edit frame
        val searchEditFrame = searchView?.findViewById<View>(R.id.search_edit_frame) as? LinearLayout
        val searchEditFrameParams = searchEditFrame?.layoutParams as LinearLayout.LayoutParams
        searchEditFrameParams.leftMargin = 0

        // Each keystroke refilters the adapter. Returning false in both callbacks leaves the
        // SearchView's default handling in place.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                productTelkomAdapter?.filter?.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                productTelkomAdapter?.filter?.filter(newText)
                return false
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button is acted on, yet true is returned for every item.
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            onBackPressed()
        }
        return true
    }

    override fun onDestroy() {
        // Cancels any pending sendBackValue so it cannot set a result on a destroyed activity.
        uiScope.cancel()
        super.onDestroy()
    }

}
