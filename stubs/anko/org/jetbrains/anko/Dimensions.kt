// Stand-in for Anko (org.jetbrains.anko): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View

const val matchParent: Int = android.view.ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = android.view.ViewGroup.LayoutParams.WRAP_CONTENT

/** Density-independent pixels to pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/** A dimension resource in pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

/** Pixels to scaled pixels. */
fun Context.px2sp(px: Int): Float = px.toFloat() / resources.displayMetrics.scaledDensity

fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)
fun View.dimen(resource: Int): Int = context.dimen(resource)
fun View.px2sp(px: Int): Float = context.px2sp(px)

fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)
fun AnkoContext<*>.dip(value: Float): Int = ctx.dip(value)
fun AnkoContext<*>.dimen(resource: Int): Int = ctx.dimen(resource)
fun AnkoContext<*>.px2sp(px: Int): Float = ctx.px2sp(px)
