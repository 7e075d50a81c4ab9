/*
 * Handles a row tap in a RecyclerView: PulsaListDenomAdapter first updates its state for the
 * tapped position, then the item at that position is read back and passed to
 * ui.viewModel.onDenomSelected.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.feature.pulsa.adapter.PulsaListDenomAdapter
import org.jetbrains.anko.AnkoContext

internal class DenomItemClickListener(
    private val ankoContext: AnkoContext<Any>,
    private val ui: PulsaMainUI,
    private val uiAnkoContext: AnkoContext<PulsaMainActivity>
) : OnSupportItemClickListener {
    override fun onItemListClicked(recyclerView: RecyclerView, position: Int, v: View) {
        // The cast throws ClassCastException if the RecyclerView holds any other adapter, so it
        // must be a PulsaListDenomAdapter.
        val adapter = recyclerView.adapter as PulsaListDenomAdapter

        adapter.updateState(position)

        val item = adapter.getSelectedItem(position)
        ui.viewModel.onDenomSelected(item)
    }
}
