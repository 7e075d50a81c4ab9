/*
 * Books train and bus trips against fixed tables, keeping taken seats, fare quotes and bookings in
 * TravelState. The seat route stores a TrainQuote under a new fare id. The booking route checks
 * the PIN, then accepts that quote only for the same user and departure fare, checks each
 * passenger's seats, charges the balance through debit, marks the seats taken and drops the quote.
 * A train fare is the class rate a minute rounded up to 5,000, so Eksekutif for 190 minutes is 800
 * × 190 = 152,000, rounded up to 155,000. The total is that fare times the adults, plus 7,500. Bus
 * bookings take an id of the form "busId-yyyyMMdd".
 */
package id.co.melmeria.stubs.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Train and bus tickets: stations, bus cities and routes, daily timetables, seat maps, bookings
// (paid from the balance) and the booking history with its e-tickets.

private val ID = Locale("in", "ID")
private const val TRAIN_ADMIN = 7_500L
private const val HISTORY_PAGE = 10
private const val DAYS_AHEAD = 90

private class Station(val code: String, val city: String, val name: String)

private val STATIONS = listOf(
    Station("GMR", "Jakarta", "Gambir"), Station("PSE", "Jakarta", "Pasar Senen"), Station("BD", "Bandung", "Bandung"),
    Station("CN", "Cirebon", "Cirebon"), Station("SMT", "Semarang", "Semarang Tawang"), Station("YK", "Yogyakarta", "Yogyakarta"),
    Station("SLO", "Solo", "Solo Balapan"), Station("SGU", "Surabaya", "Surabaya Gubeng")
)

/** A class of a train: [rate] rupiah a minute for an adult (infants ride free, on a lap), its wagons of rows x cols. */
private class TrainClass(val name: String, val subClass: String, val rate: Long, val wagonCode: String, val wagons: Int, val rows: Int, val cols: Int)

private val EKS = TrainClass("Eksekutif", "A", 800, "EKS", 2, 10, 4)
private val EKO = TrainClass("Ekonomi", "C", 450, "EKO", 2, 12, 5)

/** A daily train leaving its first stop at [departs], reaching each stop that many minutes later. */
private class TrainService(val no: String, val name: String, val departs: String, val stops: List<Pair<String, Int>>, val classes: List<TrainClass>)

private val TRAINS = listOf(
    TrainService("7", "Argo Parahyangan", "05:00", listOf("GMR" to 0, "BD" to 190), listOf(EKS, EKO)),
    TrainService("8", "Argo Parahyangan", "15:30", listOf("BD" to 0, "GMR" to 190), listOf(EKS, EKO)),
    TrainService("19", "Argo Parahyangan", "11:10", listOf("GMR" to 0, "BD" to 185), listOf(EKS)),
    TrainService("43", "Taksaka", "08:50", listOf("GMR" to 0, "CN" to 170, "YK" to 430), listOf(EKS)),
    TrainService("44", "Taksaka", "20:00", listOf("YK" to 0, "CN" to 260, "GMR" to 430), listOf(EKS)),
    TrainService("1", "Argo Bromo Anggrek", "08:20", listOf("GMR" to 0, "CN" to 165, "SMT" to 330, "SGU" to 540), listOf(EKS)),
    TrainService("2", "Argo Bromo Anggrek", "20:30", listOf("SGU" to 0, "SMT" to 210, "CN" to 375, "GMR" to 540), listOf(EKS)),
    TrainService("125", "Bengawan", "06:15", listOf("PSE" to 0, "CN" to 200, "YK" to 480, "SLO" to 540), listOf(EKO)),
    TrainService("126", "Bengawan", "10:20", listOf("SLO" to 0, "YK" to 60, "CN" to 340, "PSE" to 540), listOf(EKO))
)

