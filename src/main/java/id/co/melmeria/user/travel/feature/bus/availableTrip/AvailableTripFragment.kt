/*
 * Shows the trip search results and turns taps and sheet choices into view model calls; the view
 * model answers through LiveData, which the observers here copy into views and adapters or turn
 * into navigation and dialogs. Data goes into the layout by data binding and the observers, and
 * user actions go back through the adapter callbacks, the sort list and the filter sheet. The
 * filter sheet is built once in onViewCreated and reused each time it opens, while the sort sheet
 * is built again on every open. initFilterDialog needs filterAdapter to exist first, because its
 * span lookup reads that adapter's list.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.util.Constant
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.databinding.FragmentAvailableTripBinding
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.travel.feature.bus.BusActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.dobFormat
import id.co.melmeria.util.ext.toVisibilityGone
import java.util.Date
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the bus trips found by the landing search, with the sort and filter sheets. A trip with
 * several boarding or dropping points goes to their selection first, any other straight to the
 * passenger form.
 */
class AvailableTripFragment : Fragment() {

    /**
     * The same instance is handed to the layout in onCreateView and used by the observers, so
     * bindings and observers see one shared state.
     */
    val availableTripViewModel by viewModel<AvailableTripViewModel>()
    lateinit var availableTripAdapter: AvailableTripAdapter
    lateinit var filterAdapter: AvailableTripFilterAdapter
    /**
     * Assigned in initFilterDialog and reused for every opening of the filter sheet, so its views
     * keep their state between openings.
     */
    lateinit var filterDialog: BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentAvailableTripBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_available_trip, container, false)
        binding.availableTripViewModel = availableTripViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gets back the binding made in onCreateView; the !! holds because the view passed here is
        // that binding's root.
        val binding = DataBindingUtil.getBinding<FragmentAvailableTripBinding>(view)!!
        (requireActivity() as BusActivity).setSupportActionBar(binding.toolbar)

        // The first callback takes a chosen trip and the second asks for its detail, each passing
        // the tapped item on to the view model.
        availableTripAdapter = AvailableTripAdapter({ availableTripViewModel.selectSchedule(it) }) {
            availableTripViewModel.detailAvailableTrip(it)
        }
        binding.rvAvailableTrip.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAvailableTrip.adapter = availableTripAdapter
        filterAdapter = AvailableTripFilterAdapter()
        // Must run after filterAdapter is created, since the grid's span lookup reads
        // filterAdapter.listItem; it inflates against the fragment's root view, which is already
        // set in onViewCreated.
        initFilterDialog()

        with(availableTripViewModel) {
            // A null passenger count is treated as one passenger.
            adult.observe(viewLifecycleOwner) { availableTripAdapter.totalPassenger = it ?: 1 }
            origin.observe(viewLifecycleOwner) { binding.tvOrigin.text = it?.name }
            destination.observe(viewLifecycleOwner) { binding.tvDestination.text = it?.name }
            // The first value is a date string parsed with dobFormat and shown again with
            // dateFormatView; the second value fills the second placeholder of the date text.
            dojPassenger.observe(viewLifecycleOwner) {
                binding.tvDatePassenger.text = getString(R.string.kai_prefix_date_train_detail)
                    .format(DateHelper.dateFormatView.format(dobFormat.parse(it.first) ?: Date()), it.second)
            }
            // A null list shows no rows, and noContent's visibility follows whether the list is
            // null or empty.
            availableTrips.observe(viewLifecycleOwner) {
                availableTripAdapter.listItems = it ?: emptyList()
                binding.noContent.visibility = it.isNullOrEmpty().toVisibilityGone()
            }
            listFilter.observe(viewLifecycleOwner) { filterAdapter.listItem = it ?: emptyList() }
            // The navigation observers ignore the value they get; each emission leads to one
            // navigate call.
            toSelectBpDp.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.action_available_trips_to_selectBpDpFragment)
            }
            toInputPassenger.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.action_available_trips_to_inputPassengerFragment)
            }
            toDetailAvailableTrip.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.action_available_trips_to_detail_available_trip)
            }
            onOpenSortDialog.observe(viewLifecycleOwner) { showSortDialog() }
            onOpenFilterDialog.observe(viewLifecycleOwner) { filterDialog.show() }
            // Nothing is shown when the error is null or gives no message.
            showErrorDialog.observe(viewLifecycleOwner) {
                it?.withContext(requireContext())?.let { message -> requireContext().showAppCompatAlert(message) }
            }
            // The activity may first show the error as an alert and only then opens the landing
            // screen.
            navigateToLanding.observe(viewLifecycleOwner) { (requireActivity() as BusActivity).goToLogin(it) }
        }
    }

    /**
     * Built fresh on each opening; choosing any entry of Constant.LIST_SORT sorts the trips and
     * closes the sheet.
     */
    private fun showSortDialog() {
        val layout = layoutInflater.inflate(R.layout.layout_bottom_sheet, view as ViewGroup, false)
        val dialog = BottomSheetDialog(requireContext())
        layout.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_dialog_sort)
        // The sort sheet has no reset action, only the list of choices.
        layout.findViewById<TextView>(R.id.tvAction).visibility = View.GONE
        layout.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = GenericListActivity.GenericListAdpater(Constant.LIST_SORT) {
                availableTripViewModel.sortScheduleBy(it)
                dialog.dismiss()
            }
        }
        dialog.setContentView(layout)
        dialog.show()
    }

    private fun initFilterDialog() {
        val layout = layoutInflater.inflate(R.layout.layout_bottom_sheet, view as ViewGroup, false)
        filterDialog = BottomSheetDialog(requireContext())
        layout.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_dialog_filter)
        layout.findViewById<TextView>(R.id.tvAction).apply {
            visibility = View.VISIBLE
            text = getString(R.string.kai_dialog_reset)
            // Reset only calls the view model and leaves the sheet open.
            onClick { availableTripViewModel.resetFilter() }
        }
        // The bus filter has many points and operators, so the sheet can be searched.
        layout.findViewById<EditText>(R.id.etSearch).apply {
            visibility = View.VISIBLE
            // Every change sends the trimmed text to searchFilter, and a cleared field sends an
            // empty string.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    availableTripViewModel.searchFilter(s?.toString()?.trim() ?: "")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        layout.findViewById<Button>(R.id.btnSave).apply {
            visibility = View.VISIBLE
            // Save applies the filter, closes the sheet and hides the keyboard that the search
            // field may have opened.
            onClick {
                availableTripViewModel.applyFilter()
                filterDialog.dismiss()
                this@AvailableTripFragment.hideKeyboard()
            }
        }
        layout.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).apply {
            val grid = GridLayoutManager(requireContext(), 2)
            // Section headers take the full width of the grid.
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The key is matched ignoring case, so "section" and "SECTION" both take both
                // columns and every other item takes one.
                override fun getSpanSize(position: Int): Int =
                    if (filterAdapter.listItem[position].key.equals("Section", true)) 2 else 1
            }
            layoutManager = grid
            adapter = filterAdapter
        }
        // This only sets the content; the sheet is shown later by the onOpenFilterDialog observer.
        filterDialog.setContentView(layout)
    }
}
