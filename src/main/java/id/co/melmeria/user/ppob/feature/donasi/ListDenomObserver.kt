/*
 * Pushes each emitted denomination list into the RecyclerView's adapter through updateList. The
 * adapter must already be a ListDenomDonasiAdapter before the first emission, or the cast throws.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListDenomDonasiAdapter
import org.jetbrains.ankox.recyclerview.v7._RecyclerView

class ListDenomObserver(private val recyclerView: _RecyclerView) : Observer<List<DenomModel>> {
    override fun onChanged(t: List<DenomModel>) {
        (recyclerView.adapter as ListDenomDonasiAdapter).updateList(t)
    }
}
