/*
 * Supplies the fast-scroll bubble text for a FlexibleAdapter of menu items, passing true as the
 * third argument of the FlexibleAdapter constructor.
 */
package id.co.melmeria.user.adapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class AllMenuAdapter(items: List<AbstractFlexibleItem<*>>?,
listeners: Any?): FlexibleAdapter<AbstractFlexibleItem<*>>(items, listeners, true){

    override fun onCreateBubbleText(position: Int): String {
        val pos: Int
        val result: String
        when {
            // Header positions read "Top" and footer positions "Bottom". For example, with 2
            // headers, position 5 becomes pos 5 − 2 = 3.
            position < scrollableHeaders.size -> result = "Top"
            position >= itemCount - scrollableFooters.size -> result = "Bottom"
            else -> {
                // Shift the position past the scrollable headers
                pos = position - scrollableHeaders.size
                val item = getItem(pos)
                // With no item at the shifted position, the library's default bubble text for pos
                // is used.
                if (item != null)
                    result = item.getBubbleText(pos)
                else
                    result = super.onCreateBubbleText(pos)
            }
        }
        return result
    }
}
