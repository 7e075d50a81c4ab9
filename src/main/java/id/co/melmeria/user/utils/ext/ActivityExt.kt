package id.co.melmeria.user.utils.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hides the soft keyboard shown for [view]'s window. */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the focused view, if any. */
fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.let { hideKeyboard(it) }
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context) {
    (context as? Activity)?.hideKeyboard()
}

/** Makes the Toolbar [toolbarId] the action bar and configures it with [action]. */
fun AppCompatActivity.setupActionBar(@IdRes toolbarId: Int, action: ActionBar.() -> Unit) {
    setSupportActionBar(findViewById(toolbarId))
    supportActionBar?.run(action)
}

@JvmName("setupActionBarOf")
fun setupActionBar(activity: AppCompatActivity, @IdRes toolbarId: Int, action: ActionBar.() -> Unit) =
    activity.setupActionBar(toolbarId, action)

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, @IdRes frameId: Int) {
    supportFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}
