/*
 * Shows the payment-code screen by inflating a data-bound layout and attaching the view model
 * inherited from the shared code/token/barcode base. The base is told to use PAY_CODE PIN
 * verification. newInstance is the way to build the fragment with its code, which it puts in the
 * fragment arguments.
 */
package id.co.melmeria.user.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.FragmentPaymentCodeBinding
import id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeFragment

class PaymentCodeFragment : BaseCodeTokenBarcodeFragment() {
    /**
     * Tells the inherited base which kind of PIN verification applies to this screen.
     */
    override val pinType: PinVerifyType
        get() = PinVerifyType.PAY_CODE

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding: FragmentPaymentCodeBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_payment_code, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    companion object {

        const val TAG = "PaymentCodeFragment"

        /**
         * The code goes into the fragment arguments under the key arg_code, and Android restores
         * those arguments when it recreates the fragment.
         */
        fun newInstance(code: String): PaymentCodeFragment {

            val fragment = PaymentCodeFragment()
            val bundle = Bundle()
            bundle.putString("arg_code", code)
            fragment.arguments = bundle

            return fragment
        }
    }
}
