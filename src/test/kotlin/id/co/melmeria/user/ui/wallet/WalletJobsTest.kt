/*
 * Tests the wallet screens of HENDRA, whose history is seeded on the server before log-in. Tests
 * reach screens through the "Semua" menu or by opening an intent or link. They then check screen
 * text, the extras passed on or returned as a result, and the balances and ledger on the server.
 * monthName gives the Indonesian label of an earlier month, so the monthly tab can be picked
 * whatever day the test runs.
 */
package id.co.melmeria.user.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.start.JobTest
import id.co.melmeria.stubs.server.RECEIPT_FOOTER
import id.co.melmeria.stubs.server.credit
import id.co.melmeria.stubs.server.seedWalletHistory
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.TopupSpentInfo
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessActivity
import id.co.melmeria.user.ui.sourceoffund.SourceOfFundActivity
import id.co.melmeria.user.ui.transactionhistory.PrintReceiptActivity
import id.co.melmeria.user.ui.transactionhistory.TransactionDetailActivity
import id.co.melmeria.user.ui.transactionhistory.TransactionHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The wallet's balance and limits, the source of fund, the transaction history and its detail, and the receipt's share, save and print. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletJobsTest : JobTest() {
    private val hendra get() = server.state.userByMobile(HENDRA)!!

    @Before
    fun logInFirst() {
        // Seeding comes before logIn so the history and balances are there when the app first
        // loads them.
        server.seedWalletHistory()
        logIn(HENDRA)
    }

    @Test
    fun theWalletAfterThePinShowsBalanceAndLimitsAndItsTopUpHandsThemOn() {
        phone.click("Semua").click("Saldo")
        phone.type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is WalletActivity)
        sees("Rp 500.000", "Pengguna Khusus", "300.000,00")
        phone.click("Isi saldo")
        // Top-up receives the limits as a parcelable list of two: maximums of 20,000,000 and
        // 10,000,000, the second with a 500,000 limit amount.
        val limits = phone.top.intent.getParcelableArrayListExtra<TopupSpentInfo>("id.co.melmeria.user.TopupSpentInfo")!!
        assertEquals(listOf(20_000_000L, 10_000_000L), limits.map { it.maxAmount })
        assertEquals(500_000L, limits[1].limitAmount)
    }

    @Test
    fun theSourceOfFundIsHandedBack() {
        phone.open(Intent(RuntimeEnvironment.getApplication(), SourceOfFundActivity::class.java)
            .putExtra("id.co.melmeria.user.network.SOF", SOF.EMONEY)
            .putExtra("id.co.melmeria.user.network.Balance", Balance(500_000, balancePut = "0")), -1)
        sees("Rp 500.000")
        phone.click("PUT (0)")
        // lastResult pairs the result code with the returned intent, and the chosen source comes
        // back as a serializable SOF.
        assertEquals(Activity.RESULT_OK, phone.lastResult!!.first)
        assertEquals(SOF.PUT, phone.lastResult!!.second!!.getSerializableExtra("id.co.melmeria.user.network.SOF"))
    }

    @Test
    fun aPurchasePaidWithPutTakesThePutBalanceAndAShortOneIsRefused() {
        // the confirmation as a bill screen opens it with PUT as the source of funds
        val link = "treni://confirmation mode=PPOB1 productCode=TSEL10 recipient=081311112222 amount=10500 " +
            "transactionType=Pembelian Pulsa Telkomsel 10.000 title=Pulsa sof=PUT allowedPut=true"
        // The link opens the confirmation for a 10,500 purchase with PUT as the source.
        phone.openLink(link)
        pay()
        assertTrue(phone.top is TransactionSuccessActivity)
        // The 10,500 comes out of the PUT balance, 300,000 − 10,500 = 289,500, while the main
        // balance stays 500,000. The ledger's last entry is marked put.
        assertEquals(289_500L, hendra.putBalance)
        assertEquals(500_000L, hendra.balance)
        assertTrue(server.state.ledger.last().put)
        // Set below the 10,500 price, so the same link is refused and the PUT balance stays 5,000.
        hendra.putBalance = 5_000
        phone.openLink(link)
        pay()
        sees("Saldo PUT Anda tidak cukup")
        assertEquals(5_000L, hendra.putBalance)
    }

    @Test
    fun historyShowsTheLastTransactionsAndEachMonthAndARowOpensItsDetail() {
        phone.click("Semua").click("Riwayat Transaksi")
        assertTrue(phone.top is TransactionHistoryActivity)
        sees("Transfer ke Budi Santoso", "-Rp 74.750")
        phone.click("Transfer ke Budi Santoso")
        assertTrue(phone.top is TransactionDetailActivity)
        // The detail's balances differ by the transfer: 574,750 − 74,750 = 500,000.
        sees("SEED000003", "Arisan", "Saldo awal: Rp 574.750", "Saldo akhir: Rp 500.000")
        phone.back().tab("tab_layout", 1)
        // this month has nothing yet; the month before holds two, the one before that one
        sees("Belum ada transaksi")
        // The spinner is picked by the localized month name from monthName.
        phone.pick("spinner_month", monthName(1))
        sees("Pulsa Telkomsel 25.000", "Transfer ke Budi Santoso")
        phone.pick("spinner_month", monthName(2))
        sees("Isi Saldo Virtual Account BCA")
    }

    @Test
    fun theMonthlyListLoadsTheNextPageAtItsEnd() {
        // Twelve top-ups are added to this month, but the first page holds only 10.
        repeat(12) { server.state.credit(hendra, "TOPUP", "Isi Saldo ${it + 1}", 1_000, listOf("Total" to "Rp 1.000")) }
        phone.click("Semua").click("Riwayat Transaksi").tab("tab_layout", 1)
        val list = phone.view("recycler_monthly_transaction") as RecyclerView
        assertEquals(10, list.adapter!!.itemCount)
        // Scrolling to position 9, the last loaded row, fetches the next page and brings the count
        // to 12.
        list.scrollToPosition(9)
        phone.settle()
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun aReceiptIsSharedSavedAndPrinted() {
        phone.click("Semua").click("Riwayat Transaksi").click("Transfer ke Budi Santoso").click("action_share")
        // the share sheet offers print and save first; save writes the picture
        phone.choose(2)
        // The saved file's name carries the transaction's reference number, SEED000003.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MelmeRia/melmeria_SEED000003.jpg")
        assertTrue(saved.length() > 0)
        assertTrue(phone.top is TransactionDetailActivity)
        // print: the scan finds the official printer, which the server confirms
        phone.click("action_share").choose(1)
        assertTrue(phone.top is PrintReceiptActivity)
        phone.click("MelmeRia Printer").click("printreceipt_btn_print")
        // phone.printer.paper is the text the print job sent.
        val paper = phone.printer.paper
        assertTrue(paper.contains("Budi Santoso") && paper.contains("Rp 74.750"))
        // Only the footer's first line is checked.
        assertTrue(paper.contains(RECEIPT_FOOTER.lines().first()))
    }

    /**
     * The Indonesian locale makes the names match the spinner's entries. Calendar.add steps back
     * across year ends, so monthsBack 1 in January gives December.
     */
    private fun monthName(monthsBack: Int): String = java.text.SimpleDateFormat("MMMM", java.util.Locale("in", "ID"))
        .format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -monthsBack) }.time)

    companion object {
        const val HENDRA = "081311113333"
    }
}
