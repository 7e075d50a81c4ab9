/*
 * Loads images into views without an image library. Each public loader sets its placeholder and
 * passes the source to fetchBitmap, which decodes it on a small thread pool and posts the bitmap
 * back to the main thread. The shared pendingSources map holds the latest source asked of each
 * view, so once a view is rebound, a slower earlier download is dropped rather than shown. Nothing
 * is cached, so every call reads its source again.
 */
package id.co.melmeria.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Two worker threads, so at most two images decode at once and later requests wait in the queue.
 */
private val imageExecutor = Executors.newFixedThreadPool(2)
private val mainHandler = Handler(Looper.getMainLooper())

/** The latest source asked of each view, so a slow earlier download does not overwrite it. */
private val pendingSources = WeakHashMap<View, Any>()

/**
 * Decodes [source] (an http(s) URL, or a content/file/android.resource URI) off the main thread
 * and hands the bitmap, or null on failure, to [onLoaded] on the main thread, unless the view
 * was asked for another source meanwhile.
 */
private fun View.fetchBitmap(source: Any, onLoaded: (Bitmap?) -> Unit) {
    // Recorded before the task is queued, so the check on the main thread sees this request or a
    // newer one.
    synchronized(pendingSources) { pendingSources[this] = source }
    val appContext = context.applicationContext
    imageExecutor.execute {
        val bitmap = try {
            // A string is parsed as a URI; a string with no scheme gets a null scheme and goes to
            // the content resolver.
            val uri = source as? Uri ?: Uri.parse(source.toString())
            when (uri.scheme?.lowercase()) {
                "http", "https" -> {
                    val connection = URL(uri.toString()).openConnection() as HttpURLConnection
                    try {
                        connection.connectTimeout = 15_000
                        connection.readTimeout = 15_000
                        // decodeStream gives null for data it cannot decode, which is treated like
                        // a failed download.
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                }
                else -> appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            // Network, file and decode errors all end as a null bitmap.
            null
        }
        mainHandler.post {
            val current = synchronized(pendingSources) { pendingSources[this] }
            // This compares with equality, not identity. If the same source was asked twice, the
            // first result delivered removes the entry and the later one is dropped.
            if (current == source) {
                synchronized(pendingSources) { pendingSources.remove(this) }
                onLoaded(bitmap)
            }
        }
    }
}

private fun ImageView.loadInto(source: Any?, @DrawableRes placeholder: Int, transform: (Bitmap) -> Drawable) {
    // A placeholder of 0 means none, so the old image stays until the new one arrives.
    if (placeholder != 0) setImageResource(placeholder)
    // A null or blank source also cancels any download still pending for this view.
    if (source == null || source.toString().isBlank()) {
        synchronized(pendingSources) { pendingSources.remove(this) }
        return
    }
    // On failure nothing changes, so the placeholder or the old image stays.
    fetchBitmap(source) { bitmap -> if (bitmap != null) setImageDrawable(transform(bitmap)) }
}

private fun ImageView.circle(bitmap: Bitmap): Drawable {
    val size = minOf(bitmap.width, bitmap.height)
    // Crops the centred square: a 400x300 bitmap gives size 300 and a crop starting at x 50, y 0.
    val square = Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    return RoundedBitmapDrawableFactory.create(resources, square).apply { isCircular = true }
}

/** Shows the image at [url], with [placeholder] until it arrives. */
fun ImageView.load(url: String?, @DrawableRes placeholder: Int = 0) =
    loadInto(url, placeholder) { BitmapDrawable(resources, it) }

fun ImageView.loadFitCenter(url: String?, @DrawableRes placeholder: Int = 0) {
    scaleType = ImageView.ScaleType.FIT_CENTER
    loadInto(url, placeholder) { BitmapDrawable(resources, it) }
}

fun ImageView.loadFitCenter(uri: Uri?, @DrawableRes placeholder: Int = 0) {
    scaleType = ImageView.ScaleType.FIT_CENTER
    loadInto(uri, placeholder) { BitmapDrawable(resources, it) }
}

fun ImageView.loadWithCircleCrop(url: String?, @DrawableRes placeholder: Int = 0) =
    loadInto(url, placeholder) { circle(it) }

fun ImageView.loadWithCircleCrop(uri: Uri?, @DrawableRes placeholder: Int = 0) =
    loadInto(uri, placeholder) { circle(it) }

fun ImageView.setBitmapWithCircleCrop(bitmap: Bitmap?) {
    if (bitmap != null) setImageDrawable(circle(bitmap))
}

/**
 * Puts the image at [url] as the left compound drawable, [rightRes] on the right (0 for none).
 * [placeholder] shows while loading, [error] when the download fails, [fallback] when there is
 * no url.
 */
fun TextView.load(
    url: String?,
    @DrawableRes rightRes: Int,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int,
    @DrawableRes fallback: Int
) {
    // Removing the entry keeps an earlier, slower download from replacing the fallback.
    if (url.isNullOrBlank()) {
        synchronized(pendingSources) { pendingSources.remove(this) }
        setCompoundDrawablesWithIntrinsicBounds(fallback, 0, rightRes, 0)
        return
    }
    setCompoundDrawablesWithIntrinsicBounds(placeholder, 0, rightRes, 0)
    fetchBitmap(url) { bitmap ->
        val right = if (rightRes != 0) ContextCompat.getDrawable(context, rightRes) else null
        if (bitmap == null) {
            setCompoundDrawablesWithIntrinsicBounds(error, 0, rightRes, 0)
        } else {
            val left = BitmapDrawable(resources, bitmap)
            // The left image is drawn two lines tall, so a lineHeight of 20 gives a 40-pixel
            // square; coerceAtLeast keeps it above 0.
            val size = lineHeight.coerceAtLeast(1) * 2
            left.setBounds(0, 0, size, size)
            right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
            // Unlike the intrinsic-bounds call, setCompoundDrawables uses the bounds as already
            // set, so both drawables need bounds first.
            setCompoundDrawables(left, null, right, null)
        }
    }
}

@JvmName("loadCompoundDrawable")
fun load(
    textView: TextView,
    url: String?,
    @DrawableRes rightRes: Int,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int,
    @DrawableRes fallback: Int
) = textView.load(url, rightRes, placeholder, error, fallback)
