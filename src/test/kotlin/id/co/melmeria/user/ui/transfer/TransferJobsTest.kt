/*
 * Tests money transfers sent by HENDRA, who is logged in and on the transfer screen before each
 * test, with a saved contact whose number is BUDI's. Each test fills the form through Phone and
 * pays with pay where the transfer goes through. It then checks balances, the ledger and each
 * user's history in server.state. Refused cases check that the ledger stays empty and the balance
 * is unchanged.
 */
package id.co.melmeria.user.ui.transfer

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.start.JobTest
import id.co.melmeria.stubs.server.history
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.ui.contact.ContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Transfer to another user (typed or from the contacts) and to a bank account, the overseas tab, and what they refuse. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransferJobsTest : JobTest() {
    private val hendra get() = server.state.userByMobile(HENDRA)!!
    private val budi get() = server.state.userByMobile(BUDI)!!

    @Before
    fun logInFirst() {
        // The contact's number is BUDI's written with dashes, and picking it must still reach that
        // user.
        phone.addContact("Budi Santoso", "0812-3456-7890")
        logIn(HENDRA)
        phone.click("Transfer")
        assertTrue(phone.top is TransferActivity)
    }

    /**
     * Returns an empty string when the field shows no error.
     */
    private fun error(field: String) = (phone.view(field) as TextInputLayout).error?.toString().orEmpty()

    @Test
    fun transferToAContactPaysAndBothBalancesAndHistoriesMove() {
        phone.tap("edit_phone_number")
        assertTrue(phone.top is ContactsActivity)
        phone.click("Budi Santoso")
        phone.type("edit_nominal", "50000").type("edit_message", "Bayar makan").click("btn_next")
        sees("Budi Santoso", "Bayar makan", "Rp 50.000")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        sees("Budi Santoso", "Rp 50.000")
        // 500,000 less 50,000 leaves the sender 450,000. The receiver's 300,000 is its starting
        // balance plus 50,000.
        assertEquals(450_000L, hendra.balance)
        assertEquals(300_000L, budi.balance)
        val sent = server.state.history(hendra).single()
        val received = server.state.history(budi).single()
        assertTrue(sent.isDebit && !received.isDebit)
        // The two sides form one debit and one credit under the same reference number.
        assertEquals(sent.refNo, received.refNo)
        assertEquals(50_000L, received.amount)
    }

    @Test
    fun anUnknownRecipientAnAmountOverTheBalanceAndAnEmptyFieldAreRefused() {
        // an empty amount, and a number too short, keep Next off
        phone.type("edit_phone_number", "0812")
        sees("Nomor HP paling sedikit 9 digit")
        phone.type("edit_phone_number", "081399998888")
        // A number of valid length with no amount still keeps Next off.
        assertFalse(phone.view("btn_next").isEnabled)
        // over the balance: the field says so and Next stays off
        phone.type("edit_nominal", "600000")
        assertEquals("Saldo Anda tidak cukup", error("field_nominal"))
        assertFalse(phone.view("btn_next").isEnabled)
        // an amount typed and then cleared
        phone.type("edit_nominal", "50000").type("edit_nominal", "")
        assertFalse(phone.view("btn_next").isEnabled)
        // a number the server doesn't know
        phone.type("edit_nominal", "50000").click("btn_next")
        sees("Nomor tujuan belum terdaftar di MelmeRia")
        assertTrue(phone.top is TransferActivity)
        // Nothing was paid: the balance is still 500,000 and no ledger entry was written.
        assertEquals(500_000L, hendra.balance)
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun transferToABankShowsTheHolderAndPaysWithTheFee() {
        phone.tab("tab_transfer", 1).click("card_bank").type("edit_search", "bni")
        assertFalse(phone.text().contains("BANK BCA"))
        phone.click("BANK BNI").type("edit_account_number", "0123456789").type("edit_nominal", "100000").click("btn_next")
        // The confirmation shows the holder name the server looked up and the 6,500 fee.
        sees("DEWI LESTARI", "Rp 6.500")
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        sees("DEWI LESTARI", "BANK BNI")
        val entry = server.state.history(hendra).single()
        assertEquals("TRFBANK", entry.type)
        // The debit is the amount plus the fee, 100,000 + 6,500 = 106,500, which leaves 500,000 −
        // 106,500 = 393,500.
        assertEquals(106_500L, entry.amount)
        assertEquals(393_500L, hendra.balance)
    }

    @Test
    fun theBankAccountErrorShowsOnTheAccountField() {
        phone.tab("tab_transfer", 1).click("card_bank").click("BANK BCA")
        phone.type("edit_account_number", "9999999999").type("edit_nominal", "100000").click("btn_next")
        assertEquals("Nomor rekening tidak ditemukan di BANK BCA", error("field_account_number_title"))
        assertTrue(phone.top is TransferActivity)
        assertTrue(server.state.ledger.isEmpty())
    }

    @Test
    fun theOverseasTabIsComingSoon() {
        phone.tab("tab_transfer", 2)
        assertEquals(View.VISIBLE, phone.view("img_coming_soon").visibility)
        // The form fields exist but stay hidden while the tab shows the coming-soon image.
        assertFalse(phone.view("edit_first_name").isShown)
    }

    companion object {
        /**
         * HENDRA sends in every test, and BUDI is the registered receiver.
         */
        const val HENDRA = "081311113333"
        const val BUDI = "081234567890"
    }
}
