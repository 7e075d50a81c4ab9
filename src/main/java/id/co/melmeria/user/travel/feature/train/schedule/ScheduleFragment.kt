/*
 * Shows the train schedules for one leg of a trip and sends the user on to the next step. The
 * fragment reads a mode argument and hands it to ScheduleViewModel through Koin. The view model
 * holds the data, and the fragment binds its LiveData to views, adapters and navigation in
 * onViewCreated. Sort and filter choices go back to the view model, which pushes the updated lists
 * through the same observers. The filter bottom sheet is built once per view, while the sort sheet
 * is rebuilt on each request.
 */
package id.co.melmeria.user.travel.feature.train.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.util.Constant
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.databinding.ScheduleFragmentBinding
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.travel.feature.train.TrainActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.dobFormat

import java.util.Date

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScheduleFragment: Fragment() {
	/**
	 * Holds 2 when this screen is opened for the return leg by the self-navigation below; the
	 * is_return flag is derived from that value.
	 */
	val mode by argumentNotNull(EXTRA_MODE, 1)
	/**
	 * Koin builds the view model with mode as its parameter, so the view model depends on the
	 * argument being readable when it is first accessed.
	 */
	val scheduleViewModel by viewModel<ScheduleViewModel> { parametersOf(mode) }
	lateinit var trainScheduleAdapter: TrainScheduleAdapter
	lateinit var sortAdapter: GenericListActivity.GenericListAdpater<String>
	lateinit var filterAdapter: FilterAdapter
	lateinit var filterDialog: BottomSheetDialog

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val binding: ScheduleFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.schedule_fragment, container, false)
		binding.run {
			scheduleViewModel = this@ScheduleFragment.scheduleViewModel
			// Using the view lifecycle stops the binding from updating views that were destroyed
			// while the fragment itself lived on.
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The cast throws if this fragment is hosted by any activity other than TrainActivity.
		val activity = requireActivity() as TrainActivity
		view.findViewById<Toolbar>(R.id.toolbar).also { toolbar ->
			activity.setCustomToolbar(toolbar)
		}
		with(scheduleViewModel) {
			// Inside with(scheduleViewModel), this.mode is the view model's mode, not the
			// fragment's.
			view.findViewById<TextView>(R.id.tvTrip).text = if (this.mode == 1) getString(R.string.kai_select_departure_trip) else getString(R.string.kai_select_return_trip)
			// The adapters must exist before the observers below write into them. initFilterDialog
			// also needs filterAdapter set, because its span lookup reads it.
			trainScheduleAdapter = TrainScheduleAdapter({ selectSchedule(it) }) { detailOnClick(it) }
			filterAdapter = FilterAdapter()
			initFilterDialog()
			adult.observe(viewLifecycleOwner, Observer {
				trainScheduleAdapter.also { adapter ->
					adapter.totalPassenger = it ?: 1
				}
			})
			selectedDepartDate.observe(viewLifecycleOwner, Observer {
				trainScheduleAdapter.also { adapter ->
					adapter.selectedDepartDate = it ?: Date()
				}
			})
			origin.observe(viewLifecycleOwner, Observer {
				requireView().findViewById<TextView>(R.id.tvOrigin).text = it.name
			})

			destination.observe(viewLifecycleOwner, Observer {
				requireView().findViewById<TextView>(R.id.tvDestination).text = it.name
			})
			departDate.observe(viewLifecycleOwner, Observer {
				// The pair's first value is cast to a date string, parsed with dobFormat and
				// reformatted for display. The second value fills the template's second
				// placeholder.
				requireView().findViewById<TextView>(R.id.tvDatePassenger).text = getString(R.string.kai_prefix_date_train_detail).format(DateHelper.dateFormatView.format(dobFormat.parse(it.first as String) ?: Date()), it.second)
			})

			toReturnSelection.observe(viewLifecycleOwner, Observer {
				// Navigates to this same destination with mode 2, so a new instance lists
				// return-trip schedules.
				findNavController().navigate(R.id.action_scheduleFragment_self, bundleOf(EXTRA_MODE to 2))
			})

			toInputPassenger.observe(viewLifecycleOwner, Observer {
				findNavController().navigate(R.id.action_schedule_to_inputPassengers)
			})

			toDetailSchedule.observe(viewLifecycleOwner, Observer {
				// A null schedule is ignored and does not navigate.
				if (it != null)
					// The chosen schedule and whether it belongs to the return leg go to the
					// detail screen as arguments.
					findNavController().navigate(R.id.action_schedule_to_detailTrain, bundleOf(
						"id.co.melmeria.user.travel.data" to it,
						"is_return" to (mode == 2)
					))
			})

			schedules.observe(viewLifecycleOwner, Observer {
				trainScheduleAdapter.listItems = it
			})

			showErrorDialog.observe(viewLifecycleOwner, Observer {
				// A null message shows an alert with empty text.
				requireContext().showAppCompatAlert(it?.withContext(requireContext()) ?: "")
			})

			onOpenSortDialog.observe(viewLifecycleOwner, Observer {
				showSortDialog()
			})

			onOpenFilterDialog.observe(viewLifecycleOwner, Observer {
				filterDialog.show()
			})
			listFilter.observe(viewLifecycleOwner, Observer {
				filterAdapter.listItem = it
			})
		}
		view.findViewById<RecyclerView>(R.id.rvSchedule)?.also { recyclerView ->
			recyclerView.layoutManager = LinearLayoutManager(requireContext())
			recyclerView.adapter = trainScheduleAdapter
		}
	}

	fun showSortDialog() {
		// clParent only supplies layout parameters; the view is not attached to it, because the
		// dialog takes it as content.
		val layout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_bottom_sheet, requireView().findViewById<ConstraintLayout>(R.id.clParent), false)
		val dialog = BottomSheetDialog(requireContext())
		// Each call creates a new dialog and adapter. Picking an entry sorts the schedules and
		// closes that dialog.
		sortAdapter = GenericListActivity.GenericListAdpater(Constant.LIST_SORT) {
			scheduleViewModel.sortScheduleBy(it)
			dialog.dismiss()
		}
		layout.run {
			findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_dialog_sort)
			findViewById<TextView>(R.id.tvAction).visibility = View.GONE
			findViewById<RecyclerView>(R.id.recyclerView)?.also { recyclerView ->
				recyclerView.layoutManager = LinearLayoutManager(requireContext())
				recyclerView.adapter = sortAdapter
			}
		}

		dialog.setContentView(layout)
		dialog.show()
	}

	fun initFilterDialog() {
		val layout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_bottom_sheet, requireView().findViewById<ConstraintLayout>(R.id.clParent), false)
		filterDialog = BottomSheetDialog(requireContext())
		layout.run {
			findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_dialog_filter)
			findViewById<TextView>(R.id.tvAction).also { view ->
				view.visibility = View.VISIBLE
				view.text = getString(R.string.kai_dialog_reset)
				// Reset only tells the view model to clear the filter and leaves the sheet open.
				view.onClick {
					scheduleViewModel.resetFilter()
				}
			}

			findViewById<Button>(R.id.btnSave).also { button ->
				button.visibility = View.VISIBLE
				// Saving applies the filter, closes the sheet and hides any open keyboard.
				button.onClick {
					scheduleViewModel.applyFilter()
					filterDialog.dismiss()
					this@ScheduleFragment.hideKeyboard()
				}

			}

			findViewById<RecyclerView>(R.id.recyclerView)?.also { recyclerView ->
				val layoutManager = GridLayoutManager(requireContext(), 2)
				// Section headers take the full width of the grid
				layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
					// With two spans, an item whose key equals "Section" in any letter case fills
					// the row, and other items sit two per row.
					override fun getSpanSize(position: Int): Int =
						if (filterAdapter.listItem[position].key.equals("Section", true)) 2
						else 1
				}
				recyclerView.layoutManager = layoutManager
				recyclerView.adapter = filterAdapter
			}

		}
		// The dialog is only prepared here and is shown when onOpenFilterDialog fires.
		filterDialog.setContentView(layout)
	}

	companion object {
		/**
		 * The argument key read by mode and written when navigating to the return selection.
		 */
		const val EXTRA_MODE = "extra_mode"
	}
}
