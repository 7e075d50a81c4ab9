/*
 * Logs Budi in before each test, reaches the pay screens through treni links or the QR scanner,
 * and pays with the PIN. Each test then checks the screen and the stub server's state: Budi's
 * balance, which starts at Rp 250.000, the ledger, the history, merchant balances, one-time
 * requests and partners. budi reads the user from the server at each use, so a balance a test sets
 * is the one the server charges, and later reads see the server's changes. A refused payment shows
 * as an unchanged balance and an empty ledger.
 */
package id.co.melmeria.user.payment

import id.co.melmeria.start.JobTest
import id.co.melmeria.stubs.server.UserStatus
import id.co.melmeria.stubs.server.history
import id.co.melmeria.stubs.server.requestPayment
import id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionmlmSuccessActivity
import id.co.melmeria.user.ui.payment.PaymentActivity
import id.co.melmeria.user.ui.transactionhistory.PrintReceiptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Confirm and pay with the PIN, the success screen, pay by QR, the one-time payment and the partner upgrade. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentJobsTest : JobTest() {
    private val budi get() = server.state.userByMobile(BUDI)!!

    @Before
    fun logInFirst() {
        logIn(BUDI)
    }

    /** The confirmation as the pulsa screen starts it, for [amount]. */
    private fun confirmPulsa(amount: Long = 10_500) = phone.openLink(
        "treni://confirmation mode=PPOB1 productCode=TSEL10 recipient=081311112222 recipientTitle=pulsa_tv_text_nomor_ponsel " +
            "amount=$amount transactionType=Pembelian Pulsa Telkomsel 10.000 title=Pulsa data=Provider:Telkomsel|Produk:Pulsa 10.000"
    )

    @Test
    fun confirmWithThePinPaysAndTheSuccessScreenHandsTheReceiptOn() {
        // The default amount of 10.500 is used; the screen shows the provider and the Rp 250.000
        // balance before paying.
        confirmPulsa()
        assertTrue(phone.text().contains("Telkomsel") && phone.text().contains("Rp 250.000"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        assertTrue(phone.text().contains("Rp 10.500") && phone.text().contains("081311112222"))
        val entry = server.state.history(budi).single()
        assertEquals(10_500L, entry.amount)
        // 250.000 less the 10.500 paid leaves 239.500.
        assertEquals(239_500L, budi.balance)
        assertEquals("PPOB", entry.type)
        // Print opens the receipt screen. Back on the success screen, save stores the receipt in
        // the gallery.
        phone.click("ptpay_btn_print")
        assertTrue(phone.top is PrintReceiptActivity)
        phone.back().click("ptpay_btn_save")
        assertTrue(phone.text().contains("Struk disimpan di galeri"))
    }

    @Test
    fun payByQrWithAnOpenAmountAddsTheTip() {
        phone.click("Bayar QR").click("Lanjut").scan(QR_OPEN_TIP_PERCENT)
        phone.type("ptpay_receipt_input", "20000").click("ptpay_btn_pay")
        // A 2.5 % tip on 20.000 is 500, so 20.500 is due, the merchant gets 20.500, and Budi keeps
        // 250.000 - 20.500 = 229.500.
        assertTrue(phone.text().contains("Rp 500") && phone.text().contains("Rp 20.500"))
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        assertTrue(phone.text().contains("Warung Bu Sri"))
        assertEquals(20_500L, server.state.payments.merchantBalance["936000140000000123"])
        assertEquals(229_500L, budi.balance)
    }

    @Test
    fun payByQrWithAClosedAmountGoesStraightToThePin() {
        // 5.000 is below the 25.500 due (25.000 plus the fixed 500), so Bayar stays off even with
        // the PIN typed.
        budi.balance = 5_000
        phone.click("Bayar QR").click("Lanjut").scan(QR_CLOSED_FIXED_TIP)
        assertTrue(phone.text().contains("Rp 25.500"))
        phone.type("pt_confirm_pin_input", "123456")
        assertFalse(phone.view("Bayar").isEnabled)
        // topped up meanwhile: back on the screen, the PIN already typed pays
        budi.balance = 250_000
        // Leaving and returning at once makes the screen check the balance again, and the PIN
        // typed earlier is kept; 250.000 - 25.500 = 224.500.
        phone.leaveAndComeBack(0).click("Bayar")
        assertTrue(phone.text().contains("Toko Buku Pelita"))
        assertEquals(224_500L, budi.balance)
    }

    @Test
    fun aQrOfAnUnknownMerchantOrWithABadChecksumIsRefused() {
        phone.click("Bayar QR").click("Lanjut").scan(QR_UNKNOWN_MERCHANT)
        assertTrue(phone.text().contains("Merchant tidak terdaftar"))
        // The last character changes from 6 to 0, which the test name calls a bad checksum. The
        // app refuses the format and stays on the payment screen.
        phone.click("dialog:positive").scan(QR_OPEN_TIP_PERCENT.dropLast(1) + "0")
        assertTrue(phone.text().contains("Format QR tidak didukung"))
        assertTrue(phone.top is PaymentActivity)
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun oneTimePaymentShowsTheRequestAndPaysIt() {
        // The server already holds REQ7F3A9C21, so the merchant, the invoice and Rp 75.000 are
        // shown before the PIN. Budi ends with 250.000 - 75.000 = 175.000.
        phone.openLink("treni://otp?requestId=REQ7F3A9C21")
        assertTrue(phone.text().contains("Tokoku Online") && phone.text().contains("INV-2024-0042") && phone.text().contains("Rp 75.000"))
        phone.type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is TransactionSuccessActivity)
        assertTrue(phone.text().contains("Pembayaran Merchant"))
        assertEquals("PAID", server.state.payments.otp["REQ7F3A9C21"]!!.status)
        assertEquals(175_000L, budi.balance)
    }

    @Test
    fun oneTimePaymentCancelledOnBack() {
        // Adds a request REQ2 of 30.000. Backing out and confirming Ya, Batalkan cancels it
        // without charging anything.
        server.state.requestPayment(BUDI, "936000140000000789", 30_000, "INV-2024-0043", requestId = "REQ2")
        phone.openLink("treni://otp?requestId=REQ2").back().click("Ya, Batalkan")
        assertEquals("CANCELLED", server.state.payments.otp["REQ2"]!!.status)
        assertFalse(phone.activities.any { it is OneTimePaymentConfirmationActivity })
        assertEquals(250_000L, budi.balance)
    }

    @Test
    fun partnerUpgradePaysAndShowsThePartnerSuccessScreen() {
        // inquiryId carries the mentor's name and phone, joined by |.
        phone.openLink(
            "treni://confirmation mode=LISENSI productCode=MTR001 recipient=Agensi Jakarta Pusat inquiryId=Ahmad Fauzi|081277770001 " +
                "amount=100000 transactionType=Upgrade Mitra title=Upgrade Mitra"
        )
        pay()
        assertTrue(phone.top is TransactionmlmSuccessActivity)
        assertTrue(phone.text().contains("Budi Santoso") && phone.text().contains("Ahmad Fauzi") && phone.text().contains("081277770001"))
        // The partner record keeps the product code as the mentor, and 250.000 - 100.000 leaves
        // 150.000.
        assertEquals("MTR001", server.state.payments.partners[budi.userId]!!.mentor)
        assertEquals(150_000L, budi.balance)
    }

    @Test
    fun thePartnerSuccessScreenShowsAMentorWithoutAPhone() {
        // inquiryId has only a name, with no | and no phone.
        phone.openLink(
            "treni://confirmation mode=LISENSI productCode=MTR001 recipient=Agensi Jakarta Pusat inquiryId=Ahmad Fauzi " +
                "amount=100000 transactionType=Upgrade Mitra title=Upgrade Mitra"
        )
        pay()
        assertTrue(phone.top is TransactionmlmSuccessActivity)
        assertTrue(phone.text().contains("Ahmad Fauzi"))
    }

    @Test
    fun aBalanceShortOfTheAmountIsRefused() {
        // the QR amount screen checks the balance itself; the pay server checks its own price
        phone.click("Bayar QR").click("Lanjut").scan(QR_OPEN_TIP_PERCENT).type("ptpay_receipt_input", "300000")
        assertTrue(phone.text().contains("Saldo kamu tidak cukup"))
        assertFalse(phone.view("ptpay_btn_pay").isEnabled)
        // With 5.000 against 10.500, the pulsa payment is refused by the server, and nothing is
        // charged.
        budi.balance = 5_000
        confirmPulsa()
        pay()
        assertTrue(phone.text().contains("Saldo Anda tidak cukup"))
        assertEquals(5_000L, budi.balance)
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun aWrongPinIsRefusedAndTheThirdBlocksTheAccount() {
        confirmPulsa()
        pay("111111")
        assertTrue(phone.text().contains("PIN salah"))
        phone.click("dialog:positive")
        // A wrong PIN empties the PIN field once its dialog is dismissed.
        assertEquals("", (phone.view("pt_confirm_pin_input") as android.widget.EditText).text.toString())
        // The second and third wrong PINs follow; the third blocks Budi, and his balance and the
        // ledger stay untouched.
        pay("111111").click("dialog:positive")
        pay("111111")
        assertTrue(phone.text().contains("diblokir"))
        assertEquals(UserStatus.BLOCKED, budi.status)
        assertEquals(250_000L, budi.balance)
        assertTrue(server.state.ledger.isEmpty())
    }

    companion object {
        const val BUDI = "081234567890"

        /** QRIS, static: Warung Bu Sri, open amount, tip 03 (2.5 %). */
        const val QR_OPEN_TIP_PERCENT = "00020101021126530020ID.CO.BANKMELATI.WWW01189360001400000001230303UMI51440014ID.CO.QRIS.WWW" +
            "0215ID10200304050600303UMI52045812530336055020357032.55802ID5913Warung Bu Sri6007JAKARTA6105101106304FAA6"

        /** QRIS, dynamic: Toko Buku Pelita, Rp 25.000 and a fixed tip 02 of Rp 500. */
        const val QR_CLOSED_FIXED_TIP = "00020101021226530020ID.CO.BANKMELATI.WWW01189360001400000004560303UMI51440014ID.CO.QRIS.WWW" +
            "0215ID10200304050700303UMI52045942530336054052500055020256035005802ID5916Toko Buku Pelita6007BANDUNG61051011062100106INV77863040AE7"

        /**
         * This QR names a merchant the server does not know.
         */
        const val QR_UNKNOWN_MERCHANT = "00020101021126530020ID.CO.BANKMELATI.WWW01189360001400000009990303UMI51440014ID.CO.QRIS.WWW" +
            "0215ID10200304099990303UMI5204581253033605802ID5910Kedai Lain6007JAKARTA6105101106304A9B6"
    }
}
