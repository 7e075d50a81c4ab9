// Stand-in for Anko's support-v4 helpers (org.jetbrains.ankox.support.v4): only the members this app calls.
package org.jetbrains.ankox.support.v4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent
import java.io.Serializable

/** NestedScrollView whose child takes FrameLayout.LayoutParams through lparams. */
open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    var fillViewport: Boolean
        get() = isFillViewport
        @JvmName("fillViewportTo")
        set(value) { isFillViewport = value }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/**
 * The theme is fixed at 0 here, where Anko's nestedScrollView also takes a theme argument.
 */
inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): _NestedScrollView =
    ankoView(::_NestedScrollView, 0, init)

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit = {}): ViewPager = ankoView(::ViewPager, 0, init)

/** Opens the dialer with number; false when no activity can dial. */
fun Context.dial(number: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    true
} catch (e: ActivityNotFoundException) {
    false
}

fun Fragment.dial(number: String): Boolean = requireActivity().dial(number)

/** Sets the fragment's arguments from the pairs, each stored under its value's own type. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    val bundle = Bundle()
    for ((key, value) in params) {
        // Byte, Short, Char and primitive arrays have no branch here and fall through to
        // putSerializable, since boxed values and arrays are Serializable, whereas Anko's bundleOf
        // stores each with its own typed putter.
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Argument $key has wrong type ${value.javaClass.name}")
        }
    }
    arguments = bundle
    return this
}
