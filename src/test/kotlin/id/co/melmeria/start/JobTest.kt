package id.co.melmeria.start

import android.widget.TextView
import id.co.melmeria.stubs.server.StubServer
import id.co.melmeria.stubs.server.seed
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin

/**
 * What each job test starts with: the stand-in server seeded as the start seeds it, the app pointed
 * at it and launched as a phone would (its SMS read from the server); both end after the test.
 */
abstract class JobTest {
    protected lateinit var server: StubServer
    protected lateinit var phone: Phone

    @Before
    fun start() {
        server = StubServer().apply { seed() }
        System.setProperty("melmeria.server", server.baseUrl)
        phone = Phone { server.lastSms(it)?.message }.launch()
    }

    @After
    fun stop() {
        phone.close()
        stopKoin()
        server.stop()
    }

    /** The log-in of the README's first example: the number, the PIN, the code of the SMS. */
    protected fun logIn(mobile: String = "081234567890", pin: String = "123456") {
        phone.type("view_phone", mobile).click("btn_next").type("txt_pin", pin).click("btn_done")
        phone.typeSmsCode("et_otp", mobile).click("btn_otp_verify")
    }

    /** The text of the view [id]. */
    protected fun text(id: String) = (phone.view(id) as TextView).text.toString()

    /** Each of [texts] is on the screen. */
    protected fun sees(vararg texts: String) = phone.text().let { screen -> texts.forEach { assertTrue("no \"$it\" on:\n$screen", screen.contains(it)) } }

    /** Pays on the confirmation with [pin]. */
    protected fun pay(pin: String = "123456") = phone.type("pt_confirm_pin_input", pin).click("Bayar")
}
