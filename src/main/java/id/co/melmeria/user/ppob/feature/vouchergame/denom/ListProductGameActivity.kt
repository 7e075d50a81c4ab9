/*
 * Shows a searchable list of game products or vouchers handed in by the launching intent, and
 * returns the one the user taps as the activity result. onCreate reads the type, the list and the
 * preselected position, picks a layout from the Koin "is_b2b" property, and wires a
 * ProductGameAdapter whose click callback marks the row and calls sendBackValue.
 * onCreateOptionsMenu adds a search view whose text is passed to the adapter's filter.
 * sendBackValue puts the chosen denom and its index into the result, then finishes.
 */
package id.co.melmeria.user.ppob.feature.vouchergame.denom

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
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

/**
 * EXTRA_DENOM_POSITION is read from the launching intent as the preselected row and is also
 * written to the result with the chosen index.
 */
const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
const val EXTRA_DENOM_POSITION = "id.co.melmeria.user.ppob.DenomPosition"
const val EXTRA_TYPE = "id.co.melmeria.user.ppob.Type"
const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"

class ListProductGameActivity : AppCompatActivity() {

	private var productGameAdapter: ProductGameAdapter? = null
	/**
	 * Falls back to SOF.EMONEY when the extra is missing or is not an SOF, and the value is passed
	 * on to the adapter.
	 */
	private val sof: SOF by lazy {
		if(intent != null && intent.hasExtra("id.co.melmeria.user.network.SOF")) {
			(intent?.getSerializableExtra("id.co.melmeria.user.network.SOF") as? SOF) ?: SOF.EMONEY
		} else SOF.EMONEY
	}
	/**
	 * A null or blank title makes the toolbar use R.string.voucher_game_title instead.
	 */
	private val activityTitle: String? by lazy {
		intent?.getStringExtra("id.co.melmeria.user.network.Title")
	}
	private val isB2B: Boolean by lazy {
		getKoin().getProperty("is_b2b", false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if(isB2B) {
			setContentView(R.layout.activity_list_product_generic_b2b)
		} else {
			setContentView(R.layout.activity_list_product_generic)
		}
		// Defaults to 100 when absent; onCreateOptionsMenu reads it again with the same default,
		// so 100 gets the product hint and any other value gets the voucher hint.
		val type = intent.getIntExtra(EXTRA_TYPE, 100)
		// A missing list becomes empty, so the screen shows no rows.
		val list = intent.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST) ?: listOf()
		// -1 stands for no preselected row.
		val selectedPosition = intent.getIntExtra(EXTRA_DENOM_POSITION, -1)
		findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
			setupActionBar(toolbar.id) {
				setDisplayHomeAsUpEnabled(true)
				setDisplayShowHomeEnabled(true)
				if(activityTitle.isNullOrBlank()) {
					setTitle(R.string.voucher_game_title)
				} else {
					title = activityTitle
				}
			}
		}
		findViewById<RecyclerView>(R.id.rv_product_generic)?.apply {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(context)
			addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
			productGameAdapter = ProductGameAdapter(type, list, selectedPosition, sof) { denom, position ->
				productGameAdapter?.updateState(position)
				hideKeyboard(this@ListProductGameActivity)
				// The index comes from indexOf on the full list rather than the callback's
				// position, so while a search has narrowed the rows, tapping the first shown item
				// that is third in the list still returns 2.
				sendBackValue(denom, list.indexOf(denom))
			}
			adapter = productGameAdapter
		}
	}

	private fun sendBackValue(selectedDenomModel: DenomModel, selectedPosition: Int) {
		// Launched in GlobalScope, so it is not cancelled with the activity, and setResult and
		// finish run after the 300 ms delay.
		GlobalScope.launch(Dispatchers.Main) {
			delay(300)
			val intent = Intent()
			intent.putExtra(EXTRA_DENOM, selectedDenomModel)
			intent.putExtra(EXTRA_DENOM_POSITION, selectedPosition)
			setResult(Activity.RESULT_OK, intent)
			finish()
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.search, menu)
		val item = menu?.findItem(R.id.action_search)
		val searchView = item?.actionView as SearchView?
		val type = intent.getIntExtra(EXTRA_TYPE, 100)
		searchView?.queryHint = if (type == 100) {
			resources.getString(R.string.product_game_search_hint)
		} else {
			resources.getString(R.string.voucher_game_search_hint)
		}
		searchView?.setIconifiedByDefault(false)
		// The magnifier icon is removed from its parent, and the plate background and the edit
		// frame's left margin are cleared.
		val magImage = searchView?.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as? ImageView
		(magImage?.parent as ViewGroup).removeView(magImage)
		val editText = searchView?.findViewById<View>(R.id.search_plate)
		editText?.background = null
		val frameLayout =
				searchView?.findViewById<View>(R.id.search_edit_frame) as? LinearLayout
		val layoutParams = frameLayout?.layoutParams as LinearLayout.LayoutParams
		layoutParams.leftMargin = 0
		searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextSubmit(query: String?): Boolean {

				// Both submit and every text change filter the adapter; returning false leaves the
				// SearchView's default handling in place.
				productGameAdapter?.filter?.filter(query)
				return false
			}

			override fun onQueryTextChange(newText: String?): Boolean {

				productGameAdapter?.filter?.filter(newText)
				return false
			}
		})
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The up arrow hides the keyboard before going back; every other item is also reported as
		// handled.
		when (item.itemId) { android.R.id.home -> {
			hideKeyboard(this)
			onBackPressed()
			return true
		} }
		return true
	}
}
