/*
 * Shows a web page loaded from the "url" intent extra, or an empty URL when the extra is absent,
 * with the terms agreement hidden. It also sets the page title and restyles the toolbar, checkbox
 * and agree button. Pressing the button destroys the WebView, reports RESULT_OK and finishes.
 * Pressing back runs the normal back handling and then destroys the WebView, without setting
 * RESULT_OK here.
 */
package id.co.melmeria.user.ppob.feature.donasi.doa

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ui.BaseWebViewActivity

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.sdk27.coroutines.onClick

class DoaWebViewActivity : BaseWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadPageByUrl(intent?.getStringExtra("url") ?: "")
        showAgreeTnc(false)
        setupView()

    }


    private fun setupView() {
        setPageTitle(resources.getString(R.string.title_doa_zakat))
        // The ?. skips the color change when the layout has no view with this id.
        findViewById<Toolbar>(R.id.toolbar)?.setBackgroundResource(R.color.white)
        val btnAgree = findViewById<Button>(R.id.btn_agree)
        // Unlike the toolbar and button lookups, this one has no null check, so the layout is
        // expected to contain cb_agree.
        val cbAgree: CheckBox = findViewById(R.id.cb_agree)
        cbAgree.text = "Saya telah membaca doa zakat"
        btnAgree?.let {
            it.text = it.resources.getString(R.string.pulsa_btn_text_selanjutnya)
            // StateListDrawable uses the first entry whose states match, so the disabled entry
            // (-state_enabled) comes first. It shows pt_blue_alpha_50 while the button is disabled
            // and pt_blue once it is enabled, both with the same corner radius.
            it.backgroundDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius =
                            it.context.dimen(R.dimen.corner_radius).toFloat()
                        setColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.pt_blue_alpha_50
                            )
                        )
                    }
                )
                addState(
                    intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius =
                            it.context.dimen(R.dimen.corner_radius).toFloat()
                        setColor(ContextCompat.getColor(it.context, R.color.pt_blue))
                    }
                )
            }
            // setResult is called before finish so the caller receives RESULT_OK.
            it.onClick {
                destroyWebview()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        destroyWebview()
    }

    fun destroyWebview() {
        // Looks the WebView up by id on each call and does nothing if the layout has none.
        findViewById<WebView>(R.id.webview)?.destroy()
    }
}
