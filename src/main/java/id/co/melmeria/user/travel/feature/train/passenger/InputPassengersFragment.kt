/*
 * Collects the passenger list and contact person for a train booking and hands each step to other
 * screens. The layout is bound to InputPassengerViewModel, whose LiveData streams the fragment
 * observes to update views, start activities, navigate or show errors. Edit screens are started
 * for a result: each passenger row uses its list position as request code, contact and seat
 * screens use fixed codes. onActivityResult sorts results by that code and passes them back to the
 * view model. Once the view model emits confirmation data, a receipt summary is built from its
 * trip, fares and dates and sent to the confirmation deep link.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.PassengerType
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.databinding.FragmentInputPassengersBinding
import id.co.melmeria.user.travel.feature.train.TrainActivity
import id.co.melmeria.user.travel.feature.train.contactinfo.ContactInfoActivity
import id.co.melmeria.user.travel.feature.train.seat.SeatActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel

class InputPassengersFragment : Fragment() {

    /**
     * Koin's viewModel() delegate binds this view model to the fragment, so the binding and every
     * observer below share one instance.
     */
    val inputPassengerViewModel : InputPassengerViewModel by viewModel()

    lateinit var passengerInfoAdapter: PassengerInfoAdapter
    /**
     * Passenger rows use their list position as request code, so these codes must stay above any
     * row position. A row at position 102 would be handled as a contact result.
     */
    val REQ_CONTACT_INFO = 102
    val REQ_SEAT_SELECTION = 103

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Giving the binding the view model and the view lifecycle owner lets layout expressions
        // observe its LiveData. The observers stop when the view is destroyed.
        val view = DataBindingUtil.inflate<FragmentInputPassengersBinding>(inflater, R.layout.fragment_input_passengers, container, false).apply {
            passengerVm = inputPassengerViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a TrainActivity, or this cast throws.
        val acty = requireActivity() as TrainActivity
        acty.setCustomToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))

        // Adult rows open TrainPassengerActivity and all other types open
        // TrainInfantPassengerActivity, both in EDIT_FILL mode with the current passenger. The
        // title number is one-based: position 0 gives "1." plus the label. The position is the
        // request code, so onActivityResult can write the result back to the same row.
        passengerInfoAdapter = PassengerInfoAdapter(requireContext()) { pos, item ->
            if (item.passengerType == PassengerType.ADULT) {
                val title = "${pos+1}." + getString(R.string.kai_adult_passenger)
                val intent = AnkoInternals.createIntent(requireActivity(), TrainPassengerActivity::class.java, arrayOf<Pair<String, Any?>>(Pair("id.co.melmeria.user.network.Title", title), Pair("id.co.melmeria.user.travel.passengerInfo", item.passenger), Pair("id.co.melmeria.user.travel.method", Method.EDIT_FILL)))
                startActivityForResult(intent, pos)
            } else {
                val title = "${pos+1}." + getString(R.string.kai_infant_passenger)
                val intent = AnkoInternals.createIntent(requireActivity(), TrainInfantPassengerActivity::class.java, arrayOf<Pair<String, Any?>>(Pair("id.co.melmeria.user.network.Title", title), Pair("id.co.melmeria.user.travel.passengerInfo", item.passenger), Pair("id.co.melmeria.user.travel.method", Method.EDIT_FILL)))
                startActivityForResult(intent, pos)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvPassengerInfo).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvPassengerInfo).adapter = passengerInfoAdapter

        // The return container and the arrow icon both depend on whether trip equals "R", ignoring
        // case.
        requireView().findViewById<ConstraintLayout>(R.id.containerReturn).visibility = (inputPassengerViewModel.trip.equals("R", true)).toVisibilityGone()
        requireView().findViewById<ImageView>(R.id.ivArrow).setImageResource( if (inputPassengerViewModel.trip.equals("R", true)) R.drawable.vec_round_trip_blue else R.drawable.vec_one_way_blue)

        // Unchecking only clears the flag. Only checking the box calls assignToPassenger.
        requireView().findViewById<AppCompatCheckBox>(R.id.cbAddToPassenger).setOnCheckedChangeListener { _, isChecked ->
            inputPassengerViewModel.checkAddPassenger = isChecked
            if (isChecked) {
                inputPassengerViewModel.assignToPassenger()
            }
        }

        inputPassengerViewModel.passengers.observe(viewLifecycleOwner, Observer {
            // A null list is ignored, so the adapter keeps its previous items.
            if (it != null) passengerInfoAdapter.listItem = it
        })

        inputPassengerViewModel.inputContactPerson.observe(viewLifecycleOwner, Observer {
            // The emitted value is ignored; any emission opens the contact form.
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), ContactInfoActivity::class.java, arrayOf<Pair<String, Any?>>()), REQ_CONTACT_INFO)
        })

        inputPassengerViewModel.contactPerson.observe(viewLifecycleOwner, Observer {
            // The contact counts as filled only when first name, phone and email are all
            // non-empty. Otherwise the placeholder title is shown and the subtitle is hidden.
            if (it != null && !it.firstName.isNullOrEmpty() && !it.phoneNumber.isNullOrEmpty() && !it.email.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tvTitle).text = it.fullName
                requireView().findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSubtitle).text = "${it.phoneNumber} | ${it.email}"
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_input_data)
                requireView().findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
            }
        })

        inputPassengerViewModel.toSeatSelection.observe(viewLifecycleOwner, Observer {
            // Its result only triggers a refresh in onActivityResult and carries no passenger.
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), SeatActivity::class.java, arrayOf<Pair<String, Any?>>()), REQ_SEAT_SELECTION)
        })

        inputPassengerViewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { error ->
            if (error == null) return@Observer
            // The alert is shown only while the fragment has a context, and a null message is
            // shown as empty text.
            context?.let { ctx -> ctx.showAppCompatAlert(error.withContext(ctx).orEmpty()) }
        })

        inputPassengerViewModel.toDetailDepart.observe(viewLifecycleOwner, Observer {
            if (it != null)
                findNavController().navigate(
                    R.id.action_inputPassengers_to_detailTrain,
                    bundleOf(
                        Pair("id.co.melmeria.user.travel.data", it)
                    )
                )
        })

        // Same destination as the departure detail; the extra is_return flag marks which leg is
        // shown.
        inputPassengerViewModel.toDetailReturn.observe(viewLifecycleOwner, Observer {
            if (it != null)
                findNavController().navigate(
                    R.id.action_inputPassengers_to_detailTrain,
                    bundleOf(
                        Pair("id.co.melmeria.user.travel.data", it),
                        Pair("is_return", true)
                    )
                )
        })

        inputPassengerViewModel.navigateToConfirmation.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A round trip here is "R" in any case, matching the checks that show the return
                // container.
                val trip = inputPassengerViewModel.trip.equals("R", true)
                val strTrip = if (trip) getString(R.string.kai_trip_roundtrip) else getString(R.string.kai_trip_oneway)
                val from = inputPassengerViewModel.origin?.city.orEmpty()
                val to = inputPassengerViewModel.destination?.city.orEmpty()
                // Fares arrive as strings and are parsed to Int, and a missing fare counts as 0.
                // Example: departure "150000" and return "120000" give 270000 on a round trip,
                // while a one-way trip keeps 150000.
                var totalFare = (inputPassengerViewModel.selectedDep?.fare?.totalFare ?: "0").toInt()
                val fareReturn = (inputPassengerViewModel.selectedRet?.fare?.totalFare ?: "0").toInt()
                totalFare += if (trip) fareReturn else 0
                // For cities A and B, a round trip reads "A - B - A" and a one-way trip reads "A -
                // B".
                val route = if (trip) "$from - $to - $from" else "$from - $to"

                // Entries are "label:value" pairs joined by ";", the first being a bare label.
                var descTransaction = resources.getString(R.string.kai_transaction_type) + ";" + resources.getString(R.string.kai_trip) + ":" + strTrip + ";" + resources.getString(R.string.kai_route) + ":" + route

                var desc = getString(R.string.kai_produk) + ":" + resources.getString(R.string.kai_kereta_api) + ";"
                // Dates are parsed as yyyy-MM-dd and shown as dd/MM/yyyy, then followed by a line
                // break and the leg's route. The return leg is added only for round trips, with
                // the cities reversed.
                desc += getString(R.string.kai_trip_departure) + ":" + DateHelper.formatDate(DateHelper.formatString(inputPassengerViewModel.departDate, "yyyy-MM-dd", "en"), "dd/MM/yyyy", "en") + "\n" + from + " - " + to + ";"
                desc += if (trip) resources.getString(R.string.kai_trip_return) + ":" + DateHelper.formatDate(DateHelper.formatString(inputPassengerViewModel.returnDate, "yyyy-MM-dd", "en"), "dd/MM/yyyy", "en") + "\n" + to + " - " + from + ";" else ""
                desc += resources.getString(R.string.kai_total_fare) + ":" + totalFare.toRupiah() + ";"
                desc += resources.getString(R.string.kai_convenience_fee) + ":" + inputPassengerViewModel.admin.toRupiah() + ";"

                // The extras are added and the activity started only when a non-null Intent comes
                // back; otherwise nothing happens on confirmation.
                requireContext().canOpenDeepLinkUrl("treni://confirmation")?.apply {
                    // The emitted booking data is serialized to JSON for the receipt. The charged
                    // amount is the view model's totalAmount, not the fare sum above.
                    val receiptData = ReceiptData(
                        Gson().toJson(it),
                        "",
                        inputPassengerViewModel.totalAmount.toLong(),
                        descTransaction,
                        header = resources.getString(R.string.kai_konfirmasi_pembayaran),
                        data = desc
                    )

                    putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
                    putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.KAI)
                    putExtra("id.co.melmeria.user.network.AllowedPut", false)
                    startActivity(this)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK, such as a cancelled screen, leave the view model
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val passenger: Passenger? = if (requestCode == REQ_CONTACT_INFO)
                data?.getSerializableExtra("id.co.melmeria.user.travel.result") as Passenger
            else if (requestCode == REQ_SEAT_SELECTION) {
                inputPassengerViewModel.refreshPassengerInfo()
                null
            }
            else
                data?.getSerializableExtra("id.co.melmeria.user.travel.result") as Passenger

            // Only the seat branch produces null here.
            if (passenger != null) {
                if (requestCode == REQ_CONTACT_INFO) {
                    inputPassengerViewModel.setContactPerson(passenger)
                } else {
                    // The request code is used as the index of the passenger being replaced.
                    inputPassengerViewModel.addPassenger(requestCode, passenger)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
