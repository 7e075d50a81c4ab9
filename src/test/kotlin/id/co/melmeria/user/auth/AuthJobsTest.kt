/*
 * Drives the app through its screens by view id and visible text, against the stub server, whose
 * state the tests read and change directly. Each test acts as a user would, then checks what the
 * phone shows (the top activity, the screen text, a dialog) and what the server holds (user
 * status, PIN hash, devices). The seeded user 081234567890 logs in with PIN 123456 and shows a
 * balance of Rp 250.000, as the assertions rely on.
 */
package id.co.melmeria.user.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.StubDevice
import id.co.melmeria.stubs.server.StubState
import id.co.melmeria.stubs.server.UserStatus
import id.co.melmeria.user.auth.features.LoginActivity
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.ppob.feature.pulsa.PulsaMainActivity
import id.co.melmeria.user.ui.home.AllMenuActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.profile.email.VerifyEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild

/** Register, log in with a PIN, the PIN gate, the idle-session PIN and the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthJobsTest : JobTest() {

    @Test
    fun registerANewAccountThenHome() {
        // The number is new, so the dialog that follows btn_next must be confirmed before the
        // profile form can be filled.
        phone.type("view_phone", "081311112222").click("btn_next").click("dialog:positive")
        phone.type("txt_name", "Rina Wati").click("txt_dob").date("1990-05-17").type("txt_email", "rina@example.com")
        phone.click("card_security_question").click("Di kota mana Anda dilahirkan?")
        phone.type("txt_security_question_answer", "Bandung").click("btn_register")
        // The code 0000 is refused with a dialog. After that dialog is dismissed, typeSmsCode
        // enters the code sent for this same number.
        phone.type("et_otp", "0000").click("btn_otp_verify")
        assertTrue(phone.dialog != null)
        phone.click("dialog:positive").typeSmsCode("et_otp", "081311112222").click("btn_otp_verify")
        // The same field and button take the new PIN and then its repetition.
        phone.type("et_new_pin", "246810").click("btn_pin_creation_next")
        phone.type("et_new_pin", "246810").click("btn_pin_creation_next")
        // home, which asks first to verify the new e-mail address
        assertTrue(phone.activities.any { it is HomeActivity })
        assertTrue(phone.top is VerifyEmailActivity)
        // The server keeps only the SHA-256 of the PIN, so the expected PIN is hashed with the
        // same StubState helper.
        val user = server.state.userByMobile("081311112222")!!
        assertEquals(UserStatus.ACTIVE, user.status)
        assertEquals(StubState.sha256("246810"), user.pinHash)
    }

    @Test
    fun logInWithThePinOpensHomeWithBalanceMenuBannersAndBadge() {
        // This one notification is what puts the badge on home.
        server.state.addNotification("081234567890", 1, "Promo", "Cashback pulsa")
        logIn()
        assertTrue(phone.top is HomeActivity)
        assertTrue(phone.text().contains("Rp 250.000"))
        assertTrue(phone.view("view_notification_badge").isShown)
        assertEquals(2, (phone.view("vp_banner") as ViewPager).adapter!!.count)
        // the menu's icons are the CMS's pictures
        val icon = ((phone.view("Pulsa").parent as View).findViewById<ImageView>(R.id.iv_icon).drawable as BitmapDrawable).bitmap
        assertEquals(255, Color.alpha(icon.getPixel(icon.width / 2, icon.height / 2)))
        phone.click("Pulsa")
        assertTrue(phone.top is PulsaMainActivity)
        phone.back().click("Semua")
        assertTrue(phone.top is AllMenuActivity)
    }

    @Test
    fun wrongPinIsRefusedAndTheThirdBlocksTheAccount() {
        // The first wrong PIN already shows the dialog, and the repeat below makes attempts two
        // and three, so there are three in all.
        phone.type("view_phone", "081234567890").click("btn_next").type("txt_pin", "111111").click("btn_done")
        assertTrue(phone.top is PinActivity)
        assertTrue(phone.dialog != null)
        repeat(2) { phone.click("dialog:positive").type("txt_pin", "111111").click("btn_done") }
        assertEquals(UserStatus.BLOCKED, server.state.userByMobile("081234567890")!!.status)
        assertTrue(phone.text().contains("diblokir"))
    }

    @Test
    fun pinGateReturnsTheWalletBalance() {
        logIn()
        // PinActivity is opened for a result with the WALLET type. lastResult pairs the result
        // code with the returned Intent, whose Balance sits under the ResultData key.
        phone.open(Intent(phone.top, PinActivity::class.java)
            .putExtra("id.co.melmeria.user.network.PinVerifyType", PinVerifyType.WALLET))
        phone.type("txt_pin", "123456").click("btn_done")
        val (code, data) = phone.lastResult!!
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(250_000L, data!!.getParcelableExtra<Balance>("id.co.melmeria.user.auth.ResultData")!!.balance)
    }

    @Test
    fun aNewDeviceWaitsForTheMainDevicesApproval() {
        val user = server.state.userByMobile("081234567890")!!
        // An approved main device already exists, so logging in from this phone creates a pending
        // request. single fails unless exactly one device is pending.
        server.state.devices.add(StubDevice("9001", user.userId, "main-phone", "-", "Pixel", "7",
            "Type:ANDROID;Version:14;", StubState.now(), isMain = true, pending = false))
        phone.type("view_phone", "081234567890").click("btn_next").type("txt_pin", "123456").click("btn_done")
        val request = server.state.devices.single { it.pending }
        assertTrue(phone.top is LoginActivity)
        // The approval flips the flag on the shared server object. wait(6) lets time pass so the
        // login screen sees it and moves on to home.
        request.pending = false
        phone.wait(6)
        assertTrue(phone.top is HomeActivity)
    }

    @Test
    fun allMenuChoosesTheHomeShortcutsAndTheyStay() {
        logIn()
        // Holding Pulsa brings up the limit of seven favourite shortcuts.
        phone.click("Semua").hold("Pulsa")
        assertTrue(phone.text().contains("Menu favorit paling banyak 7"))
        phone.click("Paket Data#2").back().click("dialog:positive")
        assertTrue(phone.top is HomeActivity)
        assertFalse(phone.text().contains("Paket Data"))
    }

    @Test
    fun homeWarnsWhenThePhoneIsAnEmulator() {
        // ranchu is the hardware name of the Android emulator images, so Build.HARDWARE now reads
        // as an emulator to the home check.
        ShadowBuild.setHardware("ranchu")
        logIn()
        assertTrue(phone.top is HomeActivity)
        assertTrue(phone.text().contains(phone.top.getString(R.string.msg_emulator_detected)))
    }
}
