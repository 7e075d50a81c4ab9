/*
 * Drives the selected-denomination card from a triple of list, selected item and flag: while the
 * flag is true the card shows a FiftyShadesOf loading animation, otherwise the animation stops and
 * the view model re-applies the selection.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.github.florent37.fiftyshadesof.FiftyShadesOf
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import org.jetbrains.anko.AnkoContext

internal class DenomSelectionObserver(
    private val denomSelected: CardView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) :
    Observer<Triple<List<DenomModel>, DenomModel?, Boolean>?> {
    override fun onChanged(triple: Triple<List<DenomModel>, DenomModel?, Boolean>?) {
        if (triple == null) {
            return
        }

        if (triple.third) {
            // The previous animation, kept on the UI object, is stopped before it is replaced so
            // two never run on the card at once.
            paketDataUI.fiftyShadesOf?.stop()
            paketDataUI.fiftyShadesOf = FiftyShadesOf.with(denomSelected.context)
                .on(denomSelected)
                .fadein(false)
                .start()
        } else {
            paketDataUI.fiftyShadesOf?.stop()
            paketDataUI.viewModel.resetDenomSelection(triple.first, triple.second)
        }
    }
}
