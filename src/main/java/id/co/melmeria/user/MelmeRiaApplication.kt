/*
 * Sets up process-wide services at startup and reacts when the whole app moves between foreground
 * and background. onCreate registers this object with the process lifecycle, then starts Hawk
 * storage, InternetUtil and Koin with fixed properties and the melmeriaApp modules. The two
 * injected repositories resolve from that Koin setup. When the app goes to the background, the
 * auth repository records a background time. On return to the foreground, a logged-in user whose
 * session is judged expired is sent to IdlePinActivity.
 */
package id.co.melmeria.user

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.orhanobut.hawk.Hawk
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.IdlePinActivity
import id.co.melmeria.user.di.melmeriaApp
import id.co.melmeria.util.InternetUtil
import id.co.melmeria.util.ext.updateBaseContextLocaleWithoutChange
import java.util.Locale
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class MelmeRiaApplication : Application(), LifecycleObserver {
    init {
        // Sets the instance when the object is constructed, before onCreate, so
        // applicationContext() works from then on; calling it while instance is null throws.
        instance = this
    }

    companion object : AnkoLogger {
        private const val LOGGER_TAG = "MelmeRia"
        override val loggerTag: String
            get() = LOGGER_TAG

        private var instance: MelmeRiaApplication? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }

    /**
     * Koin's inject is lazy, so the first access must come after startKoin has run in onCreate.
     */
    val authRepository by inject<AuthRepository>()
    /**
     * This repository has the same simple name as the one above but lives in another package,
     * hence the fully qualified name.
     */
    val auth by inject<id.co.melmeria.user.auth.api.AuthRepository>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here, in attachBaseContext, so secondary dex classes are loadable before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Lets the two annotated methods below receive process-level ON_START and ON_STOP, not
        // per-activity events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val logger = AnkoLogger("Hawk")
        Hawk.init(this).setLogInterceptor {
            logger.debug(it)
        }.build()
        InternetUtil.init(this)
        startKoin {
            androidLogger()
            androidContext(this@MelmeRiaApplication)
            properties(mapOf(
                    "base_url" to "https://engine.wallet.example/",
                    "base_url_h2h" to "https://api-h2h.wallet.example/",
                    "base_url_cms" to "https://cms.wallet.example/",
                    "ticket_url" to "https://ticket-api.wallet.example/",
                    "diwrr" to false,
                    "api_melmeria_url" to "https://api.wallet.example/",
                    "allow_put" to BuildConfig.ALLOW_PUT,
                    "playstore_id" to "id.co.melmeria.user",
                    "is_b2b" to BuildConfig.IS_B2B
            ))
            modules(melmeriaApp)
        }
    }

    override fun getApplicationContext(): Context {
        // Every caller of getApplicationContext, including the companion's applicationContext(),
        // gets a context carrying the Indonesian locale.
        return super.getApplicationContext().updateBaseContextLocaleWithoutChange(Locale("in", "ID"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onMoveToForeground(){
        if (authRepository.isLoggedIn()){
            if (auth.isSessionExpired()){
                // NEW_TASK is needed because this starts from the Application rather than an
                // activity; SINGLE_TOP avoids stacking a second copy when it is already on top.
                startActivity(intentFor<IdlePinActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onMoveToBackground(){
        auth.startBackgroundTime()
    }
}
