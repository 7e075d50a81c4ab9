/*
 * Shows a flat list of SimpleListObject entries as either checkbox rows or section header rows,
 * with the row type chosen from each item's key. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Checkbox
 * clicks write the checked state back into the item objects, so the caller reads the selections
 * from the same list it assigned.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.SimpleListObject

import org.jetbrains.anko.sdk27.coroutines.onClick

class AvailableTripFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list redraws every row. Changing items inside the current list does not
     * refresh the view.
     */
    var listItem: List<SimpleListObject> = listOf()
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 from getItemViewType means a checkbox row. Any other value gets a section header.
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkbox, parent, false)
            FilterViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_section, parent, false)
            SectionViewHolder(itemView)
        }
    }

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItem[position]

        if (holder is FilterViewHolder) {
            holder.check.apply {
                text = item.value
                isChecked = item.selected
                // The handler reads isChecked after the toggle and stores it on the item, so a
                // recycled row that is bound again shows the same state.
                onClick {
                    item.selected = isChecked
                }
            }
        } else if (holder is SectionViewHolder) {
            holder.title.text = item.value
        }
    }

    /**
     * The key is compared to "section" ignoring case, so "SECTION" also gives a header. Every
     * other key gives a checkbox row.
     */
    override fun getItemViewType(position: Int): Int = if (listItem[position].key.equals("section", true)) 1 else 0

    class FilterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val check: CheckBox = v.findViewById(R.id.checkbox)
    }

    class SectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.tvTitle)
    }
}
