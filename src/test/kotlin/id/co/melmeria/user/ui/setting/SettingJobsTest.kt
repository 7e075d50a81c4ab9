/*
 * Checks the settings jobs of one user, who logs in before each test through logInFirst. The
 * properties are getters: budi looks the user up in server.state on every read, and repository
 * fetches the AuthRepository from Koin, so assertions see the latest writes. Tests act through
 * Phone, then check the server's PIN hash, status, devices and SMS inbox, or the repository's
 * session. resetPinUpToTheDateOfBirth is the shared start of the PIN-reset tests.
 */
package id.co.melmeria.user.ui.setting

import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.StubState
import id.co.melmeria.stubs.server.UserStatus
import id.co.melmeria.stubs.server.addDeviceRequest
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.ui.setting.pin.ChangePinActivity
import id.co.melmeria.user.ui.setting.pin.ResetPinActivity
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceActivity
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** Settings: change and reset of the PIN, the devices, the help pages and log-out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingJobsTest : JobTest() {
    /**
     * Each access looks the user up again instead of holding a record from before the test acted.
     */
    private val budi get() = server.state.userByMobile("081234567890")!!
    private val repository get() = GlobalContext.get().koin.get<AuthRepository>()

    @Before
    fun logInFirst() {
        logIn("081234567890")
    }

    private fun settings() = phone.click("Semua").click("Pengaturan")

    /**
     * Picks the question and gives the right answer, stopping at the date-of-birth step. It must
     * start from home, with no reset in progress.
     */
    private fun resetPinUpToTheDateOfBirth() {
        settings().click("Reset PIN")
        assertTrue(phone.top is ResetPinActivity)
        phone.click("card_security_question").click("Siapa nama ibu kandung Anda?")
        phone.type("txt_security_question_answer", "siti").click("btn_next")
    }

    @Test
    fun changedPinIsTheOneTheNextLogInTakesAndTheOldIsRefused() {
        // The old PIN is asked before the change screen opens. The new PIN is then typed twice,
        // the second time as confirmation.
        settings().click("Ubah PIN").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is ChangePinActivity)
        phone.type("et_new_pin", "135790").click("btn_pin_creation_next")
        phone.type("et_new_pin", "135790").click("btn_pin_creation_next")
        assertTrue(phone.top is SettingActivity)
        assertEquals(StubState.sha256("135790"), budi.pinHash)
        // Logging out and back in proves that log-in checks the new hash and refuses the old PIN.
        phone.click("Keluar").click("dialog:positive")
        assertTrue(phone.top is LandingActivity)
        phone.type("view_phone", "081234567890").click("btn_next").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.text().contains("PIN salah"))
        phone.click("dialog:positive").type("txt_pin", "135790").click("btn_done")
        assertTrue(repository.isLoggedIn())
        assertTrue(phone.top is HomeActivity && phone.text().contains("Budi Santoso"))
        // A single activity means log-in leaves only home on the back stack.
        assertEquals(1, phone.activities.size)
    }

    @Test
    fun wrongOldPinIsRefusedAndNoNewPinIsAsked() {
        settings().click("Ubah PIN").type("txt_pin", "111111").click("btn_done")
        // One wrong try leaves two, so three tries in all is the count this message works from.
        // The stored hash stays that of 123456.
        assertTrue(phone.text().contains("PIN salah, sisa 2 kali percobaan"))
        assertTrue(phone.top is PinActivity && phone.top !is ChangePinActivity)
        assertEquals(StubState.sha256("123456"), budi.pinHash)
    }

    @Test
    fun forgottenPinIsResetWithTheAnswerDateOfBirthAndOtp() {
        resetPinUpToTheDateOfBirth()
        phone.click("edit_dob").date("1987-09-05").click("btn_reset")
        phone.typeSmsCode("et_otp", "081234567890").click("btn_otp_verify")
        phone.type("et_new_pin", "246810").click("btn_pin_creation_next")
        phone.type("et_new_pin", "246810").click("btn_pin_creation_next")
        assertTrue(phone.top is SettingActivity)
        assertEquals(StubState.sha256("246810"), budi.pinHash)
    }

    @Test
    fun wrongSecurityAnswersAreRefusedAndTheThirdBlocksTheAccount() {
        settings().click("Reset PIN").click("card_security_question").click("Siapa nama ibu kandung Anda?")
        phone.type("txt_security_question_answer", "sita").click("btn_next")
        assertTrue(phone.text().contains("jawaban keamanan salah, sisa 2 kali"))
        // Each dialog confirm followed by Next sends the same wrong answer again, and the third
        // wrong answer sets the status to BLOCKED.
        phone.click("dialog:positive").click("btn_next").click("dialog:positive").click("btn_next")
        assertEquals(UserStatus.BLOCKED, budi.status)
        assertTrue(phone.text().contains("akun Anda diblokir") && phone.text().contains("<Hubungi Kami>"))
        // Dismissing the blocked dialog with its negative button leaves the user on home.
        phone.click("dialog:negative")
        assertTrue(phone.top is HomeActivity)
    }

    @Test
    fun wrongDateOfBirthShowsOnTheFieldAndTheThirdBlocksTheAccount() {
        resetPinUpToTheDateOfBirth()
        // The date is one day off. The error shows on the field, and two more taps with the same
        // date make the third refusal.
        phone.click("edit_dob").date("1987-09-06").click("btn_reset")
        assertTrue((phone.view("field_dob") as TextInputLayout).error.toString().startsWith("Tanggal lahir tidak sesuai"))
        phone.click("btn_reset").click("btn_reset")
        assertEquals(UserStatus.BLOCKED, budi.status)
        assertTrue(phone.text().contains("akun Anda diblokir"))
        // no reset code was sent: the only SMS is the log-in's
        assertEquals(1, server.inbox("081234567890").size)
    }

    @Test
    fun devicesAreListedWithThePendingOnesRejectedApprovedMadeMainAndReset() {
        // Three device requests are added for this user before the list opens, and they show as
        // pending beside the main device.
        listOf("samsung" to "Galaxy A52", "Xiaomi" to "Redmi Note 12", "OPPO" to "A78").forEach { (brand, model) ->
            server.addDeviceRequest("081234567890", brand, model)
        }
        settings().click("Kelola perangkat").click("btn_next")
        assertTrue(phone.text().contains("Perangkat utama") && phone.text().contains("Menunggu persetujuan\nSetujui hanya"))
        // approve the Samsung and the OPPO, reject the Xiaomi
        phone.click("Atur").click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        phone.click("Atur#2").click("dialog:negative")
        phone.click("Atur#2").click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        val mine = server.state.devices.filter { it.userId == budi.userId }
        // Only the two approved requests remain as non-main devices, and none is still pending, so
        // the rejected one is gone.
        assertEquals(setOf("samsung-galaxy-a52", "oppo-a78"), mine.filter { !it.isMain }.map { it.deviceId }.toSet())
        assertTrue(mine.none { it.pending })
        // reset the OPPO, then make the Samsung the main device
        phone.click("Atur#2").click("tv_delete_device").click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        // Resetting a device removes it from the server's list entirely.
        assertTrue(server.state.devices.none { it.deviceId == "oppo-a78" })
        phone.click("Atur").click("tv_main_device").type("txt_pin", "123456").click("btn_done")
        // single also fails if more than one device is main, so this checks that the main flag
        // moved rather than being added.
        assertTrue(server.state.devices.single { it.isMain }.deviceId == "samsung-galaxy-a52")
        assertTrue(phone.top is ResetDeviceActivity)
        // With another device now main, this phone's list shows no row offering actions.
        assertFalse(phone.text().contains("<Atur>"))
    }

    @Test
    fun resetOfThisPhoneLogsOutToLanding() {
        settings().click("Kelola perangkat").click("btn_next")
        // the list offers the reset on the main device's other devices only: the prompt for this
        // phone's own row is raised as the row would raise it
        val viewModel = (phone.top as ResetDeviceActivity).getViewModel<ResetDeviceViewModel>()
        // The active row of the approved list is this phone's own. Passing it to resetDevice
        // raises the same confirm prompt, and settle lets that prompt appear before the click.
        viewModel.resetDevice(viewModel.devices.value!!.approvedList.single { it.active })
        phone.settle()
        phone.click("dialog:positive").type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is LandingActivity)
        assertTrue(server.state.devices.none { it.userId == budi.userId })
        // Resetting this phone removes every device of the user on the server and also ends the
        // local session.
        assertFalse(repository.isLoggedIn())
    }

    @Test
    fun settingsShowVersionNameHelpPagesAndLogOutEndsTheSession() {
        // The token is kept before log-out, because log-out clears it from the user data and the
        // last check needs the old value.
        val token = repository.getUserData().token!!
        settings()
        assertTrue(phone.text().contains("Budi Santoso") && phone.text().contains("7.6.1 (2023112800)"))
        assertTrue((phone.view("img_profpic") as ImageView).drawable != null)
        phone.click("FAQ")
        // The FAQ entry opens the in-app web view, with the page address as the intent data.
        assertEquals("https://cms.app.example/static/faq", phone.top.intent.dataString)
        assertTrue(phone.top is WebViewActivity && phone.text().contains("FAQ"))
        phone.back().click("Keluar").click("dialog:positive")
        assertTrue(phone.top is LandingActivity)
        assertNull(repository.getUserData().token)
        // The server answers the old token with response code 46 instead of the profile, so the
        // session ended on the server as well.
        assertTrue(URL(server.baseUrl + "ph-user-service/user/profile/081234567890?token=$token").readText().contains("\"responseCode\":\"46\""))
    }
}
