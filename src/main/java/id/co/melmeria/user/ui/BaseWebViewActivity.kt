package id.co.melmeria.user.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R

/**
 * A page in a WebView under a toolbar, with a bottom panel holding an agree checkbox (cb_agree)
 * and a button (btn_agree). While the checkbox is shown the button is enabled only when it is
 * ticked; the button's default action finishes with RESULT_OK. Subclasses load their page with
 * loadPageByUrl and may replace the button's click listener.
 */
abstract class BaseWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    private var tncShown = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        showToolbarBack(true)

        webView = findViewById<WebView>(R.id.webview)!!
        val progress = findViewById<ProgressBar>(R.id.progress_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this WebView; the bar shows while a page loads.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progress?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progress?.visibility = View.GONE
            }
        }

        val checkBox = findViewById<CheckBox>(R.id.cb_agree)
        val button = findViewById<Button>(R.id.btn_agree)
        checkBox?.setOnCheckedChangeListener { _, checked -> button?.isEnabled = !tncShown || checked }
        button?.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        showAgreeTnc(true)
    }

    fun loadPageByUrl(url: String) {
        webView.loadUrl(url)
    }

    fun setPageTitle(title: String?) {
        setToolbarTitle(title)
    }

    /**
     * Shows or hides the agree checkbox. Hidden, it no longer holds back the button.
     */
    fun showAgreeTnc(show: Boolean) {
        tncShown = show
        val checkBox = findViewById<CheckBox>(R.id.cb_agree)
        checkBox?.visibility = if (show) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btn_agree)?.isEnabled = !show || checkBox?.isChecked == true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
