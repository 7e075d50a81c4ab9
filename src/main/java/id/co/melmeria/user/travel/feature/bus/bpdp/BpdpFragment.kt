/*
 * Hosts one terminal-picking step of bus booking, and the same fragment serves both steps. It
 * starts with the destination flag false and lists boarding terminals. Moving on from that step
 * navigates back to this fragment with the flag true, which lists dropping terminals, and the step
 * after that opens passenger input. The view model is built from the flag and bound into the
 * data-binding layout. Its terminal list feeds the adapter, and taps in the adapter flow back to
 * the view model as the chosen terminal.
 */
package id.co.melmeria.user.travel.feature.bus.bpdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.databinding.BpdpFragmentBinding
import id.co.melmeria.user.travel.feature.bus.BusActivity
import id.co.melmeria.util.ext.argument
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BpdpFragment : Fragment() {
    lateinit var bpdpAdapter: BpdpAdapter

    /**
     * Defaults to false when the argument is absent, so the first entry into this screen is the
     * departure step.
     */
    val isDestinationTerminal: Boolean? by argument(ARG_IS_DESTINATION, false)

    /**
     * The flag reaches the view model through Koin's parametersOf as its first constructor
     * argument, so each fragment instance gets a view model fixed to one step.
     */
    val bpdpViewModel: BpdpViewModel by viewModel {
        parametersOf(isDestinationTerminal)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<BpdpFragmentBinding>(inflater, R.layout.bpdp_fragment, container, false).apply {
            this.bpdpViewModel = this@BpdpFragment.bpdpViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvOrgDest).text = if (bpdpViewModel.isDestinationTerminal)
            getString(R.string.bus_select_destination_terminal) else getString(R.string.bus_select_depart_terminal)

        // Sends the view model it.copy() instead of the row's own object, which the adapter keeps
        // changing on later taps.
        bpdpAdapter = BpdpAdapter { bpdpViewModel.setSelectedTerminal(it.copy()) }
        bpdpViewModel.originTerminal.observe(viewLifecycleOwner, Observer {
            // toList gives the adapter a new list, but the elements are the same objects the view
            // model holds, so the adapter's selected flags change those objects.
            bpdpAdapter.listBpdp = it.toList()
        })
        // Navigates to this same destination with the flag set to true, so the destination step
        // sits on the back stack above the departure step.
        bpdpViewModel.toSelecteDestinationTerminal.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_selectBpDpFragment_self, bundleOf(
                    ARG_IS_DESTINATION to true
            ))
        })
        bpdpViewModel.toInputPassenger.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_selectBpDpFragment_to_inputPassengerFragment)
        })
        requireView().findViewById<RecyclerView>(R.id.rvBpdp)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bpdpAdapter
        }
    }

    /**
     * The toolbar is installed here, which requires the hosting activity to be BusActivity; any
     * other host fails the cast with a ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as BusActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    companion object {
        val ARG_IS_DESTINATION = "arg_is_destination"
    }
}
