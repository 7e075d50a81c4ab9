/*
 * Pays bills from the BPJS, game voucher, instalment and gas screens, each on a Robolectric phone,
 * and checks the server state afterwards. A test logs in, fills a screen, presses btn_inquiry,
 * calls pay() and then asserts on the success screen, the user's history and balance, and for BPJS
 * on the server's set of paid bills. Some tests stop short of paying: the BPJS auto-debit flow
 * takes the PIN on its own screen, and the refusal tests check errors, disabled buttons and an
 * empty ledger. Budi's balance after a payment is 250,000 less the amount shown, e.g. 250,000 −
 * 212,500 = 37,500 for two months of BPJS.
 */
package id.co.melmeria.user.ppob

import android.widget.EditText
import id.co.melmeria.start.JobTest
import id.co.melmeria.stubs.server.history
import id.co.melmeria.user.payment.features.confirmation.ConfirmationActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.ppob.feature.bpjs.BpjsActivity
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.AutoDebitWebViewActivity
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.BpjsAutoDebitActivity
import id.co.melmeria.user.ppob.feature.gas.GasActivity
import id.co.melmeria.user.ppob.feature.installment.InstallmentActivity
import id.co.melmeria.user.ppob.feature.vouchergame.VoucherGameActivity
import id.co.melmeria.user.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Bills, part 1: BPJS and its auto-debit, game vouchers, instalments and gas, paid through the confirmation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BillsJobsTest : JobTest() {
    /**
     * A getter, so each read fetches the account from the server state again and reflects any
     * debit already made.
     */
    private val budi get() = server.state.userByMobile(BUDI)!!

    @Test
    fun payBpjsForTwoMonthsFromTheHomeMenu() {
        // logIn() with no number logs in the account budi reads, as the balance checks that follow
        // show.
        logIn()
        phone.click("BPJS").click("Pilih Jenis BPJS").click("BPJS Kesehatan")
            .type("auto_complete_no_peserta", "0001234567890").click("iv_arrow_right_bpjs")
        assertEquals("2", text("tv_value_total_month_bpjs"))
        phone.click("btn_inquiry")
        assertTrue(phone.top is ConfirmationActivity)
        assertTrue(phone.text().contains("Budi Santoso") && phone.text().contains("2 bulan") && phone.text().contains("Rp 212.500"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // 250,000 − 212,500 = 37,500 for the two months.
        assertEquals(37_500L, budi.balance)
        assertEquals("PAYBPJS", server.state.history(budi).single().productCode)
        // Paid bills are recorded as product code and participant number pairs, so the same
        // participant under another product would not match.
        assertTrue("PAYBPJS" to "0001234567890" in server.state.payments.paidBills)
    }

    @Test
    fun bpjsAutoDebitSubscribesOnADayWithThePinShowsItAndUnsubscribes() {
        logIn()
        phone.openLink("treni://autodebetbpjs")
        phone.click("btn_more_detail")
        assertTrue(phone.top is AutoDebitWebViewActivity)
        assertTrue(phone.top.intent.getStringExtra("url")!!.endsWith("static/autodebet-bpjs"))
        // The dropdown opens a date picker, and the 15th is chosen as the day of each debit.
        phone.back().type("auto_complete_no_peserta", "0001234567890").click("iv_dropdown").date("15").click("btn_inquiry")
        assertTrue(phone.text().contains("Budi Santoso"))
        // The next button stays disabled until the subscription checkbox is ticked.
        assertFalse(phone.view("Selanjutnya").isEnabled)
        phone.click("cb_subscription_confirmation").click("Selanjutnya").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is HomeActivity)
        // Auto-debits are kept one per user, keyed by the user id.
        val autoDebit = server.state.ppob1.autoDebits[budi.userId]!!
        assertEquals(15, autoDebit.day)
        assertEquals("Budi Santoso", autoDebit.billingName)
        // nothing is paid now: the server debits on the day
        assertEquals(250_000L, budi.balance)
        phone.openLink("treni://autodebetbpjs")
        // Reopening the deep link while subscribed shows the stored participant, name and day
        // instead of the sign-up form.
        assertEquals("0001234567890", text("et_nomor_peserta_subscribed"))
        assertEquals("Budi Santoso", text("et_nama_peserta_subscribed"))
        assertTrue(text("et_tanggal_bayar_subscribed").contains("15"))
        phone.click("tv_unsubscribe")
        assertNull(server.state.ppob1.autoDebits[budi.userId])
        // After unsubscribing, the entry is removed and the sign-up form's number field is shown
        // again.
        assertTrue(phone.view("auto_complete_no_peserta").isShown)
    }

    @Test
    fun buyAGameVoucherForAContactsNumber() {
        logIn()
        // The contact is saved as "0813-1111-2222" and arrives in the field as 081311112222, with
        // the hyphens dropped.
        phone.addContact("Andi Pratama", "0813-1111-2222").click("Voucher Game").click("iv_contact_icon").click("Andi Pratama")
        assertEquals("081311112222", text("auto_complete_no_ponsel_id_vouchergame"))
        phone.click("cv_tvinternet_product_container").click("Mobile Legends")
            .click("cv_tvinternet_selected_denom").click("172 Diamonds").click("btn_inquiry")
        assertTrue(phone.text().contains("Rp 40.000"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        val entry = server.state.history(budi).single()
        assertEquals("MLBB172", entry.productCode)
        assertEquals("081311112222", entry.counterparty)
        // 250,000 − 40,000 = 210,000 for 172 Diamonds.
        assertEquals(210_000L, budi.balance)
    }

    @Test
    fun payAnInstalmentAndItIsSettled() {
        logIn()
        phone.openLink("treni://angsuran").type("et_no_pelanggan_installment", "101200345678")
            .click("cv_installment_product_container").click("FIF Group").click("btn_inquiry")
        // The inquiry shows which instalment is due, 5 of 12, and the Rp 217.500 total.
        assertTrue(phone.text().contains("Angsuran") && phone.text().contains("5 dari 12") && phone.text().contains("Rp 217.500"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // 250,000 − 217,500 = 32,500.
        assertEquals(32_500L, budi.balance)
        // The same customer and company are queried again after paying; the refusal keeps the user
        // on the instalment screen.
        phone.click("Selesai").openLink("treni://angsuran").type("et_no_pelanggan_installment", "101200345678")
            .click("cv_installment_product_container").click("FIF Group").click("btn_inquiry")
        assertTrue(phone.top is InstallmentActivity)
        assertTrue(phone.text().contains("Tagihan sudah dibayar"))
    }

    @Test
    fun payAGasBill() {
        logIn()
        phone.openLink("treni://gas").type("auto_complete_no_pelanggan_gas", "0110012345").click("btn_inquiry")
        assertTrue(phone.text().contains("Hendra Wijaya") && phone.text().contains("Rp 99.000"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // 250,000 − 99,000 = 151,000.
        assertEquals(151_000L, budi.balance)
        assertEquals("GASPGN", server.state.history(budi).single().productCode)
    }

    /** The PMI type needs its payment code and the worker's NIK; a NIK that is not the bill's gets the server's error. */
    @Test
    fun bpjsPmiPaysWithItsIdNumberAndUnknownNumbersGetTheServersError() {
        logIn(SARI)
        phone.click("BPJS").click("Pilih Jenis BPJS").click("BPJS Ketenagakerjaan PMI")
            .type("auto_complete_no_peserta", "8800123456789012").type("et_nomor_ktp", "3171010509870009").click("btn_inquiry")
        assertTrue(phone.text().contains("Tagihan tidak ditemukan"))
        // Only the NIK field is retyped; the payment code typed before is kept.
        phone.click("dialog:positive").type("et_nomor_ktp", "3171010509870001").click("btn_inquiry")
        assertTrue(phone.text().contains("Sri Wahyuni"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        assertEquals(127_500L, server.state.userByMobile(SARI)!!.balance)
        // A gas number the server does not know is refused by the inquiry, and the gas screen
        // stays on top.
        phone.click("Selesai").openLink("treni://gas").type("auto_complete_no_pelanggan_gas", "0119999999").click("btn_inquiry")
        assertTrue(phone.top is GasActivity)
        assertTrue(phone.text().contains("Tagihan tidak ditemukan"))
    }

    /** Each screen's number length, before the button lets the inquiry go. */
    @Test
    fun inputLengthsAreChecked() {
        logIn()
        // Nine digits: the error text is filled in and the button is disabled.
        phone.click("BPJS").click("Pilih Jenis BPJS").click("BPJS Kesehatan").type("auto_complete_no_peserta", "000123456")
        assertTrue(text("tv_error_customer_id").isNotEmpty())
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // Ten digits clear the error and enable the inquiry.
        phone.type("auto_complete_no_peserta", "0001234567")
        assertTrue(text("tv_error_customer_id").isEmpty())
        assertTrue(phone.view("btn_inquiry").isEnabled)
        phone.click("cv_tvinternet_product_container").click("BPJS Ketenagakerjaan PMI")
            .type("auto_complete_no_peserta", "8800123456789012").type("et_nomor_ktp", "317101050987")
        assertTrue(text("tv_error_nomor_ktp").isNotEmpty())
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // Five digits keep the gas button disabled; six are enough below.
        phone.back().openLink("treni://gas").type("auto_complete_no_pelanggan_gas", "01100")
        assertFalse(phone.view("btn_inquiry").isEnabled)
        phone.type("auto_complete_no_pelanggan_gas", "011001")
        assertTrue(phone.view("btn_inquiry").isEnabled)
        phone.back().openLink("treni://angsuran").type("et_no_pelanggan_installment", "10120034")
        // The instalment screen shows a short number through the EditText's own error, not through
        // a separate error view.
        assertTrue((phone.view("et_no_pelanggan_installment") as EditText).error != null)
        // None of these length checks sent anything to the ledger.
        assertTrue(server.state.ledger.isEmpty())
    }

    /** The voucher screen checks the balance itself; BPJS leaves it to the server, and nothing moves. */
    @Test
    fun aBalanceShortOfThePriceIsRefused() {
        logIn()
        // Set in the server state after login, below both the 40,000 voucher and the 212,500 BPJS
        // bill.
        budi.balance = 30_000
        phone.click("Voucher Game").type("auto_complete_no_ponsel_id_vouchergame", "081311112222")
            .click("cv_tvinternet_product_container").click("Mobile Legends").click("cv_tvinternet_selected_denom").click("172 Diamonds")
        // The voucher screen compares the 40,000 price with the 30,000 balance itself and shows
        // its error before any inquiry.
        assertTrue(phone.view("tv_error_insufficient_balance").isShown)
        assertFalse(phone.view("btn_inquiry").isEnabled)
        phone.back().click("BPJS").click("Pilih Jenis BPJS").click("BPJS Kesehatan")
            .type("auto_complete_no_peserta", "0001234567890").click("btn_inquiry")
        // BPJS lets the inquiry through, and the short balance only surfaces when pay() reaches
        // the server.
        pay()
        assertTrue(phone.text().contains("Saldo Anda tidak cukup"))
        // After the refusal, the BPJS screen is still somewhere in the activity stack, though not
        // necessarily on top.
        assertTrue(phone.activities.any { it is BpjsActivity })
        assertEquals(30_000L, budi.balance)
        assertTrue(server.state.ledger.isEmpty())
        // The refused BPJS bill is not marked paid, and the balance stays at 30,000.
        assertTrue(server.state.payments.paidBills.isEmpty())
    }

    companion object {
        /**
         * Sari, a second account, used where a test needs a user other than Budi, such as the PMI
         * bill.
         */
        const val BUDI = "081234567890"
        const val SARI = "081366661111"
    }
}
