/*
 * Serves the insurance routes from fixed category, partner and product lists, and keeps each
 * user's policies in ppob1.policies. Every route first finds the caller from the token header.
 * checkRegistration runs both when the form is fetched and when it is posted. The post also needs
 * the PIN, takes read-only fields from the user record, and requires a 16-digit KTP number. The
 * first contribution is taken by debit before the policy is added, so a refused debit leaves no
 * policy behind. A policy's JSON always reports status Aktif, with premium and due dates one month
 * after its last payment. unregister only sets the stop date, and cancelUnregister only clears it.
 */
package id.co.melmeria.stubs.server

import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

private const val INS = "ph-transaction-processor/transaction/insurance/"

private class InsuranceCategory(val id: Int, val slug: String, val name: String)

private class InsurancePartner(val id: Int, val categoryId: Int, val slug: String, val name: String, val company: String, val prefix: String)

private class InsuranceProduct(
    val id: Int, val partnerId: Int, val name: String, val contribution: Long, val tnc: String, val benefit: String, val claim: String
)

private val CATEGORIES = listOf(InsuranceCategory(1, "jiwa", "Asuransi Jiwa"), InsuranceCategory(2, "kesehatan", "Asuransi Kesehatan"))

private val PARTNERS = listOf(
    InsurancePartner(11, 1, "takaful", "Takaful Keluarga", "PT Asuransi Takaful Keluarga", "TKF"),
    InsurancePartner(21, 2, "jasindo", "Jasindo Syariah", "PT Asuransi Jasindo Syariah", "JSS")
)

private val PRODUCTS = listOf(
    InsuranceProduct(111, 11, "Takaful Jiwa Mikro", 15_000,
        "Peserta berusia 17-60 tahun. Kontribusi dibayar bulanan dari saldo MelmeRia.",
        "<b>Santunan meninggal dunia</b> Rp 10.000.000", "Hubungi Takaful Keluarga 1500-123 dengan nomor polis Anda."),
    InsuranceProduct(211, 21, "Santunan Rawat Inap", 25_000,
        "Peserta berusia 17-55 tahun. Kontribusi dibayar bulanan dari saldo MelmeRia.",
        "<b>Santunan rawat inap</b> Rp 200.000 per hari, paling lama 30 hari", "Kirim resume medis ke klaim@jasindosyariah.example.")
)

/** A policy bought by a user: its product, the data of its form, its contributions and whether it is to stop. */
class Policy(
    val id: Long, val userId: String, val productId: Int, val activationNo: String, val fields: Map<String, String>,
    val registered: Date, val payments: MutableList<Pair<Date, Long>> = ArrayList(), var unregistered: Date? = null
)

private val DATE = SimpleDateFormat("dd MMMM yyyy", Locale("in", "ID"))

private fun nextMonth(date: Date): Date = Calendar.getInstance().apply { time = date; add(Calendar.MONTH, 1) }.time

private fun product(id: Int?): InsuranceProduct = PRODUCTS.firstOrNull { it.id == id } ?: throw Refusal(reply(RC_NOT_FOUND, "Produk asuransi tidak ditemukan"))

private fun InsuranceProduct.partner() = PARTNERS.first { it.id == partnerId }

private fun Policy.toJson(): Map<String, Any?> {
    val product = product(productId)
    val premium = nextMonth(payments.last().first)
    return mapOf(
        "id" to id, "product_name" to product.name, "activation_no" to activationNo, "contribution" to product.contribution,
        "status" to "Aktif", "registration_date" to DATE.format(registered), "premium_date" to DATE.format(premium),
        "due_date" to DATE.format(premium), "unreg_date" to unregistered?.let { DATE.format(it) },
        "has_member_card" to true, "is_status_changeable" to true, "product_fintren_id" to product.id,
        "product" to mapOf("prooduct_fintren_id" to product.id, "name" to product.name),
        "biodata" to mapOf(
            "name" to fields["name"], "phone" to fields["phone"], "email" to fields["email"].orEmpty(), "birth_date" to fields["birth_date"],
            "gender" to if (fields["gender"] == "P") "Perempuan" else "Laki-laki", "identity_no" to fields["identity_no"],
            "city" to fields["city"], "address" to fields["address"], "kk" to null
        ),
        "payments" to payments.map { mapOf("paid_at" to DATE.format(it.first), "amount" to it.second) },
        "claim_instructions" to product.claim, "benefit" to product.benefit
    )
}

