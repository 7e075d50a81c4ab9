/*
 * Shows the bus search landing screen and turns view model events into screen actions. Those
 * events open the city pickers and calendar, show error alerts and navigate to the available-trips
 * screen. Pickers are started with startActivityForResult, using the companion request codes.
 * onActivityResult matches the same codes and passes the chosen city or date back through the view
 * model setters. The view model's origin, destination, date and passenger-count LiveData then
 * update the bound text views.
 */
package id.co.melmeria.user.travel.feature.bus.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.IntentCode
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.databinding.LandingBusFragmentBinding
import id.co.melmeria.user.travel.feature.bus.BusActivity
import id.co.melmeria.user.travel.feature.bus.city.SelectCityActivity
import id.co.melmeria.user.travel.widget.calendar.CalendarActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class LandingBusFragment: Fragment() {
    private val landingBusViewModel: LandingBusViewModel by viewModel()

    companion object {
        // These codes launch the pickers and pick the branch in onActivityResult, so they must
        // stay distinct.
        const val REQ_DEPART_CITY = 1
        const val REQ_DESTINATION_CITY = 2
        const val REQ_DEPART_DATE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<LandingBusFragmentBinding>(inflater, R.layout.landing_bus_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        landingBusViewModel.apply {
            // Observers are bound to viewLifecycleOwner, so a recreated view registers fresh ones
            // and never stacks duplicates on the old view.
            selectDepartCity.observe(viewLifecycleOwner){
                startActivityForResult(
                        AnkoInternals.createIntent(requireActivity(), SelectCityActivity::class.java, emptyArray<Pair<String, Any?>>()),
                        REQ_DEPART_CITY
                )
            }
            selectDestinationCity.observe(viewLifecycleOwner){
                // The emitted value is passed to the destination picker under the origin key.
                val params = arrayOf<Pair<String, Any?>>("id.co.melmeria.user.travel.origin" to it)
                startActivityForResult(
                        AnkoInternals.createIntent(requireActivity(), SelectCityActivity::class.java, params),
                        REQ_DESTINATION_CITY
                )
            }
            origin.observe(viewLifecycleOwner){ origin ->
                if (origin != null){
                    binding.tvKotaAsal.text = origin.name.toString()
                    binding.tvAsal.visibility = View.VISIBLE
                }
            }
            destination.observe(viewLifecycleOwner){ destination ->
                val txt = destination?.name ?: getString(R.string.kai_destination)
                binding.tvKotaTujuan.text = txt
                // The destination label's visibility follows whether a destination is set.
                binding.tvTujuan.visibility = (destination != null).toVisibilityGone()
            }
            selectDepartDate.observe(viewLifecycleOwner){
                // The event carries the round-trip flag, the departure date and the return date as
                // its three parts. IS_RETURN is false because this pick is for the departure leg.
                val params = arrayOf<Pair<String, Any?>>(
                        IntentCode.IS_ROUND_TRIP to it.first,
                        IntentCode.DATE_OF_DEPARTURE to it.second,
                        IntentCode.DATE_OF_RETURN to it.third,
                        IntentCode.IS_RETURN to false
                )
                startActivityForResult(
                        AnkoInternals.createIntent(requireActivity(), CalendarActivity::class.java, params),
                        REQ_DEPART_DATE
                )
            }
            showErrorDialog.observe(viewLifecycleOwner){
                // The error's withContext resolves the message with this context, and an alert is
                // shown only when that yields a non-null result.
                it?.run {
                    val msg = withContext(requireContext())
                    if(msg != null) requireContext().showAppCompatAlert(msg)
                }
            }
            departureDate.observe(viewLifecycleOwner){ binding.tvTanggalPergi.text = it }
            // A null count is shown as empty text rather than "null".
            adult.observe(viewLifecycleOwner){ binding.tvJumlahPenumpang.text = it?.toString() ?: "" }
            goToAvailableTrips.observe(viewLifecycleOwner){
                findNavController().navigate(R.id.action_landing_to_available_trips)
            }
        }
        binding.landingVm = landingBusViewModel
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps menu items from other sources from showing next to this menu's
        // items.
        menu.clear()
        inflater.inflate(R.menu.train_landing_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fragment's toolbar becomes the action bar. The cast throws ClassCastException if
        // the host is not BusActivity.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BusActivity).setSupportActionBar(this.view!!.findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are ignored, so the view model keeps its previous values.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                // Both city pickers return a City under the same extra key. A missing intent or
                // extra skips the setter.
                REQ_DEPART_CITY -> data?.run {
                    (getSerializableExtra("id.co.melmeria.user.travel.city") as City?)?.also {
                        landingBusViewModel.setOrigin(it)
                    }
                }
                REQ_DESTINATION_CITY -> data?.run {
                    (getSerializableExtra("id.co.melmeria.user.travel.city") as City?)?.also{
                        landingBusViewModel.setDestination(it)
                    }
                }
                REQ_DEPART_DATE -> data?.run {
                    (getStringExtra(IntentCode.DATE_OF_DEPARTURE))?.also {
                        // The calendar returns the date as text in the server format. If parse
                        // yields null, the current date is used instead.
                        val date = DateHelper.dateFormatServer.parse(it) ?: Date()
                        landingBusViewModel.setDepartureDate(date)
                    }
                }
            }
        }
        // super is still called for every result, including ones that are not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
