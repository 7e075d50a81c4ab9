/*
 * Lets the user pick a city from a searchable list and returns it to the calling screen as the
 * activity result. When the origin extra is non-zero, the view model is asked for destinations
 * from that origin; otherwise it is asked for origins. Its cityList LiveData feeds the adapter,
 * and typing in the search field runs the adapter's filter. Tapping a row closes the screen with
 * RESULT_OK and the chosen City under the extra key "id.co.melmeria.user.travel.city".
 */
package id.co.melmeria.user.travel.feature.bus.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibilityGone

import java.io.Serializable

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCityActivity : BaseActivity() {

    val selectCityViewModel: SelectCityViewModel by viewModel()

    // 0 means no origin was given, so origins are listed instead of destinations
    val origin: Int by argumentNotNull("id.co.melmeria.user.travel.origin", 0)

    /**
     * Built lazily on first use in onCreate. The row callback hides the keyboard, returns the city
     * and closes the screen.
     */
    val cityAdapter by lazy {
        CityAdapter {
            hideKeyboard()

            val intent = Intent()
            // The cast selects the Serializable overload of putExtra, so the caller must read the
            // City back under this same key.
            intent.putExtra("id.co.melmeria.user.travel.city", it as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_city)

        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)

        findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(searchQuery: Editable?) {
                // Each edit filters again. Null text becomes "", which the filter treats as blank,
                // so every city is shown.
                cityAdapter.filter.filter(searchQuery?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@SelectCityActivity)
            adapter = cityAdapter
        }

        // Each new list resets any search through the listCity setter. The not-found image and
        // text are visible only when the list is empty.
        selectCityViewModel.cityList.observe(this) {
            cityAdapter.listCity = it
            findViewById<ImageView>(R.id.ivNotFound).visibility = (it.isEmpty()).toVisibilityGone()
            findViewById<TextView>(R.id.tvNotFound).visibility = (it.isEmpty()).toVisibilityGone()
        }

        // For example, origin 5 loads the destinations reachable from 5, while a missing extra
        // defaults to 0 and loads origins.
        if (origin != 0) selectCityViewModel.getDestination(origin) else selectCityViewModel.getOrigin()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the toolbar back arrow, closes the screen without setting a
        // result.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
