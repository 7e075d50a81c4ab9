/*
 * Shows a one-line info message under a given header, spanning the full width of the list in both
 * grid and staggered-grid layouts. Every instance has the fixed id "I1". When the adapter has a
 * text filter, binding only highlights matching title words. Otherwise it sets the title and picks
 * its colour: the two favourite-count error messages get the "apple" colour, and any other message
 * gets "dust".
 */
package id.co.melmeria.user.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.utils.FlexibleUtils.highlightWords

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

import org.jetbrains.anko.textColorResource

class InfoItem(headerItem: HeaderItem, menuApp: MenuApp = MenuApp())
    : AbstractItem<InfoItem.InfoViewHolder>("I1", menuApp, headerItem) {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): InfoViewHolder {
        return InfoViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: InfoViewHolder, position: Int, payloads: List<Any?>) {
        val context = holder.itemView.context
        if (adapter.hasFilter()) {
            val filter = adapter.getFilter(String::class.java)
            highlightWords(holder.mTitle, menuApp.title, filter)
        } else {
            holder.mTitle.text = menuApp.getTitle(context)
            // Matches on the string resource id rather than the shown text, so the colour follows
            // which message was chosen, whatever its translation.
            if (menuApp.titleRes == R.string.err_min_favorite || menuApp.titleRes == R.string.err_max_favorite) {
                holder.mTitle.textColorResource = R.color.apple
            } else {
                holder.mTitle.textColorResource = R.color.dust
            }
        }
    }

    override fun toString(): String {
        return "InfoItem[" + super.toString() + "]"
    }

    /**
     * Returning the whole span count makes the item fill a grid row, e.g. 4 of 4 columns, whatever
     * its position.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }


    override fun getLayoutRes(): Int {
        return R.layout.header_info_item
    }

    class InfoViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : AbstractViewHolder(view, adapter) {

        var mTitle: TextView = view.findViewById(R.id.tv_info)

        init {
            // Does the same for StaggeredGridLayoutManager, which ignores getSpanSize.
            setFullSpan(true)
        }

    }

}
