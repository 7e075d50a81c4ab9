package id.co.melmeria.user.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import id.co.melmeria.user.R

/**
 * Shows the page in the intent data. Extras:
 * - "id.co.melmeria.user.network.Title" (String): toolbar title;
 * - "id.co.melmeria.user.network.Overflow" (Boolean, default true): an overflow menu item that
 *   opens the page in a browser;
 * - "id.co.melmeria.user.network.ButtonText" (String): when present, a bottom button with this
 *   text that closes the screen with RESULT_OK; without it the bottom panel is hidden.
 */
class WebViewActivity : BaseWebViewActivity() {

    private val url: String?
        get() = intent?.data?.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbarTitle(true)
        setPageTitle(intent?.getStringExtra(EXTRA_TITLE) ?: "")

        showAgreeTnc(false)
        val buttonText = intent?.getStringExtra(EXTRA_BUTTON_TEXT)
        if (buttonText != null) {
            findViewById<Button>(R.id.btn_agree)?.text = buttonText
        } else {
            findViewById<View>(R.id.layout_agree)?.visibility = View.GONE
        }

        url?.let { loadPageByUrl(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent?.getBooleanExtra(EXTRA_OVERFLOW, true) != false && url != null) {
            menu.add(Menu.NONE, MENU_OPEN_BROWSER, Menu.NONE, R.string.open_in_browser)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_OPEN_BROWSER) {
            intent?.data?.let { startActivity(Intent(Intent.ACTION_VIEW, it)) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_TITLE = "id.co.melmeria.user.network.Title"
        const val EXTRA_OVERFLOW = "id.co.melmeria.user.network.Overflow"
        const val EXTRA_BUTTON_TEXT = "id.co.melmeria.user.network.ButtonText"
        private const val MENU_OPEN_BROWSER = 1
    }
}
