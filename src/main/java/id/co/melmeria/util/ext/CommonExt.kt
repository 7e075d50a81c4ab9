package id.co.melmeria.util.ext

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.view.View
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/** VISIBLE when true, INVISIBLE otherwise (null too). */
fun Boolean?.toVisibility(): Int = if (this == true) View.VISIBLE else View.INVISIBLE

/** VISIBLE when true, GONE otherwise (null too). */
fun Boolean?.toVisibilityGone(): Int = if (this == true) View.VISIBLE else View.GONE

@JvmName("visibilityOf")
fun toVisibility(visible: Boolean?): Int = visible.toVisibility()

@JvmName("visibilityGoneOf")
fun toVisibilityGone(visible: Boolean?): Int = visible.toVisibilityGone()

/** null counts as false. */
fun Boolean?.toBoolean(): Boolean = this ?: false

/** 75 gives "01:15". */
fun Int.secondToMinuteSecondString(): String = String.format(Locale.US, "%02d:%02d", this / 60, this % 60)

private fun Any.argumentBundle(): Bundle? = when (this) {
    is Fragment -> arguments
    is Activity -> intent?.extras
    else -> null
}

/**
 * A fragment argument (or an activity extra) under [key]; [default] when it is absent. [default] is
 * untyped so that T comes from the property alone (a typed null default would make it Nothing).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> argument(key: String, default: Any? = null): ReadOnlyProperty<Any, T> =
    ReadOnlyProperty { thisRef, _ -> (thisRef.argumentBundle()?.get(key) ?: default) as T }

/** As [argument], never null: [default] when absent. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> argumentNotNull(key: String, default: T): ReadOnlyProperty<Any, T> =
    ReadOnlyProperty { thisRef, _ -> (thisRef.argumentBundle()?.get(key) as? T) ?: default }

private fun <F : Fragment> F.withArguments(fill: Bundle.() -> Unit): F = apply {
    arguments = (arguments ?: Bundle()).apply(fill)
}

/** Adds the pairs to the fragment's arguments and returns the fragment. */
fun <F : Fragment> F.withSerializable(vararg args: Pair<String, Serializable?>): F =
    withArguments { args.forEach { (key, value) -> putSerializable(key, value) } }

infix fun <F : Fragment> F.withSerializable(arg: Pair<String, Serializable?>): F =
    withArguments { putSerializable(arg.first, arg.second) }

@JvmName("withSerializableOf")
fun <F : Fragment> withSerializable(fragment: F, vararg args: Pair<String, Serializable?>): F =
    fragment.withSerializable(*args)

fun <F : Fragment> F.withParcelable(vararg args: Pair<String, Parcelable?>): F =
    withArguments { args.forEach { (key, value) -> putParcelable(key, value) } }

/**
 * Applies [locale] to this context's own resources and returns the same context: no new context
 * is made, so the Application stays what getApplicationContext() returns.
 */
@Suppress("DEPRECATION")
fun Context.updateBaseContextLocaleWithoutChange(locale: Locale): Context {
    val configuration = resources.configuration
    if (configuration.locale != locale) {
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
    return this
}

/** What [spanWith] applies: the span object and its Spanned flags. */
class SpanOptions {
    var what: Any? = null
    var flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
}

/** Applies the span set in [options] to the first occurrence of [part]; no-op when absent. */
fun <S : Spannable> S.spanWith(part: String?, options: SpanOptions.() -> Unit): S {
    val start = if (part.isNullOrEmpty()) -1 else indexOf(part)
    val span = SpanOptions().apply(options)
    if (start >= 0 && span.what != null) setSpan(span.what, start, start + part!!.length, span.flags)
    return this
}

@JvmName("bitmapOfView")
fun View.createBitmapFromView() = createBitmapFromView(this)
