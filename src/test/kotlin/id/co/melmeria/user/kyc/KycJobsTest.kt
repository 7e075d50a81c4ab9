/*
 * Walks the account upgrade from home's Transfer, through the status page and the terms, to the
 * ID-card, selfie and signature pictures, then to the confirm or form step and the PIN. The
 * private helpers chain these steps, so each test starts where it needs to. The tests watch
 * buttons turn on and off as fields fill, and check the upgrade record the stub server keeps per
 * user id: its status, pictures, identity and domicile. Whether a NIK counts as an e-KTP, and the
 * identity data that comes with it, follow from the server's data, as the assertions show.
 */
package id.co.melmeria.user.kyc

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.start.JobTest
import id.co.melmeria.user.kyc.ui.upgrade.UpgradeActivity
import id.co.melmeria.user.kyc.ui.upgrade.UpgradeInfoActivity
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar

/** Account upgrade: the status and terms, with an e-KTP, without one, and the rules of its forms. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycJobsTest : JobTest() {

    /**
     * Looks up the server's upgrade record by the user id of that mobile number. It is null while
     * no step of the upgrade has been saved.
     */
    private fun upgradeOf(mobile: String) = server.state.upgrades[server.state.userByMobile(mobile)!!.userId]

    /**
     * Reads the URL the status WebView last loaded, through Robolectric's shadow; its step
     * parameter tells the upgrade state.
     */
    private fun statusPage() = shadowOf(phone.view("webView") as WebView).lastLoadedUrl

    /** Logged in, from home's Transfer through the terms to the ID-card picture. */
    private fun toKtpPicture(mobile: String) {
        logIn(mobile)
        // Transfer opens the upgrade info, and its btn_upgrade opens the upgrade screen. That
        // screen's btn_upgrade opens the terms, btn_agree returns, and btn_next with btn_capture
        // takes the card picture.
        phone.click("Transfer").click("btn_upgrade").click("btn_upgrade").click("btn_agree").click("btn_next").click("btn_capture")
    }

    /** The ID card with [nik], the selfie and the signature. */
    private fun pictures(nik: String) {
        // Saving the card with its NIK creates the server record. The selfie and the signature
        // each then take a next, a capture and a save.
        phone.type("et_nik", nik).click("btn_save")
        phone.click("btn_next").click("btn_capture").click("btn_save")
        phone.click("btn_next").click("btn_capture").click("btn_save")
    }

    /**
     * The defaults match the server's population data, as the later correction in the form test
     * shows. A null birthDate skips the picker, so a test can leave the date empty.
     */
    private fun fillForm(name: String = "Ahmad Fauzi", birthDate: String? = "1990-03-12", mother: String = "Siti Khodijah") {
        phone.type("et_fullname", name).click("rb_male").type("et_birthPlace", "Bandung")
        birthDate?.let { phone.click("et_birthDate").date(it) }
        phone.type("et_ibukandung", mother)
        phone.pick("sp_religion", "Islam").pick("sp_martial", "Belum Kawin").pick("sp_occupation", "Wiraswasta").pick("sp_education", "SMA/SMK")
        phone.type("et_address", "Jl. Gegerkalong Hilir No. 45").pick("sp_province", "JAWA BARAT").pick("sp_city", "KOTA BANDUNG")
        phone.pick("sp_kecamatan", "SUKASARI").pick("sp_kelurahan", "GEGERKALONG").type("et_rtrw", "002/007")
    }

    private fun enabled(id: String) = (phone.view(id) as Button).isEnabled

    @Test
    fun statusPageThenTheTermsLeadToTheIdCard() {
        logIn("081234567890")
        phone.click("Transfer")
        assertTrue(phone.top is UpgradeInfoActivity)
        phone.click("btn_upgrade")
        assertTrue(phone.top is UpgradeActivity)
        // step=1 is what a user who has not started an upgrade sees; a pending upgrade shows
        // step=2.
        assertTrue(statusPage()!!.endsWith("static/upgrade-mitra-pengguna-registered?step=1"))
        phone.click("btn_upgrade")
        assertTrue(phone.top is WebViewActivity)
        assertTrue(phone.top.intent.data.toString().endsWith("static/syarat-dan-ketentuan-upgrade-pengguna-khusus"))
        phone.click("btn_agree")
        assertTrue(phone.top is UpgradeActivity)
        assertTrue(phone.text().contains("Foto KTP / e-KTP"))
        // Agreeing to the terms stores nothing; the record appears only once the card is saved.
        assertNull(upgradeOf("081234567890"))
    }

    @Test
    fun aUserWithoutAVerifiedEmailIsSentToTheProfile() {
        // This user's e-mail address is not verified.
        logIn("081377778888")
        // home first asks to verify the e-mail; the upgrade opens from its deep link all the same
        phone.open(Intent(Intent.ACTION_VIEW, Uri.parse("treni://upgradeinfo")).setPackage(phone.top.packageName))
        phone.click("btn_upgrade").click("btn_upgrade")
        assertTrue(phone.text().contains("Verifikasi email Anda terlebih dahulu"))
        phone.click("dialog:positive")
        assertTrue(phone.top is ProfileActivity)
        assertEquals("treni://profile", phone.top.intent.data.toString())
    }

    @Test
    fun upgradeWithAnEktpBecomesPending() {
        toKtpPicture("081234567890")
        // This NIK is an e-KTP in the server's data, so the holder's name and district come from
        // there instead of a form.
        pictures("3171010509870001")
        assertTrue(phone.text().contains("BUDI SANTOSO"))
        assertTrue(phone.text().contains("JAGAKARSA"))
        // the e-KTP address is ticked: nothing else is needed
        assertTrue(enabled("btn_confirm"))
        // Unticking the e-KTP address as the current one asks for a domicile, so confirm stays off
        // until its address and four regions are picked.
        phone.click("cb_alamatsekarang")
        assertFalse(enabled("btn_confirm"))
        phone.type("et_domisili", "Jl. Tebet Raya No. 5").pick("sp_province_domisili", "DKI JAKARTA")
        phone.pick("sp_city_domisili", "KOTA JAKARTA SELATAN").pick("sp_kecamatan_domisili", "TEBET").pick("sp_kelurahan_domisili", "TEBET TIMUR")
        phone.click("btn_confirm").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.text().contains("Sedikit Lagi!"))
        val upgrade = upgradeOf("081234567890")!!
        assertEquals("PENDING_CONFIRMATION", upgrade.status)
        assertEquals(setOf("ektp", "selfie", "signature"), upgrade.pictures.keys)
        assertEquals("3171010509870001", upgrade.identity!!.get("nik").asString)
        // The picked TEBET TIMUR reaches the server as its id, 3171041001.
        assertEquals("3171041001", upgrade.domicile!!.getAsJsonObject("kelurahan").get("idKel").asString)
        // back home, the status page says pending and offers no new upgrade
        phone.click("btn_next")
        assertTrue(phone.top is HomeActivity)
        phone.click("Transfer").click("btn_upgrade")
        // The status is now step 2, and the screen no longer offers a new upgrade.
        assertTrue(statusPage()!!.endsWith("?step=2"))
        assertFalse(phone.view("btn_upgrade").isShown)
    }

    @Test
    fun upgradeWithoutAnEktpChecksTheIdentityDataFieldByField() {
        toKtpPicture("081355554444")
        pictures("3273011203900002")
        // the card is no e-KTP: the form, with the NIK of the card
        assertTrue(phone.text().contains("[3273011203900002]"))
        // The name and the birth date each differ slightly from the population data (Fauzan for
        // Fauzi, the 13th for the 12th), so the server refuses them.
        fillForm(name = "Ahmad Fauzan", birthDate = "1990-03-13")
        phone.click("btn_submit")
        assertTrue(phone.text().contains("Data tidak sesuai dengan data kependudukan"))
        phone.click("dialog:negative")
        // Reads a TextInputLayout's error text, or null when the field has none.
        fun error(id: String) = (phone.view(id) as TextInputLayout).error?.toString()
        assertEquals("Nama tidak sesuai dengan data kependudukan", error("lbl_name"))
        assertEquals("Tanggal lahir tidak sesuai dengan data kependudukan", error("lbl_birthDate"))
        assertNull(error("lbl_ibukandung"))
        assertNull(error("lbl_nik"))
        // Only the name and birth date are marked, and the record stays at STAGE3_NONEKTP.
        assertEquals("STAGE3_NONEKTP", upgradeOf("081355554444")!!.status)
        phone.type("et_fullname", "Ahmad Fauzi").click("et_birthDate").date("1990-03-12").click("btn_submit")
        phone.type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.text().contains("Sedikit Lagi!"))
        val upgrade = upgradeOf("081355554444")!!
        assertEquals("PENDING_CONFIRMATION", upgrade.status)
        // The names are compared in upper case, so the case the server stores does not matter.
        assertEquals("SITI KHODIJAH", upgrade.identity!!.get("motherName").asString.uppercase())
        // cb_domisili was never ticked, so no domicile is sent.
        assertNull(upgrade.domicile)
    }

    @Test
    fun theIdCardNeedsSixteenDigitsAndAPicture() {
        toKtpPicture("081234567890")
        // Fifteen digits keep save off; the sixteenth digit turns it on.
        phone.type("et_nik", "317101050987000")
        assertFalse(enabled("btn_save"))
        phone.type("et_nik", "3171010509870001")
        assertTrue(enabled("btn_save"))
        // a number that is no e-KTP goes on without one
        phone.type("et_nik", "3171010509870009").click("btn_save")
        assertEquals("STAGE1_NONEKTP", upgradeOf("081234567890")!!.status)
        assertTrue(phone.text().contains("Foto Selfie"))
    }

    @Test
    fun theFormWantsEveryFieldAndTheMinimumAge() {
        toKtpPicture("081355554444")
        pictures("3273011203900002")
        assertFalse(enabled("btn_submit"))
        phone.click("et_birthDate")
        // The picker's latest day is twelve years before today. Both sides are formatted to the
        // day, because maxDate may carry a different time of day.
        val latest = Calendar.getInstance().apply { add(Calendar.YEAR, -12) }
        val day = SimpleDateFormat("yyyy-MM-dd")
        assertEquals(day.format(latest.time), day.format((phone.dialog as DatePickerDialog).datePicker.maxDate))
        // back() closes the picker without setting a date.
        phone.back()
        fillForm(birthDate = null)
        assertFalse(enabled("btn_submit"))
        // the birth date, picked last, completes the form
        phone.click("et_birthDate").date("1990-03-12")
        assertTrue(enabled("btn_submit"))
        phone.type("et_ibukandung", "")
        assertFalse(enabled("btn_submit"))
        // Ticking cb_domisili adds a domicile block, which must be filled as well.
        phone.type("et_ibukandung", "Siti Khodijah").click("cb_domisili")
        // another domicile wants its address and its four regions
        assertFalse(enabled("btn_submit"))
        phone.type("et_domisili", "Jl. Dago No. 1").pick("sp_province_domisili", "JAWA BARAT").pick("sp_city_domisili", "KOTA BANDUNG")
        // With three of the four regions picked, submit stays off; the kelurahan completes it.
        phone.pick("sp_kecamatan_domisili", "COBLONG")
        assertFalse(enabled("btn_submit"))
        phone.pick("sp_kelurahan_domisili", "DAGO")
        assertTrue(enabled("btn_submit"))
    }
}
