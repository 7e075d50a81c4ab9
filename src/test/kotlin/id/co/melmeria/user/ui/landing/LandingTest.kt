/*
 * Drives the app's first screen through the Phone that JobTest provides and checks where each
 * route lands: the activity on top, the extras its intent carries and, for the challenge, the SMS
 * the server recorded. Each test starts at the landing screen with nobody logged in, types or
 * clicks by view id, and confirms dialogs with "dialog:positive".
 */
package id.co.melmeria.user.ui.landing

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import id.co.melmeria.start.JobTest
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.data.response.ApprovalType
import id.co.melmeria.user.auth.features.LoginActivity
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.auth.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The landing job from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LandingTest : JobTest() {

    @Test
    fun startShowsLandingWhenNobodyIsLoggedIn() {
        assertTrue(phone.top is LandingActivity)
        assertTrue(phone.text().contains("<Lanjut>"))
    }

    /**
     * An unregistered number raises a prompt first, and only its positive button opens
     * registration, which receives a User whose mobile is the typed number.
     */
    @Test
    fun unknownNumberAsksThenOpensRegistration() {
        phone.type("view_phone", "081311112222").click("btn_next")
        assertTrue(phone.text().contains("Nomor belum terdaftar"))
        phone.click("dialog:positive")
        assertTrue(phone.top is RegisterActivity)
        assertEquals("081311112222", phone.top.intent.getParcelableExtra<User>("id.co.melmeria.user.network.User")!!.mobile)
    }

    /**
     * A registered user with a PIN gets a LoginActivity without the User extra, with the PIN
     * screen stacked above it.
     */
    @Test
    fun registeredNumberOpensLogInWhichAsksForThePin() {
        phone.type("view_phone", "081234567890").click("btn_next")
        val login = phone.activities.single { it is LoginActivity }
        assertFalse(login.intent.hasExtra("id.co.melmeria.user.network.User"))
        assertTrue(phone.top is PinActivity)
    }

    /**
     * The same extra key carries an ApprovalResult here instead of a User, so whoever reads that
     * key must know which type was put. NEED_OTP comes with an SMS sent to the typed number.
     */
    @Test
    fun userWithoutPinGoesThroughTheChallengeToLogin() {
        phone.type("view_phone", "081298765432").click("btn_next")
        val login = phone.activities.single { it is LoginActivity }
        val approval = login.intent.getParcelableExtra<ApprovalResult>("id.co.melmeria.user.network.User")!!
        assertEquals(ApprovalType.NEED_OTP, approval.type)
        assertEquals("081298765432", approval.user!!.mobile)
        assertNotNull(server.lastSms("081298765432"))
    }

    /**
     * "0812" has 4 digits, fewer than the 9 the message asks for, so Next is disabled. Clearing
     * the field keeps it disabled.
     */
    @Test
    fun numberTheCodeRefusesIsRefusedOnScreen() {
        phone.type("view_phone", "0812")
        assertTrue(phone.text().contains("<Lanjut> (disabled)"))
        assertTrue(phone.text().contains("Nomor HP paling sedikit 9 digit"))
        phone.type("view_phone", "")
        assertTrue(phone.text().contains("<Lanjut> (disabled)"))
    }

    /**
     * Tab 1 is the account-id tab. After the not-found dialog is dismissed, the same field takes a
     * second id, and that one reaches log-in.
     */
    @Test
    fun accountIdTabFindsTheUserOrSaysNotFound() {
        phone.tab("view_tab", 1).type("txt_melmeria_id", "mr0000001").click("btn_next")
        assertTrue(phone.text().contains("MelmeRia ID tidak ditemukan"))
        phone.click("dialog:positive").type("txt_melmeria_id", "MR1234567").click("btn_next")
        assertTrue(phone.activities.any { it is LoginActivity })
    }

    /**
     * The account is registered with the platform AccountManager, so the sign-in picker lists it
     * by name. Its bundle carries the id and display name, and registration shows them as the full
     * name with the account name as the e-mail.
     */
    @Test
    fun googleAccountOfNobodyOpensRegistrationWithItsNameAndEmail() {
        AccountManager.get(RuntimeEnvironment.getApplication())
            .addAccountExplicitly(Account("dewi@gmail.example", "com.google"), null, Bundle().apply {
                putString("id", "108234567890"); putString("displayName", "Dewi Lestari")
            })
        phone.click("google_sign_in_button").click("dewi@gmail.example")
        phone.click("dialog:positive")
        val user = phone.top.intent.getParcelableExtra<User>("id.co.melmeria.user.network.User")!!
        assertTrue(phone.top is RegisterActivity)
        assertEquals("Dewi Lestari", user.fullName)
        assertEquals("dewi@gmail.example", user.email)
    }
}
