/*
 * Inflates the withdrawal layout with data binding and wires in the inherited view model, with
 * WITHDRAWAL as the pin type. newInstance passes the code in the fragment arguments under
 * arg_code.
 */
package id.co.melmeria.user.ui.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.databinding.FragmentCashWithdrawalBinding

class WithdrawalFragment : BaseCodeTokenBarcodeFragment() {

    override val pinType: PinVerifyType = PinVerifyType.WITHDRAWAL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentCashWithdrawalBinding>(inflater, R.layout.fragment_cash_withdrawal, container, false).apply {
            viewModel = this@WithdrawalFragment.viewModel
            // Setting the lifecycle owner lets the binding observe the view model's LiveData and
            // refresh the views.
            lifecycleOwner = this@WithdrawalFragment
        }
        return binding.root
    }

    companion object {
        /**
         * Tag under which the activity adds this fragment to its container.
         */
        const val TAG = "WithdrawalFragment"

        fun newInstance(code: String): WithdrawalFragment {
            return WithdrawalFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_code", code)
                }
            }
        }
    }
}
