/*
 * Shows one fixed string resource in a list row with a given layout, for static rows in a flexible
 * adapter. The layout sets the row's view, and the string resource alone drives binding, equality
 * and hash.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import org.jetbrains.anko.textResource

open class BaseTextItem(@LayoutRes layoutId: Int, @StringRes stringResId: Int) :
    AbstractFlexibleItem<FlexibleTextViewHolder>() {
    private val layoutRes = layoutId
    private val textRes = stringResId

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleTextViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        // 0 means no text resource was given
        if (textRes != 0)
            holder.name?.textResource = textRes
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BaseTextItem) return false

        // The layout is ignored, so any two items with the same text resource are equal even with
        // different layouts, and subclasses compare the same way.
        return this.textRes == other.textRes
    }

    /**
     * Kept in step with equals, which also uses only the text resource.
     */
    override fun hashCode(): Int = textRes

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleTextViewHolder {

        return FlexibleTextViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = layoutRes
}
