/*
 * Runs a logged-in user's profile jobs end to end and checks both the screens and the state behind
 * them. Each test logs in, reaches its screen through the "Semua" menu, and uses pin where the app
 * asks for the PIN. Changes are read back from server.state, from the AuthRepository held by Koin,
 * or from files the app wrote. Native graphics mode gives real bitmap pixels, which the photo size
 * checks and the QR decoding depend on.
 */
package id.co.melmeria.user.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import id.co.melmeria.start.JobTest
import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.StubState
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.auth.securityquestion.AddSecurityQuestionActivity
import id.co.melmeria.user.ui.auth.securityquestion.SecurityQuestionInfoActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.profile.email.VerifyEmailActivity
import id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormActivity
import id.co.melmeria.user.ui.profile.myid.MyIdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

/** Profile and its photo, e-mail and mobile number, the lost-phone form, My ID and the security question. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest : JobTest() {

    /**
     * Opens the full menu and then the entry with the given title. Each test calls it right after
     * logIn.
     */
    private fun menu(title: String) = phone.click("Semua").click(title)

    /**
     * Enters 123456, the logged-in user's PIN, for the steps that ask for the PIN before a change.
     */
    private fun pin() = phone.type("txt_pin", "123456").click("btn_done")

    @Test
    fun profileShowsTheUserAndANewPhotoIsUploadedAndShown() {
        logIn()
        menu("Profil")
        assertTrue(phone.top is ProfileActivity)
        listOf("[MR1234567]", "[Budi Santoso]", "[081234567890]", "[budi@example.com]", "Terverifikasi")
            .forEach { assertTrue(it, phone.text().contains(it)) }
        // the gallery hands in a 640x480 photo; the cropper keeps its square middle
        phone.click("tv_ubah").click("ll_gallery").pickImage()
        // The displayed picture is the cropped one: a 640x480 photo cut to its square middle is
        // 480 wide.
        val shown = (phone.view("iv_profile_picture") as ImageView).drawable as RoundedBitmapDrawable
        assertEquals(480, shown.bitmap!!.width)
        // The upload is checked apart from the screen. The picture URL saved in the user data is
        // fetched and decoded, and it must also be 480 by 480.
        val url = GlobalContext.get().koin.get<AuthRepository>().getUserData().pictureUrl!!
        val uploaded = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(480 to 480, uploaded.width to uploaded.height)
    }

    @Test
    fun changedEmailIsVerifiedByItsLinkAndTheForcedScreenThenLetsTheUserOn() {
        logIn()
        menu("Profil")
        phone.click("Ubah#2")
        pin()
        // wait(1) lets the update reach the server before its state is read.
        phone.type("til_email", "budi.santoso@example.com").click("btn_next").wait(1)
        // This record is read once and asserted again after the mail link, so the test relies on
        // the server updating this same object.
        val user = server.state.userByMobile("081234567890")!!
        assertEquals("budi.santoso@example.com", user.email)
        assertFalse(user.emailVerified)
        assertTrue(phone.top is ProfileActivity)
        assertTrue(phone.text().contains("[budi.santoso@example.com]\nUbah\nBelum terverifikasi"))
        // back to home (through all menu), which sends an unverified address to the verify
        // screen; back does not leave it
        phone.back().back()
        assertTrue(phone.top is VerifyEmailActivity)
        phone.back()
        assertTrue(phone.top is VerifyEmailActivity)
        // Opening the mailed link is what marks the address verified. The screen then offers the
        // finish button, which returns to home.
        phone.openMailLink("budi.santoso@example.com")
        assertTrue(user.emailVerified)
        assertTrue(phone.text().contains("Email kamu sudah terverifikasi"))
        phone.click("btnFinish")
        assertTrue(phone.top is HomeActivity)
    }

    @Test
    fun changeMobileWhenLoggedInTakesThePinTheNewNumberAndItsOtp() {
        logIn()
        menu("Profil")
        phone.click("Ubah")
        pin()
        phone.type("til_newphone", "081299990000").click("btn_next")
        phone.typeSmsCode("et_otp", "081299990000").click("btn_otp_verify").wait(1)
        assertTrue(phone.top is ProfileActivity)
        assertTrue(phone.text().contains("[081299990000]"))
        // The account keeps its id under the new number, and the old number finds no user at all,
        // so the number is replaced rather than added.
        assertEquals("MR1234567", server.state.userByMobile("081299990000")!!.accountNumber)
        assertNull(server.state.userByMobile("081234567890"))
    }

    @Test
    fun lostPhoneFormFindsTheAccountByIdDateOfBirthAndIdNumberThenChangesTheNumber() {
        logIn()
        menu("Nomor HP Hilang")
        phone.type("edit_phone", "081311112222").click("edit_dob").date("1987-09-05").type("edit_ktp", "3171010509870001")
        phone.click("btn_next")
        // The first attempt uses a number the server does not link to the date and ID number, so
        // it is refused. The field then takes the account id instead, and the same PIN, new-number
        // and OTP path follows.
        assertTrue(phone.text().contains("Nomor atau ID belum terdaftar"))
        phone.click("dialog:positive").type("edit_phone", "MR1234567").click("btn_next")
        pin()
        phone.type("til_newphone", "081299990000").click("btn_next")
        phone.typeSmsCode("et_otp", "081299990000").click("btn_otp_verify").wait(1)
        // The form finishes itself and hands RESULT_OK back to whoever opened it.
        assertTrue(phone.activities.none { it is ChangeMobileFormActivity })
        assertEquals(Activity.RESULT_OK, phone.lastResult!!.first)
        assertEquals("MR1234567", server.state.userByMobile("081299990000")!!.accountNumber)
    }

    @Test
    fun myIdShowsTheQrWithTheMaskedNumberAndSharesItAsAnImage() {
        logIn()
        menu("ID Saya")
        assertTrue(phone.top is MyIdActivity)
        // The 12-digit number is shown as its first 4 digits, five stars and its last 3.
        assertTrue(phone.text().contains("Budi Santoso\nMR1234567\n0812*****890"))
        val qr = ((phone.view("img_qr") as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The QR is read back from the ImageView's pixels with ZXing, so the check covers what a
        // scanner would see.
        val content = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertTrue(content, content.contains("ID.CO.MELMERIA0112081234567890") && content.contains("MELMERIA"))
        phone.click("Bagikan")
        // phone.outside is the intent that left the app, a chooser. Its EXTRA_INTENT holds the
        // send of a PNG whose stream URI ends in myid.png.
        val share = phone.outside!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png" to Intent.ACTION_SEND, share.type to share.action)
        assertEquals("myid.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // The shared file lies under the activity's cache directory and must decode to a real
        // bitmap.
        val image = File(phone.top.cacheDir, "images/myid.png").readBytes()
        assertTrue(BitmapFactory.decodeByteArray(image, 0, image.size).width > 0)
        assertTrue(phone.text().contains("081234567890"))
    }

    @Test
    fun securityQuestionIsSetAfterItsThreePageIntroduction() {
        // This number's user is asked right after log-in to create a security question.
        logIn("081355550001")
        assertTrue(phone.text().contains("Amankan akun Anda dengan membuat pertanyaan keamanan."))
        phone.click("dialog:positive")
        assertTrue(phone.top is SecurityQuestionInfoActivity)
        // Two Next taps go through the first two introduction pages. The third page shows
        // "<Buat>", and its Next opens the question form.
        phone.click("btn_next").click("btn_next")
        assertTrue(phone.text().contains("<Buat>"))
        phone.click("btn_next")
        assertTrue(phone.top is AddSecurityQuestionActivity)
        phone.click("card_security_question").click("Apa makanan kesukaan Anda?")
        phone.type("txt_security_question_answer", "rendang").click("btn_next")
        val user = server.state.userByMobile("081355550001")!!
        // The picked question is stored as id 6, and the answer is stored as its SHA-256 hash,
        // computed here with the same StubState helper.
        assertEquals(6, user.securityQuestionId)
        assertEquals(StubState.sha256("rendang"), user.securityAnswer)
        // After saving, neither the introduction nor the form is left on the back stack.
        assertTrue(phone.activities.none { it is SecurityQuestionInfoActivity || it is AddSecurityQuestionActivity })
    }
}
