// Stand-in for Anko's design DSL (org.jetbrains.ankox.design): only the members this app calls.
package org.jetbrains.ankox.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** TextInputLayout whose children take LinearLayout.LayoutParams through lparams. */
open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _TabLayout(ctx: Context) : TabLayout(ctx)

/**
 * There is no theme parameter here, so the theme is always 0, while Anko's textInputLayout and
 * textInputEditText also accept a theme.
 */
inline fun ViewManager.textInputLayout(init: _TextInputLayout.() -> Unit = {}): _TextInputLayout =
    ankoView(::_TextInputLayout, 0, init)

inline fun ViewManager.textInputEditText(init: TextInputEditText.() -> Unit = {}): TextInputEditText =
    ankoView(::TextInputEditText, 0, init)

inline fun ViewManager.tabLayout(theme: Int = 0, init: _TabLayout.() -> Unit = {}): _TabLayout =
    ankoView(::_TabLayout, theme, init)
