/*
 * Shows a list of denominations passed in through the launching intent, lets the user narrow it
 * with a toolbar search, and returns the chosen one as the activity result. The adapter's click
 * callback drives the flow: mark the row, hide the keyboard, then after a short delay put the
 * denom and its full-list index into the result and finish. Search text goes straight to the
 * adapter's filter, and any pending result job is cancelled in onDestroy.
 */
package id.co.melmeria.user.ppob.feature.installment.denom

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class ListProductInstallmentActivity : AppCompatActivity() {

    private val productInstallmentAdapter: ProductInstallmentAdapter by lazy {
        // A missing list extra gives an empty adapter, and a missing position extra gives -1,
        // which matches no row, so nothing starts checked.
        val data = intent.getParcelableArrayListExtra<DenomModel>("id.co.melmeria.user.ppob.List") ?: listOf()
        val selectedPos = intent.getIntExtra("id.co.melmeria.user.ppob.DenomPosition", -1)
        ProductInstallmentAdapter(data, selectedPos) { denomModel, position ->
            productInstallmentAdapter.updateState(position)
            hideKeyboard()
            sendBackValue(denomModel, position)
        }
    }

    /**
     * Properties to indicates if current flavor is B2B or not
     */
    private var sendBackJob: Job? = null

    /**
     * Read once from the Koin properties; it is false when the property is absent.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Check current flavor
         * If it is B2B flavor, use activity_list_product_generic_b2b layout, if not b2b just use activity_list_product_generic layout
         */
        if (isB2B)
            setContentView(R.layout.activity_list_product_generic_b2b)
        else
            setContentView(R.layout.activity_list_product_generic)

        // If the layout has no toolbar, the action bar setup is skipped.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupActionBar(it.id) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        findViewById<RecyclerView>(R.id.rv_product_generic)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = productInstallmentAdapter
        }
    }

    private fun sendBackValue(selectedDenomModel: DenomModel, selectedPosition: Int) {
        // Cancelling first means a second tap within the delay replaces the pending result instead
        // of finishing twice.
        sendBackJob?.cancel()
        sendBackJob = GlobalScope.launch(Dispatchers.Main) {
            // The 300 ms pause leaves time for the updated check mark to show before the screen
            // closes.
            delay(300)
            val intent = Intent()
            intent.putExtra("id.co.melmeria.user.ppob.Denom", selectedDenomModel)
            intent.putExtra("id.co.melmeria.user.ppob.DenomPosition", selectedPosition)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Stops a pending job from calling setResult and finish after the activity is gone.
        sendBackJob?.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)

        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as? SearchView
        searchView?.queryHint = resources.getString(R.string.product_telkom_search_hint)

        searchView?.setIconifiedByDefault(false)

        // Removes the magnifier icon, the plate background and the edit frame's left margin from
        // the expanded search view.
        val searchMagIcon =
            searchView?.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as? ImageView
        (searchMagIcon?.parent as ViewGroup).removeView(searchMagIcon)

        searchView?.findViewById<View>(R.id.search_plate)?.background = null
        val searchEditFrame = searchView?.findViewById<View>(R.id.search_edit_frame) as? LinearLayout
        (searchEditFrame?.layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = 0
        }

        // Both submit and every text change refilter the adapter; returning false leaves the
        // SearchView's default handling in place.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                productInstallmentAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                productInstallmentAdapter.filter.filter(newText)
                return false
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button does anything, yet every item returns true and is treated as
        // consumed.
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            onBackPressed()
        }
        return true
    }
}
