/*
 * Base list item for a sectionable FlexibleAdapter: each item is identified by its id string,
 * carries a MenuApp for display and filtering, and belongs to a HeaderItem section. Items start
 * draggable and swipeable with state ENABLE. Equality and hashing use only the id, while filtering
 * and fast-scroll bubble text read the MenuApp. The nested holder remembers whether its last
 * release finished a swipe.
 */
package id.co.melmeria.user.items

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import id.co.melmeria.user.model.MenuApp

abstract class AbstractItem<VH : FlexibleViewHolder>(
        val id: String,
        val menuApp: MenuApp = MenuApp(),
        header: HeaderItem
) : AbstractSectionableItem<VH, HeaderItem>(header),
        IFilterable<String> {

    var state = State.ENABLE

    init {
        isDraggable = true
        isSwipeable = true
    }

    constructor(id: String, header: HeaderItem) : this(id, MenuApp(), header) {}

    /**
     * Items with the same id are equal even when their MenuApp or state differ; hashCode uses the
     * same id so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AbstractItem<*>) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "id=$id, menuApp=$menuApp"
    }

    /**
     * Splits the constraint on runs of commas and spaces and matches when the lowercased title
     * contains any word, e.g. "soto, nasi" gives ["soto", "nasi"]. An empty constraint leaves no
     * words after trailing empties are dropped, so it returns false.
     */
    override fun filter(constraint: String): Boolean {
        val words = constraint.split("([, ]+)".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (word in words) {
            if (menuApp.title.toLowerCase().contains(word)) {
                return true
            }
        }
        return false
    }

    override fun getBubbleText(position: Int): String {
        return menuApp.categoryName
    }

    enum class State {
        ENABLE, DISABLE, COMINGSOON, EDIT, EMPTY
    }

    abstract class AbstractViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        var swiped: Boolean = false

        override fun onItemReleased(position: Int) {
            // Read before calling super so the flag reflects the action state at the moment of
            // release.
            swiped = mActionState == ItemTouchHelper.ACTION_STATE_SWIPE
            super.onItemReleased(position)
        }

        override fun shouldActivateViewWhileSwiping(): Boolean {
            return false
        }

        override fun shouldAddSelectionInActionMode(): Boolean {
            return false
        }
    }
}
