/*
 * Runs donation, daily giving, zakat and insurance flows on a Robolectric phone and checks the
 * records they leave in the server state. Donations go from the donasi helper to btn_inquiry and
 * pay(), then are checked in the donation list, daily-giving map and balance. The zakat calculator
 * is tested twice: once from the donation screen through to payment, and once by opening its form
 * directly for each zakat type at and just under the nisab. Insurance purchases all go through
 * buyInsurance, which ends with the PIN, and the policy tests then stop and restart the policy the
 * purchase created.
 */
package id.co.melmeria.user.ppob

import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.TextView
import id.co.melmeria.start.JobTest
import id.co.melmeria.stubs.server.history
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.ppob.feature.asuransi.AsuransiActivity
import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiActivity
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaActivity
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.PolisCardActivity
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.PolisDetailActivity
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Donations, daily giving and zakat (paid through the confirmation), and insurance bought with the PIN. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonasiAsuransiJobsTest : JobTest() {
    /**
     * Getters, so each read looks the account up in the server state again and sees balance or
     * email changes made during the test.
     */
    private val budi get() = server.state.userByMobile(BUDI)!!
    private val sari get() = server.state.userByMobile(SARI)!!

    /** The donation screen, its manager and programme chosen. */
    private fun donasi(program: String) =
        phone.openLink("treni://donasi").click("cv_penyalur").click("Dompet Dhuafa").click("cv_donate_group").click(program)

    @Test
    fun donateToACauseWithTheDonorsNameAndPrayer() {
        logIn()
        // The donor's name and prayer are typed by hand.
        donasi("Sedekah").click("Rp 25.000").type("et_donatur_name", "Hamba Allah").type("et_doa", "Semoga berkah").click("btn_inquiry")
        assertTrue(phone.text().contains("Sedekah") && phone.text().contains("Rp 25.000"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        val donation = server.state.ppob1.donations.single()
        assertEquals("DDSDK", donation.product.code)
        assertEquals(25_000L, donation.amount)
        assertEquals("Hamba Allah", donation.donor)
        assertEquals("Semoga berkah", donation.prayer)
        // The email is not typed in the form; it is taken from Budi's account.
        assertEquals("budi@example.com", donation.email)
        // 250,000 − 25,000 = 225,000.
        assertEquals(225_000L, budi.balance)
        // the month's total on the screen counts it
        phone.click("Selesai").openLink("treni://donasi")
        // Reopening the donation screen shows the month's total, which now includes the 25,000
        // just paid.
        assertEquals("Rp 25.000", text("tv_monthly_donate_total"))
    }

    @Test
    fun startChangeAndStopDailyGiving() {
        logIn()
        donasi("Sedekah Harian").click("Rp 10.000").click("btn_inquiry")
        assertTrue(phone.text().contains("Rp 10.000"))
        // Daily giving asks for confirmation in a dialog before the payment goes ahead.
        phone.click("dialog:positive")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // Daily giving is stored one per user, keyed by the user id, with the chosen amount.
        assertEquals(10_000L, server.state.ppob1.dailyGiving[budi.userId]!!.amount)
        // Starting daily giving debits the first 10,000: 250,000 − 10,000 = 240,000.
        assertEquals(240_000L, budi.balance)
        // subscribed: the amount a day shows, and its edit icon lets it change
        phone.click("Selesai")
        donasi("Sedekah Harian")
        // The nominal field is a currency EditText whose amount gives the number behind the
        // formatted text.
        assertEquals(10_000L, (phone.view("et_donate_nominal") as id.co.melmeria.widget.IDRCurrencyEditText).amount)
        // While subscribed, the button stays disabled until the amount is edited.
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // Tapping the field is what opens it for editing; the new amount is then typed and
        // confirmed in the dialog.
        phone.tap("et_donate_nominal").type("et_donate_nominal", "15000").click("btn_inquiry").click("dialog:positive")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        assertEquals(15_000L, server.state.ppob1.dailyGiving[budi.userId]!!.amount)
        // Changing the daily amount is not debited: the balance stays at 240,000.
        assertEquals(240_000L, budi.balance)
        phone.click("Selesai")
        donasi("Sedekah Harian").click("btn_unsubscribe").click("dialog:positive")
        // Stopping marks the entry UNSUBSCRIBE instead of removing it.
        assertEquals("UNSUBSCRIBE", server.state.ppob1.dailyGiving[budi.userId]!!.status)
        assertFalse(phone.view("btn_unsubscribe").isShown)
    }

    @Test
    fun zakatComputedByTheCalculatorIsPaid() {
        logIn()
        donasi("Zakat Penghasilan").click("btn_kalkulator_zakat")
        // Only the digits of the nisab field are kept, so its formatted text compares as the plain
        // 15000.
        assertEquals("15000", text("et_nisab_value").filter { it.isDigit() })
        // Income 10,000,000 plus 0, less 1,000,000, leaves 9,000,000; 2.5% of that is the 225,000
        // asserted below.
        phone.type("et_first_value", "10000000").type("et_second_value", "0").type("et_third_value", "1000000").click("btn_calculate")
        assertTrue(text("tv_eligibility").contains("Rp 225.000"))
        phone.click("btn_bayar_zakat")
        // The pay button carries the computed zakat back into the donation amount.
        assertEquals(225_000L, (phone.view("et_donate_nominal") as id.co.melmeria.widget.IDRCurrencyEditText).amount)
        // The zakat flow needs an agree button after the inquiry before payment.
        phone.click("btn_inquiry").click("btn_agree")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        assertEquals("DDZKTPENG", server.state.ppob1.donations.single().product.code)
        // 250,000 − 225,000 = 25,000.
        assertEquals(25_000L, budi.balance)
    }

    /**
     * Each zakat the calculator has, just under its nisab and at it: gold 85 g, silver 595 g,
     * income 522 kg of rice, savings and trade 85 g of gold; fitrah is 2.5 kg of rice a person.
     */
    @Test
    fun zakatNisabRules() {
        // Price per gram of gold, used for the gold, savings and trade checks.
        val gold = 1_000_000L
        // Price per gram of silver.
        val silver = 14_000L
        // Price per kilogram of rice, used for the income and fitrah checks.
        val rice = 15_000L
        fun calculate(type: ZakatType, price: Long, vararg values: Long): Pair<Boolean, String> {
            // The form is opened directly with the zakat type and commodity price as extras,
            // instead of going through the donation screen.
            phone.open(Intent(RuntimeEnvironment.getApplication(), KalkulatorZakatFormActivity::class.java)
                .putExtra(KalkulatorZakatFormActivity.ZAKAT_TYPE, type as Parcelable).putExtra(KalkulatorZakatFormActivity.COMMODITY_PRICE, price), -1)
            val fields = listOf("et_first_value", "et_second_value", "et_third_value", "et_fourth_value", "et_fifth_value")
            // Values are typed into the fields in order, so the number of values passed decides
            // how many fields are filled.
            values.forEachIndexed { i, value -> phone.type(fields[i], value.toString()) }
            phone.click("btn_calculate")
            // The result pairs whether the pay button is enabled with the eligibility text, both
            // read while the form is still open.
            val result = phone.view("btn_bayar_zakat").isEnabled to text("tv_eligibility")
            phone.back().back()
            return result
        }
        assertFalse(calculate(ZakatType.ZakatEmas, gold, 84).first)
        // 85 g × 1,000,000 = 85,000,000, at the nisab; 2.5% of it is 2,125,000. At 84 g the pay
        // button stays disabled.
        assertEquals(true to "Anda wajib membayar zakat emas sebesar Rp 2.125.000.", calculate(ZakatType.ZakatEmas, gold, 85))
        assertFalse(calculate(ZakatType.ZakatPerak, silver, 594).first)
        // 595 g × 14,000 = 8,330,000; 2.5% gives 208,250.
        assertEquals(true to "Anda wajib membayar zakat perak sebesar Rp 208.250.", calculate(ZakatType.ZakatPerak, silver, 595))
        assertFalse(calculate(ZakatType.ZakatPenghasilan, rice, 7_000_000, 1_000_000, 170_001).first)
        // 7,000,000 + 1,000,000 − 170,000 = 7,830,000, which is 522 kg × 15,000; 2.5% gives
        // 195,750. Subtracting 170,001 falls one rupiah short.
        assertEquals(true to "Anda wajib membayar zakat penghasilan sebesar Rp 195.750.",
            calculate(ZakatType.ZakatPenghasilan, rice, 7_000_000, 1_000_000, 170_000))
        assertFalse(calculate(ZakatType.ZakatTabungan, gold, 84_000_000, 999_999).first)
        // 84,000,000 + 1,000,000 = 85,000,000, the gold nisab, so 2.5% is 2,125,000; 999,999 in
        // the second field falls one short.
        assertEquals(true to "Anda wajib membayar zakat tabungan sebesar Rp 2.125.000.", calculate(ZakatType.ZakatTabungan, gold, 84_000_000, 1_000_000))
        // savings past the largest Int
        assertEquals(true to "Anda wajib membayar zakat tabungan sebesar Rp 62.500.000.", calculate(ZakatType.ZakatTabungan, gold, 2_000_000_000, 500_000_000))
        assertFalse(calculate(ZakatType.ZakatPerdagangan, gold, 50_000_000, 30_000_000, 10_000_000, 4_000_000, 1_000_001).first)
        // 50M + 30M + 10M − 4M − 1M = 85,000,000, the gold nisab, giving 2,125,000; a fifth value
        // of 1,000,001 leaves it one short.
        assertEquals(true to "Anda wajib membayar zakat perdagangan sebesar Rp 2.125.000.",
            calculate(ZakatType.ZakatPerdagangan, gold, 50_000_000, 30_000_000, 10_000_000, 4_000_000, 1_000_000))
        // 4 persons × 2.5 kg × 15,000 = 150,000.
        assertEquals(true to "Zakat fitrah yang perlu dibayar sebesar Rp 150.000.", calculate(ZakatType.ZakatFitrah, rice, 4))
    }

    /** The insurance screen's lists, then its form and the PIN: the first contribution is paid. */
    private fun buyInsurance() {
        // Picks type, company and product from the insurance screen's lists, then opens the form
        // with Daftar.
        phone.openLink("treni://asuransi").click("cvAsuransiType").click("Asuransi Jiwa").click("cvAsuransiCompany").click("Takaful Keluarga")
            .click("cvProdukAsuransi").click("Takaful Jiwa Mikro (Rp 15.000/bulan)").click("Daftar")
        assertTrue(phone.top is FormAsuransiActivity)
        // Gender is chosen by its visible label with pick; the form's fields are found by their
        // labels, not ids.
        phone.type("Nomor KTP", "3171015708920003").pick("Jenis Kelamin", "Perempuan").type("Kota", "Jakarta Selatan")
            .type("Alamat", "Jl. Kemang Raya No. 10").click("cb_tnc").click("btn_submit").type("txt_pin", "123456").click("btn_done")
    }

    @Test
    fun buyInsuranceThroughItsFormAndThePin() {
        logIn(SARI)
        buyInsurance()
        assertTrue(phone.text().contains("Pendaftaran Takaful Jiwa Mikro berhasil"))
        phone.click("dialog:positive")
        assertTrue(phone.top is AsuransiActivity)
        assertTrue(phone.view("btnShowMyInsurance").isShown)
        val policy = server.state.ppob1.policies.single()
        assertEquals("3171015708920003", policy.fields["identity_no"])
        // The chosen Perempuan is stored as "P".
        assertEquals("P", policy.fields["gender"])
        // The name is not typed in the form; it comes from Sari's account.
        assertEquals("Sari Wulandari", policy.fields["name"])
        // The first contribution is debited: 500,000 − 15,000 = 485,000.
        assertEquals(485_000L, sari.balance)
        assertEquals("ASURANSI", server.state.history(sari).single().type)
    }

    @Test
    fun insuranceIsBoughtWithoutAnEmail() {
        // Set on the server before login, so the app logs in to an account without an email.
        sari.email = null
        logIn(SARI)
        buyInsurance()
        assertTrue(phone.text().contains("Pendaftaran Takaful Jiwa Mikro berhasil"))
        assertEquals(485_000L, sari.balance)
    }

    @Test
    fun myPoliciesTheirDetailAndCardStopAndReactivate() {
        logIn(SARI)
        buyInsurance()
        phone.click("dialog:positive").click("btnShowMyInsurance")
        assertTrue(phone.top is AsuransiSayaActivity)
        // The policy list shows the policy number and its active status.
        assertTrue(phone.text().contains("TKF-900001") && phone.text().contains("Aktif"))
        phone.click("Detail")
        assertTrue(phone.top is PolisDetailActivity)
        assertEquals("3171015708920003", text("tvIdentityNo"))
        assertEquals("Perempuan", text("tvGender"))
        phone.click("tvShowCard")
        assertTrue(phone.top is PolisCardActivity)
        phone.click("tvDownload")
        // The card's download is checked through the MediaStore images table: at least one image
        // must exist after it.
        RuntimeEnvironment.getApplication().contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use {
            assertNotNull(it)
            assertTrue(it!!.count > 0)
        }
        // Stopping the policy needs a confirmation dialog and then the PIN.
        phone.back().click("btnUnreg").click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.text().contains("berhenti setelah"))
        // Stopping sets the policy's unregistered field instead of deleting the policy.
        assertNotNull(server.state.ppob1.policies.single().unregistered)
        phone.click("dialog:positive")
        assertTrue(phone.view("btnCancelUnreg").isShown)
        phone.click("btnCancelUnreg").click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.text().contains("aktif kembali"))
        // Cancelling the stop clears unregistered back to null.
        assertEquals(null, server.state.ppob1.policies.single().unregistered)
        phone.click("dialog:positive")
        assertTrue(phone.view("btnUnreg").isShown)
    }

    /**
     * The insurance checks: a basic account is sent to upgrade, a balance short of the first
     * contribution to top up, and the form's lengths; the donation screen checks the balance too.
     */
    @Test
    fun insuranceAndDonationRefusals() {
        logIn()
        phone.openLink("treni://asuransi").click("cvAsuransiType").click("Asuransi Jiwa").click("cvAsuransiCompany").click("Takaful Keluarga")
            .click("cvProdukAsuransi").click("Takaful Jiwa Mikro (Rp 15.000/bulan)").click("Daftar")
        // Budi's login is refused at Daftar with an upgrade prompt, while Sari's account reaches
        // the form.
        assertTrue(phone.text().contains("upgrade akun"))
        assertEquals("Upgrade", phone.view("Upgrade").let { (it as TextView).text.toString() })
        phone.click("dialog:negative").back()
        // 300,000 typed as another amount is above Budi's 250,000 balance.
        donasi("Sedekah").click("Jumlah Lain").type("et_donate_nominal", "300000")
        assertTrue(phone.view("tv_error_insufficient_balance").isShown)
        assertFalse(phone.view("btn_inquiry").isEnabled)
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun insuranceFormLengthsAndABalanceShortOfTheContribution() {
        logIn(SARI)
        phone.openLink("treni://asuransi").click("cvAsuransiType").click("Asuransi Jiwa").click("cvAsuransiCompany").click("Takaful Keluarga")
            .click("cvProdukAsuransi").click("Takaful Jiwa Mikro (Rp 15.000/bulan)").click("Daftar")
        // An 8-character KTP against the 16 the message asks for; submitting keeps the user on the
        // form.
        phone.type("Nomor KTP", "31710157").type("Kota", "Jakarta").type("Alamat", "Jl. Kemang").click("cb_tnc").click("btn_submit")
        assertTrue(phone.top is FormAsuransiActivity)
        assertTrue(phone.text().contains("Nomor KTP minimal 16 karakter"))
        phone.back()
        // Set below the 15,000 monthly contribution before Daftar is pressed again.
        sari.balance = 10_000
        phone.click("cvProdukAsuransi").click("Takaful Jiwa Mikro (Rp 15.000/bulan)").click("Daftar")
        assertTrue(phone.text().contains("Saldo Anda tidak cukup"))
        assertTrue(phone.view("Isi Saldo").isShown)
        assertTrue(server.state.ppob1.policies.isEmpty())
        // Neither refusal created a policy or moved any money.
        assertEquals(10_000L, sari.balance)
    }

    companion object {
        /**
         * Budi's and Sari's mobile numbers, used to log in and to find their accounts in the
         * server state.
         */
        const val BUDI = "081234567890"
        const val SARI = "081366661111"
    }
}
