package id.co.melmeria.stubs.server

import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import java.io.InputStream

private const val KYC_US = "ph-user-service/"

/** The KTP could not be read as an e-KTP: the app goes on with the form for a KTP without one. */
private const val RC_NOT_EKTP = "99"

private const val STATUS_PENDING = "PENDING_CONFIRMATION"
private const val STATUS_UPGRADED = "UPGRADED"

/** A user's upgrade request: the NIK, the pictures as sent, its stage and the confirmed data. */
class StubUpgrade(val userId: String) {
    var nik = ""
    var ektp = false
    val pictures = HashMap<String, ByteArray>()
    var status = ""
    var identity: JsonObject? = null
    var domicile: JsonObject? = null
    var callNow = false
    var requestedAt: String? = null
}

private class Region(val id: String, val name: String, val parent: String)

/** The region lists (provinsi, kabupaten/kota, kecamatan, kelurahan), a part of the country's. */
private val PROVINCES = listOf(Region("31", "DKI JAKARTA", ""), Region("32", "JAWA BARAT", ""))
private val REGENCIES = listOf(
    Region("3171", "KOTA JAKARTA SELATAN", "31"), Region("3172", "KOTA JAKARTA TIMUR", "31"),
    Region("3273", "KOTA BANDUNG", "32")
)
private val DISTRICTS = listOf(
    Region("317101", "JAGAKARSA", "3171"), Region("317104", "TEBET", "3171"), Region("317201", "MATRAMAN", "3172"),
    Region("327301", "SUKASARI", "3273"), Region("327302", "COBLONG", "3273")
)
private val VILLAGES = listOf(
    Region("3171011001", "CIPEDAK", "317101"), Region("3171011002", "SRENGSENG SAWAH", "317101"),
    Region("3171041001", "TEBET TIMUR", "317104"), Region("3171041002", "TEBET BARAT", "317104"),
    Region("3172011001", "KAYU MANIS", "317201"), Region("3172011002", "PALMERIAM", "317201"),
    Region("3273011001", "GEGERKALONG", "327301"), Region("3273011002", "ISOLA", "327301"),
    Region("3273021001", "DAGO", "327302"), Region("3273021002", "LEBAK SILIWANGI", "327302")
)

private val RELIGIONS = listOf("Islam", "Kristen", "Katolik", "Hindu", "Buddha", "Konghucu")
private val JOBS = listOf("Pelajar/Mahasiswa", "Karyawan Swasta", "Pegawai Negeri Sipil", "Wiraswasta", "Mengurus Rumah Tangga", "Lainnya")
private val EDUCATIONS = listOf("SD", "SMP", "SMA/SMK", "Diploma", "S1", "S2", "S3")
private val MARITAL = listOf("Belum Kawin", "Kawin", "Cerai Hidup", "Cerai Mati")

/** A person in the population register; [ektp] when the person holds an e-KTP the reader can read. */
private class Citizen(
    val nik: String, val fullName: String, val gender: String, val birthPlace: String, val birthDate: String,
    val motherName: String, val religion: String, val job: String, val education: String, val marital: String,
    val address: String, val rt: String, val rw: String, val villageId: String, val ektp: Boolean
)

private val CITIZENS = listOf(
    Citizen("3171010509870001", "BUDI SANTOSO", "Laki-Laki", "JAKARTA", "1987-09-05", "SRI WAHYUNI", "Islam",
        "Karyawan Swasta", "S1", "Kawin", "JL. MOH. KAHFI II NO. 12", "003", "005", "3171011001", ektp = true),
    Citizen("3273011203900002", "AHMAD FAUZI", "Laki-Laki", "BANDUNG", "1990-03-12", "SITI KHODIJAH", "Islam",
        "Wiraswasta", "SMA/SMK", "Belum Kawin", "JL. GEGERKALONG HILIR NO. 45", "002", "007", "3273011001", ektp = false),
    Citizen("3171046708920003", "SITI AMINAH", "Perempuan", "SURABAYA", "1992-08-27", "FATIMAH", "Islam",
        "Mengurus Rumah Tangga", "Diploma", "Kawin", "JL. TEBET BARAT DALAM NO. 7", "010", "002", "3171041002", ektp = true)
)

