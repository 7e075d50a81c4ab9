package id.co.melmeria.start

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.orhanobut.hawk.Hawk
import id.co.melmeria.stubs.contacts.ContactsStandIn
import id.co.melmeria.stubs.printer.StandInPrinter
import id.co.melmeria.user.auth.api.AuthRepositoryImpl
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.TimeZone
import android.app.NotificationManager
import android.graphics.Color
import android.nfc.NfcAdapter
import com.google.firebase.messaging.RemoteMessage
import id.co.melmeria.user.service.FcmService
import org.robolectric.shadows.ShadowNfcAdapter
import java.util.UUID

/**
 * Runs the app in Robolectric the way a phone would: the launcher activity, then every activity the
 * app starts (results handed back when one finishes), and what the screen shows as text and PNG.
 */
class Phone(private val out: File? = null, private val inbox: (String) -> String? = { null }) {
    /** Each open screen and the request code it was started with. */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    private var shots = 0
    private var printed = 0
    private var toasts = 0

    val top: Activity get() = stack.last().first.get()

    /** The result code and data of the last screen that closed. */
    var lastResult: Pair<Int, Intent?>? = null
        private set

    /** An intent for a result that no activity here takes (a picker), and the screen that sent it. */
    private var unanswered: Pair<Activity, Intent>? = null

    /** The activities open now, the launcher first. */
    val activities: List<Activity> get() = stack.map { it.first.get() }

    /** The official MelmeRia receipt printer near the phone (stubs/printer): its paper holds what it printed. */
    val printer = StandInPrinter("66:12:0B:5A:10:01", "RPP02N")
    private lateinit var printerDevice: BluetoothDevice

    /** The share sheet the app opened last (Intent.createChooser), until a choice is made. */
    private var chooser: Intent? = null

