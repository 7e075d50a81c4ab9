/*
 * A FlexibleAdapter header that shows a menu's category name across the full row width, and that
 * the adapter's filter can match against the menu title. Equality and hashing use only id, so two
 * headers with the same id but different MenuApp values count as the same item. The view holder
 * passes taps on its change-menu text to the adapter's long-click listener.
 */
package id.co.melmeria.user.items

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

/**
 * Header item showing the category name of a menu, filterable by the menu title.
 */
class HeaderItem(val id: String, val menuApp: MenuApp=MenuApp()) : AbstractHeaderItem<HeaderItem.HeaderViewHolder>(), IFilterable<String> {

  /**
   * Headers can be dragged, start visible and can't be selected.
   */
  init {
    isDraggable = true
    isHidden = false
    isSelectable = false
  }

  /**
   * id alone decides equality, and hashCode uses id to stay consistent with it.
   */
  override fun equals(other: Any?): Boolean {
    if (other is HeaderItem) {
      return id == other.id
    }
    return false
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
    return HeaderViewHolder(view, adapter)
  }

  override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: HeaderViewHolder, position: Int, payloads: List<Any>) {
    val context:Context=holder.itemView.context
    holder.mTitle.text = menuApp.getCategoryName(context)
  }

  override fun getLayoutRes(): Int {
    return R.layout.recycler_header_item
  }

  /**
   * Returning spanCount makes the header fill a whole grid row; with 4 spans per row it takes all
   * 4.
   */
  override fun getSpanSize(spanCount: Int, position: Int): Int {
    return spanCount
  }

  class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, true) {
    var mTitle:TextView = view.findViewById(R.id.title)
    var mChangeMenu:TextView = view.findViewById(R.id.tv_ubahmenu)

    init {
      // Full span applies to staggered grid layouts, where getSpanSize is not used.
      setFullSpan(true)
      mChangeMenu.setOnClickListener{
        // Every header reports position 0, whichever header was tapped.
        mAdapter.mItemLongClickListener.onItemLongClick(0)
      }


    }
    override fun toString(): String {
      return super.toString() + " " + mTitle.text
    }
  }

  /** Matches the lowercased, trimmed menu title against the constraint. */
  override fun filter(constraint: String): Boolean {
    // Only the title is lowercased, not the constraint; a title of " Soup " becomes "soup" and
    // matches "ou" but not "OU".
    return menuApp.title.toLowerCase().trim { it <= ' ' }.contains(constraint)
  }

  override fun toString(): String {
    return "HeaderItem[id=$id, title=${menuApp.title}]"
  }
}