/** One leg: a train of one class between two of its stops on one date (yyyy-MM-dd). */
private class Leg(val train: TrainService, val klass: TrainClass, val date: String, val org: String, val des: String) {
    val minutes get() = train.stops.first { it.first == des }.second - train.stops.first { it.first == org }.second
    val price get() = (klass.rate * minutes + 4_999) / 5_000 * 5_000
    val departAt: Date get() = at(org)
    val arriveAt: Date get() = at(des)
    private fun at(stop: String) = Calendar.getInstance().apply {
        time = dayTime.parse("$date ${train.departs}")!!
        add(Calendar.MINUTE, train.stops.first { it.first == stop }.second)
    }.time
    /** The fare id the app sends back as selectedIDdep/selectedIDret. */
    val id get() = listOf(train.no, date, klass.subClass, org, des).joinToString("/")
    fun seatKey(seat: String) = "${train.no}/$date/$seat"
    val seatCodes get() = (1..klass.wagons).flatMap { w -> (1..klass.rows).flatMap { r -> columns(klass.cols).map { "${klass.wagonCode}-$w-$r$it" } } }
}

private fun columns(cols: Int) = when (cols) { 6 -> "ABCDEF"; 5 -> "ABCDE"; 3 -> "ABC"; 2 -> "AB"; else -> "ABCD" }.toList()

private val day get() = SimpleDateFormat("yyyy-MM-dd", ID)
private val dayTime get() = SimpleDateFormat("yyyy-MM-dd HH:mm", ID)
private val readableDay get() = SimpleDateFormat("EEEE, d MMM yyyy", ID)
private val apiDate get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", ID)

private class TrainQuote(val userId: String, val dep: Leg, val ret: Leg?, val adults: Int, val infants: Int, val total: Long)

private class BusPoint(val id: Int, val name: String, val location: String, val offset: Int)

/** A daily bus: [rows] across (2 is the aisle) by [columns] along, one fare a seat. */
private class BusService(
    val id: String, val operator: String, val busType: String, val from: Int, val to: Int, val departs: Int, val minutes: Int,
    val boarding: List<BusPoint>, val dropping: List<BusPoint>, val fare: Int, val rows: List<Int>, val columns: Int, val mandatory: List<String>
) {
    val seatNames get() = (0 until columns).flatMap { c -> rows.map { r -> seatName(r, c) } }
    fun seatName(row: Int, col: Int) = "${col + 1}${"ABCDEF"[rows.indexOf(row)]}"
}

private val CITIES = listOf(1 to "Jakarta", 2 to "Bandung", 3 to "Yogyakarta", 4 to "Semarang", 5 to "Surabaya", 6 to "Malang")

private val BUSES = listOf(
    BusService("PRJ01", "PO Primajasa", "Executive AC Seater 2-2", 1, 2, 7 * 60, 180,
        listOf(BusPoint(101, "Kampung Rambutan", "Terminal Kampung Rambutan", 0), BusPoint(102, "Cawang UKI", "Halte Cawang UKI", 20)),
        listOf(BusPoint(201, "Leuwi Panjang", "Terminal Leuwi Panjang", 180), BusPoint(202, "Cicaheum", "Terminal Cicaheum", 205)),
        110_000, listOf(0, 1, 3, 4), 10, listOf("NAME", "AGE", "PHONE")),
    BusService("CPG01", "Cipaganti Travel", "Shuttle Van 1-2", 1, 2, 9 * 60 + 30, 170,
        listOf(BusPoint(103, "Blok M", "Pool Cipaganti Blok M", 0)), listOf(BusPoint(203, "Pasteur", "Pool Cipaganti Pasteur", 170)),
        150_000, listOf(0, 3, 4), 4, listOf("NAME", "AGE", "PHONE", "EMAILID")),
    BusService("PRJ02", "PO Primajasa", "Executive AC Seater 2-2", 2, 1, 14 * 60, 190,
        listOf(BusPoint(201, "Leuwi Panjang", "Terminal Leuwi Panjang", 0)), listOf(BusPoint(101, "Kampung Rambutan", "Terminal Kampung Rambutan", 190)),
        110_000, listOf(0, 1, 3, 4), 10, listOf("NAME", "AGE", "PHONE")),
    BusService("SJY01", "PO Sinar Jaya", "Super Executive 2-1", 1, 3, 18 * 60, 600,
        listOf(BusPoint(104, "Pulo Gebang", "Terminal Pulo Gebang", 0)), listOf(BusPoint(301, "Giwangan", "Terminal Giwangan", 600)),
        260_000, listOf(0, 1, 4), 8, listOf("NAME", "AGE", "PHONE")),
    BusService("HRY01", "PO Haryanto", "Executive AC Seater 2-2", 1, 4, 16 * 60, 420,
        listOf(BusPoint(104, "Pulo Gebang", "Terminal Pulo Gebang", 0)), listOf(BusPoint(401, "Terboyo", "Terminal Terboyo", 420)),
        210_000, listOf(0, 1, 3, 4), 10, listOf("NAME", "AGE", "PHONE"))
)

