/*
 * Drives the bill and top-up screens on a Robolectric phone logged in as Budi, and checks each
 * result against the server's state. In a typical test, a product screen is filled in and
 * btn_inquiry opens the confirmation, pay() completes it, and the test then reads the success
 * screen, the first entry of Budi's history and his balance. The refusal tests instead check that
 * the button stays disabled or an error shows, and that the server ledger stays empty. Every
 * balance asserted after a payment is 250,000 less the total the confirmation showed, e.g. 250,000
 * − 25,750 = 224,250 for the Indosat credit.
 */
package id.co.melmeria.user.ppob

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.history
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.payment.features.confirmation.ConfirmationActivity
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.ppob.feature.pdam.PdamActivity
import id.co.melmeria.user.ppob.feature.pesantrencash.PesantrenCashActivity
import id.co.melmeria.user.ppob.feature.pln.PlnActivity
import id.co.melmeria.user.ui.contact.ContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Bills, part 2: mobile credit and data packages by the number's operator, electricity (token and
 * bill), water, postpaid phone, Telkom, TV/internet (prepaid and postpaid) and pesantren cash, each
 * paid with the PIN through the payment confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Bills2JobsTest : JobTest() {
    /**
     * A getter, not a stored value, so each read looks the user up in the server state again and
     * sees balances changed by a payment made earlier in the test.
     */
    private val budi get() = server.state.userByMobile(BUDI)!!
    /**
     * Each test that reads this pays once (the pending token included), so the first history entry
     * is that test's payment; it also throws if the history is empty.
     */
    private val paid get() = server.state.history(budi).first()

    @Before
    fun logInFirst() {
        // Runs before every test, so each test starts on the home screen of Budi's account.
        logIn(BUDI)
    }

    /**
     * Reads the current text of an input by its view id, for checking what a screen put into a
     * field itself.
     */
    private fun input(id: String) = (phone.view(id) as EditText).text.toString()

    @Test
    fun buyMobileCreditForATypedNumber() {
        phone.click("Pulsa")
        // The credit screen opens with the account's own number filled in, and the prices listed
        // are those for that number.
        assertEquals(BUDI, input("auto_complete_no_ponsel"))
        sees("Rp 10.500", "Rp 25.250")
        // an Indosat number lists Indosat's denominations
        phone.type("auto_complete_no_ponsel", "081511112222")
        sees("Rp 10.750", "Rp 25.750")
        // The list is replaced, not extended: the price shown for the first number's 10.000 is
        // gone once the Indosat number is typed.
        assertFalse(phone.text().contains("Rp 10.500"))
        phone.click("25.000").click("btn_inquiry")
        assertTrue(phone.top is ConfirmationActivity)
        sees("Indosat", "Rp 25.750")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        sees("Pembelian Pulsa 25.000 Indosat", "081511112222")
        assertEquals("ISAT25", paid.productCode)
        assertEquals("081511112222", paid.counterparty)
        // 250,000 − 25,750 = 224,250: the price shown on the confirmation, not the 25.000 face
        // value, is what is debited.
        assertEquals(224_250L, budi.balance)
    }

    @Test
    fun mobileCreditNumberFromTheContactsPicker() {
        phone.click("Pulsa").click("iv_contact_icon")
        // READ_CONTACTS granted, the picker (treni://contacts) is open for its result
        assertTrue(phone.top is ContactsActivity)
        // The picker is opened by its deep-link URI, so the check is on the intent's data rather
        // than only on the activity class.
        assertEquals(Uri.parse("treni://contacts"), phone.top.intent.data)
        // the picker hands back the chosen contact as it does
        phone.top.setResult(Activity.RESULT_OK, Intent().putExtra(
            "id.co.melmeria.user.network.Contact", ContactData(Uri.EMPTY, "Siti Aminah", "+62 817-7777-0002")
        ))
        // Finishing the picker and then settling the phone is what delivers the result back to the
        // credit screen.
        phone.top.finish()
        phone.settle()
        // The contact's "+62 817-7777-0002" comes back as 081777770002: the +62 prefix becomes 0
        // and the spaces and hyphens are dropped.
        assertEquals("081777770002", input("auto_complete_no_ponsel"))
        phone.click("10.000").click("btn_inquiry")
        sees("XL", "Rp 10.750")
        pay()
        assertEquals("XL10", paid.productCode)
        assertEquals("081777770002", paid.counterparty)
    }

    @Test
    fun buyDataPackage() {
        phone.click("Paket Data").type("auto_complete_no_ponsel", "081311112222")
        sees("Telkomsel Internet 2 GB / 7 Hari")
        // The selected-denomination card opens a chooser grouped into Internet and Combo packages,
        // replacing the default 2 GB package.
        phone.click("cv_selected_denom_data")
        sees("Internet", "Combo", "8 GB / 30 Hari", "Rp 75.000")
        phone.click("8 GB / 30 Hari")
        sees("Telkomsel Internet 8 GB / 30 Hari")
        phone.click("btn_inquiry")
        pay()
        sees("Pembelian Paket Data 8 GB / 30 Hari Telkomsel", "081311112222")
        assertEquals("TSELD8", paid.productCode)
        // 250,000 − 75,000 = 175,000 for the 8 GB package.
        assertEquals(175_000L, budi.balance)
    }

    @Test
    fun electricityTokenIsShownOnTheSuccessScreen() {
        phone.click("Listrik PLN").type("auto_complete_no_meter_pelanggan", "14234567890").click("50.000").click("btn_inquiry")
        sees("Budi Santoso", "Rp 52.500")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // The token is found by shape alone: five groups of four digits joined by hyphens; the
        // failure message prints the whole screen text.
        val token = Regex("\\d{4}(-\\d{4}){4}").find(phone.text())?.value ?: error("no token in\n${phone.text()}")
        sees("Token", "14234567890", "Rp 52.500")
        // The receipt stored with the history entry carries the same token under the "Token" label
        // as the screen shows.
        assertTrue(("Token" to token) in paid.receipt)
        // 250,000 − 52,500 = 197,500, the total including the fee over the 50.000 token.
        assertEquals(197_500L, budi.balance)
    }

    @Test
    fun aTokenPlnHoldsBackIsShownPendingWithItsReferenceAndReceipt() {
        // Same flow and amount as the token test, but a meter number whose token the server holds
        // back.
        phone.click("Listrik PLN").type("auto_complete_no_meter_pelanggan", "14255501234").click("50.000").click("btn_inquiry")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        sees("Transaksi Sedang Diproses")
        // The pending purchase is still debited the full 52,500, the same as a delivered token.
        assertEquals(197_500L, budi.balance)
        // the reference and the receipt come from the body of the error: the reference is copied, the receipt printed
        phone.click("Salin")
        // The copied text is compared with the history entry's refNo, read from the system
        // clipboard's first item.
        assertEquals(paid.refNo, phone.top.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        phone.click("ptpay_btn_print").click("MelmeRia Printer").click("printreceipt_btn_print")
        // The printed paper is passed as the assertion message, so a failure shows what was
        // actually printed.
        assertTrue(phone.printer.paper, phone.printer.paper.contains("Menunggu token dari PLN"))
    }

    @Test
    fun payElectricityBillAfterItsInquiry() {
        // Tab 1 of the PLN screen is the bill tab: it takes the customer number and goes straight
        // to the inquiry, with no denomination to pick.
        phone.click("Listrik PLN").tab("tab_layout_pln", 1).type("auto_complete_no_meter_pelanggan", "532100123456").click("btn_inquiry")
        // The bill is Rp 187.450 and the total Rp 189.950: Rp 2.500 on top, the same difference
        // the water, landline and pesantren tests show.
        sees("PLN Pascabayar", "Siti Aminah", "Rp 187.450", "Rp 189.950")
        pay()
        sees("Pembayaran Tagihan PLN Pascabayar", "532100123456")
        // 250,000 − 189,950 = 60,050.
        assertEquals(60_050L, budi.balance)
        // the bill is paid: a second inquiry finds nothing to pay
        phone.openLink("treni://pln").tab("tab_layout_pln", 1).type("auto_complete_no_meter_pelanggan", "532100123456").click("btn_inquiry")
        sees("Tagihan sudah dibayar")
        // A refused inquiry leaves the user on the PLN screen instead of moving to the
        // confirmation.
        assertTrue(phone.top is PlnActivity)
    }

    @Test
    fun payWaterBillOfARegionFromTheList() {
        phone.click("Air PDAM").type("auto_complete_no_pelanggan_pdam", "4521").click("cv_pdam_product_container")
        sees("PDAM DKI Jakarta", "PDAM Kota Bandung", "PDAM Batam")
        // Batam's numbers are shorter: the number typed first is enough for it, not for Jakarta
        phone.click("PDAM Batam")
        // With Batam chosen, the four-digit number already enables the inquiry.
        assertTrue(phone.view("btn_inquiry").isEnabled)
        phone.click("cv_pdam_product_container").click("PDAM DKI Jakarta")
        // Switching to Jakarta re-checks the same number against Jakarta's longer minimum and
        // disables the button again.
        assertFalse(phone.view("btn_inquiry").isEnabled)
        phone.type("auto_complete_no_pelanggan_pdam", "100200300").click("btn_inquiry")
        // Bill Rp 96.300 plus Rp 2.500 gives the Rp 98.800 total; 250,000 − 98,800 = 151,200
        // below.
        sees("PDAM DKI Jakarta", "Budi Santoso", "Rp 96.300", "Rp 98.800")
        pay()
        sees("Pembayaran Tagihan PDAM DKI Jakarta", "100200300")
        assertEquals("PDAMJKT", paid.productCode)
        assertEquals(151_200L, budi.balance)
    }

    @Test
    fun payPostpaidPhoneBill() {
        // Postpaid phone bills are not on the home row; they are reached through the "Semua" list.
        phone.click("Semua").click("Tagihan Ponsel").type("auto_complete_no_ponsel", "081377778888").click("btn_inquiry")
        sees("Telkomsel Halo", "Rudi Hartono", "Rp 156.500")
        pay()
        sees("Pembayaran Tagihan Telkomsel Halo", "081377778888")
        assertEquals("HALO", paid.productCode)
        // 250,000 − 156,500 = 93,500.
        assertEquals(93_500L, budi.balance)
    }

    @Test
    fun payLandlineBill() {
        // The Telkom screen reuses the gas screen's customer-number field id, and its product is
        // chosen from the denomination card.
        phone.click("Semua").click("Telkom").type("auto_complete_no_pelanggan_gas", "0215551234").click("cv_selected_denom_data")
        phone.click("Telkom Telepon Rumah").click("btn_inquiry")
        sees("Telkom Telepon Rumah", "Rp 185.000", "Rp 187.500")
        pay()
        sees("Pembayaran Tagihan Telkom Telepon Rumah", "0215551234")
        // 250,000 − 187,500 = 62,500, the Rp 185.000 bill plus Rp 2.500.
        assertEquals(62_500L, budi.balance)
    }

    @Test
    fun buyTvPrepaidPackage() {
        phone.click("TV & Internet").type("auto_complete_no_meter_tvinternet", "1234567890")
        // Choosing the provider fills in its first package, Paket Basic at Rp 50.000, before any
        // package is picked.
        phone.click("cv_tvinternet_product_container").click("K-Vision")
        sees("K-Vision Paket Basic 30 Hari", "Rp 50.000")
        // Picking another package from the denomination card replaces Basic, and the inquiry
        // prices Sport at Rp 85.000.
        phone.click("cv_tvinternet_selected_denom").click("K-Vision Paket Sport 30 Hari").click("btn_inquiry")
        sees("K-Vision Paket Sport 30 Hari", "Rp 85.000")
        pay()
        sees("Pembelian Paket Sport 30 Hari K-Vision", "1234567890")
        assertEquals("KVSPORT", paid.productCode)
        // 250,000 − 85,000 = 165,000.
        assertEquals(165_000L, budi.balance)
    }

    @Test
    fun payTvPostpaidBill() {
        // The postpaid tab of the TV screen also has the id tab_layout_pln; here the provider is
        // chosen before the number is typed.
        phone.click("TV & Internet").tab("tab_layout_pln", 1).click("cv_tvinternet_product_container").click("First Media")
        phone.type("auto_complete_no_meter_tvinternet", "501234567").click("btn_inquiry")
        sees("First Media", "Budi Santoso", "Rp 201.500")
        pay()
        sees("Pembayaran Tagihan First Media", "501234567")
        // 250,000 − 201,500 = 48,500.
        assertEquals(48_500L, budi.balance)
    }

    @Test
    fun topUpPesantrenCash() {
        phone.click("Semua").click("Pesantren Cash").click("cv_tvinternet_product_container").click("Pondok Pesantren Al-Hikmah")
        // Rp 52.000 is an amount offered at Al-Hikmah; it is chosen here only so that switching
        // pesantren can be seen to clear it.
        phone.type("auto_complete_no_peserta", "20230001").click("Rp 52.000")
        // another pesantren drops the amount chosen at the first
        phone.click("cv_tvinternet_product_container").click("Pondok Pesantren Darussalam")
        // Without an amount from Darussalam's own list, nothing can be sent.
        assertFalse(phone.view("btn_inquiry").isEnabled)
        phone.click("Rp 102.500").click("btn_inquiry")
        sees("Ahmad Zaki", "Pondok Pesantren Darussalam", "Rp 100.000", "Rp 102.500")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        sees("Pesantren Cash Pondok Pesantren Darussalam", "Rp 102.500")
        // Pesantren balances are keyed by the pesantren code and student number; the student
        // receives 100,000 of the 102,500 Budi paid.
        assertEquals(100_000L, server.state.pesantrenCash.balances["PS001" to "20230001"])
        // 250,000 − 102,500 = 147,500.
        assertEquals(147_500L, budi.balance)
    }

    @Test
    fun numbersNoOperatorHasOrTooShortAreRefusedOnTheScreen() {
        // Seven digits, under the nine the message asks for.
        phone.click("Pulsa").type("auto_complete_no_ponsel", "0813111")
        sees("Nomor ponsel minimal 9 digit")
        // typed as a person does: the prefix is looked up at the fourth digit
        phone.type("auto_complete_no_ponsel", "0999").type("auto_complete_no_ponsel", "09991112222")
        sees("Nomor ponsel tidak valid", "Masukkan nomor ponsel untuk melihat pilihan pulsa")
        assertFalse(phone.text().contains("Pilihan Nominal"))
        // Back to home and on to the postpaid phone screen, where the same unknown prefix is typed
        // the same way, in three steps.
        phone.back().click("Semua").click("Tagihan Ponsel").type("auto_complete_no_ponsel", "0813").type("auto_complete_no_ponsel", "0999")
            .type("auto_complete_no_ponsel", "09991112222")
        sees("Nomor ponsel tidak valid")
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // the number set right: the operator known before is looked up again
        phone.type("auto_complete_no_ponsel", "081377778888")
        // Once the operator is found again for a known prefix, the inquiry button is enabled
        // without leaving the screen.
        assertTrue(phone.view("btn_inquiry").isEnabled)
        // Seven digits against the meter's eleven.
        phone.back().click("Listrik PLN").type("auto_complete_no_meter_pelanggan", "1423456")
        sees("Nomor meter minimal 11 digit")
        phone.back().click("Pesantren Cash").click("cv_tvinternet_product_container").click("Pondok Pesantren Darussalam")
        // Four digits of the student number; an amount is chosen so that the number's length alone
        // keeps the button disabled.
        phone.type("auto_complete_no_peserta", "2023").click("Rp 52.500")
        sees("Nomor induk santri minimal 8 digit")
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // None of the refused inputs reached a payment: the server ledger has no entry.
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun anUnknownCustomerNumberIsRefusedByTheInquiry() {
        phone.click("Air PDAM").click("cv_pdam_product_container").click("PDAM Kota Bandung")
        phone.type("auto_complete_no_pelanggan_pdam", "2009999999").click("btn_inquiry")
        // The water bill is refused by the inquiry itself, so the error shows in a dialog on the
        // PDAM screen.
        sees("Tagihan tidak ditemukan")
        assertTrue(phone.top is PdamActivity)
        // The dialog must be dismissed with its positive button before back can leave the screen.
        phone.click("dialog:positive").back().click("Listrik PLN").type("auto_complete_no_meter_pelanggan", "14200000000")
        phone.click("20.000").click("btn_inquiry")
        sees("Nomor pelanggan tidak ditemukan")
        assertTrue(phone.top is PlnActivity)
        phone.click("dialog:positive").back().click("Semua").click("Pesantren Cash").click("cv_tvinternet_product_container")
        phone.click("Pondok Pesantren Al-Hikmah").type("auto_complete_no_peserta", "20230001").click("Rp 52.000").click("btn_inquiry")
        // The refusal text names the pesantren chosen, so the server's error is shown as the
        // server sent it.
        sees("NIS tidak terdaftar di Pondok Pesantren Al-Hikmah")
        assertTrue(phone.top is PesantrenCashActivity)
        // No refused inquiry left anything in the ledger.
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun aBalanceShortOfEveryDenominationIsShownAndNothingCanBeChosen() {
        // The balance is set directly in the server state after login and before the credit screen
        // loads its prices.
        budi.balance = 5_000
        phone.click("Pulsa")
        // The message shows Rp 6.000, the lowest price the screen lists, which is above the 5,000
        // balance.
        sees("Saldo Anda tidak cukup", "Rp 6.000")
        // The click helper throws IllegalStateException on this denomination, so it cannot be
        // chosen at all.
        assertThrows(IllegalStateException::class.java) { phone.click("5.000") }
        assertFalse(phone.view("btn_inquiry").isEnabled)
        // The same balance message appears on the PLN screen once a valid meter number is typed,
        // before any amount is picked.
        phone.back().click("Listrik PLN").type("auto_complete_no_meter_pelanggan", "14234567890")
        sees("Saldo Anda tidak cukup")
        phone.back().click("TV & Internet").type("auto_complete_no_meter_tvinternet", "1234567890")
        phone.click("cv_tvinternet_product_container").click("K-Vision")
        sees("Saldo Anda tidak cukup")
        // None of the three screens sent a payment.
        assertTrue(server.state.ledger.isEmpty())
    }

    companion object {
        /**
         * Budi's mobile number, used to log in and to find his account in the server state.
         */
        const val BUDI = "081234567890"
    }
}