    init {
        // the platform's contacts provider, which the phone's contacts app fills (stubs/contacts)
        Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsStandIn.AUTHORITY)
    }

    /** Saves a contact on the phone. */
    fun addContact(name: String, number: String) = apply { ContactsStandIn.add(RuntimeEnvironment.getApplication(), name, number) }

    fun launch(): Phone {
        val context = RuntimeEnvironment.getApplication()
        // a phone in Jakarta (its clock on WIB, as the app's dates expect)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        // a phone on a working Wi-Fi network, with its own ANDROID_ID
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c61d04e7a38")
        // NFC on, for the e-money card reader
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // shared storage as on a phone: Pictures/ and the other public folders under the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        // what the platform does with the manifest's androidx.startup provider
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Bluetooth on, with the printer near by: its serial link ends in the printer stand-in
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        printerDevice = ShadowBluetoothDevice.newInstance(printer.address).also { shadowOf(it).setName(printer.name) }
        shadowOf(printerDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).setOutputStream(printer)
        return openApp()
    }

    private fun start(intent: Intent, requestCode: Int) {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(intent, 0)?.activityInfo?.name
            ?: return println("(no activity here for $intent)").also { outside = intent; if (requestCode >= 0) unanswered = top to intent }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        // CLEAR_TOP: the screens above an open one of that class close; with SINGLE_TOP it takes
        // the intent as a new intent, else it closes too and starts anew
        val open = stack.indexOfLast { it.first.get().javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && open >= 0) {
            // only the top screen is started; those below it are stopped
            stack.last().first.pause().stop()
            while (stack.size > open + 1) stack.removeLast().first.destroy()
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                stack.last().first.newIntent(Intent(intent)).restart().resume()
                return
            }
            stack.removeLast().first.destroy()
        }
        // NEW_TASK with CLEAR_TASK: every open screen closes, the new one is the task's only screen
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (intent.flags and newTask == newTask) close(settle = false)
        stack.lastOrNull()?.first?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, Intent(intent))
        // the orientation the manifest gives the screen, as the phone holds it
        val app = RuntimeEnvironment.getApplication()
        controller.get().requestedOrientation = app.packageManager.getActivityInfo(ComponentName(app, cls), 0).screenOrientation
        stack.add(controller.setup() to requestCode)
    }

    /** The person taps the app's icon: an open app comes back as it was, a closed one starts at its launcher activity. */
    fun openApp() = apply {
        val app = RuntimeEnvironment.getApplication()
        if (stack.isEmpty()) start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        settle()
    }

    /** Closes every screen, so the process goes to the background as at the end of a session. */
    fun close(settle: Boolean = true) {
        // only the top screen is started; those below it were stopped when it opened
        stack.removeLastOrNull()?.first?.pause()?.stop()?.destroy()
        stack.reversed().forEach { it.first.destroy() }
        stack.clear()
        if (settle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper and the app's background work until nothing moves for a while. */
    fun settle(timeoutMs: Long = 10_000): Phone {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        var last = System.currentTimeMillis()
        while (quiet < 30 && System.currentTimeMillis() < end) {
            // the looper's clock moves on (frames, delayed posts), at most 30 ms a pass and never ahead of real time
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(30, now - last)))
            last = now
            // a frame moves scrolls on (a pager going to the tab chosen), as drawing the screen would
            if (stack.isNotEmpty()) views(root()).forEach { it.computeScroll() }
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
        val (controller, requestCode) = stack.last()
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
        if (started?.intent?.action == Intent.ACTION_CHOOSER) {
            // the system's share sheet: `choose N` takes one of its choices
            chooser = started.intent
            outside = started.intent
            return true
        }
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        if (bluetooth.isDiscovering) {
            // the scan finds the printer near by, and ends
            bluetooth.cancelDiscovery()
            val app = RuntimeEnvironment.getApplication()
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printerDevice))
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
            return true
        }
        if (started != null) {
            // a screen that sends the user home (CLEAR_TOP) and at once opens another over it:
            // home first (Robolectric hands the latest first)
            shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }
                ?.let { shadowOf(activity).nextStartedActivityForResult; start(it.intent, it.requestCode) }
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
                // by the request code it was started with: two screens of one class are told apart
                if (requestCode >= 0) shadowOf(top).callOnActivityResult(requestCode, result.resultCode, result.resultIntent)
                stack.last().first.resume()
            }
            return true
        }
        return false
    }

    /** The dialog open over the top screen, the newest first; a dialog of a screen beneath is hidden by it. */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && stack.isNotEmpty() && activityOf(it.context).let { a -> a == null || a == top } }

    private fun activityOf(context: Context): Activity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    private fun root(): View = dialog?.window?.decorView ?: top.window.decorView

    /**
     * The view with the id [name], or the text [name] (`TEXT#2`: the second view with that text);
     * a list or scroll view is scrolled down to it, as a person would.
     */
    fun view(name: String): View {
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        val text = name.substringBeforeLast('#')
        val nth = name.substringAfterLast('#', "1").toIntOrNull() ?: 1
        // `ID#N`: the Nth view with that id on the screen, such as a seat in a seat map
        val nthId = if (name.contains('#')) top.resources.getIdentifier(text, "id", top.packageName) else 0
        // while a dialog is open, only the dialog is within reach
        return (if (id != 0) onPageFirst(views(root()).filter { it.id == id }).sortedBy { !it.isShown }.firstOrNull() ?: (if (dialog == null) top.findViewById(id) else null) else null)
            ?: views(root()).filter { nthId != 0 && it.id == nthId && it.isShown }.getOrNull(nth - 1)
            ?: shown(text, nth) ?: scrolledTo(text, nth)
            ?: error("no view $name on ${top.javaClass.simpleName}")
    }

    /** The view [name], or the input it is the label of (a form built in code has no ids). */
    private fun field(name: String): View = view(name).let { v -> if (v.labelFor != View.NO_ID) root().findViewById(v.labelFor) else v }

    /** [v], for a person's touch on [name]: it must be shown and enabled, and so must [target], the view that takes the touch. */
    private fun <T : View> reach(name: String, v: T, target: View = v): T = v.also {
        check(v.isShown && target.isShown) { "$name is not shown on ${top.javaClass.simpleName}" }
        check(v.isEnabled && target.isEnabled) { "$name is not enabled on ${top.javaClass.simpleName}" }
    }

    private fun shown(text: String, nth: Int) =
        onPageFirst(views(root()).filter { it.isShown && (it as? TextView)?.text?.toString() == text }).getOrNull(nth - 1)

    /** Scrolls the lists on the screen down, as a person would, until [text] shows. */
    private fun scrolledTo(text: String, nth: Int): View? {
        for (list in views(root()).filter { it.isShown && it.canScrollVertically(1) }) {
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.height / 2)
                shadowOf(Looper.getMainLooper()).idle()
                shown(text, nth)?.let { return it }
            }
        }
        return null
    }

    /** [found] with the views of the page on screen first: a pager keeps its other pages beside it. */
    private fun onPageFirst(found: List<View>): List<View> = found.sortedBy { v ->
        IntArray(2).also { v.getLocationInWindow(it) }[0] !in 0 until root().width.coerceAtLeast(1)
    }

    fun type(name: String, text: String) = apply {
        val v = field(name)
        reach(name, v as? EditText ?: views(v).filterIsInstance<EditText>().first()).setText(text)
        settle()
    }

    fun click(name: String) = apply {
        val d = dialog
        val which = mapOf("dialog:positive" to DialogInterface.BUTTON_POSITIVE, "dialog:negative" to DialogInterface.BUTTON_NEGATIVE)[name]
        when {
            which != null && d is AlertDialog -> reach(name, d.getButton(which)).performClick()
            which != null && d is android.app.AlertDialog -> reach(name, d.getButton(which)).performClick()
            // a compound view such as the sign-in button takes the click on its inner button, a
            // list row's text on the row
            else -> view(name).let { v ->
                (views(v).firstOrNull { it.hasOnClickListeners() }
                    ?: generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v).also { reach(name, v, it) }
            }.performClick()
        }
        settle()
    }

    /** A long press on the view (or list row) [name]. */
    fun hold(name: String) = apply {
        view(name).let { v -> (generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: v).also { reach(name, v, it) } }.performLongClick()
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
     * The camera reads a QR code whose text is [text]: the scanner's result handler gets it as the
     * decoder thread hands it over on a phone, and passes it to the callback the screen set.
     */
    fun scan(text: String) = apply {
        val scanner = views(root()).filterIsInstance<BarcodeView>().firstOrNull { it.isShown } ?: error("no scanner on ${top.javaClass.simpleName}")
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(scanner) as Handler
        val result = BarcodeResult(com.google.zxing.Result(text, null, null, BarcodeFormat.QR_CODE), null)
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget()
        settle()
    }

    /**
     * Opens the deep link [spec] (`URI key=value ...`) as a link from outside or another screen
     * would: `mode=` and `allowedPut=` give the Mode and AllowedPut extras, the other keys the
     * ReceiptData fields of the same names (`recipientTitle=` a string resource name; `|` in a value
     * stands for `;`).
     */
    fun openLink(spec: String) = apply {
        val uri = spec.trim().substringBefore(' ')
        val f = Regex("(\\w+)=(.*?)(?=\\s+\\w+=|$)").findAll(spec.trim().substringAfter(' ', ""))
            .associate { it.groupValues[1] to it.groupValues[2].replace('|', ';') }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(RuntimeEnvironment.getApplication().packageName)
        f["mode"]?.let { intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.valueOf(it)) }
        f["allowedPut"]?.let { intent.putExtra("id.co.melmeria.user.network.AllowedPut", it.toBoolean()) }
        if ((f.keys - setOf("mode", "allowedPut")).isNotEmpty()) intent.putExtra("id.co.melmeria.user.network.ReceiptData", ReceiptData(
            f["productCode"].orEmpty(), f["recipient"].orEmpty(), f["amount"]?.toLong() ?: 0, f["transactionType"].orEmpty(),
            processingCode = f["processingCode"]?.toInt() ?: 1, title = f["title"], header = f["header"], data = f["data"],
            recipientTitle = f["recipientTitle"]?.let { top.resources.getIdentifier(it, "string", top.packageName) },
            amountTitle = f["amountTitle"], inquiryId = f["inquiryId"], buttonLabel = f["buttonLabel"], category = f["category"],
            fee = f["fee"]?.toLong(), sof = f["sof"]?.let { SOF.valueOf(it) } ?: SOF.EMONEY
        ))
        open(intent, -1)
    }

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

    /** Picks a picture in the gallery that the app asked for (a photo the phone holds). */
    fun pickImage() = apply {
        val (activity, intent) = unanswered ?: error("no picker is open")
        unanswered = null
        val file = File(activity.cacheDir, "IMG_20240102_103000.jpg")
        file.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        settle()
    }

    /** A push message with [message] and [url] ("-": none) reaches the app's FcmService, as the push service would hand it. */
    fun push(url: String, message: String) = apply {
        val data = mapOf("message" to message) + if (url == "-") emptyMap() else mapOf("url" to url)
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        settle()
        newestNotification()?.let { println("(notification) ${it.extras.getString("android.title")}: ${it.extras.getString("android.text")}") }
    }

    /** The notification the app showed last. */
    fun newestNotification(): android.app.Notification? =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.maxByOrNull { it.`when` }

    /** Taps the notification the app showed last. */
    fun openNotification() = apply { start(shadowOf(newestNotification()!!.contentIntent).savedIntent, -1); settle() }

    /** Holds the stand-in e-money card to the NFC reader: to the screen reading cards, else as the platform dispatches a tag. */
    fun tapCard() = apply {
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(top))
        if (adapter.isInReaderMode) adapter.dispatchTagDiscovered(StandInCard.tag())
        else start(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, StandInCard.tag()), -1)
        settle()
    }

    /** Picks a date (yyyy-MM-dd) in the date picker that is showing, or a day (D) in a day-of-month picker, and confirms it. */
    fun date(value: String) = apply {
        if ('-' !in value) views(root()).filterIsInstance<NumberPicker>().first().value = value.toInt()
        else {
            val (y, m, d) = value.split('-').map { it.toInt() }
            when (val picker = dialog) {
                is DatePickerDialog -> picker.updateDate(y, m - 1, d)
                // a picker of day, month and year spinners
                else -> views(root()).filterIsInstance<NumberPicker>().let { (day, month, year) -> year.value = y; month.value = m - 1; day.value = d }
            }
        }
        click("dialog:positive")
    }

    fun tab(name: String, index: Int) = apply { (reach(name, view(name)) as TabLayout).getTabAt(index)!!.select(); settle() }

    /** Chooses the item that reads [text] in the drop-down list (spinner) [name]. */
    fun pick(name: String, text: String) = apply {
        val list = reach(name, field(name)) as AdapterView<*>
        list.setSelection((0 until list.count).firstOrNull { list.getItemAtPosition(it).toString() == text } ?: error("no $text in $name"))
        settle()
    }

    fun back() = apply {
        if (chooser != null) chooser = null else dialog?.onBackPressed() ?: top.onBackPressed()
        settle()
    }

    /** The choices of the open share sheet: the app's own first (EXTRA_INITIAL_INTENTS), then the apps that take what is shared. */
    private fun choices(): List<Intent> = chooser?.let { c ->
        val target = c.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        c.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).orEmpty().map { it as Intent } +
            RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(target, 0)
                .map { Intent(target).setClassName(it.activityInfo.packageName, it.activityInfo.name) }
    }.orEmpty()

    private fun choiceName(intent: Intent) = (intent.component?.className
        ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name).orEmpty().substringAfterLast('.')

    /** Takes choice [n] (from 1) of the open share sheet. */
    fun choose(n: Int) = apply {
        val intent = choices().getOrNull(n - 1) ?: error("no choice $n on the share sheet")
        chooser = null
        start(intent, -1)
        settle()
    }

    /** Touches the icon at the end of the field [name] (a compound drawable the screen listens for). */
    fun tap(name: String) = apply {
        val v = reach(name, view(name))
        val x = v.right - 1f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, v.height / 2f, 0).apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        }
        settle()
    }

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
        val text = "== ${top.javaClass.simpleName}${if (dialog != null) " + dialog" else ""} $label\n${text()}" +
            (chooser?.let { "\n-- share: " + choices().mapIndexed { i, c -> "${i + 1} ${choiceName(c)}" }.joinToString(", ") } ?: "") +
            printer.paper.substring(printed).let { if (it.isBlank()) "" else "\n-- printed:\n$it" } +
            (if (ShadowToast.shownToastCount() > toasts) "\n-- toast: ${ShadowToast.getTextOfLatestToast()}" else "")
        printed = printer.paper.length
        toasts = ShadowToast.shownToastCount()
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

    /** The last intent started for another app, such as a share chooser. */
    var outside: Intent? = null
        private set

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
     * `click ID|TEXT|dialog:positive` (`ID#N`, `TEXT#N`: the Nth such view), `hold ID|TEXT` (a long
     * press), `date yyyy-MM-dd|D`, `tab ID N`, `pick ID TEXT` (in a drop-down list), `back`, `leave MINUTES` (the app goes to the
     * background and comes back), `scan TEXT` (the camera reads a QR code), `open URI key=value ...`
     * (a deep link, see [openLink]), `choose N` (on the share sheet), `tap ID` (the icon at the end of a field),
     * `wait SECONDS`, `link ADDRESS` (the link in the last mail), `icon` (the app's icon: a closed app starts again).
     */
    fun run(step: String) {
        val parts = step.trim().split(Regex("\\s+"), limit = 3)
        // a name of several words is quoted: type "Nomor KTP" 3171...
        val (name, rest) = Regex("\\S+\\s+\"([^\"]*)\"\\s*(.*)").matchEntire(step.trim())?.destructured?.let { it.component1() to it.component2() }
            ?: Pair(parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" })
        when (parts[0]) {
            "type" -> type(name, rest)
            "click" -> click(step.trim().removePrefix("click").trim())
            "sms" -> typeSmsCode(parts[1], parts[2])
            "tab" -> tab(parts[1], parts[2].toInt())
            "pick" -> pick(name, rest)
            "leave" -> leaveAndComeBack(parts[1].toLong())
            "date" -> date(parts[1])
            // a photo picked in the gallery, a push message and its notification, the e-money card
            "gallery" -> pickImage()
            "push" -> push(parts[1], parts.getOrElse(2) { "" })
            "notification" -> openNotification()
            "card" -> tapCard()
            "hold" -> hold(step.trim().removePrefix("hold").trim())
            "back" -> back()
            "scan" -> scan(step.trim().removePrefix("scan").trim())
            "open" -> openLink(step.trim().removePrefix("open").trim())
            "wait" -> wait(parts[1].toLong())
            "link" -> openMailLink(parts[1])
            "choose" -> choose(parts[1].toInt())
            "tap" -> tap(parts[1])
            "icon" -> openApp()
            else -> error("unknown step $step")
        }
        show(step)
    }

    companion object {
        fun views(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    }
}
