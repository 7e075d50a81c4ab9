/*
 * Shows the detail of one bus booking from the HistoryBooking passed in. onCreate fills the
 * reference, barcode and departure-trip fields, lists passengers in a RecyclerView and loads extra
 * information into a WebView. The options menu adds a share action that hands the llDetail layout
 * to doShareSc, and the home action closes the screen.
 */
package id.co.melmeria.user.travel.feature.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.HistoryBooking
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.travel.commons.util.copyText
import id.co.melmeria.user.travel.commons.util.generateBarcode
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.getKoin

class DetailEticketBusActivity : BaseActivity() {
    /**
     * Delegated through argument with this key. onCreate reads it into dataBus, and the copy click
     * handler reads it again.
     */
    val data: HistoryBooking by argument("id.co.melmeria.user.travel.data")
    /**
     * Koin property read on first use, with an empty string when it is absent. It is put before
     * the path loaded in the WebView.
     */
    private val baseUrl: String by lazy { getKoin().getProperty("base_url_cms", "") }
    lateinit var detailBusPassengerInfoAdapter: DetailBusPassengerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_eticket_bus)

        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)

        val dataBus = data

        findViewById<TextView>(R.id.tvNoReference).text = dataBus.referenceNumber

        // The barcode, all trip fields and the copy action are set only when departureTrip is
        // non-null. Otherwise those views keep whatever the layout gives them.
        dataBus.departureTrip?.apply {
            // A null pnr is passed as an empty string. The image is set only when generateBarcode
            // returns a bitmap.
            generateBarcode(this@DetailEticketBusActivity, pnr ?: "" )?.also {
                findViewById<ImageView>(R.id.ivBarcode).setImageBitmap(it)
            }

            findViewById<TextView>(R.id.tvAsal).text = originName
            findViewById<TextView>(R.id.tvTujuan).text = destinationName
            findViewById<TextView>(R.id.tvBookingCode).text = pnr
            findViewById<TextView>(R.id.tvTin).text = bookingCode
            findViewById<TextView>(R.id.tvOperator).text = travel
            findViewById<TextView>(R.id.tvBusType).text = busType
            findViewById<TextView>(R.id.tvTimeEstimation).text = duration
            findViewById<TextView>(R.id.tvOriginCity).text = originName
            findViewById<TextView>(R.id.tvOriginTerminal).text = origin
            findViewById<TextView>(R.id.tvDepartTime).text = departTime?.time
            findViewById<TextView>(R.id.tvDepartDate).text = departTime?.date
            findViewById<TextView>(R.id.tvDestinationCity).text = destinationName
            findViewById<TextView>(R.id.tvDestinationTerminal).text = destination
            findViewById<TextView>(R.id.tvArrivalTime).text = arriveTime?.time
            findViewById<TextView>(R.id.tvArrivalDate).text = arriveTime?.date

            // Reads pnr from data again at click time. It is the same departureTrip object as the
            // apply receiver, and a missing pnr is passed as an empty string.
            findViewById<TextView>(R.id.tvCopyCode).onClick {
                copyText(this@DetailEticketBusActivity, data.departureTrip?.pnr?: "")
            }
        }

        // A null passenger list becomes an empty list, so the adapter always gets a list.
        detailBusPassengerInfoAdapter = DetailBusPassengerAdapter(dataBus.passengerBus ?: listOf())
        findViewById<RecyclerView>(R.id.rvPassengerInfo).apply {
            layoutManager = LinearLayoutManager(this@DetailEticketBusActivity)
            adapter = detailBusPassengerInfoAdapter
        }

        // DOM storage and JavaScript are enabled before loadUrl, so the page is loaded with them
        // on.
        findViewById<WebView>(R.id.wvAdditionalInfo).apply {
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            loadUrl(baseUrl + "static/bus-info")
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.share_detail ->{
                doShareSc(this, findViewById<LinearLayout>(R.id.llDetail), "eTiket_Bus&Travel.png")
            }
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated menu show.
        menuInflater.inflate(R.menu.train_detail_menu, menu)
        return true
    }
}
