/*
 * Lets the user pick a station and returns it to the calling activity. Text typed into the search
 * field is trimmed and passed to the view model's filter. The view model's stationList LiveData
 * feeds the adapter and shows or hides the not-found art and text. Tapping a station puts it into
 * the result Intent as a Serializable extra, sets RESULT_OK and closes the activity.
 */
package id.co.melmeria.user.travel.feature.train.station

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.toVisibilityGone

import java.io.Serializable

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectStationActivity : BaseActivity() {

    /**
     * Supplied by Koin; creating it starts the station download in its init block.
     */
    val selectStationViewModel by viewModel<SelectStationViewModel>()

    /**
     * Built lazily on first access in onCreate. Its click callback receives the tapped station and
     * ends this activity with that station as the result.
     */
    val stationAdapter by lazy {
        StationAdapter {
            val intent = Intent().apply {
                // The caller reads the station back under this key. The cast throws
                // ClassCastException if the item is not Serializable.
                putExtra("id.co.melmeria.user.travel.station", it as Serializable)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_station)

        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)

        findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which makes filter publish the full
                // list again.
                selectStationViewModel.filter(s?.toString()?.trim() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<RecyclerView>(R.id.recyclerView)?.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = stationAdapter
        }

        selectStationViewModel.stationList.observe(this, Observer {
            stationAdapter.setListStation(it)

            // The image and the text below are both driven by the same emptiness check on the list
            // just shown.
            findViewById<ImageView>(R.id.art_notfound).visibility = (it.size == 0).toVisibilityGone()
            findViewById<TextView>(R.id.txt_notfound).visibility = (it.size == 0).toVisibilityGone()
        })
    }

    /**
     * Any menu item, including the toolbar back arrow, finishes the activity without calling
     * setResult, so the caller receives the default RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
