/*
 * Builds the QR confirmation detail screen from the arguments that newInstance packs. The mode,
 * receipt and B2B flag are read lazily from the argument Bundle. The first access to viewModel in
 * onCreateView pulls mode and receipt into the Koin parameters, and then the Anko UI is built from
 * the view model and the flag.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.ui.BaseFragment
import org.jetbrains.anko.AnkoContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ConfirmationQRDetailFragment : BaseFragment() {
    private val mode by lazy {
        // An absent argument, or one that is not a ConfirmationMode, falls back to DYNAMICQR.
        arguments?.takeIf {it.containsKey(ARG_MODE)}?.getSerializable(ARG_MODE) as? ConfirmationMode
            ?: ConfirmationMode.DYNAMICQR
    }
    private val receiptData by lazy {
        arguments?.takeIf {it.containsKey(ARG_RECEIPT)}?.getParcelable<ReceiptData>(ARG_RECEIPT) ?: ReceiptData("", "", 0, "")
    }
	private val isB2B by lazy {
		// A missing flag reads as false.
		arguments?.takeIf {it.containsKey(ARG_ISB2B)}?.getBoolean(ARG_ISB2B, false) ?: false
	}
    // Shared with the host activity so the detail and input screens use the same view model
    val viewModel: ConfirmationQrViewModel by sharedViewModel { parametersOf(mode, receiptData) }

    /**
     * Inflater and container go unused because the view comes from the Anko DSL; reading viewModel
     * here is what first resolves the lazy arguments.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ConfirmationQrDetailUI(viewModel, isB2B).createView(AnkoContext.create(requireContext(), this@ConfirmationQRDetailFragment))
    companion object {

        const val TAG = "qrdetail"
        const val ARG_MODE = "arg_mode"
        const val ARG_RECEIPT = "arg_receipt"
		const val ARG_ISB2B = "arg_isB2B"

        // The keys written here must match the ones the lazy properties read; any missing key
        // falls back to that property's default.
        fun newInstance(mode: ConfirmationMode, receiptData: ReceiptData, isB2B: Boolean) : ConfirmationQRDetailFragment {
            val b = Bundle()
            b.putSerializable(ARG_MODE, mode)
            b.putParcelable(ARG_RECEIPT, receiptData)
			b.putBoolean(ARG_ISB2B, isB2B)
            return ConfirmationQRDetailFragment().apply {
                arguments = b
            }
        }
    }
}