private val NIK = Regex("^[0-9]{16}$")

private fun Region.of(list: List<Region>) = list.first { it.id == parent }

/** The e-KTP data the reader gives for [c], in the app's Ektp shape. */
private fun ektpJson(c: Citizen): Map<String, Any?> {
    val village = VILLAGES.first { it.id == c.villageId }
    val district = village.of(DISTRICTS)
    val regency = district.of(REGENCIES)
    val province = regency.of(PROVINCES)
    return mapOf(
        "ektpStatus" to "E-KTP", "kkNumber" to "", "fullName" to c.fullName, "nik" to c.nik, "gender" to c.gender,
        "birthPlace" to c.birthPlace, "birthDate" to c.birthDate, "motherName" to c.motherName, "religion" to c.religion,
        "jobType" to c.job, "lastEducation" to c.education, "maritalStatus" to c.marital, "address" to c.address,
        "rtNumber" to c.rt, "rwNumber" to c.rw, "kelurahanNumber" to village.id, "kelurahanName" to village.name,
        "kecamatanNumber" to district.id, "kecamatanName" to district.name, "kabupatenNumber" to regency.id,
        "kabupatenName" to regency.name, "provinceNumber" to province.id, "provinceName" to province.name
    )
}

private fun same(a: String?, b: String) = a?.trim()?.replace(Regex("\\s+"), " ").equals(b, ignoreCase = true)

/**
 * The population register's answer on [ektp] (the identity data typed in): the fields that do not
 * match the record of its NIK, each with its message; none when all match.
 */
private fun identityErrors(ektp: JsonObject?): Map<String, String> {
    fun field(name: String) = ektp?.get(name)?.takeUnless { it.isJsonNull }?.asString
    val nik = field("nik")
    val citizen = CITIZENS.firstOrNull { it.nik == nik }
        ?: return mapOf("nik" to if (nik != null && NIK.matches(nik)) "NIK tidak terdaftar" else "NIK harus 16 digit angka")
    val errors = LinkedHashMap<String, String>()
    if (!same(field("fullName"), citizen.fullName)) errors["fullName"] = "Nama tidak sesuai dengan data kependudukan"
    if (field("birthDate") != citizen.birthDate) errors["birthDate"] = "Tanggal lahir tidak sesuai dengan data kependudukan"
    if (!same(field("motherName"), citizen.motherName)) errors["motherName"] = "Nama ibu kandung tidak sesuai dengan data kependudukan"
    return errors
}

/** A domicile address is whole when it has an address and a kelurahan in its kecamatan, kabupaten and provinsi. */
private fun domicileValid(dom: JsonObject): Boolean {
    fun id(obj: String, key: String) = dom.getAsJsonObject(obj)?.get(key)?.takeUnless { it.isJsonNull }?.asString
    val village = VILLAGES.firstOrNull { it.id == id("kelurahan", "idKel") } ?: return false
    val district = village.of(DISTRICTS)
    val regency = district.of(REGENCIES)
    return dom.get("address")?.takeUnless { it.isJsonNull }?.asString?.isNotBlank() == true &&
        district.id == id("kecamatan", "idKec") && regency.id == id("kabkot", "idKabkot") && regency.parent == id("provinsi", "idProv")
}

/** Reads a multipart/form-data body: its text parts as the body's fields, its file parts as bytes. */
internal fun multipartCall(vars: Map<String, String>, query: Map<String, String>, headers: Headers, contentType: String, stream: InputStream): Call {
    val boundary = contentType.substringAfter("boundary=", "").trim('"')
    val text = stream.use { it.readBytes() }.toString(Charsets.ISO_8859_1)
    val fields = JsonObject()
    val files = HashMap<String, ByteArray>()
    text.split("--$boundary").forEach { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (head.contains("filename=")) files[name] = bytes else fields.addProperty(name, bytes.toString(Charsets.UTF_8))
    }
    return Call(vars, query, headers, fields, files)
}

