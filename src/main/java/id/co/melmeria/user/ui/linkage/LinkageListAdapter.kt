/*
 * Shows linkage entries in a RecyclerView behind one extra leading row. Position 0 is a header
 * when the list has items and an empty-state row when it has none. Positions 1 to n map to
 * linkageInfos[position - 1]. The view type picks the layout from the item's state. Binding fills
 * name, icon and click callbacks for entry rows and the string resource for the header.
 */
package id.co.melmeria.user.ui.linkage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.util.loadFitCenter
import org.jetbrains.anko.setTextResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class LinkageListAdapter(private val linkageInfos: List<LinkageInfo>,
                         private val onClick: ((LinkageInfo) -> Unit)?)
    : RecyclerView.Adapter<LinkageViewHolder>() {

    companion object {
        private const val LINKAGE_EMPTY = 0
        private const val LINKAGE_HEADER = 1
        private const val LINKAGE_LIST_UNLINKED = 2
        private const val LINKAGE_LIST_LINKED = 3
    }

    /**
     * The offset skips the leading row: position 1 maps to index 0. Position 0 or an empty list
     * yields null.
     */
    private fun getItem(position: Int) =
        if (linkageInfos.isNotEmpty() && position > 0)
            linkageInfos[position - 1]
        else null

    /**
     * Only the header row has text. The empty-state row gets null because the list is empty.
     */
    private fun getText(position: Int): Int? {
        if (linkageInfos.isEmpty()) return null
        return when(getItemViewType(position)) {
            LINKAGE_HEADER -> R.string.msg_linkage_header
            else -> null
        }
    }

    /**
     * Example: with a non-empty list, position 0 has no item, so its id is the header string
     * resource id. With an empty list both lookups are null and the default RecyclerView.NO_ID is
     * used.
     */
    override fun getItemId(position: Int): Long {
        // Using hash of client id for item id of item
        // And using the text resource id for item id of text
        return getItem(position)?.clientId?.hashCode()?.toLong() ?:
                getText(position)?.toLong() ?:
                super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list gives a count of 1, so only position 0 gets here and becomes the
        // empty-state row.
        if (linkageInfos.isEmpty())
            return LINKAGE_EMPTY

        return when (position) {
            0 -> LINKAGE_HEADER
            else -> {
                val item = linkageInfos[position - 1]
                // Any state other than LINKED is shown with the unlinked layout.
                when (item.state) {
                    LinkageInfo.State.LINKED -> LINKAGE_LIST_LINKED
                    else -> LINKAGE_LIST_UNLINKED
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkageViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType){
            LINKAGE_EMPTY -> LinkageViewHolder(inflater.inflate(R.layout.item_linkage_empty,
                parent, false))

            // The header is inflated from item_pending_footer. The else branch below reuses it for
            // unexpected view types.
            LINKAGE_HEADER -> NameLinkageViewHolder(inflater.inflate(R.layout.item_pending_footer,
                parent, false))

            LINKAGE_LIST_UNLINKED -> UnlinkedLinkageViewHolder(inflater.inflate(R.layout.item_linkage_unlinked,
                parent, false))

            LINKAGE_LIST_LINKED -> LinkedLinkageViewHolder(inflater.inflate(R.layout.item_linkage_linked,
                parent, false))

            else -> NameLinkageViewHolder(inflater.inflate(R.layout.item_pending_footer,
                parent, false))
        }
    }

    override fun getItemCount(): Int {
        // The +1 is the header or empty-state row: 3 entries give 4 rows, and 0 entries give 1.
        return linkageInfos.size + 1
    }

    override fun onBindViewHolder(holder: LinkageViewHolder, position: Int) {
        if (holder is UnlinkedLinkageViewHolder) {
            val item = getItem(position)
            if (item != null){
                holder.name?.text = item.name

                // When iconUrl is null, no image load is started.
                item.iconUrl?.let {
                    holder.icon?.loadFitCenter(it)
                }

                // Click handlers are attached only when the holder is also a
                // LinkedLinkageViewHolder.
                when (holder) {
                    is LinkedLinkageViewHolder -> {
                        // The action button and the delete text both pass the same item to the
                        // single callback. A null callback makes the clicks do nothing.
                        holder.btnAction?.onClick { onClick?.invoke(item) }
                        holder.tvDelete?.onClick { onClick?.invoke(item) }
                    }
                }
            }
        }else if (holder is NameLinkageViewHolder){
            val text = getText(position)
            // Zero is rejected as well as null because 0 is never a valid Android resource id.
            if (text != null && text != 0){
                holder.name?.setTextResource(text)
            }
        }
    }
}
