package id.co.melmeria.user.travel

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.history
import id.co.melmeria.user.payment.features.confirmation.ConfirmationActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.travel.commons.IntentCode
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.feature.bus.BusActivity
import id.co.melmeria.user.travel.feature.history.DetailEticketActivity
import id.co.melmeria.user.travel.feature.history.HistoryBookingActivity
import id.co.melmeria.user.travel.feature.train.TrainActivity
import id.co.melmeria.user.travel.feature.train.detailtrain.DetailTrainActivity
import id.co.melmeria.user.travel.feature.train.seat.SeatActivity
import id.co.melmeria.user.travel.widget.calendar.CalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Train and bus tickets paid through the payment's confirmation, saved passengers, booking history and e-tickets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelJobsTest : JobTest() {
    /**
     * Used both to log in and as the contact phone in forms, so server lookups by mobile find the
     * same user the screens act for.
     */
    private val mobile = "081234567890"

    @Before
    fun logInFirst() {
        logIn(mobile)
    }

    /**
     * Builds a fresh Calendar on every call, so repeated calls never share a mutated instance and
     * each one is relative to the moment of the call.
     */
    private fun day(daysAhead: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysAhead) }

    /**
     * Uses Locale.US so digits and separators stay ASCII whatever the default locale is. This is
     * the yyyy-MM-dd form the server state uses in seat keys and trip ids.
     */
    private fun ymd(daysAhead: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day(daysAhead).time)

    /** Taps [daysAhead] in the calendar that shows this month. */
    private fun pickDay(daysAhead: Int) {
        // A single ">" tap moves the calendar to the next month when the target falls there, for
        // example 4 days ahead from the 29th. This covers the small positive offsets used here.
        if (day(daysAhead).get(Calendar.MONTH) != day(0).get(Calendar.MONTH)) phone.click(">")
        phone.click(day(daysAhead).get(Calendar.DAY_OF_MONTH).toString())
    }

    /**
     * The reified type lets callers write koin<TrainRepository>() to read the same Koin graph the
     * app resolved its dependencies from.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().koin.get()

    /**
     * Collects the text of the given view and all views below it, keeping only the TextViews that
     * are currently shown. The `!!` makes a missing fragment view fail at once.
     */
    private fun texts(v: View?) = Phone.views(v!!).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * The defaults are the train contact form's ids; the bus form passes its own etName/etPhone
     * ids instead.
     */
    private fun fillContact(name: String = "etFullName", phoneId: String = "etPhoneNumber") {
        // Saves the contact with the logged-in mobile, which the later checks match by name.
        phone.type(name, "Budi Santoso").type(phoneId, mobile).type("etEmail", "budi@example.com").click("btnSave")
    }

    @Test
    fun trainRoundTripWithAnInfantIsPaidAndBooked() {
        // Round trip with one infant, from GMR to BD.
        phone.click("Semua").click("Kereta Api")
        phone.click("Pilih stasiun asal").click("GMR").click("Pilih stasiun tujuan").click("BD")
        phone.click("switchTrip").click("ivTambahBayi")
        // the return first, then a later departure: the return day stays
        phone.click("llPulang"); pickDay(6)
        // Picking a departure two days before the already chosen return must not reset the return,
        // as the next assertion checks.
        phone.click("llBerangkat"); pickDay(4)
        assertEquals(DateHelper.dateFormatView.format(day(6).time), (phone.view("tvTanggalPulang") as TextView).text.toString())
        // Picks the departure fare first, then the return fare.
        phone.click("btnFind").click("Rp 150.000").click("Rp 90.000")
        phone.click("Isi Data Penumpang"); fillContact()
        // Ticking cbAddToPassenger copies the contact into passenger 1, whose row then carries the
        // contact's name. The passenger still needs a title and an identity number.
        phone.click("cbAddToPassenger").click("1. Budi Santoso").click("rlTitle").click("Tn")
        phone.type("etIdentityNumber", "3174010101900001").click("rlButton")
        phone.click("2. Penumpang Bayi").click("rlTitle").click("Nn").type("etName", "Ani Lestari").click("etBirthDate")
        // A birth date 200 days back, formatted yyyy-MM-dd for the date picker.
        phone.date(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day(-200).time)).click("btnSave")
        // The "#n" suffix picks the nth match of the label. Here the two seat pickers are the
        // departure leg then the return leg, each saved separately.
        phone.click("tvChooseSeat").click("vSeat#1").click("Simpan").click("vSeat#2").click("Simpan")
        // Each leg shows its own seat, prefixed Pergi (departure) or Pulang (return).
        assertTrue(phone.text().contains("Pergi: EKS-1-1A") && phone.text().contains("Pulang: EKO-1-1B"))

        phone.click("btnNext")
        assertTrue(phone.top is ConfirmationActivity && phone.text().contains("Rp 247.500"))
        // the confirmation's detail link of the return leg
        phone.click("Detail Perjalanan#2")
        assertTrue(phone.top is DetailTrainActivity && phone.text().contains("15:30"))
        phone.back().type("pt_confirm_pin_input", "123456").click("Bayar")

        assertTrue(phone.top is TransactionSuccessActivity && phone.text().contains("Transaksi Berhasil"))
        val user = server.state.userByMobile(mobile)!!
        // 2,500 left after paying 247,500 means the user started with 250,000, the same start the
        // bus test implies with 140,000 + 110,000.
        assertEquals(2_500L, user.balance)
        // Takes the newest history entry with first(); it is the payment just made.
        val entry = server.state.history(user).first()
        assertEquals(listOf<Any>("KAI", 247_500L), listOf(entry.type, entry.amount))
        // Both legs' seats, keyed as leading part / travel day / seat, map to the one history
        // reference, so one payment booked both legs.
        assertEquals(listOf(entry.refNo, entry.refNo), listOf("19/${ymd(4)}/EKS-1-1A", "8/${ymd(6)}/EKO-1-1B").map { server.state.travel.takenSeats[it] })
        val booking = server.state.travel.bookings.last()
        // The booking keeps the same reference, with the adult and the infant under the passenger
        // map keys nmadt_1 and nminf_1.
        assertEquals(listOf(entry.refNo, "Budi Santoso", "Ani Lestari"),
            listOf(booking.reference, (booking.json["passenger"] as Map<*, *>)["nmadt_1"], (booking.json["passenger"] as Map<*, *>)["nminf_1"]))
        phone.click("Pesanan Saya")
        // The active-ticket list shows both the departure day and the return day.
        val active = texts((phone.top as HistoryBookingActivity).activeTicket.view)
        assertTrue(active.contains(DateHelper.dateFormatView.format(day(4).time)) && active.contains(DateHelper.dateFormatView.format(day(6).time)))
    }

    @Test
    fun busTripIsSortedFilteredPaidAndBooked() {
        phone.click("Semua").click("Bus & Travel")
        phone.click("tvKotaAsal").click("Jakarta").click("tvKotaTujuan").click("Bandung").click("btnFind")
        // Sorting by highest price must put one operator's trip above the other's.
        phone.click("tvSort").click("Harga Tertinggi")
        assertTrue(phone.text().indexOf("Cipaganti Travel") < phone.text().indexOf("PO Primajasa"))
        // Filtering on one boarding point removes the operator that does not stop there.
        phone.click("tvFilter").click("Cawang UKI").click("Terapkan")
        assertFalse(phone.text().contains("Cipaganti Travel"))
        // Picks the 110,000 fare, then the boarding point, then the drop point; each choice moves
        // on with btnFind.
        phone.click("Rp 110.000").click("Cawang UKI").click("btnFind").click("Cicaheum").click("btnFind")
        phone.click("Isi Data Pemesan"); fillContact("etName", "etPhone")
        // The bus passenger form also needs an age, confirmed with tvUse before saving.
        phone.click("cbAddToPassenger").click("1. Budi Santoso").click("rlTitle").click("Tn").click("rlAge").click("tvUse").click("btnSave")
        phone.click("Pilih Kursi").click("2B").click("rlButton")

        phone.click("btnNext")
        assertTrue(phone.top is ConfirmationActivity && phone.text().contains("Rp 110.000"))
        // the confirmation's detail link
        phone.click("Detail Perjalanan")
        assertTrue(phone.top is BusActivity && phone.text().contains("Halte Cawang UKI"))
        phone.back().type("pt_confirm_pin_input", "123456").click("Bayar")

        assertTrue(phone.top is TransactionSuccessActivity && phone.text().contains("Transaksi Berhasil"))
        val user = server.state.userByMobile(mobile)!!
        // 250,000 − 110,000 leaves 140,000.
        assertEquals(140_000L, user.balance)
        val entry = server.state.history(user).first()
        assertEquals(listOf<Any>("BUS", 110_000L), listOf(entry.type, entry.amount))
        // The trip id is a fixed prefix plus tomorrow's date with the dashes dropped (yyyyMMdd).
        // Tomorrow is the day the bus search was left on.
        val tripId = "PRJ01-" + ymd(1).replace("-", "")
        // The seat key is trip id / seat, and it maps to the payment's reference.
        assertEquals(entry.refNo, server.state.travel.takenSeats["$tripId/2B"])
        // The booking with that reference lists exactly one bus passenger, and that passenger
        // carries the contact's name.
        assertEquals("Budi Santoso", (server.state.travel.bookings.last { it.reference == entry.refNo }.json["bus_passenger"] as List<*>).map { (it as Map<*, *>)["name"] }.single())
        phone.click("Pesanan Saya")
        assertTrue(texts((phone.top as HistoryBookingActivity).activeTicket.view).contains(DateHelper.dateFormatView.format(day(1).time)))
    }

    @Test
    fun savedPassengersAndTheInformationPages() {
        phone.click("Semua").click("Kereta Api").click("setting")
        // Robolectric's WebView shadow records the last URL loaded, so the check sees which
        // information page the settings screen opened.
        assertTrue(shadowOf(phone.top.findViewById<WebView>(R.id.wvAdditionalInfo)).lastLoadedUrl.endsWith("/train/informasi"))
        phone.click("rlShowPassengerData").click("tvAddPassengerData").click("rlTitle").click("Ny")
        phone.type("etName", "Siti Rahma").type("etIdentityNumber", "3174015505920002").type("etPhoneNumber", "081377788899").click("rlButton")
        assertTrue(phone.text().contains("Siti Rahma"))
        // "Ubah" edits the passenger already saved; the repository check below shows it was
        // updated in place rather than added as a second entry.
        phone.click("Ubah").type("etPhoneNumber", "081377700000").click("rlButton")
        val saved = koin<TrainRepository>().getPassengers()
        assertEquals(listOf("Siti Rahma" to "081377700000"), saved.map { it.fullName to it.phoneNumber })
        // the bus information page, from the bus screens' settings
        phone.back().back().back().click("Bus & Travel").click("setting")
        assertTrue(shadowOf(phone.top.findViewById<WebView>(R.id.wvAdditionalInfo)).lastLoadedUrl.endsWith("/static/bus-info"))
    }

    @Test
    fun historyListsActiveAndPastBookingsByTypeAndOpensTheETicket() {
        // Uses the bookings already on the server: a bus booking still active and a train booking
        // already in the past.
        phone.click("Semua").click("Pesanan Saya")
        val history = phone.top as HistoryBookingActivity
        assertTrue(texts(history.activeTicket.view).contains("PO Primajasa"))
        assertFalse(texts(history.activeTicket.view).contains("Argo Parahyangan"))
        assertTrue(texts(history.historyTicket.view).contains("Argo Parahyangan"))
        // Filtering to trains leaves the active list empty, so it shows the empty-list text.
        phone.click("tvTransportType").click("Kereta Api")
        assertTrue(texts(history.activeTicket.view).contains(phone.top.getString(R.string.kai_cannot_empty_ticket)))
        // Tab 1 is the history list, where the past train booking is opened.
        phone.tab("tbMyOrder", 1).click("Argo Parahyangan")

        assertTrue(phone.top is DetailEticketActivity)
        @Suppress("UNCHECKED_CAST")
        val pnr = (server.state.travel.bookings.first { it.type == "TRAIN" }.json["departure"] as Map<String, Any?>)["pnr"]
        assertEquals(pnr, phone.top.findViewById<TextView>(R.id.tvBookingCode).text.toString())
        assertNotNull(phone.top.findViewById<ImageView>(R.id.ivBarcode).drawable)
        phone.click("tvCopyCode")
        assertEquals(pnr, phone.top.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // the screenshot is saved and shared off the main thread
        phone.view("share_detail").performClick()
        // Polls up to 250 times, 20 ms apart, so about 5 seconds in all. Each round drains the
        // started activities until none is left and stops at the first chooser.
        val share = (1..250).firstNotNullOfOrNull {
            Thread.sleep(20)
            generateSequence { shadowOf(phone.top).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }!!
        // The chooser wraps the actual share intent, which carries the screenshot as a PNG.
        assertEquals("image/png", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun trainSearchAndBookingChecksRefuse() {
        phone.click("Semua").click("Kereta Api")
        // the same station twice
        phone.click("Pilih stasiun asal").click("GMR").click("Pilih stasiun tujuan").click("GMR")
        assertTrue(phone.text().contains(phone.top.getString(R.string.kai_dialog_city_or_station_cannot_same)))
        // After the dialog closes, the search stays disabled because the destination is still the
        // same station as the origin.
        phone.click("dialog:positive")
        assertFalse(phone.view("btnFind").isEnabled)
        phone.click("Pilih stasiun tujuan").click("BD")
        // at most four adults; infants not over adults
        repeat(4) { phone.click("ivTambahDewasa") }
        assertEquals("4", (phone.view("tvJumlahDewasa") as TextView).text.toString())
        repeat(4) { phone.click("ivKurangDewasa") }
        phone.click("ivTambahBayi").click("ivTambahBayi")
        assertTrue(phone.view("tvInfoInfant").isShown)
        assertFalse(phone.view("btnFind").isEnabled)
        phone.click("ivKurangBayi").click("ivKurangBayi")
        // missing passenger data, then a missing seat
        phone.click("btnFind").click("Rp 90.000").click("tvChooseSeat")
        assertTrue(phone.text().contains(phone.top.getString(R.string.bus_input_data)))
        phone.click("dialog:positive").click("Isi Data Penumpang"); fillContact()
        phone.click("tvChooseSeat")
        // With only the contact filled in and no passenger details, the data is still incomplete.
        assertTrue(phone.text().contains(phone.top.getString(R.string.kai_incomplete_data)))
        phone.click("dialog:positive").click("cbAddToPassenger").click("1. Budi Santoso").click("rlTitle").click("Tn")
        // Saving the seat screen without picking a seat keeps SeatActivity open and names the
        // passenger who has no seat.
        phone.type("etIdentityNumber", "3174010101900001").click("rlButton").click("tvChooseSeat").click("Simpan")
        assertTrue(phone.top is SeatActivity)
        assertTrue(phone.text().contains("Budi Santoso belum memilih kursi"))
        // the train search keeps its counts apart from the bus search
        assertEquals(1, koin<TrainRepository>().adult)
        // a train confirmation link without the booking's parts is refused, and the PIN stays open
        phone.openLink("treni://confirmation mode=KAI1 productCode=BK01 recipient=Budi Santoso amount=90000 inquiryId=R01 transactionType=Kereta Api")
        // The link carries a mode, product and amount, but no train booking. Paying is refused,
        // and the PIN field still accepts typing afterwards.
        pay()
        assertTrue(phone.text().contains("Silahkan lakukan pemesanan terlebih dahulu"))
        phone.click("dialog:positive").type("pt_confirm_pin_input", "123456")
    }

    @Test
    fun calendarReadsIndonesianDatesAndTheBusSearchKeepsItsOwnCounts() {
        // a round trip's return in December of next year stays when the departure is picked
        val year = day(0).get(Calendar.YEAR) + 1
        // Opens the calendar directly as a round trip choosing the departure, with tomorrow as
        // departure and an Indonesian-month return date next December.
        phone.open(Intent(phone.top, CalendarActivity::class.java)
            .putExtra(IntentCode.IS_ROUND_TRIP, true).putExtra(IntentCode.IS_RETURN, false)
            .putExtra(IntentCode.DATE_OF_DEPARTURE, DateHelper.dateFormatServer.format(day(1).time))
            .putExtra(IntentCode.DATE_OF_RETURN, "05-Des-$year"))
        pickDay(2)
        // The calendar's result still carries the original return string unchanged.
        assertEquals("05-Des-$year", phone.lastResult!!.second!!.getStringExtra(IntentCode.DATE_OF_RETURN))

        // a train search for three adults and a round trip leaves the bus search at one passenger
        phone.click("Semua").click("Kereta Api").click("Pilih stasiun asal").click("GMR").click("Pilih stasiun tujuan").click("BD")
        // Two taps raise the adult count from one to three before searching.
        phone.click("switchTrip").click("ivTambahDewasa").click("ivTambahDewasa").click("btnFind")
        assertTrue(phone.top is TrainActivity)
        phone.back().back().click("Bus & Travel")
        // The bus search's passenger count is still one.
        assertEquals("1", (phone.view("tvJumlahPenumpang") as TextView).text.toString())
    }
}
