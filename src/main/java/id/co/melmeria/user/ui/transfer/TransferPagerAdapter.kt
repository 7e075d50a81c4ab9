/*
 * Keeps an ordered list of fragment and title pairs for a pager; addTab and removeTab edit that
 * list and call notifyDataSetChanged so the pager re-reads getCount, getItem and getPageTitle.
 */
package id.co.melmeria.user.ui.transfer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TransferPagerAdapter constructor(
    fm: FragmentManager
) : FragmentStatePagerAdapter(
    fm
) {

    private val listFragment: MutableList<Pair<Fragment, String>> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        // An out-of-range position yields a new blank Fragment instead of throwing.
        return if (position < 0 || position >= listFragment.size) Fragment() else listFragment[position].first
    }

    override fun getCount() = listFragment.size

    override fun getPageTitle(position: Int): String? {
        return listFragment[position].second
    }

    fun addTab(fragment: Fragment, title: String) {
        listFragment.add(fragment to title)
        notifyDataSetChanged()
    }

    fun removeTab(position: Int) {
        // Positions past the end are ignored.
        if (position >= listFragment.size) return

        listFragment.removeAt(position)
        notifyDataSetChanged()
    }
}
