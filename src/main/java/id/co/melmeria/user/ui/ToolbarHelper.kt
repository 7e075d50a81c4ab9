package id.co.melmeria.user.ui

import androidx.annotation.StringRes

/**
 * Lets a fragment change its host's toolbar title without knowing the host class. BaseActivity
 * implements it; fragments look it up with `context as? ToolbarHelper`.
 */
interface ToolbarHelper {
    fun setToolbarTitle(@StringRes title: Int)
}
