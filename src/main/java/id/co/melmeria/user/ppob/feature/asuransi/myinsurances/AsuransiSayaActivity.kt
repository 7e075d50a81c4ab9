/*
 * Shows the signed-in user's insurance policies as a list and reacts to events from
 * AsuransiSayaViewModel. onCreate sets up the toolbar with a back arrow and attaches the
 * RecyclerView to PolisAdapter. It then observes three LiveData streams: the policy list, which
 * fills the adapter; claim-info messages, which appear as alerts; and detail requests, which open
 * PolisDetailActivity. Row taps reach the view model through the adapter's callbacks, so control
 * goes from a click to the view model and back to this screen through the observers.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AsuransiSayaActivity : BaseActivity() {

    private val asuransiSayaViewModel: AsuransiSayaViewModel by viewModel()

    /**
     * The adapter is built while the activity is constructed, but its lambdas read the view model
     * only when a row button is tapped.
     */
    private val polisAdapter = PolisAdapter(
        onDetailClick = { asuransiSayaViewModel.showDetailPolis(it.id) },
        onClaimClick = { asuransiSayaViewModel.showClaimInfo(it) }
    )

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asuransi_saya)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        showToolbarBack(true)
        setToolbarTitle("Asuransi Saya")

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = polisAdapter

        // Each emitted list replaces the adapter's whole list, which redraws every row.
        asuransiSayaViewModel.listPolis.observe(this, Observer { polisAdapter.listItem = it })

        asuransiSayaViewModel.onShowClaimInfo.observe(this, Observer {
            // Null emissions are ignored, so no empty alert is shown.
            if (it != null) {
                showAppCompatAlert(it)
            }
        })

        // The policy id is passed under the extra key "data", which is the key PolisDetailActivity
        // has to read.
        asuransiSayaViewModel.navigateToDetail.observe(this, Observer { polisId ->
            startActivity<PolisDetailActivity>("data" to polisId)
        })
    }

    /**
     * Every selected menu item, including the toolbar back arrow, closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
