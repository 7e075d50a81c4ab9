/*
 * Runs the train search landing screen. It binds a LandingTrainViewModel to the data-bound layout
 * and turns the view model's LiveData events into label updates, visibility changes and screen
 * launches. Station and calendar pickers are opened with startActivityForResult under four request
 * codes, and onActivityResult passes their results back into the view model, whose LiveData then
 * refreshes the labels. The trip switch and the trip LiveData run in a loop: the switch reports
 * "R" or "O", and the observed trip value sets the switch and shows or hides the return row.
 */
package id.co.melmeria.user.travel.feature.train.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.IntentCode
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.databinding.LandingTrainFragmentBinding
import id.co.melmeria.user.travel.feature.train.TrainActivity
import id.co.melmeria.user.travel.feature.train.station.SelectStationActivity
import id.co.melmeria.user.travel.widget.calendar.CalendarActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.toVisibility
import java.util.Date
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandingTrainFragment : Fragment() {
    /**
     * Resolved through Koin and scoped to this fragment, so it outlives view recreation while the
     * fragment is retained.
     */
    private val landingTrainViewModel by viewModel<LandingTrainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives onCreateOptionsMenu, and the train menu
        // would not be inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<LandingTrainFragmentBinding>(
            inflater,
            R.layout.landing_train_fragment, container, false
        ).apply {
            // Lets layout expressions observe LiveData only while the view lifecycle is active,
            // not for the fragment's whole lifetime.
            lifecycleOwner = viewLifecycleOwner
            switchTrip.onCheckedChange { _, isChecked ->
                // "R" is a round trip, "O" a one-way trip
                landingTrainViewModel.setTrip(if (isChecked) "R" else "O")
                // When the switch is checked (round trip), the round-trip label is drawn in
                // sun_rise and the one-way label in dust; when unchecked the colours swap.
                if (isChecked) {
                    tvSekaliJalan.setTextColor(ContextCompat.getColor(requireContext(), R.color.dust))
                    tvPulangPergi.setTextColor(ContextCompat.getColor(requireContext(), R.color.sun_rise))
                } else {
                    tvSekaliJalan.setTextColor(ContextCompat.getColor(requireContext(), R.color.sun_rise))
                    tvPulangPergi.setTextColor(ContextCompat.getColor(requireContext(), R.color.dust))
                }
            }

            // Both station events open the same SelectStationActivity with no extras; only the
            // request code decides whether the result becomes the origin or the destination.
            landingTrainViewModel.selectDepartStation.observe(viewLifecycleOwner) {
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        SelectStationActivity::class.java,
                        emptyArray<Pair<String, Any?>>()
                    ),
                    LandingTrainFragment.REQ_DEPART_STATION
                )
            }
            landingTrainViewModel.selectReturnStation.observe(viewLifecycleOwner) {
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        SelectStationActivity::class.java,
                        emptyArray<Pair<String, Any?>>()
                    ),
                    LandingTrainFragment.REQ_RETURN_STATION
                )
            }

            // The event value is a triple of round-trip flag, departure date and return date. The
            // return-date launch below is identical apart from IS_RETURN being true and its
            // request code.
            landingTrainViewModel.selectDepartDate.observe(viewLifecycleOwner) {
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        CalendarActivity::class.java,
                        arrayOf<Pair<String, Any?>>(
                            IntentCode.IS_ROUND_TRIP to it.first,
                            IntentCode.DATE_OF_DEPARTURE to it.second,
                            IntentCode.DATE_OF_RETURN to it.third,
                            IntentCode.IS_RETURN to false
                        )
                    ),
                    LandingTrainFragment.REQ_DEPART_DATE
                )
            }

            landingTrainViewModel.selectReturnDate.observe(viewLifecycleOwner) {
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(),
                        CalendarActivity::class.java,
                        arrayOf<Pair<String, Any?>>(
                            IntentCode.IS_ROUND_TRIP to it.first,
                            IntentCode.DATE_OF_DEPARTURE to it.second,
                            IntentCode.DATE_OF_RETURN to it.third,
                            IntentCode.IS_RETURN to true
                        )
                    ),
                    LandingTrainFragment.REQ_RETURN_DATE
                )
            }

            landingTrainViewModel.origin.observe(viewLifecycleOwner) {
                // Null stations are skipped, so the label keeps its previous text. A station with
                // code "ABC" and name "Foo" is shown as "ABC - Foo", and the hint label becomes
                // visible.
                it?.let {
                    tvKotaAsal.text = "${it.code} - ${it.name}"
                    tvAsal.visibility = View.VISIBLE
                }
            }

            landingTrainViewModel.destination.observe(viewLifecycleOwner) {
                it?.let {
                    tvKotaTujuan.text = "${it.code} - ${it.name}"
                    tvTujuan.visibility = View.VISIBLE
                }
            }

            landingTrainViewModel.departureDate.observe(viewLifecycleOwner) { s ->
                tvTanggalPergi.text = s
            }

            landingTrainViewModel.returnDate.observe(viewLifecycleOwner) { s ->
                tvTanggalPulang.text = s
            }

            // Any value other than "O", including null, is treated as a round trip. Setting
            // isChecked fires the switch listener only when the state actually changes, so a value
            // that already matches the switch does not call setTrip again.
            landingTrainViewModel.trip.observe(viewLifecycleOwner) { s ->
                if (s == "O") {
                    switchTrip.isChecked = false
                    llPulang.visibility = View.GONE
                } else {
                    switchTrip.isChecked = true
                    llPulang.visibility = View.VISIBLE
                }
            }

            landingTrainViewModel.adult.observe(viewLifecycleOwner) {
                tvJumlahDewasa.text = it.toString()
            }

            landingTrainViewModel.infant.observe(viewLifecycleOwner) {
                tvJumlahBayi.text = it.toString()
            }

            landingTrainViewModel.infantError.observe(viewLifecycleOwner) {
                // A non-null error message makes the infant info text visible; null hides it.
                tvInfoInfant.visibility = (it != null).toVisibility()
            }

            landingTrainViewModel.goToSchedule.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.action_landing_to_schedule)
            }

            landingTrainViewModel.showErrorDialog.observe(viewLifecycleOwner) {
                // Nothing is shown if the event is null or its message resolves to null against
                // this context.
                it?.withContext(requireContext())?.let { message ->
                    requireContext().showAppCompatAlert(message)
                }
            }
            // The cast requires the fragment to be hosted by TrainActivity; any other host throws
            // ClassCastException here.
            landingTrainViewModel.navigateToLanding.observe(viewLifecycleOwner) {
                (requireActivity() as TrainActivity).goToLogin(it)
            }

            // Exposes the view model to the layout's binding expressions, for example its click
            // handlers.
            landingVm = landingTrainViewModel
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items added by the activity or earlier fragments from appearing
        // next to train_landing_menu.
        menu.clear()
        inflater.inflate(R.menu.train_landing_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once the view exists, its toolbar is installed as the host TrainActivity's support
        // action bar; this relies on the same TrainActivity host as the login navigation.
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as TrainActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the view model unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                REQ_DEPART_STATION -> {
                    // The picked station comes back as a Serializable under this key; if the extra
                    // is missing, the origin is not changed.
                    data?.getSerializableExtra("id.co.melmeria.user.travel.station")?.let {
                        landingTrainViewModel.setOrigin(it as Station)
                    }
                }
                REQ_RETURN_STATION -> {
                    data?.getSerializableExtra("id.co.melmeria.user.travel.station")?.let {
                        landingTrainViewModel.setDestination(it as Station)
                    }
                }
                // Both date requests are handled the same way. The calendar result may carry both
                // dates, and each one present is parsed with dateFormatServer; a null parse result
                // falls back to the current date.
                REQ_DEPART_DATE, REQ_RETURN_DATE -> {
                    data?.getStringExtra(IntentCode.DATE_OF_DEPARTURE)?.let {
                        landingTrainViewModel.setDepartureDate(
                            DateHelper.dateFormatServer.parse(it) ?: Date()
                        )
                    }
                    data?.getStringExtra(IntentCode.DATE_OF_RETURN)?.let {
                        landingTrainViewModel.setReturnDate(
                            DateHelper.dateFormatServer.parse(it) ?: Date()
                        )
                    }
                }
            }
        }
        // Called after the local handling, so other result handlers still see every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * These codes pair each launch with its branch in onActivityResult, so they must stay
         * distinct.
         */
        const val REQ_DEPART_STATION = 1
        const val REQ_RETURN_STATION = 2
        const val REQ_DEPART_DATE = 3
        const val REQ_RETURN_DATE = 4
    }
}
