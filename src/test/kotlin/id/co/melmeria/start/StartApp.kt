package id.co.melmeria.start

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import id.co.melmeria.stubs.server.StubServer
import id.co.melmeria.stubs.server.addDeviceRequest
import id.co.melmeria.stubs.server.seed
import id.co.melmeria.stubs.server.seedWalletHistory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the stand-in server with its seed users, one Google account and two contacts on
 * the device (-Dstart.google=email:name:id, -Dstart.contacts=name:number,...), then the app from its
 * launcher, and the steps of -Dstart.steps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCard::class])
class StartApp {
    @Test
    fun start() {
        val server = StubServer(Integer.getInteger("start.port", 0)).apply {
            seed()
            seedWalletHistory()
            // phones waiting for the approval of Budi's main device (the devices job)
            addDeviceRequest("081234567890", "samsung", "Galaxy A52")
            addDeviceRequest("081234567890", "Xiaomi", "Redmi Note 12")
            addDeviceRequest("081234567890", "OPPO", "A78")
        }
        System.setProperty("melmeria.server", server.baseUrl)
        val (email, name, id) = System.getProperty("start.google", "dewi@gmail.example:Dewi Lestari:108234567890").split(':')
        AccountManager.get(RuntimeEnvironment.getApplication())
            .addAccountExplicitly(Account(email, "com.google"), null, Bundle().apply {
                putString("id", id); putString("displayName", name)
            })
        try {
            val phone = Phone(File("target/screen")) { server.lastSms(it)?.message }
            // the phone's contacts (-Dstart.contacts=name:number,...)
            System.getProperty("start.contacts", "Budi Santoso:0812-3456-7890,Rina Wati:+62 813-1111-2222").split(',')
                .filter { it.isNotBlank() }.forEach { phone.addContact(it.substringBefore(':').trim(), it.substringAfter(':').trim()) }
            phone.launch().show("start")
            System.getProperty("start.steps", "").split(';').filter { it.isNotBlank() }.forEach { phone.run(it) }
        } finally {
            server.stop()
        }
    }
}
