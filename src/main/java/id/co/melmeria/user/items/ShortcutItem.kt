/*
 * Displays one shortcut tile in a FlexibleAdapter list, built from an optional MenuAppItem and
 * placed under a HeaderItem, with an ID of "S" followed by the index. With no menu app item, the
 * constructor marks the tile EMPTY, and binding shows a placeholder background with every label
 * and the icon hidden. Otherwise binding shows the app's title, its icon and a coming-soon label.
 * While the adapter has an active filter, binding only highlights the filter words in the title.
 * The view holder looks up its child views once, when it is created.
 */
package id.co.melmeria.user.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.utils.FlexibleUtils
import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.util.load
import id.co.melmeria.util.ext.toVisibility
import org.jetbrains.anko.dip

@Suppress("UNUSED")
class ShortcutItem(i: Int, header: HeaderItem,
                   val menuAppItem: MenuAppItem? = null
) : AbstractItem<ShortcutItem.ShortcutViewHolder>("S"+i, appOf(menuAppItem), header) {


    companion object {

        // The shortcut works on its own copy of the menu app with the position reset
        private fun appOf(menuAppItem: MenuAppItem?): MenuApp {
            // A null item, or an item whose menuApp is null, yields a fresh MenuApp with position
            // 0.
            return menuAppItem?.menuApp?.copy(position = 0) ?: MenuApp(position = 0)
        }
    }

    /**
     * Runs after the superclass constructor, so the EMPTY state overrides whatever state the base
     * class starts with.
     */
    init {
        if (menuAppItem == null) {
            state = State.EMPTY
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ShortcutViewHolder {
        return ShortcutViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>,
                                holder: ShortcutViewHolder,
                                position: Int,
                                payloads: List<Any>) {

        val context = holder.itemView.context

        // This branch comes before the EMPTY check, so filtering wins even for empty tiles. It
        // touches only the title text and leaves icon, background and visibility as they were last
        // bound.
        if (adapter.hasFilter()) {
            val filter = adapter.getFilter(String::class.java)
            FlexibleUtils.highlightWords(holder.mTitle, menuApp.title, filter)
        } else if (state == State.EMPTY) {
            holder.mBackground.setBackgroundResource(R.drawable.bg_empty_shortcut)
            holder.mTitle.visibility = View.INVISIBLE
            holder.mIcon.visibility = View.INVISIBLE
            holder.comingSoon.visibility = View.INVISIBLE
        } else {
            // The label's visibility follows whether the app is in the COMINGSOON state.
            holder.comingSoon.visibility = (menuApp.state == MenuApp.State.COMINGSOON).toVisibility()
            holder.mTitle.text = menuApp.getTitle(context)
            // A URL that is empty or only whitespace falls back to the bundled icon resource.
            if (menuApp.iconUrl.isNotBlank()) {
                holder.mIcon.load(menuApp.iconUrl)
            } else {
                holder.mIcon.setImageResource(menuApp.iconRes)
            }
            holder.mBackground.setBackgroundResource(R.drawable.bg_menu_item)
            // A recycled holder may last have been bound as an empty tile, so the hidden views
            // must be made visible again here.
            holder.mTitle.visibility = View.VISIBLE
            holder.mIcon.visibility = View.VISIBLE
        }
    }

    override fun toString(): String {
        return "ShortcutItem[${super.toString()}]"
    }

    override fun getLayoutRes(): Int = R.layout.menu_app_shortcut

    class ShortcutViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : AbstractViewHolder(view, adapter) {

        val mTitle: TextView = view.findViewById(R.id.tv_title)
        val mIcon: ImageView = view.findViewById(R.id.iv_icon)
        val mFavorite: ImageView = view.findViewById(R.id.iv_favorite)
        val mBackground: View = view.findViewById(R.id.background)
        val comingSoon: TextView = view.findViewById(R.id.tv_comingsoon)

        override fun getActivationElevation(): Float {
            // Converts 4 dp to pixels for the current screen density.
            return itemView.context.dip(4).toFloat()
        }
    }
}
