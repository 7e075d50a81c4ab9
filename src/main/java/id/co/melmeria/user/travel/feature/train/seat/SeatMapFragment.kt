/*
 * Shows the seat map of one wagon, chosen by the position passed to newInstance. Every instance
 * shares an activity-scoped SeatViewModel, so each one filters what it observes. It takes only the
 * wagonNo entry of allSeat, and it applies a selection event only when the triple's first element
 * matches its wagon. A tap only forwards the wagon and seat position to the view model, and the
 * adapter's cells change when the view model's selection events come back.
 */
package id.co.melmeria.user.travel.feature.train.seat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argumentNotNull

import kotlinx.android.synthetic.main.fragment_seat_map.view.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SeatMapFragment:Fragment() {
    companion object {
        const val ARG_POSITION = "arg_position"

        fun newInstance(position: Int): SeatMapFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION,position)
            val fragment = SeatMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    lateinit var seatMapAdapter: SeatMapAdapter
    val seatViewModel: SeatViewModel by sharedViewModel()
    val wagonNo:Int by argumentNotNull(ARG_POSITION, 0)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_seat_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The seat item is ignored. Only the wagon and the position go to the view model, and both
        // index the same table as allSeat.
        seatMapAdapter = SeatMapAdapter { position, _ ->
            seatViewModel.seatSelected(wagonNo, position)
        }

        this.view!!.tvWagonClass.text = "Kereta - ${seatViewModel.getWagonName(wagonNo)}"

        this.view!!.rvSeatMap.apply {
            // The span count is the wagon's column count, so the flat seat list wraps into rows.
            // With 5 columns, the item at index 7 lands in the second row, third cell.
            layoutManager = GridLayoutManager(requireContext(), seatViewModel.getColumn(wagonNo))
            adapter = seatMapAdapter
        }


        seatViewModel.allSeat.observe(viewLifecycleOwner, Observer  {
            // A null table or a null entry for this wagon gives an empty grid instead of a crash.
            seatMapAdapter.listItem = it?.get(wagonNo) ?: emptyList()
        })
        seatViewModel.notifySeatUnSelected.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Events for other wagons are ignored. The second element is the seat position and the
            // third is the new status.
            if (it.first == wagonNo) {
                seatMapAdapter.updateStatus(it.second, it.third)
            }
        })
        seatViewModel.notifySeatSelected.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            if (it.first == wagonNo){
                seatMapAdapter.updateStatus(it.second, it.third)
            }
        })
        seatViewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { error ->
            error ?: return@Observer
            // The error is turned into text only while a context is attached. Otherwise the event
            // is dropped.
            val msg = context?.let { ctx -> error.withContext(ctx) } ?: return@Observer
            context?.showAppCompatAlert(msg)
        })
    }


}