/** The status a user's upgrade shows: its request's stage, else UPGRADED for a registered user. */
private fun StubState.upgradeStatus(user: StubUser): String? =
    upgrades[user.userId]?.status ?: STATUS_UPGRADED.takeIf { user.userType.startsWith("USER_REG") }

/**
 * ph-user-service's account upgrade (KYC): the region and choice lists, the check of the upgrade
 * status, the KTP, selfie and signature uploads, the population-register check of identity data,
 * and the request with the PIN, which makes the upgrade pending.
 */
internal fun StubServer.kycRoutes() {
    val server = this
    fun pictureUrl(user: StubUser, kind: String) = "${server.baseUrl}${KYC_US}user/emoney/image/${user.userId}/$kind"

    fun StubState.upgradeReply(user: StubUser, rc: String = RC_OK, message: String = "Sukses"): Reply {
        val upgrade = upgrades[user.userId]
        val citizen = CITIZENS.firstOrNull { it.nik == upgrade?.nik && upgrade.ektp }
        return reply(
            rc, message, "identificationNumber" to upgrade?.nik,
            "ektpPictureUrl" to upgrade?.pictures?.get("ektp")?.let { pictureUrl(user, "ektp") },
            "selfiePictureUrl" to upgrade?.pictures?.get("selfie")?.let { pictureUrl(user, "selfie") },
            "profilePictureUrl" to null, "approvedBy" to null, "callNow" to upgrade?.callNow?.toString(),
            "status" to upgradeStatus(user).orEmpty(), "ektp" to citizen?.let { ektpJson(it) }
        )
    }

    /** The user [c] is signed in as, whose upgrade is not pending or done yet. */
    fun StubState.upgrading(c: Call): StubUser {
        val user = session(c.str("token"), c.str("username"))
        if (upgradeStatus(user) == STATUS_PENDING) throw Refusal(reply(RC_INVALID, "Pengajuan upgrade Anda sedang diproses"))
        if (upgradeStatus(user) == STATUS_UPGRADED) throw Refusal(reply(RC_INVALID, "Akun Anda sudah upgrade"))
        return user
    }

    /** The picture sent as "file": a JPEG or PNG, else "05". */
    fun Call.picture(): ByteArray = files["file"]?.takeIf {
        it.size > 4 && ((it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte()) || (it[0] == 0x89.toByte() && it[1] == 'P'.code.toByte()))
    } ?: throw Refusal(reply(RC_INVALID, "Foto tidak valid"))

    /** Stores the selfie or signature picture, after the step before it. */
    fun StubState.nextPicture(c: Call, kind: String, before: String, stage: Int): Reply {
        val user = upgrading(c)
        val upgrade = upgrades[user.userId]?.takeIf { before in it.pictures }
            ?: return reply(RC_INVALID, if (before == "ektp") "Unggah foto KTP terlebih dahulu" else "Unggah foto selfie terlebih dahulu")
        upgrade.pictures[kind] = c.picture()
        upgrade.status = "STAGE${stage}_${if (upgrade.ektp) "EKTP" else "NONEKTP"}"
        return upgradeReply(user)
    }

    route("GET", KYC_US + "location/provinsi") { Reply(200, PROVINCES.map { mapOf("idProv" to it.id, "namaProv" to it.name) }) }
    route("GET", KYC_US + "location/kabkot") { c ->
        Reply(200, REGENCIES.filter { it.parent == c.query["idProv"] }.map { mapOf("idKabkot" to it.id, "namaKabkot" to it.name) })
    }
    route("GET", KYC_US + "location/kecamatan") { c ->
        Reply(200, DISTRICTS.filter { it.parent == c.query["idKabkot"] }.map { mapOf("idKec" to it.id, "namaKec" to it.name) })
    }
    route("GET", KYC_US + "location/kelurahan") { c ->
        Reply(200, VILLAGES.filter { it.parent == c.query["idKec"] }.map { mapOf("idKel" to it.id, "namaKel" to it.name) })
    }
    route("GET", KYC_US + "religion/list") { Reply(200, RELIGIONS.mapIndexed { i, it -> mapOf("id" to "${i + 1}", "religion" to it) }) }
    route("GET", KYC_US + "job/list") { Reply(200, JOBS.mapIndexed { i, it -> mapOf("id" to "${i + 1}", "job" to it) }) }
    route("GET", KYC_US + "education/list") { Reply(200, EDUCATIONS.mapIndexed { i, it -> mapOf("id" to "${i + 1}", "education" to it) }) }
    route("GET", KYC_US + "marital/list") { Reply(200, MARITAL.mapIndexed { i, it -> mapOf("id" to "${i + 1}", "maritalStatus" to it) }) }

    route("GET", KYC_US + "user/emoney/upgrade/check") { c -> upgradeReply(session(c.query["token"], c.query["username"])) }

    // A new KTP picture starts the request again; a NIK that is no readable e-KTP answers "99".
    route("POST", KYC_US + "user/emoney/ektp/image/v2") { c ->
        val user = upgrading(c)
        val nik = c.str("identificationNumber").orEmpty()
        if (!NIK.matches(nik)) return@route reply(RC_INVALID, "NIK harus 16 digit angka")
        val picture = c.picture()
        val upgrade = StubUpgrade(user.userId).also { upgrades[user.userId] = it }
        upgrade.nik = nik
        upgrade.ektp = CITIZENS.any { it.nik == nik && it.ektp }
        upgrade.pictures["ektp"] = picture
        upgrade.status = if (upgrade.ektp) "STAGE1_EKTP" else "STAGE1_NONEKTP"
        if (upgrade.ektp) upgradeReply(user)
        else upgradeReply(user, RC_NOT_EKTP, "Data e-KTP tidak ditemukan, lanjutkan dengan data KTP Anda")
    }

    route("POST", KYC_US + "user/emoney/selfie/image") { c -> nextPicture(c, "selfie", "ektp", 2) }

    route("POST", KYC_US + "user/emoney/signature/image") { c -> nextPicture(c, "signature", "selfie", 3) }

    route("GET", KYC_US + "user/emoney/image/{userId}/{kind}") { c ->
        upgrades[c.path("userId")]?.pictures?.get(c.path("kind"))?.let { Reply(200, it) } ?: notFound("Foto tidak ditemukan")
    }

    route("POST", KYC_US + "dukcapil/check") { c ->
        session(c.str("token"), c.str("username"))
        val errors = identityErrors(c.body.getAsJsonObject("ektp"))
        reply(RC_OK, if (errors.isEmpty()) "Sukses" else "Data tidak sesuai dengan data kependudukan", "errorParam" to errors)
    }

    // The identity data is checked again here, and the domicile address when one is sent.
    route("POST", KYC_US + "user/emoney/call/request/v2") { c ->
        val user = upgrading(c)
        checkPin(user, c.need("password"))
        val upgrade = upgrades[user.userId]?.takeIf { "signature" in it.pictures }
            ?: return@route reply(RC_INVALID, "Lengkapi foto KTP, selfie dan tanda tangan terlebih dahulu")
        val ektp = c.body.getAsJsonObject("ektp")
        val errors = identityErrors(ektp)
        if (errors.isNotEmpty()) return@route reply(RC_INVALID, errors.values.first())
        if (ektp.get("nik").asString != upgrade.nik) return@route reply(RC_INVALID, "NIK tidak sesuai dengan foto KTP")
        val domicile = c.body.get("domicileAddress")?.takeIf { it.isJsonObject }?.asJsonObject
        if (domicile != null && !domicileValid(domicile)) return@route reply(RC_INVALID, "Alamat domisili belum lengkap")
        upgrade.identity = ektp
        upgrade.domicile = domicile
        upgrade.callNow = c.str("callNow") == "true"
        upgrade.requestedAt = c.str("callRequestDateTime")
        upgrade.status = STATUS_PENDING
        upgradeReply(user)
    }
}
