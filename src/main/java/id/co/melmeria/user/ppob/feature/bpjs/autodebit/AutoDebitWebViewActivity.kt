/*
 * Loads the web page named by the launching intent's "url" extra, then titles the screen with the
 * BPJS subscription string and turns the toolbar white.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ui.BaseWebViewActivity

class AutoDebitWebViewActivity : BaseWebViewActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		loadPageByUrl(
			intent?.getStringExtra("url") ?: ""
		)
		setupView()
	}

	private fun setupView() {
		setPageTitle(resources.getString(R.string.title_bpjs_langganan))
		// The safe call leaves things unchanged when the layout has no R.id.toolbar.
		findViewById<Toolbar>(R.id.toolbar)?.setBackgroundResource(R.color.white)
	}
}
