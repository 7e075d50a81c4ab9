/*
 * Switches the screen between its two product kinds when a tab is selected. The selected tab's
 * position decides the product type sent to the view model, the favourites list that backs the
 * number field's suggestions, and the empty-state text. Reselecting or unselecting a tab does
 * nothing.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.setTextResource
import org.jetbrains.ankox.design._TabLayout
import android.widget.TextView

/**
 * Listen to tab selected event
 */
@Suppress("ProtectedInFinal", "SpellCheckingInspection")
internal class TabSelectedListener(
        private val themedTabLayout: _TabLayout,
        private val inputNumberId: InstantAutoCompleteTextView,
        private val textEmptyState: TextView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is read from the tab layout rather than from the tab argument. Any position
        // other than 0 or 1 leaves everything unchanged.
        when (themedTabLayout.selectedTabPosition) {
            // Position 0 maps to product type 1 and favourites keyed "Tvinternet_pre", together
            // with the prepaid empty-state text.
            0 -> {
                ui.viewModel.onSelectedProductType(1)
                // A new FavoriteAdapter is built on every selection, so the suggestions always
                // match the current tab.
                inputNumberId.setAdapter(FavoriteAdapter(ui.viewModel.getFavoriteList("Tvinternet_pre")))
                textEmptyState.setTextResource(R.string.tv_prepaid_text_empty_state)
            }
            // Position 1 maps to product type 2 and favourites keyed "Tvinternet_post", together
            // with the postpaid empty-state text.
            1 -> {
                ui.viewModel.onSelectedProductType(2)
                inputNumberId.setAdapter(FavoriteAdapter(ui.viewModel.getFavoriteList("Tvinternet_post")))
                textEmptyState.setTextResource(R.string.tv_postpaid_text_empty_state)
            }
        }
    }
}