private fun city(id: Int) = CITIES.first { it.first == id }.let { (i, n) ->
    mapOf("id" to i, "name" to n, "countryId" to 1, "countryName" to "Indonesia", "locationType" to "CITY")
}

/** A booking as the history shows it: [active] while its last leg has not left yet. */
class TravelBooking(
    val type: String, val userId: String, val reference: String, val lastDeparture: Long,
    val json: Map<String, Any?>
)

/** The travel services' memory: seats taken (train "no/date/seat", bus "tripId/seat"), fare quotes, bookings. */
class TravelState {
    val takenSeats = HashMap<String, String>()
    /** fare id -> the quote (a TrainQuote) of a seat request, until its booking. */
    internal val quotes = HashMap<String, Any>()
    val bookings = ArrayList<TravelBooking>()
    internal var next = 1
}

private fun StubState.nextNumber() = travel.next++

/** A yyyy-MM-dd date from today up to [DAYS_AHEAD] days on, or a refusal. */
private fun travelDate(text: String?): String {
    val date = text?.let { runCatching { day.parse(it) }.getOrNull() } ?: throw Refusal(reply(RC_INVALID, "Tanggal tidak valid"))
    val today = day.parse(day.format(Date()))!!
    if (date.before(today)) throw Refusal(reply(RC_INVALID, "Tanggal keberangkatan sudah lewat"))
    if (date.time - today.time > DAYS_AHEAD * 86_400_000L) throw Refusal(reply(RC_INVALID, "Tiket hanya dapat dipesan $DAYS_AHEAD hari ke depan"))
    return day.format(date)
}

private fun legs(org: String, des: String, date: String): List<Leg> = TRAINS.filter { t ->
    val stops = t.stops.map { it.first }
    stops.indexOf(org) >= 0 && stops.indexOf(des) > stops.indexOf(org)
}.flatMap { t -> t.classes.map { Leg(t, it, date, org, des) } }

private fun leg(id: String?): Leg? {
    val f = id?.split('/')?.takeIf { it.size == 5 } ?: return null
    return legs(f[3], f[4], f[1]).firstOrNull { it.train.no == f[0] && it.klass.subClass == f[2] }
}

private fun StubState.freeSeats(leg: Leg) = leg.seatCodes.count { leg.seatKey(it) !in travel.takenSeats }

private fun StubState.schedules(org: String, des: String, date: String, adults: Int, infants: Int, isReturn: Boolean) =
    legs(org, des, date).groupBy { it.train }.map { (train, legs) ->
        mapOf(
            "TrainNo" to train.no, "TrainName" to train.name, "STD" to org, "STA" to des,
            "ETD" to dayTime.format(legs[0].departAt), "ETA" to dayTime.format(legs[0].arriveAt),
            "Fares" to legs.map {
                mapOf(
                    "SubClass" to it.klass.subClass, "Class" to it.klass.name, "SeatAvb" to freeSeats(it).toString(),
                    "TotalFare" to (it.price * adults).toString(), "priceAdt" to it.price.toString(), "priceChd" to it.price.toString(),
                    "priceInf" to "0", "selectedIDdep" to it.id, "selectedIDret" to if (isReturn) it.id else null
                )
            }
        )
    }

