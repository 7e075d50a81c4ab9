/*
 * Shows the e-ticket of one booking passed in as an argument. onCreate fills the header, a barcode
 * and the departure-trip fields, lists the passengers and loads an extra-info page into a WebView.
 * The options menu then closes the screen or shares an image of the detail block.
 */
package id.co.melmeria.user.travel.feature.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.HistoryBooking
import id.co.melmeria.user.travel.commons.util.copyText
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.travel.commons.util.generateBarcode
import id.co.melmeria.user.travel.feature.train.passenger.PassengerInfoAdapter
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.getKoin

class DetailEticketActivity : BaseActivity() {
    /**
     * Read from the launching arguments under this key. Every use in onCreate needs it to be
     * present.
     */
    val data by argument<HistoryBooking>("id.co.melmeria.user.travel.data")
    /**
     * The base URL comes from the Koin property "ticket_url" and is read lazily on first use. When
     * the property is missing it falls back to an empty string, so the page URL becomes just
     * "train/informasi".
     */
    private val baseUrl by lazy { getKoin().getProperty("ticket_url", "") }
    lateinit var passengerInfoAdapter: PassengerInfoAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_eticket)
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        showToolbarBack(true)
        findViewById<TextView>(R.id.tvNoReference).text = data.referenceNumber
        // The return label is chosen only when both trip objects are equal. Two null trips also
        // compare equal and pick the return label, while any difference between them picks the
        // departure label.
        findViewById<TextView>(R.id.tvInfoTrip).text = if (data.returnTrip == data.departureTrip)
            getString(R.string.kai_trip_return)
        else getString(R.string.kai_trip_departure)
        // All route, time and code fields are filled only when a departure trip exists. Otherwise
        // they keep whatever the layout shows.
        data.departureTrip?.let {
            // A missing PNR is passed as an empty string. The image is set only when
            // generateBarcode returns a bitmap.
            generateBarcode(this, it.pnr ?: "")?.let { barcode ->
                findViewById<ImageView>(R.id.ivBarcode).setImageBitmap(barcode)
            }
            findViewById<TextView>(R.id.tvAsal).text = it.originName
            findViewById<TextView>(R.id.tvTujuan).text = it.destinationName
            findViewById<TextView>(R.id.tvBookingCode).text = it.pnr
            findViewById<TextView>(R.id.tvTrainName).text = it.trainName
            findViewById<TextView>(R.id.tvClassName).text = it.trainClass
            findViewById<TextView>(R.id.tvDate).text = it.dateFull
            findViewById<TextView>(R.id.tvTimeEstimation).text = it.duration
            findViewById<TextView>(R.id.tvDepartureCity).text = it.originName
            findViewById<TextView>(R.id.tvStationCodeDeparture).text = it.origin
            findViewById<TextView>(R.id.tvDepartureTime).text = it.departTime?.time
            findViewById<TextView>(R.id.tvDateDeparture).text = it.departTime?.date
            findViewById<TextView>(R.id.tvArrivalCity).text = it.destinationName
            findViewById<TextView>(R.id.tvStationCodeArrival).text = it.destination
            findViewById<TextView>(R.id.tvArrivalTime).text = it.arriveTime?.time
            findViewById<TextView>(R.id.tvDateArrival).text = it.arriveTime?.date
            // The copy action reads the PNR from the booking again at click time and copies an
            // empty string if it is null.
            findViewById<TextView>(R.id.tvCopyCode).onClick {
                copyText(this@DetailEticketActivity, data.departureTrip?.pnr ?: "")
            }
        }
        // The row-click callback ignores both of its arguments, so tapping a passenger does
        // nothing on this screen.
        passengerInfoAdapter = PassengerInfoAdapter(this) { _, _ ->
        }
        // A null passenger collection becomes an empty list, so the RecyclerView simply shows no
        // rows.
        passengerInfoAdapter.listItem = data.passenger?.toList() ?: listOf()
        findViewById<RecyclerView>(R.id.rvPassengerInfo).apply {
            layoutManager = LinearLayoutManager(this@DetailEticketActivity)
            adapter = passengerInfoAdapter
        }
        // DOM storage and JavaScript are turned on before the page is loaded, so these settings
        // apply to that page.
        findViewById<WebView>(R.id.wvAdditionalInfo).apply {
            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            loadUrl("${baseUrl}train/informasi")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.train_detail_menu, menu)
        return true
    }

    /**
     * Home closes the activity, and share saves the detail layout as an image under the given file
     * name. Both cases still fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.share_detail -> {
                doShareSc(this, findViewById<LinearLayout>(R.id.llDetail), "eTiket_Bus&Travel.png")
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
