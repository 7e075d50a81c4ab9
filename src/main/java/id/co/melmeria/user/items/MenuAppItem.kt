/*
 * Renders a selectable menu tile that can be sorted, dragged and marked as a favourite, using the
 * same layout as the home entries. Its header id comes from the MenuApp category, and sorting is
 * passed on to MenuApp's own comparison. The adapter's selection state drives three things: the
 * activated look of the tile, the favourite badge icon and, in linear layouts, the direction of
 * the scroll animation. While a text filter is active, binding only highlights title words and
 * leaves the other views unchanged. Whether the drag handle shows depends on the adapter's
 * handle-drag setting.
 */
package id.co.melmeria.user.items

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.helpers.AnimatorHelper
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.utils.FlexibleUtils.highlightWords

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.util.load
import id.co.melmeria.util.ext.toVisibility

import org.jetbrains.anko.dip

class MenuAppItem(i: Int, menuApp: MenuApp = MenuApp())
    : AbstractItem<MenuAppItem.SimpleViewHolder>("MA" + i,
        menuApp,
        HeaderItem("MAH" + menuApp.categoryID, menuApp)),
        Comparable<MenuAppItem> {

    /**
     * Ordering rules live entirely in MenuApp.compareTo; a result of 0 does not mean the two items
     * are equal.
     */
    override fun compareTo(other: MenuAppItem): Int {
        return menuApp.compareTo(other.menuApp)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SimpleViewHolder {
        return SimpleViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: SimpleViewHolder, position: Int, payloads: List<Any?>) {
        val context = holder.itemView.context
        if (adapter.hasFilter()) {
            val filter = adapter.getFilter(String::class.java)
            highlightWords(holder.mTitle, menuApp.title, filter)
        } else {
            holder.comingSoon.visibility = (menuApp.state == MenuApp.State.COMINGSOON).toVisibility()

            // Activated follows selection, so a selected tile takes the 4 dp activation elevation
            // below.
            holder.itemView.isActivated = adapter.isSelected(position)

            holder.mTitle.text = menuApp.getTitle(context)
            if (!menuApp.iconUrl.isBlank())
                holder.mIcon.load(menuApp.iconUrl)
            else
                holder.mIcon.setImageResource(menuApp.iconRes)
            // INVISIBLE rather than GONE keeps the badge's space, so the tile layout does not
            // shift when favourites change.
            holder.mFavorite.visibility = if (!menuApp.getFavorite()) View.INVISIBLE else View.VISIBLE
            // A selected favourite shows the remove icon and an unselected one the "on" icon; on a
            // non-favourite the icon is set but stays hidden.
            if (adapter.isSelected(position)) {
                holder.mFavorite.setImageResource(R.drawable.ic_favorite_remove)
            } else {
                holder.mFavorite.setImageResource(R.drawable.ic_favorite_on)
            }
        }
    }

    override fun toString(): String {
        return "MenuAppItem[" + super.toString() + "]"
    }

    override fun getLayoutRes(): Int {
        return R.layout.menu_app_home
    }

    class SimpleViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : AbstractViewHolder(view, adapter) {

        var mTitle: TextView = view.findViewById(R.id.tv_title)
        var mIcon: ImageView = view.findViewById(R.id.iv_icon)
        var mFavorite: ImageView = view.findViewById(R.id.iv_favorite)
        var comingSoon: TextView = view.findViewById(R.id.tv_comingsoon)

        /**
         * When handle dragging is off, the handle is hidden with GONE and never passed to super,
         * so it is not registered and touching it does not start a drag.
         */
        protected override fun setDragHandleView(view: View) {
            if (mAdapter.isHandleDragEnabled) {
                view.visibility = View.VISIBLE
                super.setDragHandleView(view)
            } else {
                view.visibility = View.GONE
            }
        }

        override fun getActivationElevation(): Float {
            // Float version of the same conversion: 4 dp in pixels, e.g. 12 px at density 3.0.
            return itemView.context.dip(4f).toFloat()
        }

        override fun scrollAnimators(animators: List<Animator>, position: Int, isForward: Boolean) {
            // The check is on the adapter's current layout manager, so the animation style follows
            // the layout in use at bind time.
            if (mAdapter.recyclerView.layoutManager is GridLayoutManager
                    || mAdapter.recyclerView.layoutManager is StaggeredGridLayoutManager) {
                // In grids, direction alternates by position: position 3 slides in from the right
                // and position 4 from the left.
                if (position % 2 != 0)
                    AnimatorHelper.slideInFromRightAnimator(animators, itemView, mAdapter.recyclerView, 0.5f)
                else
                    AnimatorHelper.slideInFromLeftAnimator(animators, itemView, mAdapter.recyclerView, 0.5f)
            } else {
                // In linear layouts, selected rows slide in from the right and unselected rows
                // from the left.
                if (mAdapter.isSelected(position))
                    AnimatorHelper.slideInFromRightAnimator(animators, itemView, mAdapter.recyclerView, 0.5f)
                else
                    AnimatorHelper.slideInFromLeftAnimator(animators, itemView, mAdapter.recyclerView, 0.5f)
            }
        }

    }


}
