package id.co.melmeria.user.travel

import id.co.melmeria.start.Phone
import id.co.melmeria.stubs.server.StubServer
import id.co.melmeria.stubs.server.seed
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelJobsTest {
    private lateinit var server: StubServer
    private lateinit var phone: Phone

    @Before
    fun start() {
        server = StubServer().apply { seed() }
        System.setProperty("melmeria.server", server.baseUrl)
        phone = Phone(File("target/screen-travel")) { server.lastSms(it)?.message }.launch()
        phone.type("view_phone", "081234567890").click("btn_next").type("txt_pin", "123456").click("btn_done")
        phone.typeSmsCode("et_otp", "081234567890").click("btn_otp_verify")
    }

    @After
    fun stop() {
        phone.close()
        stopKoin()
        server.stop()
    }

    @Test
    fun explore() {
        val steps = System.getProperty("x.steps", "click Semua; click Kereta Api")
        steps.split(';').filter { it.isNotBlank() }.forEach { phone.run(it) }
    }
}
