/*
 * Runs the PIN entry screen. It inflates a data-bound layout tied to a PinViewModel, which is
 * built with the verify type taken from the fragment arguments. Each observable event from that
 * view model is turned into a UI action: errors become alert dialogs, a lock event jumps to a
 * blocked deep link, and a successful verification is returned to the host activity with data and
 * PIN extras. Blocked account or blocked device events show a two-action dialog that leads home or
 * to a contact web page. All observers are registered in onViewCreated against the view lifecycle,
 * so they stop delivering when the view is destroyed.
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
import id.co.melmeria.user.auth.databinding.FragmentPinBinding
import id.co.melmeria.user.auth.util.openPlayStorePopUp
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.argument

import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf

class PinFragment : Fragment(), KoinComponent {
    /**
     * Koin creates the view model on first access and passes pinConfirmationType as its parameter.
     * The fragment arguments must therefore be in place before onCreateView binds vm.
     */
    private val pinViewModel: PinViewModel by viewModel(parameters = {
        parametersOf(pinConfirmationType)
    })

    /**
     * Read once when the fragment object is constructed, unlike playstoreId, which is read only on
     * its first use.
     */
    private val cmsUrl: String? = getKoin().getProperty("base_url_cms")
    private val playstoreId: String? by lazy { getKoin().getProperty<String>("playstore_id") }

    /**
     * Read from the fragment arguments under this key and handed to the view model factory above.
     */
    private val pinConfirmationType by argument<PinVerifyType?>("ARG_PIN_VERIFY_TYPE")

    /**
     * Starts whatever Intent canOpenDeepLinkUrl builds for the blocked deep link, then finishes
     * the host activity so Back does not return to the PIN screen.
     */
    private fun showLockPinScreen() {
        val intent = context?.canOpenDeepLinkUrl("treni://blocked")
        lifecycleActivity?.startActivity(intent)
        lifecycleActivity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting lifecycleOwner lets LiveData bound in the layout refresh the views. vm exposes
        // the same view model instance that the observers below use.
        return DataBindingUtil.inflate<FragmentPinBinding>(inflater, R.layout.fragment_pin, container, false)?.apply {
            lifecycleOwner = this@PinFragment
            vm = pinViewModel
        }?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(pinViewModel) {

            // Puts focus on the PIN field so the user can type straight away.
            requireView().findViewById<EditText>(R.id.txt_pin)?.requestFocus()

            // The message comes from error.withContext. If the fragment has no context or the
            // message resolves to null, no dialog is shown.
            showErrorClearDialog.observe(viewLifecycleOwner, Observer {
                it?.let { error ->
                    context?.let { ctx ->
                        error.withContext(ctx)?.let { message ->
                            ctx.showAppCompatAlert(message)
                        }
                    }
                }
            })

            // This handler shows its message the same way as showErrorClearDialog. The two differ
            // only in which view model event triggers them.
            showErrorDialog.observe(viewLifecycleOwner, Observer {
                it?.let { error ->
                    context?.let { ctx ->
                        error.withContext(ctx)?.let { message ->
                            context?.showAppCompatAlert(message)
                        }
                    }
                }
            })

            showLockScreen.observe(viewLifecycleOwner, Observer {
                it?.let {
                    showLockPinScreen()
                }
            })

            pinVerifyResult.observe(viewLifecycleOwner, Observer {
                lifecycleActivity?.let { activity ->
                    if (it != null) {
                        // Only RESULT_OK finishes the activity with the result. Any other code, or
                        // a null value, leaves the PIN screen open.
                        if (it.resultCode == Activity.RESULT_OK) {
                            activity.setResult(
                                it.resultCode,
                                Intent().apply {
                                    putExtra(RESULT_DATA, it.data)
                                    putExtra(RESULT_PIN, it.pin)
                                }
                            )
                            activity.finish()
                        }
                    }

                }
            })

            // The emitted value is ignored. Any emission hides the soft keyboard for the host
            // activity.
            hideKeyboard.observe(viewLifecycleOwner, Observer {
                lifecycleActivity?.let {
                    hideKeyboard(it)
                }
            })

            accountBlockedDialog.observe(viewLifecycleOwner, Observer { error ->
                error?.let {
                    val ctx = context
                    // Prefers the error's own message. It falls back to the default
                    // blocked-account string when withContext returns null or when the fragment
                    // has no context.
                    var message = ctx?.let {
                        error.withContext(it)
                            ?: ctx.resources.getString(R.string.ptauth_blocked_account_dialog_message)
                    } ?: resources.getString(R.string.ptauth_blocked_account_dialog_message)
                    // Both actions restart the task at the home deep link, flagged as a blocked
                    // account and with the back stack cleared. The negative action also opens the
                    // contact web page on top before finishing this activity.
                    lifecycleActivity?.let { activity ->
                        activity.showAppCompatAlertAction(
                            message,
                            actionPositiveText = getString(R.string.ptauth_action_contact),
                            actionNegative = {
                                // Return to home marked as blocked, then open the contact page on top
                                val intent = context?.canOpenDeepLinkUrl("treni://home")
                                intent?.putExtra("id.co.melmeria.user.auth.BlockedAccount", true)
                                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)?.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                intent?.let { startActivity(it) }
                                startActivity(
                                    requireActivity().intentFor<WebViewActivity>(
                                        "id.co.melmeria.user.network.Title" to getString(
                                            R.string.ptauth_contact_us
                                        )
                                    ).apply {
                                        // cmsUrl is concatenated with no separator, so it must end
                                        // in a slash. For example, a base ending in "/" gives the
                                        // base followed by "static/hubungi-kami".
                                        data = Uri.parse("${cmsUrl}static/hubungi-kami")
                                        putExtra("id.co.melmeria.user.network.Overflow", false)
                                    }
                                )
                                lifecycleActivity?.finish()
                            },
                            actionPositive = {
                                val intent = context?.canOpenDeepLinkUrl("treni://home")
                                intent?.putExtra("id.co.melmeria.user.auth.BlockedAccount", true)
                                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)?.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )

                                intent?.let { startActivity(it) }

                                lifecycleActivity?.finish()
                            }
                        )
                    }
                }
            })

            // Uses the same message fallback and dialog layout as the account dialog, but never
            // navigates home. Both actions set RESULT_CANCELED, so the caller sees a cancelled
            // verification; the negative action opens the contact page first.
            deviceBlockedDialog.observe(viewLifecycleOwner, Observer { error ->
                error?.let {
                    val ctx = context
                    var message = ctx?.let {
                        error.withContext(it)
                            ?: ctx.resources.getString(R.string.ptauth_blocked_device_dialog_message)
                    } ?: resources.getString(R.string.ptauth_blocked_device_dialog_message)
                    lifecycleActivity?.let { activity ->
                        activity.showAppCompatAlertAction(
                            message,
                            actionPositiveText = getString(R.string.ptauth_action_contact),
                            actionNegative = {
                                startActivity(
                                    requireActivity().intentFor<WebViewActivity>(
                                        "id.co.melmeria.user.network.Title" to getString(
                                            R.string.ptauth_contact_us
                                        )
                                    ).apply {
                                        data = Uri.parse("${cmsUrl}static/hubungi-kami")
                                        putExtra("id.co.melmeria.user.network.Overflow", false)
                                    }
                                )

                                lifecycleActivity?.setResult(Activity.RESULT_CANCELED)
                                lifecycleActivity?.finish()
                            },
                            actionPositive = {
                                lifecycleActivity?.setResult(Activity.RESULT_CANCELED)
                                lifecycleActivity?.finish()
                            }
                        )
                    }
                }
            })

            // The emitted value is ignored. playstoreId is read lazily here on first use and
            // replaced by an empty id when the Koin property is absent.
            showUpdateDialog.observe(viewLifecycleOwner, Observer {
                lifecycleActivity?.let {
                    it.openPlayStorePopUp(playstoreId ?: "")
                }
            })
        }
    }

    companion object {
        const val TAG = "PinFragment"
        /**
         * Extra keys under which a successful verification's data and PIN are placed in the result
         * Intent.
         */
        const val RESULT_DATA = "id.co.melmeria.user.auth.ResultData"
        const val RESULT_PIN = "id.co.melmeria.user.auth.Pin"
    }
}
