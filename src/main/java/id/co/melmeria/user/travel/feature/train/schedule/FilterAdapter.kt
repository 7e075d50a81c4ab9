/*
 * Shows a list of filter entries as a RecyclerView of two row kinds: entries whose key is
 * "section" (case ignored) become heading rows, and all others become checkbox rows. Assigning
 * listItem replaces the data and redraws every row. Ticking a box writes the new state straight
 * back into that entry's selected field, so the caller reads the user's choices from the same
 * objects it passed in.
 */
package id.co.melmeria.user.travel.feature.train.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.SimpleListObject
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listItem: List<SimpleListObject> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType: 0 inflates a checkbox row and any other value
        // inflates a section heading.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkbox, parent, false)
            FilterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
            SectionViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItem[position]
        if (holder is FilterViewHolder) {
            holder.check.text = item.value
            // The listener is removed before setting isChecked. A recycled holder still carries
            // the listener of the entry it showed before, so setting the state would otherwise
            // write into that earlier entry.
            holder.check.setOnCheckedChangeListener(null)
            holder.check.isChecked = item.selected
            holder.check.onCheckedChange { _, b ->
                item.selected = b
            }
        } else if (holder is SectionViewHolder) {
            holder.title.text = item.value
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The match ignores case, so a key of "Section" or "SECTION" gives type 1.
        return if (listItem[position].key.equals("section", true)) {
            1
        } else {
            0
        }
    }

    class FilterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val check = v.findViewById<CheckBox>(R.id.checkbox)
    }

    class SectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title = v.findViewById<TextView>(R.id.tvTitle)
    }
}
