/*
 * Switches the number form between the two PLN tabs. On selection it reports the tab index to the
 * view model, relabels the number field and Next button, clears the typed number, and loads that
 * tab's favorites into the field's suggestions. Reselecting or leaving a tab does nothing.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.Button

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textResource
import org.jetbrains.ankox.design._TabLayout

internal class PlnTabSelectedListener(
    private val tabLayout: _TabLayout,
    private val btnNext: Button,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is read from the TabLayout rather than from the tab argument, so a null tab
        // still works.
        ui.viewModel.onPLNtabSelected(tabLayout.selectedTabPosition)
        when (tabLayout.selectedTabPosition) {
            // Tab 0 loads favorites under the key "PLN_pre" and tab 1 under "PLN_post"; any other
            // position only reaches the view model.
            0 -> {
                ui.textNumberId.setText(R.string.pln_text_nomor_meter_pelanggan)
                ui.inputNumberId.text.clear()
                btnNext.textResource = R.string.pulsa_btn_text_selanjutnya
                ui.inputNumberId.setAdapter(
                    FavoriteAdapter(
                        ui.viewModel.getFavoriteList(
                            "PLN_pre"
                        )
                    )
                )
            }
            1 -> {
                ui.textNumberId.setText(R.string.pln_text_nomor_pelanggan)
                ui.inputNumberId.text.clear()
                btnNext.textResource = R.string.pln_btn_text_lihat_rincian
                ui.inputNumberId.setAdapter(
                    FavoriteAdapter(
                        ui.viewModel.getFavoriteList(
                            "PLN_post"
                        )
                    )
                )
            }
        }
    }
}
