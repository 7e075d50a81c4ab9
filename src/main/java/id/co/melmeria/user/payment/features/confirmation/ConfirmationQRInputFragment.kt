/*
 * Builds the QR confirmation input screen the same way as the detail screen. newInstance packs
 * mode, receipt and B2B flag into the argument Bundle, the lazy properties read them back on first
 * use, and onCreateView hands the view model and flag to the Anko input UI.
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

class ConfirmationQRInputFragment : BaseFragment() {
    private val mode by lazy {
        // A missing mode defaults to STATICQR here, unlike the detail screen's DYNAMICQR.
        arguments?.takeIf { it.containsKey(ARG_MODE) }?.getSerializable(ARG_MODE) as? ConfirmationMode
            ?: ConfirmationMode.STATICQR
    }
    private val receiptData by lazy {
        // A missing receipt falls back to a default ReceiptData so the view model parameters are
        // never null.
        arguments?.takeIf { it.containsKey(ARG_RECEIPT) }?.getParcelable<ReceiptData>(ARG_RECEIPT)
            ?: ReceiptData("", "", 0, "")
    }
	private val isB2B by lazy {
		arguments?.takeIf { it.containsKey(ARG_ISB2B) }?.getBoolean(ARG_ISB2B, false) ?: false
	}
    // Shared with the host activity so the detail and input screens use the same view model
    val viewModel: ConfirmationQrViewModel by sharedViewModel { parametersOf(mode, receiptData) }

    /**
     * Because the view model is shared, the mode and receipt passed as parameters only take effect
     * when this screen is the first to create it in its activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ConfirmationQrInputUI(viewModel, isB2B).createView(AnkoContext.create(requireContext(), this@ConfirmationQRInputFragment))

    companion object {
        const val TAG = "qrinput"
        const val ARG_MODE = "arg_mode"
        const val ARG_RECEIPT = "arg_receipt"
		const val ARG_ISB2B = "arg_isB2B"

        fun newInstance(mode: ConfirmationMode, receiptData: ReceiptData, isB2B: Boolean): ConfirmationQRInputFragment {
            val b = Bundle()
            b.putSerializable(ARG_MODE, mode)
            b.putParcelable(ARG_RECEIPT, receiptData)
			b.putBoolean(ARG_ISB2B, isB2B)
            return ConfirmationQRInputFragment().apply {
                arguments = b
            }
        }
    }
}
