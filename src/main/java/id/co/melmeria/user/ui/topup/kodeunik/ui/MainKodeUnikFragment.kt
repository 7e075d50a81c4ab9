/*
 * Shows the amount-request and history screens as two tabs in a ViewPager2. Both screens use the
 * activity-scoped KodeUnikViewModel that this fragment also holds. The pager opens on the tab
 * chosen by the "fragment_index" argument.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentMainKodeUnikBinding
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import id.co.melmeria.util.ext.argumentNotNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainKodeUnikFragment : BaseBindingViewModelFragment<FragmentMainKodeUnikBinding, KodeUnikViewModel>() {

    override val viewModel by sharedViewModel<KodeUnikViewModel>()

    override val layoutIdRes: Int
        get() = R.layout.fragment_main_kode_unik

    /**
     * Defaults to 0, the request tab, when the argument is missing.
     */
    private val fragmentIndex by argumentNotNull("fragment_index", 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewPager()
    }

    private fun setUpViewPager() {
        with(binding) {
            viewPager.adapter = FragmentAdapter(this@MainKodeUnikFragment)
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    // The titles follow the page order in createFragment, so the two must change
                    // together.
                    0 -> getString(R.string.nominal_top_up)
                    1 -> getString(R.string.history_top_up)
                    else -> "tab $position"
                }
            }.attach()

            // Posted so the jump runs after the adapter and the mediator are in place. It animates
            // from the first tab.
            viewPager.post(){
                viewPager.setCurrentItem(fragmentIndex, true)
            }
        }
    }


    inner class FragmentAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        /**
         * Must match the two titled tabs above. Any other position falls back to the request
         * screen.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment = when(position) {
            0 -> KodeUnikRequestFragment()
            1 -> KodeUnikHistoryFragment()
            else -> KodeUnikRequestFragment()
        }

    }

}
