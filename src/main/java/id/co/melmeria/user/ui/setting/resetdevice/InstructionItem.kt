/*
 * Shows a fixed instruction row built from a string resource. The adapter inflates
 * item_device_instruction, wraps it in InstructionFlexibleViewHolder and then calls
 * bindViewHolder. Any two InstructionItem instances count as the same item.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import id.co.melmeria.user.R
import id.co.melmeria.user.util.ext.fromHtmlCompat

class InstructionItem : AbstractFlexibleItem<InstructionFlexibleViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: InstructionFlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // getText returns a CharSequence, and toString drops any resource styling before the text
        // is passed to fromHtmlCompat.
        holder.txtSecondStep?.text = fromHtmlCompat(holder.itemView.context.getText(R.string.msg_second_step_approve).toString())
    }

    /**
     * Matches on type alone, so every InstructionItem equals every other one.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false
            !is InstructionItem -> false
            else -> true
        }
    }

    /**
     * Returning the layout id keeps the hash the same for all equal instances.
     */
    override fun hashCode() = layoutRes

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) =
        InstructionFlexibleViewHolder(
            view,
            adapter
        )

    override fun getLayoutRes() = R.layout.item_device_instruction

}
