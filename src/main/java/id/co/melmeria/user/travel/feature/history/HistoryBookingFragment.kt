/*
 * Shows a swipe-refreshable, paged list of bookings backed by a view model that is built with the
 * isActive flag from the fragment arguments. onViewCreated wires the adapter's callbacks to the
 * view model: clicking an item opens a ticket detail screen, and binding the last row asks for the
 * next page. It observes listHistory to replace the adapter list and toggle the empty-state art
 * and text, and observes isLoading to drive the refresh spinner. newInstance is the way to set the
 * argument that isActive reads.
 */
package id.co.melmeria.user.travel.feature.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import id.co.melmeria.user.travel.R
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.ankox.support.v4.coroutines.onRefresh
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HistoryBookingFragment: Fragment() {

    lateinit var historyBookingAdapter: HistoryBookingAdapter

    /**
     * Read from the arguments bundle under ARG_ISACTIVE, which newInstance fills.
     */
    val isActive by argument<Boolean>(ARG_ISACTIVE)

    /**
     * Created on first access with isActive as its parameter. The first access here is in
     * onViewCreated, so the arguments must already be set by then.
     */
    val historyBookingViewModel: HistoryBookingViewModel by viewModel { parametersOf(isActive) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Active lists show the empty-ticket message and the others show the empty-history
        // message.
        requireView().findViewById<TextView>(R.id.tv_nodata).setText(
            if (historyBookingViewModel.isActive)
                R.string.kai_cannot_empty_ticket
            else
                R.string.kai_cannot_empty_history
        )

        historyBookingAdapter = HistoryBookingAdapter(
            onItemClick = {
                if (it.type.equals("TRAIN", true)){
                    AnkoInternals.internalStartActivity(requireActivity(), DetailEticketActivity::class.java, arrayOf("id.co.melmeria.user.travel.data" to it))
                }else{
                    AnkoInternals.internalStartActivity(requireActivity(), DetailEticketBusActivity::class.java, arrayOf("id.co.melmeria.user.travel.data" to it))
                }

            },
            onReachBottom = {
                historyBookingViewModel.getNextPage()
            }
        )

        historyBookingViewModel.listHistory.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole adapter list. The art and the message below are
            // toggled together from whether that list is empty.
            historyBookingAdapter.listItems = it ?: listOf()
            requireView().findViewById<ImageView>(R.id.iv_art).visibility = it.isEmpty().toVisibilityGone()
            requireView().findViewById<TextView>(R.id.tv_nodata).visibility = it.isEmpty().toVisibilityGone()
        })

        // The layout manager is set before the adapter is attached.
        requireView().findViewById<RecyclerView>(R.id.rvHistory).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter = historyBookingAdapter

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).onRefresh {
            historyBookingViewModel.refresh()
        }

        // Only true shows the spinner; false or null hides it.
        historyBookingViewModel.isLoading().observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = it == true
        })
    }

    /**
     * Passes the type straight to the view model. If the view model does not exist yet, this call
     * creates it from the arguments.
     */
    fun setType(type: String){
        historyBookingViewModel.setHistoryType(type)
    }

    companion object {
        const val ARG_ISACTIVE = "arg_isactive"

        /**
         * Puts isActive into the arguments bundle, which the argument delegate reads later.
         */
        fun newInstance(isActive: Boolean): HistoryBookingFragment {
            val fragment = HistoryBookingFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_ISACTIVE, isActive)
            fragment.arguments = bundle
            return fragment
        }
    }
}
