package id.co.melmeria.start

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import id.co.melmeria.user.auth.api.AuthRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Runs the app in Robolectric the way a phone would: the launcher activity, then every activity the
 * app starts (results handed back when one finishes), and what the screen shows as text and PNG.
 */
class Phone(private val out: File? = null, private val inbox: (String) -> String? = { null }) {
    /** Each open screen, the request code it was started with, and the intent as it was started. */
    private val stack = ArrayList<Triple<ActivityController<out Activity>, Int, Intent>>()
    private var shots = 0

    val top: Activity get() = stack.last().first.get()

    /** The result code and data of the last screen that closed. */
    var lastResult: Pair<Int, Intent?>? = null
        private set

    /** The activities open now, the launcher first. */
    val activities: List<Activity> get() = stack.map { it.first.get() }

    fun launch(): Phone {
        val context = RuntimeEnvironment.getApplication()
        // a phone on a working Wi-Fi network, with its own ANDROID_ID
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c61d04e7a38")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // what the platform does with the manifest's androidx.startup provider
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!, -1)
        return settle()
    }

    private fun start(intent: Intent, requestCode: Int) {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(intent, 0)?.activityInfo?.name
            ?: return println("(no activity here for $intent)").also { outside = intent }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        stack.lastOrNull()?.first?.pause()?.stop()
        // the controller fills in the component of its own copy: the result goes back for the intent as started
        stack.add(Triple(Robolectric.buildActivity(cls, Intent(intent)).setup(), requestCode, intent))
    }

    /** Closes every screen, so the process goes to the background as at the end of a session. */
    fun close() {
        // only the top screen is started; those below it were stopped when it opened
        stack.removeLastOrNull()?.first?.pause()?.stop()?.destroy()
        stack.reversed().forEach { it.first.destroy() }
        stack.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper and the app's background work until nothing moves for a while. */
    fun settle(timeoutMs: Long = 10_000): Phone {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        while (quiet < 30 && System.currentTimeMillis() < end) {
            // the looper's clock moves on as a phone's would: frames, delayed posts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (step() || requestsInFlight() > 0) quiet = 0 else { quiet++; Thread.sleep(30) }
        }
        return this
    }

    /** The app's HTTP calls that have not been answered yet. */
    private fun requestsInFlight(): Int = try {
        GlobalContext.get().koin.get<OkHttpClient>().dispatcher.runningCallsCount()
    } catch (e: Exception) {
        0
    }

    private fun step(): Boolean {
        if (stack.isEmpty()) return false
        val (controller, requestCode, startedIntent) = stack.last()
        val activity = controller.get()
        val started = shadowOf(activity).nextStartedActivityForResult
        if (started?.intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            // the person taps Allow
            val names = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            shadowOf(activity.application).grantPermissions(*names)
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            return true
        }
        if (started != null) {
            start(started.intent, started.requestCode)
            return true
        }
        if (activity.isFinishing) {
            stack.removeAt(stack.size - 1)
            val result = shadowOf(activity)
            lastResult = result.resultCode to result.resultIntent
            controller.pause().stop().destroy()
            if (stack.isNotEmpty()) {
                stack.last().first.restart()
                if (requestCode >= 0) shadowOf(top).receiveResult(
                    startedIntent, result.resultCode, result.resultIntent)
                stack.last().first.resume()
            }
            return true
        }
        return false
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(): View = dialog?.window?.decorView ?: top.window.decorView

    /**
     * The view with the id [name], or the text [name] (`TEXT#2`: the second view with that text);
     * a text below the screen's edge is scrolled to, as a person would.
     */
    fun view(name: String): View {
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        val text = name.substringBeforeLast('#')
        val nth = name.substringAfterLast('#', "1").toIntOrNull() ?: 1
        val find = { views(root()).filter { it.isShown && (it as? TextView)?.text?.toString() == text }.getOrNull(nth - 1) }
        return (if (id != 0) dialog?.findViewById<View>(id) ?: top.findViewById(id) else null)
            ?: find()
            ?: generateSequence { views(root()).filter { it.isShown && it.canScrollVertically(1) }.takeIf { it.isNotEmpty() } }.take(10)
                .firstNotNullOfOrNull { lists -> lists.forEach { it.scrollBy(0, it.height / 2) }; settle(); find() }
            ?: error("no view $name on ${top.javaClass.simpleName}")
    }

    fun type(name: String, text: String) = apply {
        val v = view(name)
        (v as? EditText ?: views(v).filterIsInstance<EditText>().first()).setText(text)
        settle()
    }

    fun click(name: String) = apply {
        val d = dialog
        val which = mapOf("dialog:positive" to DialogInterface.BUTTON_POSITIVE, "dialog:negative" to DialogInterface.BUTTON_NEGATIVE)[name]
        when {
            which != null && d is AlertDialog -> d.getButton(which).performClick()
            which != null && d is android.app.AlertDialog -> d.getButton(which).performClick()
            // a compound view such as the sign-in button takes the click on its inner button, a
            // list row's text on the row
            else -> view(name).let { v ->
                views(v).firstOrNull { it.hasOnClickListeners() }
                    ?: generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v
            }.performClick()
        }
        settle()
    }

    /** A long press on the view (or list row) [name]. */
    fun hold(name: String) = apply {
        view(name).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: v }.performLongClick()
        settle()
    }

    /** Lets [seconds] go by on the phone's clock. */
    fun wait(seconds: Long) = apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }

    /** Opens a screen as another screen of the app would, with startActivityForResult. */
    fun open(intent: Intent, requestCode: Int = 1) = apply { start(intent, requestCode); settle() }

    /**
     * The person leaves the app (home button) and comes back [minutes] later: the time the app
     * kept when it went to the background moves back by that much, as the device's clock would
     * have moved on.
     */
    fun leaveAndComeBack(minutes: Long) = apply {
        stack.last().first.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val key = AuthRepositoryImpl.LAST_ACTIVE
        Hawk.get<Long>(key)?.let { Hawk.put(key, it - Duration.ofMinutes(minutes).toMillis()) }
        stack.last().first.restart().resume()
        settle()
    }

    /** Picks a date (yyyy-MM-dd) in the date picker that is showing and confirms it. */
    fun date(value: String) = apply {
        val (y, m, d) = value.split('-').map { it.toInt() }
        (dialog as DatePickerDialog).updateDate(y, m - 1, d)
        click("dialog:positive")
    }

    fun tab(name: String, index: Int) = apply { (view(name) as TabLayout).getTabAt(index)!!.select(); settle() }

    fun back() = apply { dialog?.onBackPressed() ?: top.onBackPressed(); settle() }

    /** The text a person reads on the screen: the top activity or its dialog. */
    fun text(): String = views(root()).filter { it.isShown }.mapNotNull { v ->
        when (v) {
            is EditText -> "[${v.text}]" + (v.error?.let { " ! $it" } ?: "")
            is Button -> "<${v.text}>" + if (v.isEnabled) "" else " (disabled)"
            is TextView -> v.text?.toString()?.takeIf { it.isNotBlank() }
            else -> null
        }
    }.joinToString("\n")

    fun show(label: String = "") = apply {
        if (stack.isEmpty()) return@apply println("== (the app is closed) $label")
        val text = "== ${top.javaClass.simpleName}${if (dialog != null) " + dialog" else ""} $label\n${text()}"
        println(text)
        out?.let { dir ->
            dir.mkdirs()
            shots++
            File(dir, "screen-$shots.txt").writeText(text + "\n")
            try {
                val v = root()
                if (v.width > 0 && v.height > 0) {
                    val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                    v.draw(android.graphics.Canvas(bitmap))
                    File(dir, "screen-$shots.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            } catch (e: Throwable) {
                println("(no picture: $e)")
            }
        }
    }

    /** The last intent started for another app, such as the gallery, which [photo] answers. */
    var outside: Intent? = null
        private set

    /** The gallery the app opened hands back the photo picked there (a plain picture file). */
    fun photo() = apply {
        val intent = outside?.takeIf { it.action == Intent.ACTION_PICK } ?: error("no gallery open")
        outside = null
        val file = File(top.cacheDir, "photo-${System.currentTimeMillis()}.jpg")
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(46, 125, 50)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(top).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    /** The person opens the link in the last mail to [address], then comes back to the app. */
    fun openMailLink(address: String) = apply {
        URL(Regex("https?://\\S+").find(inbox(address) ?: error("no mail to $address"))!!.value).readBytes()
        leaveAndComeBack(0)
    }

    /** Types the code in the last SMS that the phone number [mobile] received. */
    fun typeSmsCode(name: String, mobile: String) =
        type(name, Regex("\\d{4,6}").find(inbox(mobile) ?: error("no SMS to $mobile"))!!.value)

    /**
     * One scripted step: `type ID TEXT`, `sms ID MOBILE` (the code in the last SMS to MOBILE),
     * `click ID|TEXT|dialog:positive`, `hold ID|TEXT` (a long press), `date yyyy-MM-dd`,
     * `tab ID N`, `back`, `leave MINUTES` (the app goes to the background and comes back),
     * `wait SECONDS`, `photo` (the gallery hands in a photo), `link ADDRESS` (the link in the last mail).
     */
    fun run(step: String) {
        val parts = step.trim().split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "click" -> click(step.trim().removePrefix("click").trim())
            "sms" -> typeSmsCode(parts[1], parts[2])
            "tab" -> tab(parts[1], parts[2].toInt())
            "leave" -> leaveAndComeBack(parts[1].toLong())
            "date" -> date(parts[1])
            "hold" -> hold(step.trim().removePrefix("hold").trim())
            "back" -> back()
            "photo" -> photo()
            "wait" -> wait(parts[1].toLong())
            "link" -> openMailLink(parts[1])
            else -> error("unknown step $step")
        }
        show(step)
    }

    companion object {
        fun views(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    }
}
