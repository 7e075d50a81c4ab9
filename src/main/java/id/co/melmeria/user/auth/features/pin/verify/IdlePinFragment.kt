/*
 * Hosts the idle PIN entry screen. It inflates a data-bound layout tied to an IdlePinViewModel
 * supplied by Koin, then subscribes in onViewCreated to that view model's LiveData events. Each
 * event maps to one UI reaction: an alert, hiding the keyboard, a deep-link jump to the blocked or
 * landing screen, a Play Store prompt, or returning the verified PIN to the host activity. Input
 * flows from the layout bindings into the view model and back out through these observers.
 */
package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.databinding.FragmentIdlePinBinding
import id.co.melmeria.user.auth.util.openPlayStorePopUp
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

class IdlePinFragment : Fragment(), KoinComponent {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PIN field gets focus at once so the user can start typing.
        view.findViewById<EditText?>(R.id.txt_pin)?.requestFocus()

        // No dialog is shown if the error resolves to no message or the fragment has no context.
        // Confirming the dialog empties the PIN field and refocuses it for a fresh attempt.
        pinViewModel.showErrorClearDialog.observe(this, Observer { error ->
            error?.withContext(context ?: return@Observer)?.let { message ->
                (context?: return@Observer).showAppCompatAlert(
                        message,
                        onPositiveClick = {
                            view.findViewById<EditText?>(R.id.txt_pin)?.apply {
                                setText("")
                                requestFocus()
                            }
                        }
                )
            }
        })

        pinViewModel.showErrorDialog.observe(this, Observer { error ->
            error?.withContext(context ?: return@Observer)?.let { message ->
                (context ?: return@Observer).showAppCompatAlert(
                        message
                )
            }
        })
        // Any non-null value ends this screen and opens the blocked screen.
        pinViewModel.showLockScreen.observe(this, Observer { error ->
            error?.let {
                showLockPinScreen()
            }
        })

        // Only RESULT_OK is acted on. It packs the returned data and PIN under RESULT_DATA and
        // RESULT_PIN, hands them to the host activity and finishes it. Any other value leaves the
        // screen open.
        pinViewModel.pinVerifyResult.observe(this, Observer {
            val activity = lifecycleActivity ?: return@Observer
            val intent: Intent?
            if (null != it && it.resultCode == Activity.RESULT_OK) {
                intent = Intent()
                intent.putExtra(RESULT_DATA, it.data)
                intent.putExtra(RESULT_PIN, it.pin)
                activity.setResult(it.resultCode, intent)
                activity.finish()
            }
        })

        pinViewModel.hideKeyboard.observe(this,Observer{
            val activity = lifecycleActivity ?: return@Observer
            activity.hideKeyboard()
        })

        pinViewModel.accountBlockedDialog.observe(this, Observer {
            it ?: return@Observer
            // The view model's message is used when it resolves; otherwise the default
            // blocked-account text is used.
            val state = context?.let { ctx ->
                it.withContext(ctx)
                        ?: ctx.resources.getString(R.string.ptauth_blocked_account_dialog_message)
            } ?: resources.getString(R.string.ptauth_blocked_account_dialog_message)
            (lifecycleActivity ?: return@Observer).showAppCompatAlertAction(
                    message = state,
                    actionLabel = getString(R.string.ptauth_action_contact),
                    onPositiveClick = {
                        startActivity(
                                AnkoInternals.createIntent(
                                        requireActivity(),
                                        WebViewActivity::class.java,
                                        arrayOf("id.co.melmeria.user.network.Title" to getString(R.string.ptauth_contact_us))
                                ).setData(Uri.parse("${cmsUrl}static/hubungi-kami"))
                                        .putExtra("id.co.melmeria.user.network.Overflow", false)
                        )
                    }, onNegativeClick = {
                pinViewModel.logout()
            })
        })

        pinViewModel.navigateToLanding.observe(this,Observer{
            // The clear-task and clear-top flags drop the PIN screen and anything beneath it
            // before the landing screen opens.
            val intent = context?.canOpenDeepLinkUrl("treni://landing")
                    ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            lifecycleActivity?.startActivity(intent)
            lifecycleActivity?.finish()
        })

        // The Play Store ID falls back to an empty string when the property is absent.
        pinViewModel.showUpdateDialog.observe(viewLifecycleOwner, Observer {
            (lifecycleActivity ?: return@Observer).openPlayStorePopUp(playstoreId ?: "")
        })

    }

    /**
     * Opens the blocked screen by deep link, then finishes the host activity so the PIN screen is
     * not left behind.
     */
    private fun showLockPinScreen() {
        var i = context?.canOpenDeepLinkUrl("treni://blocked")
        lifecycleActivity?.startActivity(i)
        lifecycleActivity?.finish()
    }

    companion object {
        /**
         * Intent Extra: Key untuk data yang dihasilkan dari verifikasi pin.
         */
        const val RESULT_DATA = "id.co.melmeria.user.auth.ResultData"
        /**
         * Intent Extra: Key untuk pin yang dihasilkan.
         */
        const val RESULT_PIN = "id.co.melmeria.user.auth.Pin"

        const val TAG = "PinFragment"
    }

    /**
     * The view model is created lazily on first access and is scoped to this fragment.
     */
    private val pinViewModel: IdlePinViewModel by viewModel()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentIdlePinBinding>(
                inflater, R.layout.fragment_idle_pin, container, false)
        return dataBinding?.apply {
            // The binding needs a lifecycle owner so LiveData used in the layout updates the
            // views.
            lifecycleOwner = this@IdlePinFragment
            vm = pinViewModel
        }?.root
    }

    /**
     * Both properties are read from Koin when the fragment is constructed; either one may be null.
     */
    private val cmsUrl: String? = getKoin().getProperty<String>("base_url_cms")

    private val playstoreId: String? = getKoin().getProperty<String>("playstore_id")
}
