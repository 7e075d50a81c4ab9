// Stand-in for Anko (org.jetbrains.anko): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/** RelativeLayout whose children take RelativeLayout.LayoutParams through lparams. */
open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** LinearLayout whose children take LinearLayout.LayoutParams through lparams. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** FrameLayout whose children take FrameLayout.LayoutParams through lparams. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView(::View, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView(::Button, 0, init)

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText = ankoView(::EditText, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton = ankoView(::ImageButton, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView(::CheckBox, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView(::Space, 0, init)

/**
 * Anko's own progressBar takes no theme argument and always passes 0. This one also accepts a
 * theme, and its default of 0 gives the same unthemed view. themedProgressBar here requires a
 * theme, where Anko's lets it default to 0.
 */
inline fun ViewManager.progressBar(theme: Int = 0, init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView(::ProgressBar, theme, init)

inline fun ViewManager.themedProgressBar(theme: Int, init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView(::ProgressBar, theme, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView(::_RelativeLayout, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView(::_LinearLayout, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    ankoView(::_FrameLayout, 0, init)
