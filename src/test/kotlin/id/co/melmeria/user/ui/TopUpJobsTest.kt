package id.co.melmeria.user.ui

import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.ui.payment.PaymentActivity
import id.co.melmeria.user.ui.topup.TopUpActivity
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikActivity
import id.co.melmeria.user.ui.topup.narobil.NaroBilActivity
import id.co.melmeria.user.ui.topup.narobil.SuccessPageNaroBilActivity
import id.co.melmeria.user.ui.withdrawal.WithdrawalActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Top-up information, by unique code and by bill, the cash-withdrawal token and the payment code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopUpJobsTest : JobTest() {
    /**
     * A getter, so each use looks the user up again in the current server state.
     */
    private val budi get() = server.state.userByMobile("081234567890")!!

    @Before
    fun logInFirst() {
        logIn("081234567890")
    }

    /** What the barcode on the screen reads, as a scanner would read it. */
    private fun barcode(): String {
        // Takes the first ImageView inside the barcode card and reads its bitmap. This fails if
        // the image is not a BitmapDrawable.
        val image = Phone.views(phone.view("cardview_barcode")).filterIsInstance<ImageView>().first()
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies all pixels as ARGB ints, one row of bitmap.width after another, which is the
        // layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer turns the luminance into black and white, and MultiFormatReader tries
        // each barcode format it knows. It throws if none can be found.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /**
     * Formats like the app's amounts: 100123 becomes "100,123" under a comma-grouping default
     * locale, then "Rp 100.123" after the swap.
     */
    private fun rupiah(amount: Long) = "Rp " + "%,d".format(amount).replace(',', '.')

    @Test
    fun topUpInformationShowsTheLimitsAfterThePinAndLoadsTheInstructions() {
        // The top-up information is only shown after the PIN.
        phone.click("Semua").click("Isi Saldo").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is TopUpActivity)
        val text = phone.text()
        assertTrue(text.contains("Sisa batas isi saldo bulan ini\nRp 20.000.000\nBatas isi saldo per bulan Rp 20 juta"))
        assertTrue(text.contains("Saldo MelmeRia saat ini\nRp 250.000\nSaldo maksimal Rp 2 juta"))
        val url = shadowOf(phone.view("web_view") as WebView).lastLoadedUrl
        // The URL is the assertion's message, so a failure prints what was actually loaded. It
        // carries the user's mobile and com_id=null.
        assertTrue(url, url.endsWith("static/topup-instructions?p=081234567890&com_id=null"))
    }

    @Test
    fun aUniqueCodeForAnAmountAndBankThenTheProofFromTheGalleryAndTheHistory() {
        phone.click("Semua").click("Isi Saldo Kode Unik").click("cv_bank").click("BCA").click("100.000").click("btn_next")
        // Exactly one code exists, so the next button made a single request.
        val code = server.state.topUp.kodeUnik.single()
        assertEquals(budi.userId, code.userId)
        assertEquals(100_000L, code.amount)
        // The sum to transfer is the chosen amount plus the server's unique code, so 100,000 with
        // code 123 shows Rp 100.123.
        assertTrue(phone.text().contains("Jumlah transfer\n${rupiah(100_000L + code.uniqCode)}"))
        assertTrue(phone.text().contains("BCA\n8730123456"))

        // The proof is picked from the gallery and then uploaded.
        phone.click("btn_upload").click("btn_pilih_foto").pickImage().click("btn_upload")
        assertEquals("Bukti transfer diterima, saldo masuk setelah diverifikasi\n<Oke>", phone.text())
        assertEquals("VERIFYING", code.status)
        // The stored proof records the uploaded image's size.
        assertTrue(code.proof!!.get("size").asInt > 0)

        // Tab 1 is the history list, where the code waits for verification.
        phone.click("dialog:positive").tab("tablayout_main_kode_unik", 1)
        assertTrue(phone.text().contains("Menunggu Verifikasi\n${rupiah(100_000L + code.uniqCode)}\nBCA"))
    }

    @Test
    fun theOpenCodeIsCancelledOrConfirmedByTheTransferForm() {
        phone.click("Semua").click("Isi Saldo Kode Unik").click("cv_bank").click("BNI").click("50.000").click("btn_next")
        // "Ya" stands on the dialog's cancel button
        phone.click("btn_cancel").click("dialog:negative")
        val cancelled = server.state.topUp.kodeUnik.single()
        assertEquals("CANCELED", cancelled.status)
        assertEquals("Top up dibatalkan\n<Oke>", phone.text())
        phone.click("dialog:positive")
        // After the cancel, the screen returns to choosing an amount.
        assertTrue(phone.text().contains("Pilih nominal"))

        phone.click("cv_bank").click("BNI").type("et_amount", "75000").click("btn_next")
        val open = server.state.topUp.kodeUnik.last()
        // Opens the form used to describe a transfer instead of uploading a photo; its button
        // stays disabled until the fields are filled.
        phone.click("tv_no_bukti_transfer")
        assertFalse(phone.view("btn_lanjutkan").isEnabled)
        listOf("til_tanggal" to "16/12/2026", "til_jam" to "10:15", "til_nama_bank_pengirim" to "BRI", "til_norek_pengirim" to "0123456789",
            "til_atas_nama_pengririm" to "Budi Santoso", "til_cabang_pengririm" to "Bandung", "til_bank_tujuan" to "BNI",
            "til_nominal_transfer" to (75_000L + open.uniqCode).toString()).forEach { (id, value) -> phone.type(id, value) }
        phone.click("btn_lanjutkan")
        assertEquals("VERIFYING", open.status)
        assertEquals("16/12/2026 10:15", open.proof!!.get("trfAt").asString)
        // The form records the channel as ATM although no field named it.
        assertEquals("ATM", open.proof!!.get("channel").asString)
    }

    @Test
    fun anAmountUnderTheMinimumIsRefusedBeforeAnyCodeIsMade() {
        // 49,999 is one below the 50,000 minimum, so the button stays disabled, while 50,000
        // exactly enables it.
        phone.click("Semua").click("Isi Saldo Kode Unik").click("cv_bank").click("BCA").type("et_amount", "49999")
        assertTrue(phone.text().contains("Minimal Top up Rp 50.000"))
        assertFalse(phone.view("btn_next").isEnabled)
        phone.type("et_amount", "50000")
        assertTrue(phone.view("btn_next").isEnabled)
        assertTrue(server.state.topUp.kodeUnik.isEmpty())
    }

    @Test
    fun aBillShowsItsVirtualAccountAndCountdownAndAPendingBillIsDeleted() {
        phone.click("Semua").click("Isi Saldo Virtual Account").type("et_amount", "150000").click("btn_submit")
        val bill = server.state.topUp.bills.single()
        assertTrue(phone.top is SuccessPageNaroBilActivity)
        // The virtual account number is shown in groups of four digits with a trailing space, so
        // "12345678" shows as "1234 5678 ".
        assertTrue(phone.text().contains("Rp 150.000\nNomor Virtual Account\n${bill.paymentCode.chunked(4).joinToString(" ")} "))

        phone.click("btnStatus")
        assertTrue(phone.top is NaroBilActivity)
        // the expiry is given to the minute: an hour less up to a minute, less the seconds gone by
        assertTrue(phone.text().contains(Regex("\\((5[89]|60):\\d\\d\\)\n${bill.paymentCode.chunked(4).joinToString(" ")} \nSalin\nRp 150.000")))
        phone.click("tvDelete").click("dialog:positive")
        // Deleting marks the bill deleted on the server and removes it from the list.
        assertTrue(bill.deleted)
        assertFalse(phone.text().contains("Rp 150.000"))
    }

    @Test
    fun aBillUnderTheServersMinimumShowsItsRefusal() {
        // 5,000 is below the server's 10,000 minimum. The refusal comes back as a dialog on the
        // bill screen and no bill is stored.
        phone.click("Semua").click("Isi Saldo Virtual Account").type("et_amount", "5000").click("btn_submit")
        assertTrue(phone.top is NaroBilActivity)
        assertEquals("Minimal isi saldo Rp 10.000\n<Oke>", phone.text())
        assertTrue(server.state.topUp.bills.isEmpty())
    }

    @Test
    fun theWithdrawalTokenAndItsBarcodeShowAfterThePin() {
        // A wrong PIN keeps the PIN screen open and issues no withdrawal code.
        phone.click("Semua").click("Tarik Tunai").type("txt_pin", "111111").click("btn_done")
        assertTrue(phone.top is PinActivity)
        assertNull(server.state.topUp.codes[budi.userId to "cashout"])
        phone.click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        // Codes are stored per user and purpose, here "cashout".
        val code = server.state.topUp.codes[budi.userId to "cashout"]!!.code
        assertTrue(phone.top is WithdrawalActivity)
        assertTrue(phone.text().contains("\n$code\n"))
        // The withdrawal barcode encodes the code alone.
        assertEquals(code, barcode())
    }

    @Test
    fun thePaymentCodeShowsAfterThePinAndRenewsAfterItsCountdown() {
        phone.click("Bayar QR").click("btn_next").tab("navigation", 1).type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is PaymentActivity)
        val first = server.state.topUp.codes[budi.userId to "payment"]!!.code
        assertTrue(phone.text().replace("\n", "").contains(first))
        // The payment barcode encodes the mobile, then "#", then the code.
        assertEquals("081234567890#$first", barcode())
        assertFalse(phone.view("txt_refresh_payment_code").isEnabled)
        // While the countdown runs, the refresh is disabled; "00:2x" means 20 to 29 seconds are
        // left.
        assertTrue(phone.text().contains(Regex("Buat kode baru \\(00:2\\d\\)")))

        // the countdown runs on a timer thread, in real time
        Thread.sleep(26_000)
        phone.settle()
        assertTrue(phone.view("txt_refresh_payment_code").isEnabled)
        phone.click("view_background_refresh_code").type("txt_pin", "123456").click("btn_done")
        // The new code replaces the old one under the same user and purpose key.
        val second = server.state.topUp.codes[budi.userId to "payment"]!!.code
        assertNotEquals(first, second)
        assertEquals("081234567890#$second", barcode())
        assertTrue(phone.text().replace("\n", "").contains(second))
    }
}
