/*
 * Lists saved passengers from SavedPassengersViewModel and opens TrainPassengerActivity either to
 * add a passenger or to edit one picked by list index. Both launches use REQ_PASSENGER. An OK
 * result or a swipe-to-refresh asks the view model to reload, and the LiveData observer then
 * pushes the new list into the adapter. The adapter is created before the observer is registered,
 * since the observer writes to it.
 */
package id.co.melmeria.user.travel.feature.train.savedpassengers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerActivity
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.support.v4.coroutines.onRefresh
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedPassengersFragment : Fragment() {

    val savedPassengersViewModel: SavedPassengersViewModel by viewModel()
    /**
     * onActivityResult never compares requestCode with this, so any OK result triggers a reload.
     */
    val REQ_PASSENGER = 100

    lateinit var passengersAdapter: SavedPassengersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_saved_passengers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as BaseActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        // The lambda gets the tapped row's position from the adapter. It passes that position as
        // the index extra with Method.EDIT, so the index refers to the order of the currently
        // shown list.
        passengersAdapter = SavedPassengersAdapter {
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), TrainPassengerActivity::class.java, arrayOf<Pair<String, Any?>>("id.co.melmeria.user.travel.index" to it, "id.co.melmeria.user.travel.method" to Method.EDIT, "id.co.melmeria.user.network.Title" to getString(R.string.kai_change_passenger_data))), REQ_PASSENGER)
        }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, and a null value
        // is shown as an empty list.
        savedPassengersViewModel.listPassengers.observe(viewLifecycleOwner, Observer {
            passengersAdapter.itemList = it ?: listOf()
        })

        requireView().findViewById<TextView>(R.id.tvAddPassengerData)?.onClick {
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), TrainPassengerActivity::class.java, arrayOf<Pair<String, Any?>>("id.co.melmeria.user.travel.method" to Method.ADD, "id.co.melmeria.user.network.Title" to getString(R.string.kai_add_passenger_data_title))), REQ_PASSENGER)
        }

        // The safe calls skip this setup if the inflated layout has no view with that id.
        requireView().findViewById<RecyclerView>(R.id.rvPassengerData)?.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvPassengerData)?.adapter = passengersAdapter

        // The spinner is hidden right after the call, because refreshPassenger only posts the new
        // value and gives nothing to wait on.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlPassengerData)?.onRefresh {
            savedPassengersViewModel.refreshPassenger()
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlPassengerData).isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed add or edit leaves the shown list unchanged.
        if(resultCode == Activity.RESULT_OK) {
            savedPassengersViewModel.refreshPassenger()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
