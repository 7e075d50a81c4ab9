/*
 * Shows the unique-code top-up history as a scrolling list. The fragment gets KodeUnikViewModel
 * from Koin's sharedViewModel, watches its listHistory while the view exists, and passes each new
 * list to the nested adapter. The adapter then redraws every row, and each row's holder fills in
 * the date, the amount in rupiah, the bank name and a colored status label.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentKodeUnikHistoryBinding
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import id.co.melmeria.user.utils.ext.toRupiah
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KodeUnikHistoryFragment : BaseBindingViewModelFragment<FragmentKodeUnikHistoryBinding, KodeUnikViewModel>() {

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity work with the same listHistory.
     */
    override val viewModel: KodeUnikViewModel by sharedViewModel()
    override val layoutIdRes: Int
        get() = R.layout.fragment_kode_unik_history

    private val historyAdapter = KodeUnikHistoryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no list
        // reaches a RecyclerView that is gone.
        viewModel.listHistory.observe(viewLifecycleOwner) { data ->
            historyAdapter.listItems = data
        }
    }

    class KodeUnikHistoryAdapter() : RecyclerView.Adapter<KodeUnikHistoryAdapter.KodeUnikViewHolder>() {

        var listItems: List<KodeUnikModel> = listOf()
            set(value) {
                field = value
                // Every assignment, even of an unchanged list, rebinds all rows, since no diff is
                // computed.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KodeUnikViewHolder {
            return KodeUnikViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_kode_unik_history, parent, false)
            )
        }

        override fun onBindViewHolder(holder: KodeUnikViewHolder, position: Int) {
            holder.bind(listItems[position])
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        inner class KodeUnikViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val tvTanggal: TextView = view.findViewById(R.id.tv_tanggal)
            private val tvStatus: TextView = view.findViewById(R.id.tv_status)
            private val tvAmount: TextView = view.findViewById(R.id.tv_amount)
            private val tvBank: TextView = view.findViewById(R.id.tv_bank)

            fun bind(item: KodeUnikModel) {
                tvTanggal.text = item.createdAt
                // The amount is turned into a Long before toRupiah formats it.
                tvAmount.text = item.amount.toLong().toRupiah()
                tvBank.text = item.bankName
                tvStatus.text = item.statusLabel
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // such as an empty one, so item.color must hold a valid color like "#RRGGBB".
                tvStatus.setTextColor(Color.parseColor(item.color))

            }
        }
    }
}