private fun StubState.seatMap(leg: Leg) = mapOf(
    "TrainNo" to leg.train.no, "SubClass" to leg.klass.subClass,
    "seat_map" to (1..leg.klass.wagons).map { w ->
        mapOf(
            "kode_wagon" to leg.klass.wagonCode, "no_wagon" to "$w", "jml_row" to leg.klass.rows, "jml_col" to leg.klass.cols,
            "avl" to (1..leg.klass.rows).flatMap { r ->
                columns(leg.klass.cols).map { c ->
                    listOf("$r", "$c", leg.klass.subClass, if (leg.seatKey("${leg.klass.wagonCode}-$w-$r$c") in travel.takenSeats) "1" else "0")
                }
            }
        )
    }
)

private fun passengerCounts(c: Call): Pair<Int, Int> {
    val adults = c.int("adt") ?: 0
    val infants = c.int("inf") ?: 0
    if (adults !in 1..4) throw Refusal(reply(RC_INVALID, "Jumlah penumpang dewasa 1 sampai 4"))
    if (infants < 0 || infants > adults) throw Refusal(reply(RC_INVALID, "Jumlah bayi tidak boleh melebihi penumpang dewasa"))
    return adults to infants
}

private fun tripJson(leg: Leg, pnr: String) = mapOf(
    "pnr" to pnr, "booking_code" to pnr, "date" to readableDay.format(leg.departAt), "train_name" to leg.train.name,
    "class" to "${leg.klass.name} (${leg.klass.subClass})", "origin" to leg.org, "origin_name" to STATIONS.first { it.code == leg.org }.name,
    "destination" to leg.des, "destination_name" to STATIONS.first { it.code == leg.des }.name,
    "etd" to timeJson(leg.departAt), "eta" to timeJson(leg.arriveAt), "duration" to "${leg.minutes / 60}j ${leg.minutes % 60}m"
)

private fun timeJson(date: Date) = mapOf("date" to SimpleDateFormat("d MMM yyyy", ID).format(date), "time" to SimpleDateFormat("HH:mm", ID).format(date))

/** Pays [amount] from [user]'s balance through the ledger (a short balance is refused there); the booking takes its reference. */
private fun StubState.charge(user: StubUser, type: String, title: String, amount: Long) =
    debit(user, type, title, amount, listOf("Produk" to title, "Total Bayar" to rupiah(amount))).refNo

private fun paidReply(reference: String, amount: Long, receipt: String, detail: String) =
    ok("referenceNumber" to reference, "amount" to amount.toString(), "receipt" to receipt, "detail" to detail, "transactionDateTime" to apiDate.format(Date()))

/**
 * Issues a train booking for [user] from the booking form [f] (the app's keys): seats are checked
 * free and taken, the balance pays when [pay]. Returns the reply the payment screen reads.
 */
private fun StubState.bookTrain(user: StubUser, quote: TrainQuote, f: (String) -> String?, pay: Boolean): Reply {
    val seats = ArrayList<String>()
    val passenger = LinkedHashMap<String, String>()
    for (i in 1..quote.adults) {
        val name = f("nmadt_$i")?.takeIf { it.isNotBlank() } ?: return reply(RC_INVALID, "Nama penumpang dewasa $i harus diisi")
        val id = f("idadt_$i")?.takeIf { it.isNotBlank() } ?: return reply(RC_INVALID, "Nomor identitas $name harus diisi")
        val picked = f("seatadt_$i").orEmpty().split(',')
        listOfNotNull(quote.dep, quote.ret).forEachIndexed { n, leg ->
            val seat = picked.getOrNull(n)?.takeIf { it in leg.seatCodes } ?: return reply(RC_INVALID, "$name belum memilih kursi")
            if (leg.seatKey(seat) in travel.takenSeats || leg.seatKey(seat) in seats) return reply(RC_INVALID, "Kursi $seat sudah terisi, pilih kursi lain")
            seats += leg.seatKey(seat)
        }
        passenger += mapOf("nmadt_$i" to name, "hpadt_$i" to f("hpadt_$i").orEmpty(), "idadt_$i" to id, "seatadt_$i" to f("seatadt_$i").orEmpty())
    }
    for (i in 1..quote.infants) passenger["nminf_$i"] = f("nminf_$i")?.takeIf { it.isNotBlank() } ?: return reply(RC_INVALID, "Nama bayi $i harus diisi")
    if (listOf("cp_name", "cp_hp", "cp_email").any { f(it).isNullOrBlank() }) return reply(RC_INVALID, "Data pemesan harus diisi")
    val title = "Tiket Kereta Api ${quote.dep.train.name} ${quote.dep.org}-${quote.dep.des}"
    val reference = if (pay) charge(user, "KAI", title, quote.total) else "KAI" + nextNumber().toString().padStart(8, '0')
    val pnrs = listOfNotNull(quote.dep, quote.ret).map { "K" + (reference.hashCode().toLong() and 0xffffff).toString(36).uppercase() + it.train.no }
    seats.forEach { travel.takenSeats[it] = reference }
    travel.quotes.values.remove(quote)
    val last = quote.ret ?: quote.dep
    travel.bookings += TravelBooking("TRAIN", user.userId, reference, last.departAt.time, mapOf(
        "type" to "TRAIN", "reference_number" to reference, "departure" to tripJson(quote.dep, pnrs[0]),
        "return" to quote.ret?.let { tripJson(it, pnrs[1]) }, "passenger" to passenger, "detail" to "Kode booking ${pnrs.joinToString()}"
    ))
    return paidReply(reference, quote.total, title, "Kode booking ${pnrs.joinToString()}")
}

