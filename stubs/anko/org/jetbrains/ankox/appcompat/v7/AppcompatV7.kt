// Stand-in for Anko's appcompat helpers (org.jetbrains.ankox.appcompat.v7): only the members this app calls.
package org.jetbrains.ankox.appcompat.v7

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** Toolbar whose children take Toolbar.LayoutParams through lparams. */
open class _Toolbar(ctx: Context) : Toolbar(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: Toolbar.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = Toolbar.LayoutParams(width, height).apply(init)
        return this
    }
}

/**
 * The theme passed to ankoView is always 0 and there is no theme parameter here, whereas Anko's
 * toolbar also takes a theme argument.
 */
inline fun ViewManager.toolbar(init: _Toolbar.() -> Unit = {}): _Toolbar = ankoView(::_Toolbar, 0, init)

private fun noGetter(): Nothing = throw UnsupportedOperationException("This property has no getter")

/** AlertBuilder over the AppCompat AlertDialog.Builder; pass AppcompatX to Context.alert. */
class AppcompatAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var title: CharSequence
        get() = noGetter()
        set(value) { builder.setTitle(value) }
    override var titleResource: Int
        get() = noGetter()
        set(value) { builder.setTitle(value) }
    override var message: CharSequence
        get() = noGetter()
        set(value) { builder.setMessage(value) }
    override var messageResource: Int
        get() = noGetter()
        set(value) { builder.setMessage(value) }
    override var customView: View
        get() = noGetter()
        set(value) { builder.setView(value) }
    override var isCancelable: Boolean
        get() = noGetter()
        set(value) { builder.setCancelable(value) }

    override fun onCancelled(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    override fun positiveButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun build(): AlertDialog = builder.create()

    override fun show(): AlertDialog = builder.show()
}

/** The factory of AppCompat alert dialogs. */
object AppcompatX : (Context) -> AlertBuilder<AlertDialog> {
    override fun invoke(ctx: Context): AlertBuilder<AlertDialog> = AppcompatAlertBuilder(ctx)
}
