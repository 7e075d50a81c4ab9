/*
 * Shows denomination choices in a RecyclerView in one of two forms picked by type. For 100 and 101
 * it shows a flat list of product groups taken from a filterable copy of listDenom. For 102 it
 * shows a list grouped by sub category, with a header row before each group. The selection is kept
 * both as a position and as the selected DenomModel, and updateState changes both and redraws. Row
 * clicks go back through listener with the row's adapter position, and text filtering through
 * getFilter replaces the product group list.
 */
package id.co.melmeria.user.ppob.feature.tvinternet.denom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah

import org.jetbrains.anko.sdk27.coroutines.onClick

class TvInternetDenomAdapter(
    private val type: Int,
    private val listDenom: List<DenomModel>,
    private var selectedPosition: Int,
    private val sof: SOF,
    private val listener: (DenomModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    data class HeaderItem(val title: String)

    companion object {
        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
    }

    /**
     * Product group list shown for types 100 and 101; it starts as the whole listDenom and is
     * replaced by publishResults.
     */
    private var filteredListProductGroup: List<DenomModel> = listDenom
    /**
     * Mixed list of HeaderItem and DenomModel rows, filled only for type 102 and left empty for
     * other types.
     */
    private var filteredListHeaderDenom: List<Any> = mutableListOf()
    /**
     * getOrNull gives null when selectedPosition is outside listDenom, e.g. -1, so no product
     * group row starts marked.
     */
    private var selectedItem: DenomModel? = listDenom.getOrNull(selectedPosition)

    init {
        // Tipe 102: denom dikelompokkan per sub kategori, tiap kelompok diawali header
        if (type == 102) {
            // groupBy keeps keys in first-appearance order and items in list order, so sub
            // categories A, B, A for items a1, b2, a3 give Header A, a1, a3, Header B, b2.
            filteredListHeaderDenom = listDenom.groupBy { it.subCategory }
                .flatMap { (subCategory, items) ->
                    val headerItem = HeaderItem(subCategory)
                    listOf(headerItem) + items
                }
        }
    }

    /**
     * The item is looked up in the filtered product group list, so the position must refer to that
     * list; every row is redrawn because the previously checked row is not tracked.
     */
    fun updateState(position: Int) {
        selectedPosition = position
        selectedItem = filteredListProductGroup.getOrNull(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header_denom, parent, false)
                TvInternetHeaderViewHolder(view)
            }
            // getItemViewType returns 100 or 101 itself for those types, so they arrive here as
            // view types; ITEM_VIEW_TYPE rows of type 102 fall to else and get the card layout.
            100, 101 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_denom_normal, parent, false)
                TvInternetProductGroupViewHolder(view, listener = listener)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_denom_cardview, parent, false)
                TvInternetDenomViewHolder(view, listener = listener)
            }
        }

    }

    override fun getItemCount(): Int = when (type) {
        102 -> filteredListHeaderDenom.size
        else -> filteredListProductGroup.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Product group rows are marked by reference equality with selectedItem, so the mark
        // follows the same object when filtering moves it; denom rows compare selectedPosition
        // with a position that counts header rows.
        when (holder) {
            is TvInternetProductGroupViewHolder -> holder.bind(
                filteredListProductGroup[position],
                filteredListProductGroup[position] === selectedItem
            )
            is TvInternetDenomViewHolder -> {
                val item = filteredListHeaderDenom[position] as DenomModel
                holder.bind(item, selectedPosition == position, sof)
            }
            is TvInternetHeaderViewHolder -> {
                val headerItem = filteredListHeaderDenom[position] as HeaderItem
                holder.bind(headerItem.title)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (type) {
        100, 101 -> {
            type
        }
        else -> if (filteredListHeaderDenom[position] is HeaderItem) {
            HEADER_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }
    }

    class TvInternetHeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private val tvTitleDenom: TextView? = view.findViewById<View>(R.id.tv_title_denom) as? TextView

        fun bind(title: String) {
            tvTitleDenom?.text = title
        }

    }


    /**
     * Viewholder dari @TvInternetDenomAdapter
     */
    class TvInternetDenomViewHolder(
        private val view: View,
        private val listener: (denom: DenomModel, pos: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val tvDenomName: TextView? = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val tvDenomPrice: TextView? = view.findViewById<View>(R.id.tv_denom_price) as? TextView
        private val ivChecked: ImageView? = view.findViewById<View>(R.id.iv_checked) as? ImageView
        private val cvRootLayout: CardView? = view.findViewById<View>(R.id.root_layout) as? CardView

        fun bind(denomModel: DenomModel, showCheckedMark: Boolean, sof: SOF) {
            tvDenomName?.text = denomModel.mainProductName
            // The when has no else branch, so EMONEY and PUT cover every SOF value, and each uses
            // its own price field and formatter.
            tvDenomPrice?.text = when (sof) {
                SOF.EMONEY -> {
                    toRupiah(denomModel.mainProductPrice)
                }
                SOF.PUT -> {
                    toPUT(denomModel.putProductPrice)
                }
            }
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
            // when the selection changes.
            ivChecked?.visibility = if (showCheckedMark) View.VISIBLE else View.INVISIBLE

            // Inactive denoms are dimmed to half opacity, and the click handler below ignores
            // them.
            cvRootLayout?.alpha = if (denomModel.active) 1f else 0.5f
            // The handler is set again on each bind so it holds the item now bound;
            // adapterPosition is read at click time and, for type 102, counts header rows.
            view.onClick {
                if (denomModel.active)
                    listener(denomModel, adapterPosition)
            }
        }

    }


    /**
     * Viewholder dari @TvInternetDenomAdapter
     */
    class TvInternetProductGroupViewHolder(
        private val view: View,
        private val listener: (denom: DenomModel, pos: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val tvDenomName: TextView? = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val ivChecked: ImageView? = view.findViewById<View>(R.id.iv_checked) as? ImageView

        fun bind(denomModel: DenomModel, showCheckedMark: Boolean) {
            tvDenomName?.text = denomModel.productGroup

            ivChecked?.visibility = if (showCheckedMark) View.VISIBLE else View.INVISIBLE

            // Unlike denom rows, product group rows report every click, with no active check.
            view.onClick {
                listener(denomModel, adapterPosition)
            }
        }

    }

    /**
     * Caches the filter so getFilter builds it only once.
     */
    private var filterInstance: Filter? = null

    override fun getFilter(): Filter {
        return filterInstance ?: object : Filter() {
            // Android runs this off the main thread; a null or blank constraint keeps the full
            // list, otherwise product groups match by case-insensitive substring, so "net" matches
            // "Internet".
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val charString: CharSequence = constraint ?: ""
                val filteredList: List<DenomModel> = if (charString.isBlank()) {
                    listDenom
                } else {
                    listDenom.asSequence().filter {
                        it.productGroup.contains(charString, ignoreCase = true)
                    }.toMutableList()
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            // Runs on the main thread; null results or values that are not a list give an empty
            // list, and only the product group list changes, so type 102 rows stay as they are.
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredListProductGroup =
                    (results?.values as? List<*>)?.filterIsInstance<DenomModel>() ?: emptyList()
                notifyDataSetChanged()
            }
        }.also { filterInstance = it }
    }
}
