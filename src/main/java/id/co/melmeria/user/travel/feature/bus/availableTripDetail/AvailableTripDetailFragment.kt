/*
 * Shows a read-only summary of the selected bus trip: operator, bus type, cities, terminals,
 * dates, times, passenger count and fare. Koin provides AvailableTripDetailViewModel, which takes
 * its data from BusRepository when it is created. onCreateView attaches the view model to the
 * data-bound layout. onViewCreated then writes the values straight into views found through
 * synthetic references, and onActivityCreated makes the toolbar the host's action bar. The share
 * icon passes the whole content container to doShareSc.
 */
package id.co.melmeria.user.travel.feature.bus.availableTripDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.travel.databinding.FragmentAvailableTripDetailBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.toRupiah

import kotlinx.android.synthetic.main.fragment_available_trip_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvailableTripDetailFragment : Fragment() {
    val availableTripDetailViewModel: AvailableTripDetailViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentAvailableTripDetailBinding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_available_trip_detail, container, false)

        binding.availableTripDetailViewModel = availableTripDetailViewModel
        // Binding to the view lifecycle rather than the fragment's means bound expressions stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = availableTripDetailViewModel

        this.tvOperatorName.text = viewModel.selectedAvailableTrip?.travels

        // The duration comes from the two Calendar instants that the view model built from the
        // trip date plus the first boarding and dropping times.
        val timeEstimation = DateHelper.calculateTimeDifference(
            viewModel.departDate.time,
            viewModel.arrivalDate.time,
            getString(R.string.bus_prefix_time)
        )
        this.tvTimeEstimation.text = timeEstimation
        // The "in" locale code is Indonesian, so the day and month abbreviations come out in
        // Indonesian.
        this.tvDepartDate.text = DateHelper.formatDate(viewModel.departDate.time, "E, dd MMM", "in")
        this.tvArrivalDate.text = DateHelper.formatDate(viewModel.arrivalDate.time, "E, dd MMM", "in")
        this.tvBusType.text = viewModel.selectedAvailableTrip?.busType
        this.tvOriginCity.text = viewModel.origin?.name
        this.tvDepartTerminal.text = viewModel.departTerminal
        this.tvDestinationTerminal.text = viewModel.destinationTerminal
        this.tvDestinationCity.text = viewModel.destination?.name
        // A null total fare, meaning no trip or no fares, leaves the text empty.
        this.tvTotalFare.text = viewModel.totalFare?.toRupiah()
        // These two lines force selectedAvailableTrip to be non-null and throw if no trip is set,
        // unlike the safe calls above.
        this.tvDepartTime.text = Helper.minuteToHourMinute(viewModel.selectedAvailableTrip!!.departureTime)
        this.tvArrivalTime.text = Helper.minuteToHourMinute(viewModel.selectedAvailableTrip!!.arrivalTime)
        // The adult count is the number placed into the n_passenger format string.
        this.tvnPassenger.text = String.format(getString(R.string.n_passenger), viewModel.adult)
        this.tvTotalAll.text = viewModel.totalFare?.toRupiah()


        // Sharing covers clContainer, the whole summary, not only the visible toolbar area.
        ivShare.onClick {
            doShareSc(requireContext(), clContainer)
        }
    }

    /**
     * This runs after onViewCreated, so the synthetic toolbar exists. The cast throws if the host
     * activity is not a BaseActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as BaseActivity).setSupportActionBar(this.toolbar)
    }
}
