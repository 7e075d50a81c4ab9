/*
 * Binds a fixed list of BasicInfo entries to basicinfo_item rows, each showing a title and value
 * on a per-entry background colour. Entries whose isSalinToken() is true render as a centered
 * orange title with the value view's visibility switched off. Tapping such a row copies the value
 * of the entry just before it to the clipboard and shows a toast. Because holders are recycled,
 * ItemViewHolder records the title's original colour, gravity and alignment when it is created,
 * and bindData restores them for ordinary entries.
 */
package id.co.melmeria.user.items

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.BasicInfo
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

class BasicInfoAdapter(val list: List<BasicInfo>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.basicinfo_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bindData(list[position])
        // The listener captures the position passed to this bind, so a token row must never be
        // first: at position 0 the lookup of position - 1 would be out of range.
        holder.itemView.onClick {
            if (list[position].isSalinToken()) {
                // The token row copies the value shown in the row above it
                val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboard?.primaryClip =
                        ClipData.newPlainText(holder.itemView.context.getString(R.string.ptpay_text_copied),
                                list[position - 1].value)
                // The toast text is the same string resource used as the clip label.
                Toast.makeText(holder.itemView.context,
                        holder.itemView.context.getString(R.string.ptpay_text_copied), Toast.LENGTH_SHORT).show()
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once from the freshly inflated layout, before any bind changes the title, so a
         * holder that last showed a token row can be reset to the layout's own styling.
         */
        private val defaultTitleColors = itemView.findViewById<TextView>(R.id.title).textColors
        private val defaultTitleGravity = itemView.findViewById<TextView>(R.id.title).gravity
        /**
         * textAlignment only exists from API 17; older devices store INHERIT here and restore
         * gravity instead.
         */
        private val defaultTitleAlignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            itemView.findViewById<TextView>(R.id.title).textAlignment else View.TEXT_ALIGNMENT_INHERIT

        fun bindData(data: BasicInfo) {

            itemView.findViewById<TextView>(R.id.title)?.text = data.title
            itemView.findViewById<TextView>(R.id.value)?.text = data.value

            // Token rows override both the title's alignment and its colour; every later ordinary
            // bind must undo both, or a recycled holder keeps the token look.
            if (data.isSalinToken()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    itemView.findViewById<TextView>(R.id.title).textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else {
                    itemView.findViewById<TextView>(R.id.title).gravity = Gravity.CENTER
                }

                itemView.findViewById<TextView>(R.id.title).textColor =
                        ContextCompat.getColor(itemView.context, R.color.pt_light_orange)
            } else {
                // Mirrors the token branch exactly so each style property set there is reset here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    itemView.findViewById<TextView>(R.id.title).textAlignment = defaultTitleAlignment
                } else {
                    itemView.findViewById<TextView>(R.id.title).gravity = defaultTitleGravity
                }

                itemView.findViewById<TextView>(R.id.title).setTextColor(defaultTitleColors)
            }

            // The value view is shown only for ordinary entries, because a token row's value is
            // taken from the row above.
            itemView.findViewById<TextView>(R.id.value).visibility = (!data.isSalinToken()).toVisibilityGone()

            // background holds a colour resource id rather than a colour value; a null falls back
            // to white.
            itemView.findViewById<RelativeLayout>(R.id.relative_parent_item)?.backgroundColor = ContextCompat.getColor(
                    itemView.context,
                    data.background ?: R.color.white
            )
        }
    }
}
