package id.co.melmeria.user.auth

import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.StubServer
import id.co.melmeria.stubs.server.seed
import id.co.melmeria.user.auth.features.pin.verify.IdlePinActivity
import id.co.melmeria.user.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The idle-session PIN, alone in its class: the process lifecycle it rests on is made once per
 * process, and Surefire gives each test class a process of its own.
 */
@RunWith(RobolectricTestRunner::class)
class IdlePinTest {
    private val server = StubServer().apply { seed() }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun backFromTheBackgroundAfterTheSessionTimeAsksForThePin() {
        System.setProperty("melmeria.server", server.baseUrl)
        val phone = Phone { server.lastSms(it)?.message }.launch()
        phone.type("view_phone", "081234567890").click("btn_next").type("txt_pin", "123456").click("btn_done")
        phone.typeSmsCode("et_otp", "081234567890").click("btn_otp_verify")
        phone.leaveAndComeBack(minutes = 11)
        assertTrue(phone.top is IdlePinActivity)
        phone.type("txt_pin", "123456").click("btn_done")
        assertTrue(phone.top is HomeActivity)
        phone.leaveAndComeBack(minutes = 2)
        assertTrue(phone.top is HomeActivity)
    }
}
