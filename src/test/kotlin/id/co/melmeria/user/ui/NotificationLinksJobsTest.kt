package id.co.melmeria.user.ui

import id.co.melmeria.start.JobTest
import id.co.melmeria.start.StandInCard
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.auth.features.pin.verify.ResetDevicePinActivity
import id.co.melmeria.user.ui.community.CommunityActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.linkage.LinkageApprovalActivity
import id.co.melmeria.user.ui.linkage.LinkageListActivity
import id.co.melmeria.user.ui.notification.DetailNotificationActivity
import id.co.melmeria.user.ui.notification.NotificationActivity
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikActivity
import id.co.melmeria.user.ui.ue.UangElektronikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Notifications and push messages, the main community, linked apps and the e-money card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCard::class])
class NotificationLinksJobsTest : JobTest() {
    /**
     * A getter, so each use looks the user up again in the current server state.
     */
    private val budi get() = server.state.userByMobile("081234567890")!!

    @Test
    fun notificationsByCategoryPagedMarkedReadAndOpened() {
        (1..11).forEach { server.state.addNotification("081234567890", 1, "Info $it", "Pesan ke-$it") }
        logIn()
        phone.click("iv_notification")
        assertTrue(phone.top is NotificationActivity)
        assertTrue(phone.text().contains("Info 11\nPesan ke-11"))
        // the second page (the two oldest) comes when the list nears its end
        assertEquals("Isi saldo berhasil", (phone.view("Isi saldo berhasil") as android.widget.TextView).text)
        assertTrue(phone.text().contains("Fitur baru\nKini Anda bisa tarik tunai di agen MelmeRia."))

        val read = server.state.notifications.first { it.title == "Isi saldo berhasil" }
        // The notification stays unread until it is opened; opening it flips the flag on the
        // server.
        assertFalse(read.read)
        phone.click("Isi saldo berhasil")
        assertTrue(phone.top is DetailNotificationActivity)
        assertTrue(phone.text().contains("Isi saldo berhasil\n"))
        assertTrue(read.read)

        phone.back().click("Promo isi saldo")
        // This notification opens the PIN screen instead of the detail screen, and it is marked
        // read all the same.
        assertTrue(phone.top is PinActivity)
        assertTrue(server.state.notifications.first { it.title == "Promo isi saldo" }.read)
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensItsLinkOrHome() {
        logIn()
        phone.push("treni://kodeunik", "Transfer Anda sudah diverifikasi")
        val shown = phone.newestNotification()!!
        // The keys are Notification.EXTRA_TITLE and EXTRA_TEXT. The title is the app's name and
        // the text is the pushed message.
        assertEquals("MelmeRia", shown.extras.getString("android.title"))
        assertEquals("Transfer Anda sudah diverifikasi", shown.extras.getString("android.text"))
        phone.openNotification()
        assertTrue(phone.top is KodeUnikActivity)

        // A link of "-" has no screen of its own, so opening the notification starts a second
        // HomeActivity on the stack.
        phone.back().push("-", "Selamat datang").openNotification()
        assertTrue(phone.top is HomeActivity)
        assertTrue(phone.activities.count { it is HomeActivity } == 2)
    }

    @Test
    fun theMainCommunityIsChosenAndSaved() {
        logIn()
        phone.click("Semua").click("Komunitas")
        assertTrue(phone.top is CommunityActivity)
        // The Save button is disabled until a community is chosen.
        assertTrue(phone.text().contains("Komunitas Pedagang Pasar\nIkatan Alumni SMA 3\nKoperasi Karyawan Sejahtera\n<Simpan> (disabled)"))
        phone.type("edit_search", "kop").click("Koperasi Karyawan Sejahtera").click("btnSave")
        // The chosen community's id is stored as the user's main community.
        assertEquals("C03", server.state.links.mainCommunity[budi.userId])
        assertTrue(phone.text().contains("Koperasi Karyawan Sejahtera sekarang komunitas utama Anda"))
        phone.click("dialog:positive")
        // After the confirmation dialog is dismissed, the community screen is gone from the stack.
        assertFalse(phone.activities.any { it is CommunityActivity })
    }

    @Test
    fun linkedAppsAreListedAndOneIsUnlinked() {
        logIn()
        phone.click("Semua").click("Aplikasi Terhubung")
        assertTrue(phone.top is LinkageListActivity)
        assertTrue(phone.text().contains("OjekGo\nTerhubung\nUnlink"))
        phone.click("Unlink")
        assertTrue(phone.text().contains("Yakin ingin Unlink aplikasi OjekGo"))
        phone.click("dialog:positive")
        // Unlinking leaves the linkage on the server with status 2 instead of removing it.
        assertEquals(2, server.state.links.linkages.single { it.client == "ojekgo" }.status)
        assertTrue(phone.text().contains("OjekGo tidak lagi terhubung dengan akun Anda"))
        assertFalse(phone.text().contains("Unlink"))
    }

    @Test
    fun aLinkRequestFromItsDeepLinkIsApprovedWithThePin() {
        logIn()
        // The deep link carries the client, key, partner reference and request id that the
        // approval screen is built from.
        phone.openLink("treni://linkage?client=tokokita&key=s3cr3t&partner_ref=TK-7781&requestId=LR0001")
        assertTrue(phone.top is LinkageApprovalActivity)
        assertTrue(phone.text().contains("TokoKita"))
        // The approval screen shows the logged-in user's name, mobile and email.
        assertTrue(phone.text().contains("Budi Santoso\n081234567890\nbudi@example.com"))
        phone.click("btnApprove")
        assertTrue(phone.top is ResetDevicePinActivity)
        // A wrong PIN creates no linkage. The error dialog is dismissed before retrying with the
        // right PIN.
        phone.type("txt_pin", "654321").click("btn_done")
        assertNull(server.state.links.linkages.firstOrNull { it.client == "tokokita" })
        phone.click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        val link = server.state.links.linkages.single { it.client == "tokokita" }
        // Status 1 marks the approved link, against 2 for an unlinked one.
        assertEquals(1, link.status)
        assertEquals(budi.userId, server.state.links.requests.single().userId)
        assertEquals("TokoKita berhasil terhubung dengan akun Anda\n<Oke>", phone.text())
        phone.click("dialog:positive")
        assertTrue(phone.top is HomeActivity)

        // the request is used up: the same link again is refused and closes
        phone.openLink("treni://linkage?client=tokokita&key=s3cr3t&partner_ref=TK-7781&requestId=LR0001")
        assertTrue(phone.text().contains("Permintaan tidak ditemukan atau sudah diproses"))
        phone.click("dialog:positive")
        assertTrue(phone.top is HomeActivity)
    }

    @Test
    fun aCardOnTheReaderOpensTheCardScreenWhichReportsWhatItRead() {
        logIn()
        // The card arrives while the home screen is showing and starts the card screen.
        phone.tapCard()
        assertTrue(phone.top is UangElektronikActivity)
        // the card's commands are empty in the tree: the card answers "wrong length", so no issuer is recognised
        assertEquals("Kartu tidak didukung\n<Oke>", phone.text())
        phone.click("dialog:positive")
        assertTrue(phone.text().contains("Kartu gagal dibaca, coba lagi"))
        // a second card while the screen is open comes through its reader mode
        phone.tapCard()
        assertEquals("Kartu tidak didukung\n<Oke>", phone.text())
        // The second card is handled by the screen already open instead of starting another one.
        assertEquals(1, phone.activities.count { it is UangElektronikActivity })
    }
}