private fun trip(id: String?): Pair<BusService, String>? {
    val bus = BUSES.firstOrNull { id?.startsWith(it.id + "-") == true } ?: return null
    val date = runCatching { day.format(SimpleDateFormat("yyyyMMdd", ID).parse(id!!.substringAfter('-'))!!) }.getOrNull() ?: return null
    return bus to date
}

private fun busAt(date: String, minutes: Int) = Calendar.getInstance().apply { time = day.parse(date)!!; add(Calendar.MINUTE, minutes) }.time

private fun StubState.busTrip(bus: BusService, date: String): Map<String, Any?> {
    val id = bus.id + "-" + date.replace("-", "")
    val points = { list: List<BusPoint> -> list.map { mapOf("bpId" to it.id, "bpName" to it.name, "location" to it.location, "time" to bus.departs + it.offset, "prime" to true) } }
    return mapOf(
        "id" to id, "travels" to bus.operator, "vehicleType" to "BUS", "busType" to bus.busType, "busTypeId" to 1, "operator" to 1,
        "routeId" to "${bus.from}-${bus.to}", "doj" to date, "departureTime" to bus.departs, "arrivalTime" to bus.departs + bus.minutes,
        "boardingTimes" to points(bus.boarding), "droppingTimes" to points(bus.dropping),
        "availableSeats" to bus.seatNames.count { "$id/$it" !in travel.takenSeats }, "fares" to listOf(bus.fare.toFloat()),
        "fareDetails" to listOf(mapOf("baseFare" to bus.fare, "totalFare" to bus.fare, "seatFares" to emptyList<Any>())),
        "cancellationPolicy" to "", "currencyType" to "IDR", "mandatoryFieldsRequiredForBookingSet" to bus.mandatory,
        "categoryDetails" to mapOf("categories" to emptyList<Any>()), "seatLayoutDisabled" to false, "quickBookingEnabled" to false,
        "eitherOneMandatoryIdType" to emptyList<Any>(), "allMandatoryIdType" to emptyList<Any>(), "boardingDroppingEnabled" to true,
        "source" to bus.from, "destination" to bus.to, "busAmenities" to emptyList<Any>(), "fareFacilitiesDetail" to emptyList<Any>(),
        "ac" to true, "AC" to true, "nonAC" to false, "seater" to true, "sleeper" to false, "leftHandDrive" to false
    )
}

