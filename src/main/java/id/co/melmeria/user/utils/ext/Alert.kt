package id.co.melmeria.user.utils.ext

import android.content.Context
import androidx.appcompat.app.AlertDialog

// Callers name the same parts of these dialogs in many ways, so each part accepts several
// parameter names (aliases). Texts: the first non-null alias wins. Actions: every alias given
// runs, in the order listed. A trailing lambda is the last parameter, a positive action.

/**
 * An information dialog with one button: [message] under an optional [title]; the button runs
 * the positive actions.
 */
fun Context.showAppCompatAlert(
    message: String? = null,
    title: String? = null,
    desc: String? = null,
    onPositiveButtonClicked: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message ?: desc)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            onPositiveButtonClicked?.invoke()
            onPositiveClick?.invoke()
            onPositive?.invoke()
        }
        .show()
}

@JvmName("showAppCompatAlertOf")
fun showAppCompatAlert(
    context: Context,
    message: String? = null,
    title: String? = null,
    onPositive: (() -> Unit)? = null
) = context.showAppCompatAlert(message, title, onPositive = onPositive)

/**
 * A question dialog with a positive and a negative button. Positional use is (message, title,
 * positive label, positive action, negative action). [action], [actionPositive] and
 * [secondButton] are taken as a label when given a String and as a positive action when given a
 * lambda, as callers use both.
 */
fun Context.showAppCompatAlertAction(
    message: String? = null,
    title: String? = null,
    positiveText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    // other names for the message
    text: CharSequence? = null,
    body: String? = null,
    // other names for the positive label
    positiveActionText: String? = null,
    positiveTitle: String? = null,
    positiveButton: String? = null,
    okLabel: String? = null,
    okText: String? = null,
    actionLabel: String? = null,
    actionPositiveText: String? = null,
    buttonText: String? = null,
    pTitle: String? = null,
    // other names for the negative label
    negativeText: String? = null,
    negativeActionText: String? = null,
    cancelLabel: String? = null,
    cancelText: String? = null,
    nTitle: String? = null,
    thirdButton: String? = null,
    // label or positive action
    action: Any? = null,
    actionPositive: Any? = null,
    secondButton: Any? = null,
    // other names for the positive action
    positive: (() -> Unit)? = null,
    onPositiveCallback: (() -> Unit)? = null,
    positiveClicked: (() -> Unit)? = null,
    doOnOk: (() -> Unit)? = null,
    onActionPositive: (() -> Unit)? = null,
    onPositiveClickListener: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    pAction: (() -> Unit)? = null,
    secondAction: (() -> Unit)? = null,
    // other names for the negative action
    negativeClicked: (() -> Unit)? = null,
    doOnCancel: (() -> Unit)? = null,
    onActionNegative: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    actionNegative: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    thirdAction: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null
) {
    @Suppress("UNCHECKED_CAST")
    fun Any?.asAction() = this as? () -> Unit
    val positiveLabel = positiveText ?: positiveActionText ?: positiveTitle ?: positiveButton ?: okLabel ?: okText
        ?: actionLabel ?: actionPositiveText ?: buttonText ?: pTitle
        ?: action as? String ?: actionPositive as? String ?: secondButton as? String
        ?: getString(android.R.string.ok)
    val negativeLabel = negativeText ?: negativeActionText ?: cancelLabel ?: cancelText ?: nTitle ?: thirdButton
        ?: getString(android.R.string.cancel)
    val positives = listOf(
        positiveAction, action.asAction(), actionPositive.asAction(), secondButton.asAction(), positive,
        onPositiveCallback, positiveClicked, doOnOk, onActionPositive, onPositiveClickListener, onPositiveClick,
        pAction, secondAction, onAction
    )
    val negatives = listOf(
        negativeAction, negativeClicked, doOnCancel, onActionNegative, onNegativeClick, actionNegative, onCancel,
        thirdAction
    )
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message ?: text ?: body)
        .setCancelable(false)
        .setPositiveButton(positiveLabel) { _, _ -> positives.forEach { it?.invoke() } }
        .setNegativeButton(negativeLabel) { _, _ -> negatives.forEach { it?.invoke() } }
        .setOnDismissListener { onDismissListener?.invoke() }
        .show()
}

@JvmName("showAppCompatAlertActionOf")
fun showAppCompatAlertAction(
    context: Context,
    message: String? = null,
    title: String? = null,
    positiveText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null
) = context.showAppCompatAlertAction(message, title, positiveText, positiveAction, negativeAction, onAction = onAction)
