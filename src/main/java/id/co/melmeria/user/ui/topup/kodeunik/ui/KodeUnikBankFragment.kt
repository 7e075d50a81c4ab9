/*
 * Shows the bank accounts from the shared KodeUnikViewModel in a list and lets the user pick one.
 * A tap stores the choice with selectBank and then navigates to mainKodeUnikFragment. Since
 * sharedViewModel scopes the view model to the host activity, the next screen sees the same
 * selection.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentKodeUnikBankBinding
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel

import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KodeUnikBankFragment : BaseBindingViewModelFragment<FragmentKodeUnikBankBinding, KodeUnikViewModel>() {
	/**
	 * Assigned only inside the listBank observer, so reading it before the first emission throws.
	 */
	lateinit var bankAdapter: BankAccountAdapter
	override val viewModel : KodeUnikViewModel by sharedViewModel()
	override val layoutIdRes: Int = R.layout.fragment_kode_unik_bank

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each emission builds a new adapter and layout manager, replacing the whole list instead
		// of updating it in place.
		viewModel.listBank.observe(viewLifecycleOwner) {
			bankAdapter = BankAccountAdapter(
				items = it,
				onItemClick = { bankAccount ->
					viewModel.selectBank(bankAccount)
					findNavController().navigate(R.id.action_kodeUnikBankFragment_to_mainKodeUnikFragment)}
			)
			binding.rvBank.layoutManager = LinearLayoutManager(requireContext())
			binding.rvBank.adapter = bankAdapter
		}
	}
}