private fun busTripJson(bus: BusService, date: String, board: BusPoint, drop: BusPoint, pnr: String, tin: String) = mapOf(
    "pnr" to pnr, "booking_code" to tin, "date" to readableDay.format(busAt(date, bus.departs + board.offset)), "travel" to bus.operator,
    "bus_type" to bus.busType, "origin_terminal" to board.location, "origin_city" to city(bus.from)["name"],
    "destination_terminal" to drop.location, "destination_city" to city(bus.to)["name"],
    "depart" to timeJson(busAt(date, bus.departs + board.offset)), "arrival" to timeJson(busAt(date, bus.departs + drop.offset)),
    "duration" to (drop.offset - board.offset).let { "${it / 60}j ${it % 60}m" }
)

/** Books the bus seats of [t] (the BlockTicket the app sends) for [user]. */
private fun StubState.bookBus(user: StubUser, t: JsonObject, pay: Boolean): Reply {
    val tripId = t.get("availableTripId")?.takeIf { it.isJsonPrimitive }?.asString
    val (bus, date) = trip(tripId) ?: return reply(RC_NOT_FOUND, "Perjalanan tidak ditemukan")
    travelDate(date)
    val board = bus.boarding.firstOrNull { "${it.id}" == t.get("boardingPointId")?.asString } ?: return reply(RC_INVALID, "Tempat naik tidak valid")
    val drop = bus.dropping.firstOrNull { "${it.id}" == t.get("droppingPointId")?.asString } ?: return reply(RC_INVALID, "Tempat turun tidak valid")
    val items = t.getAsJsonArray("inventoryItems")?.map { it.asJsonObject }.orEmpty()
    if (items.isEmpty()) return reply(RC_INVALID, "Penumpang harus diisi")
    val seats = ArrayList<String>()
    val passengers = items.map { item ->
        val p = item.getAsJsonObject("passenger") ?: JsonObject()
        val name = p.get("name")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() } ?: return reply(RC_INVALID, "Nama penumpang harus diisi")
        val seat = item.get("seatName")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it in bus.seatNames } ?: return reply(RC_INVALID, "$name belum memilih kursi")
        if ("$tripId/$seat" in travel.takenSeats || "$tripId/$seat" in seats) return reply(RC_INVALID, "Kursi $seat sudah terisi, pilih kursi lain")
        if (bus.mandatory.contains("PHONE") && p.get("mobile")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) return reply(RC_INVALID, "Nomor ponsel $name harus diisi")
        seats += "$tripId/$seat"
        mapOf("name" to name, "age" to p.get("age")?.takeUnless { it.isJsonNull }?.asInt, "mobile" to p.get("mobile")?.takeUnless { it.isJsonNull }?.asString,
            "title" to p.get("title")?.takeUnless { it.isJsonNull }?.asString, "gender" to p.get("gender")?.takeUnless { it.isJsonNull }?.asString, "seat_name" to seat)
    }
    if (listOf("cpName", "cpPhone", "cpEmail").any { t.get(it)?.takeUnless { e -> e.isJsonNull }?.asString.isNullOrBlank() }) return reply(RC_INVALID, "Data pemesan harus diisi")
    val amount = bus.fare.toLong() * items.size
    val title = "Tiket Bus ${bus.operator} ${city(bus.from)["name"]}-${city(bus.to)["name"]}"
    val reference = if (pay) charge(user, "BUS", title, amount) else "BUS" + nextNumber().toString().padStart(8, '0')
    val pnr = "RB" + (reference.hashCode().toLong() and 0xffffff).toString(36).uppercase()
    seats.forEach { travel.takenSeats[it] = reference }
    val tin = "TIN" + reference.takeLast(6)
    travel.bookings += TravelBooking("BUS", user.userId, reference, busAt(date, bus.departs + board.offset).time, mapOf(
        "type" to "BUS", "reference_number" to reference, "departure" to busTripJson(bus, date, board, drop, pnr, tin),
        "bus_passenger" to passengers, "detail" to "Kode booking $pnr"
    ))
    return paidReply(reference, amount, title, "Kode booking $pnr")
}

private fun StubState.busUser(c: Call) = session(c.str("token"), c.str("username"))

