/*
 * Shows the payment rows of the insurance policy detail held in a view model shared with the host
 * activity. After the layout is inflated, the list is set up and subscribed to the policy detail,
 * and each new detail replaces the adapter's rows with its payment list.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PolisPaymentsFragment : Fragment() {

    /**
     * The view model is shared at activity scope, so this fragment reads the same policy detail
     * that the activity or sibling fragments load.
     */
    private val asuransiSayaViewModel: AsuransiSayaViewModel by sharedViewModel()

    private lateinit var recyclerView: RecyclerView
    private val polisPaymentAdapter = PolisPaymentAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_polis_payments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Nested scrolling is turned off so that an enclosing scrolling parent drives the
        // scrolling instead of this list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = polisPaymentAdapter

        asuransiSayaViewModel.polisDetail.observe(this, Observer {
            // A null payment list becomes an empty list, which clears any rows shown earlier.
            polisPaymentAdapter.listItem = it.payment ?: emptyList()
        })
    }

}
