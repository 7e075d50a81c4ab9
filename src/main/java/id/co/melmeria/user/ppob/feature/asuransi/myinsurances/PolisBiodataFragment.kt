/*
 * Shows a policy's biodata through data binding and runs the unsubscribe and re-subscribe
 * requests, both of which need PIN confirmation. The shared view model emits onReqPinUnreg or
 * onReqPinCancelUnreg with a policy. The fragment asks the user to confirm, then opens the PIN
 * screen through a deep link under a matching request code. onActivityResult reads the returned
 * PIN and, going by that code, calls reqUnreg or cancelUnreg on the same view model. Errors from
 * the view model come back through showErrorDialog and are shown as an alert.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.databinding.FragmentPolisBiodataBinding
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PolisBiodataFragment : Fragment() {

    companion object {
        /**
         * These request codes tell onActivityResult which action the returned PIN authorises, so
         * the two values must stay distinct from each other.
         */
        const val REQ_PIN_UNREG = 102
        const val REQ_PIN_CANCEL_UNREG = 103
    }

    private val asuransiSayaViewModel: AsuransiSayaViewModel by sharedViewModel()

    private lateinit var binding: FragmentPolisBiodataBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_polis_biodata, container, false)

        // Binding to the view lifecycle lets the layout's expressions observe LiveData on the view
        // model and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.asuransivm = asuransiSayaViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = asuransiSayaViewModel

        // The confirmation dialog is shown only while lifecycleActivity is non-null; if
        // canOpenDeepLinkUrl yields null, confirming starts nothing and no PIN request follows.
        vm.onReqPinUnreg.observe(viewLifecycleOwner, Observer { polis ->

            lifecycleActivity?.let { context ->
                context.showAppCompatAlertAction(
                        "Apakah kamu yakin akan berhenti berlangganan Asuransi ${polis.name}?",
                        positiveActionText = getString(R.string.sure),
                        negativeActionText = getString(R.string.back),
                        positiveAction = {
                            context.canOpenDeepLinkUrl("treni://pin")?.let { i ->
                                startActivityForResult(i, REQ_PIN_UNREG)
                            }
                        }
                )
            }
        })

        vm.onReqPinCancelUnreg.observe(viewLifecycleOwner, Observer { polis ->

            lifecycleActivity?.let { context ->
                context.showAppCompatAlertAction(
                        "Apakah anda yakin akan mengaktifkan kembali fitur berlangganan ${polis.name}?",
                        positiveActionText = getString(R.string.sure),
                        negativeActionText = getString(R.string.back),
                        positiveAction = {
                            context.canOpenDeepLinkUrl("treni://pin")?.let { i ->
                                startActivityForResult(i, REQ_PIN_CANCEL_UNREG)
                            }
                        }
                )
            }
        })

        // withContext turns the wrapper into a message using the fragment's context; a null result
        // shows no alert.
        vm.showErrorDialog.observe(viewLifecycleOwner, Observer { errorWrapper ->
            errorWrapper.withContext(requireContext())?.let {
                lifecycleActivity?.showAppCompatAlert(it)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled PIN screen or a missing PIN extra sends no request; otherwise the PIN
            // string goes to the view model unchanged.
            val authPin = data?.getStringExtra("id.co.melmeria.user.auth.Pin")

            when (requestCode) {
                REQ_PIN_UNREG -> {
                    if (authPin != null) {
                        asuransiSayaViewModel.reqUnreg(authPin)
                    }
                }
                REQ_PIN_CANCEL_UNREG -> {
                    if (authPin != null) {
                        asuransiSayaViewModel.cancelUnreg(authPin)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