/** The train service (api/train, api/history) and the bus service (redbus/). */
internal fun StubServer.travelRoutes() {
    route("POST", "api/train/data/station") {
        ok("result" to STATIONS.map { mapOf("code" to it.code, "city" to it.city, "name" to it.name) })
    }

    route("POST", "api/train/service/schedule") { c ->
        session(c.str("token"), c.str("username"))
        val org = c.need("org")
        val des = c.need("des")
        if (STATIONS.none { it.code == org } || STATIONS.none { it.code == des }) return@route reply(RC_NOT_FOUND, "Stasiun tidak ditemukan")
        if (org == des) return@route reply(RC_INVALID, "Stasiun asal dan tujuan tidak boleh sama")
        val (adults, infants) = passengerCounts(c)
        val date = travelDate(c.str("tgl_dep"))
        val roundTrip = c.str("trip") == "R"
        val back = if (roundTrip) travelDate(c.str("tgl_ret")).also {
            if (it < date) return@route reply(RC_INVALID, "Tanggal pulang tidak boleh sebelum tanggal pergi")
        } else null
        ok("result" to mapOf(
            "error_code" to "00", "error_msg" to "", "org" to org, "des" to des, "trip" to c.str("trip"), "tgl_dep" to date,
            "schedule" to mapOf(
                "departure" to schedules(org, des, date, adults, infants, false),
                "return" to back?.let { schedules(des, org, it, adults, infants, true) }
            )
        ))
    }

    // Seat maps of the chosen trains and the price, kept under a fare id that the booking names.
    route("POST", "api/train/service/seat") { c ->
        val user = session(c.str("token"), c.str("username"))
        val (adults, infants) = passengerCounts(c)
        val dep = leg(c.str("selectedIDdep")) ?: return@route reply(RC_NOT_FOUND, "Jadwal keberangkatan tidak ditemukan")
        val ret = if (c.str("trip") == "R") leg(c.str("selectedIDret")) ?: return@route reply(RC_NOT_FOUND, "Jadwal kepulangan tidak ditemukan") else null
        listOfNotNull(dep, ret).forEach { if (freeSeats(it) < adults) return@route reply(RC_INVALID, "Kursi ${it.train.name} tidak mencukupi") }
        val total = listOfNotNull(dep, ret).sumOf { it.price * adults } + TRAIN_ADMIN
        val fareId = "F" + nextNumber()
        travel.quotes[fareId] = TrainQuote(user.userId, dep, ret, adults, infants, total)
        ok("result" to mapOf(
            "error_code" to "00", "error_msg" to "", "org" to dep.org, "des" to dep.des, "trip" to c.str("trip"), "tgl_dep" to dep.date,
            "tgl_ret" to ret?.date, "admin" to TRAIN_ADMIN.toString(), "totalAmount" to total.toString(), "fare_id" to fareId,
            "seat" to mapOf("departure" to seatMap(dep), "return" to ret?.let { seatMap(it) })
        ))
    }

    // The payment of the train booking (the confirmation screen sends the form with the PIN hash).
    route("POST", "api/train/service/booking") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        val quote = (travel.quotes[c.str("fare_id")] as? TrainQuote)?.takeIf { it.userId == user.userId && it.dep.id == c.str("selectedIDdep") }
            ?: return@route reply(RC_INVALID, "Tarif tidak ditemukan, silakan pilih kursi kembali")
        bookTrain(user, quote, { c.str(it) }, pay = true)
    }

    // Active bookings are those not yet departed; "type" TRAIN, BUS, FLIGHT or "" for all; pages of ten.
    route("POST", "api/history") { c ->
        val user = session(c.str("token"), c.str("username"))
        val active = c.str("is_active")?.toBoolean() ?: true
        val type = c.str("type").orEmpty()
        val now = System.currentTimeMillis()
        val all = travel.bookings.filter { it.userId == user.userId && (type.isEmpty() || it.type.equals(type, true)) && (it.lastDeparture >= now) == active }
            .sortedByDescending { it.lastDeparture }
        val page = (c.int("page") ?: 1).coerceAtLeast(1)
        val pages = (all.size + HISTORY_PAGE - 1) / HISTORY_PAGE
        ok("result" to mapOf(
            "links" to mapOf("prev" to (page - 1).takeIf { it >= 1 }?.toString(), "self" to "$page", "next" to (page + 1).takeIf { it <= pages }?.toString()),
            "data" to all.drop((page - 1) * HISTORY_PAGE).take(HISTORY_PAGE).map { it.json }
        ))
    }

    route("GET", "redbus/sources") { c ->
        busUser(c)
        ok("result" to mapOf("cities" to BUSES.map { it.from }.distinct().sorted().map { city(it) }))
    }

    route("GET", "redbus/destinations") { c ->
        busUser(c)
        val source = c.int("source")
        ok("result" to mapOf("cities" to BUSES.filter { it.from == source }.map { it.to }.distinct().sorted().map { city(it) }))
    }

    route("GET", "redbus/availabletrips") { c ->
        busUser(c)
        val from = c.int("source")
        val to = c.int("destination")
        if (from == to) return@route reply(RC_INVALID, "Kota asal dan tujuan tidak boleh sama")
        val date = travelDate(c.str("doj"))
        ok("result" to mapOf("availableTrips" to BUSES.filter { it.from == from && it.to == to }.map { busTrip(it, date) }))
    }

    route("GET", "redbus/tripdetails") { c ->
        busUser(c)
        val id = c.str("id")
        val (bus, _) = trip(id) ?: return@route reply(RC_NOT_FOUND, "Perjalanan tidak ditemukan")
        ok("result" to mapOf(
            "seats" to (0 until bus.columns).flatMap { col ->
                bus.rows.map { row ->
                    val name = bus.seatName(row, col)
                    mapOf(
                        "name" to name, "row" to row, "column" to col, "zIndex" to 0, "length" to 1, "width" to 1, "fare" to bus.fare, "baseFare" to bus.fare,
                        "serviceTaxPercentage" to 0, "serviceTaxAbsolute" to 0, "available" to ("$id/$name" !in travel.takenSeats), "ladiesSeat" to false,
                        "operatorServiceChargePercent" to 0, "operatorServiceChargeAbsolute" to 0, "seatType" to "SEATER"
                    )
                }
            },
            "busAmenities" to emptyList<Any>(), "categoryDetails" to mapOf("categories" to emptyList<Any>()),
            "departureTime" to bus.departs, "arrivalTime" to bus.departs + bus.minutes, "currencyType" to "IDR"
        ))
    }

    // The payment of the bus booking: the BlockTicket with the user's mobile, PIN hash and token.
    route("POST", "redbus/blockAndBookTicket") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        bookBus(user, c.body, pay = true)
    }
}

