/*
 * Shows a settings screen with a toolbar, a row that opens the saved-passengers screen, and a
 * WebView with an information page. The page depends on the "type" argument. With no argument it
 * loads the train page from the ticket URL. With "bus" it loads the bus page from the CMS URL. A
 * WebViewClient hides the loading layout once the page finishes. Both base URLs come from Koin
 * properties.
 */
package id.co.melmeria.user.travel.feature.train.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.property

class SettingsFragment : Fragment() {
    /**
     * Read from the fragment arguments and null when absent; it decides which page the WebView
     * loads.
     */
    private val type: String? by argument("type", null)
    /**
     * Koin property that falls back to an empty String when the key is not defined; cmsUrl below
     * behaves the same way.
     */
    private val baseUrl:String by property("ticket_url", String())
    private val cmsUrl:String by property("base_url_cms", String())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Suppresses the lint warning raised by enabling JavaScript on the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as BaseActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

        requireView().findViewById<RelativeLayout>(R.id.rlShowPassengerData).onClick {
            findNavController().navigate(R.id.action_settings_to_savedPassengers)
        }

        requireView().findViewById<WebView>(R.id.wvAdditionalInfo).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.wvAdditionalInfo).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.wvAdditionalInfo).settings.javaScriptCanOpenWindowsAutomatically = true
        // When type is null, the URL is baseUrl followed by "train/informasi". A type of "Bus" or
        // "BUS" also matches the bus branch because the comparison ignores case. Any other value
        // reaches no loadUrl call, so the WebView loads nothing.
        if(type == null) requireView().findViewById<WebView>(R.id.wvAdditionalInfo).loadUrl("${baseUrl}train/informasi")
        else if(type.equals("bus", true)) requireView().findViewById<WebView>(R.id.wvAdditionalInfo).loadUrl("${cmsUrl}static/bus-info")
        requireView().findViewById<WebView>(R.id.wvAdditionalInfo).isVerticalScrollBarEnabled = true
        // Replaces the default client only so that onPageFinished can hide the llLoading layout.
        requireView().findViewById<WebView>(R.id.wvAdditionalInfo).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The page may finish loading after the fragment's view is gone
                this@SettingsFragment.view?.findViewById<LinearLayout>(R.id.llLoading)?.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
    }
}
