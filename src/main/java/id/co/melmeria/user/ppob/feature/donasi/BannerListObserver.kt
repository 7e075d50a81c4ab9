/*
 * Rebuilds the banner carousel each time the banner list changes. A fresh adapter sends banner
 * clicks to the view model, and the tab indicator is tied to the pager. A new Timer then schedules
 * DonasiUI.RemindTask with the banner count and pager, starting at once and repeating every 5000
 * ms. The list must not be null.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.content.Context
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.user.ppob.feature.donasi.adapter.BannerAdapter
import java.util.Timer
import org.jetbrains.anko.AnkoContext

internal class BannerListObserver(
    val bannerSedekah: ViewPager,
    val tabIndicator: TabLayout,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : Observer<List<Banner>?> {
    override fun onChanged(t: List<Banner>?) {
        donasiUI.bannerAdapter = BannerAdapter(uiContext.owner as Context, t!!) {
            donasiUI.viewModel.onBannerClick(it)
        }

        bannerSedekah.adapter = donasiUI.bannerAdapter;

        tabIndicator.setupWithViewPager(bannerSedekah, true);
        // Any earlier timer is cancelled first, so only one schedule runs after repeated updates.
        if (donasiUI.timer != null)
            donasiUI.timer?.cancel()

        donasiUI.timer = Timer();
        donasiUI.timer?.schedule(
            donasiUI.RemindTask(t.size, bannerSedekah),
            0,
            5000
        )
    }
}