/**
 * Bookings [mobile] made earlier (not charged now): a train trip that has left and a bus trip
 * [daysAhead] days on, for the history and e-tickets.
 */
fun StubServer.seedTravelBookings(mobile: String, daysAhead: Int = 5) {
    val user = state.userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
    val date = { n: Int -> day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, n) }.time) }
    synchronized(state) {
        val dep = Leg(TRAINS[0], EKS, date(-3), "GMR", "BD")
        val form = mapOf("nmadt_1" to user.fullName, "hpadt_1" to user.mobile, "idadt_1" to "3174010101900001", "seatadt_1" to "EKS-1-3A,",
            "cp_name" to user.fullName, "cp_hp" to user.mobile, "cp_email" to (user.email ?: "-"))
        state.bookTrain(user, TrainQuote(user.userId, dep, null, 1, 0, dep.price + TRAIN_ADMIN), { form[it] }, pay = false)
        val ticket = JsonObject().apply {
            addProperty("availableTripId", "PRJ01-" + date(daysAhead).replace("-", ""))
            addProperty("boardingPointId", "101"); addProperty("droppingPointId", "201")
            add("inventoryItems", com.google.gson.JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("seatName", "2A")
                    add("passenger", JsonObject().apply { addProperty("name", user.fullName); addProperty("age", 34); addProperty("mobile", user.mobile) })
                })
            })
            addProperty("cpName", user.fullName); addProperty("cpPhone", user.mobile); addProperty("cpEmail", user.email ?: "-")
        }
        state.bookBus(user, ticket, pay = false)
    }
}
