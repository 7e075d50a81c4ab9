package id.co.melmeria.user.ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. Subclasses call setSupportActionBar with their own toolbar first;
 * until then the toolbar helpers below do nothing, except setToolbarTitle, which sets the activity
 * title that a toolbar set later picks up.
 */
abstract class BaseActivity : AppCompatActivity(), ToolbarHelper {

    fun showToolbar(isAvailable: Boolean) {
        supportActionBar?.run { if (isAvailable) show() else hide() }
    }

    /**
     * Shows or hides the Up arrow. Its tap arrives in onOptionsItemSelected as android.R.id.home.
     */
    fun showToolbarBack(isAvailable: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(isAvailable)
    }

    fun showToolbarTitle(isAvailable: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(isAvailable)
    }

    override fun setToolbarTitle(@StringRes title: Int) {
        setToolbarTitle(getString(title))
    }

    fun setToolbarTitle(title: CharSequence?) {
        this.title = title
    }
}
