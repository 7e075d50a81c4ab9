/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager and takes each tab title from that
 * fragment's own getPageTitle.
 */
package id.co.melmeria.user.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import id.co.melmeria.user.ui.BaseFragment

class FragmentBasePagerAdapter(fm: FragmentManager, private val listFragment: List<BaseFragment>)
    : FragmentStatePagerAdapter(fm){
    override fun getItem(position: Int): BaseFragment {
        // Returns the stored fragment rather than creating a new one; position must lie within the
        // list.
        return listFragment[position]
    }

    override fun getCount(): Int {
        return listFragment.size
    }

    override fun getPageTitle(position: Int): String? {
        return getItem(position).getPageTitle()
    }
}
