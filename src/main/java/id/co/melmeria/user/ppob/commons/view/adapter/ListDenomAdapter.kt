/*
 * Shows a list of DenomModel rows and tracks one selected index. updateList replaces the data and
 * resets the selection to -1. updateState moves the selection and rebinds the old and new rows.
 * onBindViewHolder styles each row as disabled, selected or idle from its active flag and
 * selected_position, using views built by ListDenomAdapterUI.
 */
package id.co.melmeria.user.ppob.commons.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

class ListDenomAdapter : RecyclerView.Adapter<ListDenomAdapter.DenomViewHolder>() {

    /**
     * Index of the selected row, compared against bound positions and lastIndex; only updateState
     * and updateList change it.
     */
    var selected_position = 99
    lateinit var mContext : Context
    var denomList = mutableListOf<DenomModel>()

    fun getSelectedPosition() = selected_position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenomViewHolder {
        // onBindViewHolder reads colours and dimensions from this context, and RecyclerView
        // creates a holder before binding it, so it is set by then.
        mContext = parent.context
        return DenomViewHolder(ListDenomAdapterUI().createView(AnkoContext.create(parent.context, parent, false)))
    }

    override fun getItemCount(): Int {
        return denomList.size
    }

    override fun onBindViewHolder(holder: DenomViewHolder, position: Int) {
        val pulsa = denomList[position]
        holder.tvProductName.text = pulsa.denom

        val active = pulsa.active
        holder.view.isEnabled = active
        holder.view.isClickable = active
        // Every branch sets both alpha and background because holders are recycled, and a row
        // would otherwise keep the look of the item it showed before.
        if (!active) {
            //disabled
            holder.view.alpha = 0.5f
            holder.container.backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
                setColor(ContextCompat.getColor(mContext, R.color.white_alpha_50))
            }
        } else {
            if (selected_position == position) {
                //selected
                holder.view.alpha = 1f
                holder.container.backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(mContext, R.color.sun_shine))
                    setStroke(mContext.dip(1), ContextCompat.getColor(mContext, R.color.pt_light_orange))
                }
            } else {
                //idle
                holder.view.alpha = 1f
                holder.container.backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(mContext, R.color.white))
                }
            }
        }
    }

    /**
     * The old index must be notified before it is overwritten; moving from 2 to 5 rebinds row 2 as
     * idle and row 5 as selected.
     */
    fun updateState(position: Int) {
        //unselect before
        notifyItemChanged(selected_position)
        //select current
        selected_position = position
        notifyItemChanged(selected_position)
    }

    fun updateList(list : List<DenomModel>) {
        // -1 matches no row, so after new data every active row binds as idle.
        selected_position = -1
        denomList.clear()
        denomList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any index outside 0 until size, such as -1 right after updateList.
     */
    fun getSelectedItem(position: Int): DenomModel? = if (denomList.size > position && position >= 0) denomList[position] else null

    /**
     * True when the selection is the final row; with an empty list after updateList, both sides
     * are -1, so it is also true.
     */
    fun isLasItem(): Boolean = selected_position == denomList.lastIndex

    class DenomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val tvProductName : TextView = view.findViewById(ListDenomAdapterUI.tvProductNameId)
        val container : LinearLayout = view.findViewById(ListDenomAdapterUI.container)

    }

}
