/*
 * Feeds list state into the RecyclerView's PulsaListDenomAdapter. Each emission is a Triple of
 * DenomModel items, an optional DenomModel and a loading flag. The adapter call is launched on the
 * main dispatcher.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.pulsa.adapter.PulsaListDenomAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.recyclerview.v7._RecyclerView

internal class DenomListObserver(
    private val recyclerView: _RecyclerView,
    private val ankoContext: AnkoContext<Any>,
    private val ui: PulsaMainUI,
    private val uiAnkoContext: AnkoContext<PulsaMainActivity>
) : Observer<Triple<List<DenomModel>, DenomModel?, Boolean>?> {
    override fun onChanged(triple: Triple<List<DenomModel>, DenomModel?, Boolean>?) {
        // A null emission is dropped, and the adapter keeps whatever it showed before.
        triple ?: return

        // The view model is the coroutine scope; adapter updates run on the main thread
        ui.viewModel.launch(Dispatchers.Main) {
            val adapter = recyclerView.adapter as PulsaListDenomAdapter

            val isListLoading = triple.third
            val items = triple.first

            // While the flag is true the items are not used, so Triple(items, null, true) only
            // calls startLoading and leaves the list as it was.
            if (isListLoading) {
                adapter.startLoading()
            } else {
                adapter.updateList(items)
            }
        }
    }
}
