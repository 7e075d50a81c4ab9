/*
 * Shows a bus trip summary with its passenger list and sends the user to other screens for each
 * passenger's details, the contact person and the seat choice, then passes their results back to
 * the view model. onCreateView inflates a data-bound layout, and onViewCreated builds the adapter,
 * fills the date labels and observes the view model's LiveData to update text or start screens.
 * onActivityResult sorts returning results by request code. When the view model emits a
 * confirmation object, the fragment works out the total fare, builds a ReceiptData and opens the
 * payment confirmation screen through a deep link.
 */
package id.co.melmeria.user.travel.feature.bus.passenger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.travel.databinding.FragmentInputBusPassengerBinding
import id.co.melmeria.user.travel.feature.bus.BusActivity
import id.co.melmeria.user.travel.feature.bus.contactinfo.BusContactInfoActivity
import id.co.melmeria.user.travel.feature.bus.seat.BusSeatActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel

class InputBusPassengerFragment : Fragment() {

    /**
     * Request codes for the contact and seat screens; passenger edits use the list position as
     * their request code, and onActivityResult treats any other code as such a position.
     */
    companion object {
        const val REQ_CONTACT_INFO = 102
        const val REQ_SELECT_SEAT = 103
    }

    /**
     * Set in onViewCreated; the passengers observer replaces its listItem whenever the view model
     * emits a new list.
     */
    lateinit var busPassengerInfoAdapter: BusPassengerInfoAdapter
    /**
     * Resolved lazily through Koin, so the view model is created on first access, here in
     * onCreateView.
     */
    val inputBusPassengerViewModel: InputBusPassengerViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<FragmentInputBusPassengerBinding>(
            inflater,
            R.layout.fragment_input_bus_passenger,
            container,
            false
        )
        binding.inputBusPassengerViewModel = inputBusPassengerViewModel
        // Binding to the view lifecycle lets LiveData expressions in the layout refresh and stop
        // with the view, not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(inputBusPassengerViewModel) {
            // Clicking a row opens the passenger form for that row; the title is one-based, so
            // position 0 gives "1." followed by the passenger label.
            busPassengerInfoAdapter = BusPassengerInfoAdapter(
                requireContext(),
                mandatoryFields
            ) { pos, passengerInfo ->
                val title =
                    (pos + 1).toString() + "." + getString(R.string.bus_passenger)
                // The position doubles as the request code so the returned passenger can be stored
                // back at the same index.
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        BusPassengerActivity::class.java,
                        arrayOf(
                            "id.co.melmeria.user.travel.index" to pos,
                            "id.co.melmeria.user.network.Title" to title,
                            "id.co.melmeria.user.travel.passengerInfo" to passengerInfo.passenger,
                            "id.co.melmeria.user.travel.method" to Method.EDIT_FILL
                        )
                    ),
                    pos
                )
            }
            requireView().findViewById<RecyclerView>(R.id.rvPassengerInfo)?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = busPassengerInfoAdapter
            }

            // Dates use the "in" locale pattern "E, dd MMM", so weekday and month names follow
            // that locale.
            requireView().findViewById<TextView>(R.id.tvDepartDate).text =
                DateHelper.formatDate(departDate.time, "E, dd MMM", "in")
            requireView().findViewById<TextView>(R.id.tvArrivalDate).text =
                DateHelper.formatDate(arrivalDate.time, "E, dd MMM", "in")
            // Duration between departure and arrival, with the string resource passed in as a
            // prefix.
            requireView().findViewById<TextView>(R.id.tvTimeEstimation).text =
                DateHelper.calculateTimeDifference(
                    departDate.time,
                    arrivalDate.time,
                    getString(R.string.bus_prefix_time)
                )
            // The flag is stored on every change, but assignToPassenger runs only when the box
            // becomes checked; unchecking does not undo it.
            requireView().findViewById<AppCompatCheckBox>(R.id.cbAddToPassenger)
                .setOnCheckedChangeListener { _, isChecked ->
                    checkAddPassenger = isChecked
                    if (isChecked) assignToPassenger()
                }
            passengers.observe(viewLifecycleOwner) {
                // A null list leaves the adapter's current items in place.
                it?.let {
                    busPassengerInfoAdapter.listItem = it
                }
            }
            origin.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvOrigin).text =
                    it?.name
            }
            destination.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvDestination).text =
                    it?.name
            }
            adult.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvPassengerCount).text =
                    String.format(
                        getString(R.string.n_passenger),
                        it
                    )
            }
            // Fills the departure city, terminal location and formatted time from the chosen
            // boarding point.
            selectedOriginTerminal.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvOriginCity).text =
                    it?.bpName
                requireView().findViewById<TextView>(R.id.tvOriginTerminal).text =
                    it?.location
                requireView().findViewById<TextView>(R.id.tvDepartTime).text =
                    Helper.minuteToHourMinute(it!!.time)
            }
            selectedDestinationTerminal.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvDestinationCity).text =
                    it?.bpName
                requireView().findViewById<TextView>(R.id.tvDestinationTerminal).text =
                    it?.location
                requireView().findViewById<TextView>(R.id.tvArrivalTime).text =
                    Helper.minuteToHourMinute(it!!.time)
            }
            selectedAvailableTrip.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tvOperator).text =
                    it?.travels
                requireView().findViewById<TextView>(R.id.tvBusType).text =
                    it?.busType
                // The seat prompt is hidden only when the trip both disables seat layout and
                // allows quick booking; otherwise its visibility is left unchanged.
                if (it != null && it.seatLayoutDisabled && it.quickBookingEnabled)
                    requireView().findViewById<TextView>(R.id.tvChooseSeat).visibility = View.GONE
            }
            toSeatSelection.observe(viewLifecycleOwner) {
                // Opens seat selection; a successful result makes the view model reload passenger
                // info.
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        BusSeatActivity::class.java,
                        emptyArray<Pair<String, Any?>>()
                    ),
                    REQ_SELECT_SEAT
                )
            }

            showErrorDialog.observe(viewLifecycleOwner) {
                // Null events are skipped, and a message that resolves to null is shown as an
                // empty alert.
                it ?: return@observe
                // Uses context?.let so no alert is shown once the fragment is detached.
                context?.let { ctx ->
                    ctx.showAppCompatAlert(it.withContext(ctx) ?: "")
                }
            }
            toInputPassengerForm.observe(viewLifecycleOwner) {
                // Opens the contact form; its BusPassenger result goes to setContactPerson.
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        BusContactInfoActivity::class.java,
                        emptyArray<Pair<String, Any?>>()
                    ),
                    REQ_CONTACT_INFO
                )
            }
            toDetailAvailableTrip.observe(viewLifecycleOwner) {
                // Navigates with the nav graph action rather than starting an activity.
                this@InputBusPassengerFragment.findNavController().navigate(
                    R.id.action_input_passenger_to_detail_available_trip
                )
            }
            contactPerson.observe(viewLifecycleOwner) {
                // The contact header shows only when name, mobile and email are all non-empty;
                // otherwise it shows the generic input title and hides the subtitle.
                if (it == null || it.name.isNullOrEmpty() || it.mobile.isNullOrEmpty() || it.email.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvTitle).text =
                        getString(R.string.bus_input_data)
                    requireView().findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvTitle).text =
                        it.name
                    requireView().findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE
                    // Subtitle reads as mobile and email joined by " | ".
                    requireView().findViewById<TextView>(R.id.tvSubtitle).text =
                        "${it.mobile} | ${it.email}"
                }
            }
            navigateToConfirmation.observe(viewLifecycleOwner) {
                it ?: return@observe
                val ori = origin.value?.name ?: ""
                val dest = destination.value?.name ?: ""
                // Adds the fares of the inventory items, treating a null fare as 0; for example,
                // fares 150000 and 120000 give 270000.
                var totalFare = it.inventoryItems?.sumBy { item -> item.fare ?: 0 }!!
                // Without seat selection the total is the trip's first fare times the adult count
                if (selectSeatVisibility.value == false) {
                    // For example, a first fare of 150000 and 2 adults give 300000; a missing fare
                    // or adult count makes the product 0.
                    totalFare = (selectedAvailableTrip.value?.fares?.get(0)?.toInt()
                        ?: 0) * (adult.value ?: 0)
                }
                // Route text in "origin - destination" form; a missing name becomes an empty
                // string.
                val description = "$ori - $dest"
                // Label and value pairs joined by ":" within each pair and ";" between pairs.
                val detail = "${getString(R.string.bus_transakstion_type)};" +
                        "${getString(R.string.kai_trip)}:" +
                        "${getString(R.string.kai_trip_departure)};" +
                        "${getString(R.string.kai_route)}:" +
                        description
                // Printable detail: product, departure date as dd/MM/yyyy in the "en" locale,
                // route and the total in rupiah format.
                val detailPrint = "${getString(R.string.kai_produk)}:" +
                        "${getString(R.string.bus_and_travel)};" +
                        "${getString(R.string.kai_trip_departure)}:${
                            DateHelper.formatDate(
                                departDate.time,
                                "dd/MM/yyyy",
                                "en"
                            )
                        }\n" +
                        "$description;" +
                        "${getString(R.string.kai_total_fare)}:${totalFare.toRupiah()};"
                // The whole confirmation object is stored as JSON in the receipt.
                val dataString = Gson().toJson(it)
                val confirmationTitle = getString(R.string.kai_konfirmasi_pembayaran)
                // The receipt amount is the total fare worked out above, not a value taken from
                // the view model.
                ReceiptData(
                    dataString,
                    "",
                    totalFare.toLong(),
                    detail,
                    title = confirmationTitle,
                    data = detailPrint
                ).let { receiptData ->
                    requireContext().canOpenDeepLinkUrl("treni://confirmation")
                        ?.apply {
                            // The extras are set only if canOpenDeepLinkUrl returns an intent;
                            // when it returns null, no screen is started.
                            putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
                            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.BUS)
                            // The mode tells the confirmation screen that this is a bus booking,
                            // and AllowedPut is passed as false.
                            putExtra("id.co.melmeria.user.network.AllowedPut", false)
                            startActivity(this)
                        }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as BusActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; cancelled or failed results change nothing, but super still
        // receives them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CONTACT_INFO -> {
                    inputBusPassengerViewModel.setContactPerson(
                        data?.getSerializableExtra("id.co.melmeria.user.travel.result") as BusPassenger
                    )
                }
                REQ_SELECT_SEAT -> {
                    inputBusPassengerViewModel.refreshPassengerInfo()
                }
                else -> {
                    // Here the request code is the row position from the adapter click, so the
                    // edited passenger replaces that row's entry.
                    inputBusPassengerViewModel.addPassenger(
                        requestCode,
                        data?.getSerializableExtra("id.co.melmeria.user.travel.result") as BusPassenger
                    )
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
