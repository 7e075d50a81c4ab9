/*
 * Reads the amount for a new top-up bill and asks CreateBilingViewModel to create it. Each created
 * bill clears the amount and opens SuccessPageNaroBilActivity.
 */
package id.co.melmeria.user.ui.topup.narobil

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.CreateBilingFragmentBinding
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The amount of a new top-up bill; the created bill opens in SuccessPageNaroBilActivity, whose
 * result comes back to the host activity.
 */
class CreateBilingFragment : BaseBindingViewModelFragment<CreateBilingFragmentBinding, CreateBilingViewModel>() {

    override val viewModel: CreateBilingViewModel by viewModel()
    override val layoutIdRes: Int = R.layout.create_biling_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createBillingViewModel = viewModel
        // The field's amount value is sent in its string form, and the request itself runs in the
        // view model.
        binding.btnSubmit.setOnClickListener { viewModel.createBill(binding.etAmount.amount.toString()) }
        viewModel.billCreated.observe(viewLifecycleOwner, Observer { bil ->
            binding.etAmount.clearAmount()
            // Started from the activity, not the fragment, so the result reaches
            // NaroBilActivity.onActivityResult under RC_SUCCESS_PAGE, where RESULT_OK swaps in the
            // pending bills.
            requireActivity().startActivityForResult(
                Intent(requireContext(), SuccessPageNaroBilActivity::class.java)
                    .putExtra("id.co.melmeria.user.travel.data", bil),
                NaroBilActivity.RC_SUCCESS_PAGE
            )
        })
    }
}
