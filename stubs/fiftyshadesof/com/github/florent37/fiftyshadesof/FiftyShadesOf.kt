// Stand-in for FiftyShadesOf (com.github.florent37.fiftyshadesof): only the members this app calls.
package com.github.florent37.fiftyshadesof

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A loading placeholder: while started, each view's background is a grey that pulses; stop()
 * gives the views their own backgrounds back.
 */
class FiftyShadesOf private constructor(private val context: Context) {
    private val views = mutableListOf<View>()
    private val savedBackgrounds = mutableMapOf<View, Drawable?>()
    private var fadeIn = true
    private var animator: ValueAnimator? = null

    /** The views to cover. */
    fun on(vararg views: View): FiftyShadesOf = apply { this.views += views }

    /** Whether the grey fades in from transparent when started. */
    fun fadein(fadeIn: Boolean): FiftyShadesOf = apply { this.fadeIn = fadeIn }

    fun start(): FiftyShadesOf {
        if (animator != null) return this
        val shade = ColorDrawable(Color.LTGRAY)
        for (view in views) {
            savedBackgrounds[view] = view.background
            view.background = shade.constantState!!.newDrawable().mutate()
        }
        animator = ValueAnimator.ofInt(if (fadeIn) 0 else MIN_ALPHA, 255).apply {
            duration = PULSE_MILLIS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { update ->
                val alpha = update.animatedValue as Int
                for (view in views) view.background?.alpha = alpha
            }
            start()
        }
        return this
    }

    fun stop(): FiftyShadesOf {
        animator?.cancel()
        animator = null
        for ((view, background) in savedBackgrounds) view.background = background
        savedBackgrounds.clear()
        return this
    }

    companion object {
        private const val MIN_ALPHA = 100
        private const val PULSE_MILLIS = 700L

        @JvmStatic
        fun with(context: Context): FiftyShadesOf = FiftyShadesOf(context)
    }
}
