// Stand-in for Anko's CardView DSL (org.jetbrains.ankox.cardview.v7): only the members this app calls.
package org.jetbrains.ankox.cardview.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** CardView whose children take FrameLayout.LayoutParams through lparams. */
open class _CardView(ctx: Context) : CardView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.cardView(init: _CardView.() -> Unit = {}): _CardView = ankoView(::_CardView, 0, init)
