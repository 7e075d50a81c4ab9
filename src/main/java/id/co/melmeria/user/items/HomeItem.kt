/*
 * Renders one home-screen menu entry for a FlexibleAdapter list, tied to a header whose id is
 * built from the entry's category, so entries of one category get the same header id string. The
 * adapter calls createViewHolder to build a HomeViewHolder from the menu_app_home layout, then
 * bindViewHolder fills it. Binding has two modes: while a text filter is active only the title's
 * matching words are highlighted; otherwise the enabled state, coming-soon label, title and icon
 * are set from the MenuApp.
 */
package id.co.melmeria.user.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.utils.FlexibleUtils.highlightWords

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.util.load
import id.co.melmeria.util.ext.toVisibility

import org.jetbrains.anko.dip

class HomeItem(i: Int, menuApp: MenuApp = MenuApp())
    : AbstractItem<HomeItem.HomeViewHolder>("H" + i,
        menuApp,
        HeaderItem("MAH" + menuApp.categoryID, menuApp)
) {

    // Fake Header
    companion object {
        /**
         * Shared single instance, so every caller gets the same header object with id "HH1".
         */
        val homeHeader = HeaderItem("HH1")
    }


    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HomeViewHolder {
        return HomeViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: HomeViewHolder, position: Int, payloads: List<Any?>) {
        val context = holder.itemView.context
        if (adapter.hasFilter()) {
            val filter = adapter.getFilter(String::class.java)
            highlightWords(holder.mTitle, menuApp.title, filter)
        } else {
            // Only the ENABLE state leaves the row enabled; COMINGSOON or any other state disables
            // it.
            holder.itemView.isEnabled = menuApp.state == MenuApp.State.ENABLE

            holder.comingSoon.visibility = (menuApp.state == MenuApp.State.COMINGSOON).toVisibility()

            holder.mTitle.text = menuApp.getTitle(context)
            // A blank URL (empty or only whitespace) falls back to the bundled drawable resource.
            if (!menuApp.iconUrl.isBlank())
                holder.mIcon.load(menuApp.iconUrl)
            else
                holder.mIcon.setImageResource(menuApp.iconRes)
        }
    }

    override fun toString(): String {
        return "HomeItem[" + super.toString() + "]"
    }


    class HomeViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : AbstractViewHolder(view, adapter) {

        val mTitle: TextView = view.findViewById(R.id.tv_title)
        val mIcon: ImageView = view.findViewById(R.id.iv_icon)
        val mFavorite: ImageView = view.findViewById(R.id.iv_favorite)
        val comingSoon: TextView = view.findViewById(R.id.tv_comingsoon)

        override fun getActivationElevation(): Float {
            // Converts 4 dp to whole pixels with the screen density, e.g. 8 px at density 2.0, and
            // returns it as the elevation used while the holder is activated.
            return itemView.context.dip(4).toFloat()
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.menu_app_home
    }
}
