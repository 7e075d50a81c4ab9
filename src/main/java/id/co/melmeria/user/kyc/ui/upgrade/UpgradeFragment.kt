/*
 * Drives the upgrade screen from a view model shared with the host activity. Each change in
 * dataEktp picks a page code for initWebView and shows or hides the terms block. The resulting
 * cmsUrl is loaded into a web view with JavaScript on. The upgrade button either calls showSkUmum
 * or asks the user to verify their email first.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.openDeepLink
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UpgradeFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity observe the same dataEktp
     * and cmsUrl.
     */
    val viewModel by sharedViewModel<UpgradeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_upgrade_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null record or any unrecognized status gives page "1" and shows the terms block.
        // "PENDING_CONFIRMATION" gives "2" and "UPGRADED" gives "3", and both hide it.
        viewModel.dataEktp.observe(viewLifecycleOwner) {
            // Page shown in the web view depends on the upgrade status
            viewModel.initWebView(
                when (it?.status) {
                    "PENDING_CONFIRMATION" -> "2"
                    "UPGRADED" -> "3"
                    else -> "1"
                }
            )

            requireView().findViewById<ConstraintLayout>(R.id.cl_tnc)?.let { layout ->
                layout.visibility = if (it != null && it.status == "PENDING_CONFIRMATION") {
                    View.GONE
                } else if (it != null && it.status == "UPGRADED") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        // JavaScript is enabled here, before the cmsUrl observer below can load a page; the safe
        // calls skip this if the web view is absent.
        requireView().findViewById<WebView>(R.id.webView)?.settings?.apply {
            javaScriptEnabled = true
        }

        viewModel.cmsUrl.observe(viewLifecycleOwner) {
            // A null URL is ignored, so the web view keeps whatever page it last loaded.
            if (it != null) {
                requireView().findViewById<WebView>(R.id.webView)?.loadUrl(it)
            }
        }

        requireView().findViewById<Button>(R.id.btn_upgrade)?.onClick {
            // Without email verification, the dialog's positive action opens the profile deep link
            // and its negative action does nothing beyond closing.
            if (viewModel.isEmailVerified) {
                viewModel.showSkUmum()
            } else {
                context?.showAppCompatAlertAction(
                    getString(R.string.alert_need_email_verification),
                    positiveText = getString(R.string.verifikasi_email),
                    action = {
                        openDeepLink("treni://profile")
                    },
                    negativeAction = {}
                )
            }
        }
    }
}