/** The member card: the partner, the product, the member's name and the policy number, drawn as a PNG. */
private fun Policy.card(): String {
    val product = product(productId)
    val image = BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB)
    with(image.createGraphics()) {
        setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        color = Color(0x1E, 0x6F, 0xB8)
        fillRect(0, 0, 640, 400)
        color = Color.WHITE
        font = Font(Font.SANS_SERIF, Font.BOLD, 30)
        drawString(product.partner().name, 40, 70)
        font = Font(Font.SANS_SERIF, Font.PLAIN, 24)
        drawString(product.name, 40, 120)
        font = Font(Font.SANS_SERIF, Font.BOLD, 28)
        drawString(fields["name"].orEmpty(), 40, 260)
        font = Font(Font.SANS_SERIF, Font.PLAIN, 22)
        drawString("No. Polis $activationNo", 40, 310)
        drawString("Berlaku sejak ${DATE.format(registered)}", 40, 350)
        dispose()
    }
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
}

/** The form a product asks for, filled with what the server knows of [user]. */
private fun form(user: StubUser): List<Map<String, Any?>> = listOf(
    mapOf("key" to "name", "label" to "Nama Lengkap", "type" to "text", "is_required" to true, "min_chars" to 3, "value" to user.fullName),
    mapOf("key" to "identity_no", "label" to "Nomor KTP", "type" to "numeric", "is_required" to true, "min_chars" to 16, "max_chars" to 16),
    mapOf("key" to "birth_date", "label" to "Tanggal Lahir (yyyy-mm-dd)", "type" to "date", "is_required" to true, "value" to user.birthDate),
    mapOf("key" to "gender", "label" to "Jenis Kelamin", "type" to "enum", "is_required" to true, "value" to "L",
        "type_desc" to listOf(mapOf("label" to "Laki-laki", "value" to "L"), mapOf("label" to "Perempuan", "value" to "P"))),
    mapOf("key" to "city", "label" to "Kota", "type" to "text", "is_required" to true),
    mapOf("key" to "address", "label" to "Alamat", "type" to "long_text", "is_required" to true),
    mapOf("key" to "email", "label" to "Email", "type" to "email", "value" to user.email),
    mapOf("key" to "phone", "label" to "Nomor HP", "type" to "numeric", "is_read_only" to true, "value" to user.mobile)
)

/** Whether [user] may buy [product] now: an upgraded account (51), not yet insured by it (53), the first contribution in the balance (52). */
private fun StubState.checkRegistration(user: StubUser, product: InsuranceProduct) {
    if (!user.userType.startsWith("USER_REG")) throw Refusal(reply("51", "Asuransi hanya untuk akun premium. Silakan upgrade akun Anda"))
    if (ppob1.policies.any { it.userId == user.userId && it.productId == product.id })
        throw Refusal(reply("53", "Anda sudah terdaftar di ${product.name}"))
    if (user.balance < product.contribution)
        throw Refusal(reply(RC_INSUFFICIENT_BALANCE, "Saldo Anda tidak cukup untuk kontribusi pertama ${rupiah(product.contribution)}. Silakan isi saldo"))
}

private fun StubState.policyOf(user: StubUser, id: String?): Policy =
    ppob1.policies.firstOrNull { it.userId == user.userId && it.id.toString() == id } ?: throw Refusal(reply(RC_NOT_FOUND, "Polis tidak ditemukan"))

