/*
 * Lets the user choose a top-up amount, either by tapping a denomination in a three-column grid or
 * by typing it, and passes that amount to a KodeUnikViewModel shared with the other fragments of
 * the activity. Tapping a tile marks it in the adapter, stores its position in the view model and
 * writes its price into the amount field. The field's text watcher then keeps only the digits and
 * calls setNominal, so both ways of input end in the same place. The observers restore the marked
 * tile when the list arrives and show amount errors. They also move to the instructions screen for
 * an open code and clear the field after a successful request.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentReqKodeUnikBinding
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.commons.extensions.setOnSupporItemClickListener
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListDenomDonasiAdapter
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KodeUnikRequestFragment : BaseBindingViewModelFragment<FragmentReqKodeUnikBinding, KodeUnikViewModel>() {

    /**
     * Scoped to the host activity, so the nominal, selected position and request results are one
     * instance shared with the sibling fragments.
     */
    override val viewModel by sharedViewModel<KodeUnikViewModel>()

    override val layoutIdRes: Int
        get() = R.layout.fragment_req_kode_unik

    private val denomAdapter = ListDenomDonasiAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        observeViewModel()
    }

    private fun initUI() {
        with(binding) {
            kodeUnikViewModel = viewModel

            rvDenom.layoutManager = GridLayoutManager(requireContext(), 3)
            rvDenom.adapter = denomAdapter

            rvDenom.setOnSupporItemClickListener(object : OnSupportItemClickListener{
                override fun onItemListClicked(
                    recyclerView: RecyclerView,
                    position: Int,
                    v: View
                ) {
                    denomAdapter.updateState(position)
                    viewModel.selectedPosition = position
                    // Setting the text fires the watcher below, which turns the price into the
                    // nominal. If no item is found, the text becomes empty and the watcher leaves
                    // the previous nominal as it was.
                    etAmount.setText("${denomAdapter.getSelectedItem(position)?.mainProductPrice ?: ""}")
                }

            })

            // amount text watcher
            etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Every non-digit is dropped, so a formatted entry such as "50.000"
                        // becomes "50000" and is sent as 50000.
                        val value = it.toString()
                            .replace("[^0-9]".toRegex(), "")
                        // An empty or digit-free field is skipped, so clearing the field never
                        // resets the nominal.
                        if (value.isNotEmpty()) {
                            val longValue = value.toLong()
                            viewModel.setNominal(longValue)

                        }
                    }


                }
            } )
            // Refills the field from the view model's current nominal, using 0 when it has none.
            etAmount.setAmount(viewModel.nominal.value ?: 0)

            cvBank.setOnClickListener {
                findNavController().navigate(R.id.action_mainKodeUnikFragment_to_kodeUnikBankFragment)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.listDenom.observe(viewLifecycleOwner, { model->
            model?.let {
                denomAdapter.updateList(it)
                // Applied again after every list update so the tile stored in the view model stays
                // marked when the view is rebuilt.
                denomAdapter.updateState(viewModel.selectedPosition)
            }
        })

        viewModel.errorAmount.observe(viewLifecycleOwner, { errorWrapper ->
            binding.tvAmountError.text = errorWrapper?.withContext(requireContext()) ?: ""
        })

        viewModel.currentActiveKodeUnik.observe(viewLifecycleOwner, {model ->
            model?.let {
                // Navigation happens only when fillForm is 0 and status is exactly "OPEN". Any
                // other combination keeps the user on this screen.
                if (model.fillForm == 0 && model.status == "OPEN") {
                    findNavController().navigate(R.id.action_mainKodeUnikFragment_to_kodeUnikInstructionsFragment)
                }
            }
        })

        viewModel.onSuccessRequestKodeUnik.observe(viewLifecycleOwner, {
            // Clears the amount after a successful request, ready for the next entry.
            binding.etAmount.setAmount(0)

        })
    }
}
