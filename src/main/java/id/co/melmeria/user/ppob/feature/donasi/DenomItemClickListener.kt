/*
 * Handles a tap in the denomination list. It marks the tapped position in the list's adapter, then
 * passes that position's item to the view model's onSelectedDenom.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListDenomDonasiAdapter
import kotlin.TypeCastException
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.recyclerview.v7._RecyclerView

internal class DenomItemClickListener(
    val denomList: _RecyclerView,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : OnSupportItemClickListener {
    override fun onItemListClicked(recyclerView: RecyclerView, position: Int, v: View) {
        // The adapter is read from denomList rather than from the recyclerView argument. A missing
        // adapter throws TypeCastException.
        val adapter =
            denomList.adapter as ListDenomDonasiAdapter? ?: throw TypeCastException("null cannot be cast to non-null type id.co.melmeria.user.ppob.feature.donasi.adapter.ListDenomDonasiAdapter")

        adapter.updateState(position)
        donasiUI.viewModel.onSelectedDenom(adapter.getSelectedItem(position))
    }
}
