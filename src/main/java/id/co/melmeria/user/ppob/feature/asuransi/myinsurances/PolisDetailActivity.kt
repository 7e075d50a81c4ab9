/*
 * Shows the detail of one insurance policy, whose id arrives as the "data" extra, using the shared
 * AsuransiSayaViewModel. onCreate asks the view model for the detail and observes its LiveData:
 * errors and claim info open alerts, a new detail refreshes the pager, and a card event opens
 * PolisCardActivity. A ViewPager2 with three fixed pages is linked to the tab bar by
 * TabLayoutMediator.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.databinding.ActivityPolisDetailBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argument
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PolisDetailActivity : BaseActivity() {
    private val asuransiSayaViewModel by viewModel<AsuransiSayaViewModel>()
    private val polisId by argument<Long>("data")
    /**
     * The layout is inflated and set as the content view on first access, so onCreate must touch
     * binding before any view is used.
     */
    private val binding by lazy<ActivityPolisDetailBinding> {
        DataBindingUtil.setContentView(this, R.layout.activity_polis_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        setToolbarTitle(getString(R.string.asuransi_saya))
        asuransiSayaViewModel.getPolisDetail(polisId)
        asuransiSayaViewModel.showErrorDialog.observe(this) { it.withContext(this)?.let { showAppCompatAlert(it) } }
        asuransiSayaViewModel.onShowClaimInfo.observe(this) { it?.let { showAppCompatAlert(it) } }
        asuransiSayaViewModel.polisDetail.observe(this) {
            // LiveData only delivers to observers once the activity is started, which is after the
            // adapter below is set, so this refreshes the pages when a detail arrives.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
        asuransiSayaViewModel.navigateToCard.observe(this) { polis ->
            startActivity<PolisCardActivity>("data" to polis)
        }
        binding.asuransiVm = asuransiSayaViewModel
        // Positions 0 and 1 map to biodata and payments, and every other position maps to
        // benefits, so getItemCount of 3 gives one page each.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment =
                when (position) {
                    0 -> PolisBiodataFragment()
                    1 -> PolisPaymentsFragment()
                    else -> PolisBenefitFragment()
                }

            override fun getItemCount(): Int = 3
        }
        // The labels use the same position mapping as createFragment, so the two when blocks must
        // keep the same order.
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, pos ->
            tab.text = when(pos) {
                0 -> "Biodata"
                1 -> "History"
                else -> "Benefit"
            }
        }.attach()
    }

    /**
     * Every menu item, the toolbar up arrow included, closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
