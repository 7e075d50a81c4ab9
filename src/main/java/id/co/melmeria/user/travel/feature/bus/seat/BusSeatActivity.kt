/*
 * Hosts the bus seat picker: it shows the booking reference and driver side from BusSeatViewModel,
 * wires three lists and sends user actions back to the view model. Taps in the seat grid go to
 * selectSeat, a chosen filter goes into the seat adapter, deck tabs call showDeck and the button
 * calls save. Results come back through LiveData: seat layout, passenger seats and filters refill
 * the adapters, an error value opens an alert, and any returnValue ends the screen with RESULT_OK.
 */
package id.co.melmeria.user.travel.feature.bus.seat

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusSeatActivity : BaseActivity() {
    val busSeatViewModel: BusSeatViewModel by viewModel()

    /**
     * These are created inside onCreate before any observer or click lambda reads them. Reading a
     * lateinit field earlier throws.
     */
    lateinit var busSeatAdapter: BusSeatAdapter
    lateinit var busSeatFilterAdapter: BusSeatFilterAdapter
    lateinit var busPassengerSeatAdapter: BusPassengerSeatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_seat)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)

        with(busSeatViewModel) {
            findViewById<TextView>(R.id.tvNoReference).text = travels
            findViewById<TextView>(R.id.tvChooseSeat).visibility = View.GONE
            // The right icon follows the negated flag and the left icon the flag itself, so the
            // two icons always take opposite visibilities.
            findViewById<ImageView>(R.id.ivRightDrive).visibility = (!leftHandDrive).toVisibility()
            findViewById<ImageView>(R.id.ivLeftDrive).visibility = leftHandDrive.toVisibility()

            findViewById<RelativeLayout>(R.id.rlButton).onClick {
                save()
            }

            tabDeckVisibility.observe(this@BusSeatActivity, Observer {
                findViewById<TabLayout>(R.id.tbDeck).visibility = it.toVisibilityGone()
            })

            findViewById<TabLayout>(R.id.tbDeck).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The first tab shows the first deck. Any other tab, or a null tab whose
                    // position is therefore null, calls showDeck(false).
                    showDeck(tab?.position == 0)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            busPassengerSeatAdapter = BusPassengerSeatAdapter()
            busSeatAdapter = BusSeatAdapter { _, item ->
                selectSeat(item)
            }
            // Filter choices skip the view model and set the seat adapter's filter directly.
            busSeatFilterAdapter = BusSeatFilterAdapter {
                busSeatAdapter.filter = it
            }

            seatsLayout.observe(this@BusSeatActivity, Observer {
                busSeatAdapter.listItem = it
            })

            passengerSeat.observe(this@BusSeatActivity, Observer {
                busPassengerSeatAdapter.listPassenger = it
            })

            listFilter.observe(this@BusSeatActivity, Observer {
                busSeatFilterAdapter.listItem = it
                // the filter row is only shown when there are more than two options
                findViewById<RecyclerView>(R.id.rvFilter).visibility = (it.size > 2).toVisibilityGone()
            })

            returnValue.observe(this@BusSeatActivity, Observer {
                // The value carried by returnValue is ignored. The caller only gets RESULT_OK with
                // no data.
                setResult(RESULT_OK)
                finish()
            })

            showErrorDialog.observe(this@BusSeatActivity, Observer { wrapper ->
                wrapper?.let {
                    this@BusSeatActivity.showAppCompatAlert(
                        it.withContext(this@BusSeatActivity) ?: ""
                    )
                }
            })

            findViewById<RecyclerView>(R.id.rvInfoPassenger).layoutManager =
                LinearLayoutManager(this@BusSeatActivity, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rvInfoPassenger).adapter = busPassengerSeatAdapter

            findViewById<RecyclerView>(R.id.rvFilter).layoutManager =
                LinearLayoutManager(this@BusSeatActivity, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rvFilter).adapter = busSeatFilterAdapter

            findViewById<RecyclerView>(R.id.rvSeat).layoutManager =
                GridLayoutManager(this@BusSeatActivity, BusSeatViewModel.NUM_ROWS)
            findViewById<RecyclerView>(R.id.rvSeat).adapter = busSeatAdapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item closes the screen here, not only the toolbar back arrow, before the item
        // is passed on to the superclass.
        onBackPressed() // FINISH ACTIVITY
        return super.onOptionsItemSelected(item)
    }

}