/** Insurance: categories, partners and products, the registration form and the purchase with the PIN, the user's policies, their card, stopping and re-activating. */
internal fun StubServer.insuranceRoutes() {
    fun StubState.user(c: Call) = session(c.headers.getFirst("token"), null)

    route("GET", INS + "category") { c ->
        user(c)
        ok("data" to CATEGORIES.map { mapOf("id" to it.id, "slug" to it.slug, "name" to it.name) })
    }

    route("GET", INS + "partner") { c ->
        user(c)
        ok("data" to PARTNERS.filter { it.categoryId == c.int("category_id") }.map {
            mapOf("id" to it.id, "slug" to it.slug, "name" to it.name, "company_name" to it.company, "image_url" to "https://cdn.example/insurance/${it.slug}.png")
        })
    }

    route("GET", INS + "product") { c ->
        user(c)
        val partner = PARTNERS.firstOrNull { it.id == c.int("partner_id") && it.categoryId == c.int("category_id") }
        ok("data" to PRODUCTS.filter { it.partnerId == partner?.id && (c.int("product_id") == null || it.id == c.int("product_id")) }
            .map { mapOf("id" to it.id, "name" to "${it.name} (${rupiah(it.contribution)}/bulan)", "term_conditions" to it.tnc) })
    }

    route("GET", INS + "registration") { c ->
        val user = user(c)
        val product = product(c.int("product_id"))
        checkRegistration(user, product)
        ok("max_policies" to 1, "form_fields" to form(user), "term_conditions" to product.tnc)
    }

    // The purchase: the PIN, the same checks, the form's fields, then the first contribution from the balance.
    route("POST", INS + "registration") { c ->
        val user = user(c)
        checkPin(user, c.need("password"))
        val product = product(c.int("product_id"))
        checkRegistration(user, product)
        val fields = form(user).associate { field ->
            val key = field["key"] as String
            val value = (if (field["is_read_only"] == true) field["value"] as String? else c.str(key))?.trim().orEmpty()
            if (field["is_required"] == true && value.isEmpty()) return@route reply(RC_INVALID, "${field["label"]} harus diisi")
            key to value
        }
        if (!Regex("\\d{16}").matches(fields.getValue("identity_no"))) return@route reply(RC_INVALID, "Nomor KTP harus 16 digit")
        val partner = product.partner()
        val id = 900_001L + ppob1.policies.size
        val policy = Policy(id, user.userId, product.id, "${partner.prefix}-$id", fields, Date())
        val entry = debit(user, "ASURANSI", "Kontribusi ${product.name}", product.contribution,
            listOf("Produk" to product.name, "Asuransi" to partner.name, "No. Polis" to policy.activationNo, "Kontribusi" to rupiah(product.contribution)),
            product.id.toString(), partner.slug)
        policy.payments.add(entry.date to entry.amount)
        ppob1.policies.add(policy)
        reply(RC_OK, "Pendaftaran ${product.name} berhasil. Nomor polis Anda ${policy.activationNo}")
    }

    route("GET", INS + "policy") { c ->
        val user = user(c)
        ok("policies" to ppob1.policies.filter { it.userId == user.userId }.map { it.toJson() })
    }

    route("GET", INS + "policyDetail") { c -> ok("policy" to policyOf(user(c), c.str("policy_id")).toJson()) }

    route("GET", INS + "policyCard") { c -> ok("card" to policyOf(user(c), c.str("policy_id")).card()) }

    // Stopping takes effect at the end of the paid month; until then it can be taken back.
    route("POST", INS + "unregister") { c ->
        val user = user(c)
        checkPin(user, c.need("password"))
        val policy = policyOf(user, c.str("policy_id"))
        if (policy.unregistered != null) return@route reply(RC_INVALID, "Polis ini sudah diberhentikan")
        policy.unregistered = Date()
        reply(RC_OK, "Langganan ${product(policy.productId).name} berhenti setelah ${DATE.format(nextMonth(policy.payments.last().first))}")
    }

    route("POST", INS + "cancelUnregister") { c ->
        val user = user(c)
        checkPin(user, c.need("password"))
        val policy = policyOf(user, c.str("policy_id"))
        if (policy.unregistered == null) return@route reply(RC_INVALID, "Polis ini masih aktif")
        policy.unregistered = null
        reply(RC_OK, "Langganan ${product(policy.productId).name} aktif kembali")
    }
}
