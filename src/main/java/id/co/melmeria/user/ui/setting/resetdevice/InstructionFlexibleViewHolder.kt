/*
 * Holds the instruction row's second-step text view, found once per holder so binding need not
 * search the view tree again.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import id.co.melmeria.user.R

class InstructionFlexibleViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
) : FlexibleViewHolder(view, adapter) {
    /**
     * Null if txt_second_step is missing or is not a TextView.
     */
    val txtSecondStep: TextView? = itemView.findViewById<View>(R.id.txt_second_step) as? TextView
}
