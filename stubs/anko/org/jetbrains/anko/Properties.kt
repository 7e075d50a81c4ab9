// Stand-in for Anko (org.jetbrains.anko): only the members this app calls.
package org.jetbrains.anko

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Reading gives the color when the background is a ColorDrawable and throws only for other
 * backgrounds, whereas Anko's getter always throws.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: noGetter()
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = noGetter()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { background = value }

var View.padding: Int
    get() = noGetter()
    set(value) = setPadding(value, value, value, value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/**
 * Reading gives currentTextColor in this stub, whereas Anko's getter always throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = noGetter()
    set(value) = setTextColor(ContextCompat.getColor(context, value))

@JvmName("setTextColorResourceOf")
fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

@JvmName("setTextResourceOf")
fun TextView.setTextResource(textResource: Int) = setText(textResource)

var TextView.hintResource: Int
    get() = noGetter()
    set(value) = setHint(value)

/** Text size taken from a dimension resource, in pixels. */
var TextView.textSizeDimen: Int
    get() = noGetter()
    set(value) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(value))

/**
 * This stub always calls the one-argument setTextAppearance, which exists only from API 23,
 * whereas Anko calls the older two-argument form below that level.
 */
var TextView.textAppearance: Int
    get() = noGetter()
    set(value) = setTextAppearance(value)

var TextView.lines: Int
    get() = noGetter()
    set(value) = setLines(value)

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)

var ImageView.imageBitmap: Bitmap?
    get() = noGetter()
    set(value) = setImageBitmap(value)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter()
    set(value) = setMargins(value, value, value, value)

fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)

fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)

inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

val Context.clipboardManager: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
