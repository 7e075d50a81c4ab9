/*
 * Shows a list of DenomModel entries in one of two row layouts, picked once by the constructor's
 * type, and marks at most one entry as selected. Rows are drawn from filteredListDenom, which
 * starts as the full list and is replaced whenever the text filter publishes results. A row click
 * passes the model and its adapter position to listener, and updateState takes a position in that
 * same filtered list to move the check mark. The selection is held as an object reference, so it
 * survives filtering and is matched by identity when rows are bound.
 */
package id.co.melmeria.user.ppob.feature.vouchergame.denom

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.spanWith

import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductGameAdapter(
    private val type: Int, private val listDenom: List<DenomModel>,
    selectedPosition: Int, private val sof: SOF,
    private val listener: (DenomModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Every count and bind reads this list, never listDenom directly; only publishResults
     * reassigns it.
     */
    private var filteredListDenom = listDenom

    /**
     * The index is taken from the unfiltered list, and an index out of range gives null, so no row
     * shows a check.
     */
    private var selectedItem: DenomModel? = listDenom.getOrNull(selectedPosition)

    /**
     * The position must come from the filtered list, as the holders' adapterPosition does. A full
     * refresh is used because both the old and the new checked rows change.
     */
    fun updateState(position: Int) {
        selectedItem = filteredListDenom.getOrNull(position)
        notifyDataSetChanged()
    }

    // type 100 uses the plain product-group layout, any other type the card layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            100 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_denom_normal, parent, false)
                ProductGameViewHolder(view, listener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_denom_cardview, parent, false)
                VoucherGameViewHolder(view, listener)
            }
        }

    override fun getItemCount(): Int = filteredListDenom.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductGameViewHolder -> {
                // The check mark follows the selected item, wherever it sits in the current,
                // possibly filtered, list.
                holder.bind(filteredListDenom[position], filteredListDenom[position] === selectedItem)
            }
            is VoucherGameViewHolder -> {
                holder.bind(filteredListDenom[position], filteredListDenom[position] === selectedItem, sof)
            }
        }
    }

    /**
     * Every row reports the same view type, so one adapter never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    private var filterInstance: Filter? = null

    override fun getFilter(): Filter {
        // The Filter is built on first request and cached, so later calls reuse the same instance.
        return filterInstance ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint counts as empty, and any blank query, for example "  ",
                // returns the whole list unchanged.
                val query = constraint ?: ""
                val resultList = when {
                    query.isBlank() -> listDenom
                    else -> {
                        val tempList = arrayListOf<DenomModel>()
                        when (type) {
                            100 -> {
                                listDenom.forEach {
                                    // productGroupName is nullable, so comparing with true makes a
                                    // null name a non-match. Matching is a case-insensitive
                                    // substring, so "fire" matches "Free Fire".
                                    if (true == it.productGroupName?.contains(query, true)) {
                                        tempList.add(it)
                                    }
                                }
                            }
                            else -> {
                                listDenom.forEach {
                                    // Card-layout rows are searched by mainProductName instead of
                                    // the group name.
                                    if (it.mainProductName.contains(query, true)) {
                                        tempList.add(it)
                                    }
                                }
                            }
                        }
                        tempList
                    }
                }
                return FilterResults().apply {
                    values = resultList
                    count = resultList.size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Anything other than a list becomes an empty list. selectedItem is left alone, so
                // its check returns once the item is visible again.
                filteredListDenom = results?.values as? List<DenomModel> ?: listOf()
                notifyDataSetChanged()
            }
        }.also { filterInstance = it }
    }

    /**
     * Card-layout holder showing product name, price in the chosen currency and availability.
     */
    class VoucherGameViewHolder(
        view: View,
        private val listener: (DenomModel, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        private val tvDenomName = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val tvDenomPrice = view.findViewById<View>(R.id.tv_denom_price) as? TextView
        private val ivChecked = view.findViewById<View>(R.id.iv_checked) as? ImageView
        private val cvRootLayout = view.findViewById<View>(R.id.root_layout) as? CardView
        private val rootView = view

        fun bind(denomModel: DenomModel, isSelected: Boolean, sof: SOF) {
            tvDenomName?.text = denomModel.mainProductName

            // The when has no else branch, so it covers every SOF value, and each value reads a
            // different price field.
            val price = when (sof) {
                SOF.EMONEY -> toRupiah(denomModel.mainProductPrice)
                SOF.PUT -> toPUT(denomModel.putProductPrice)
            }

            when { // check opposite
                (denomModel.active && denomModel.prodStatus == 0).not() -> {
                    // An item that is inactive or whose prodStatus is non-zero is drawn at half
                    // opacity.
                    cvRootLayout?.alpha = 0.5f
                    // Only a non-zero prodStatus appends the colored not-available note. An
                    // inactive item with status 0 shows just its dimmed price.
                    tvDenomPrice?.text = when {
                        denomModel.prodStatus != 0 -> {
                            val msgNotAvailable = itemView.context.getString(R.string.msg_not_available)
                            SpannableString("$price $msgNotAvailable")
                                .spanWith(msgNotAvailable) {
                                    what = ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            itemView.context, R.color.sun
                                        )
                                    )
                                }
                        }
                        else -> "$price"
                    }
                }
                else -> {
                    cvRootLayout?.alpha = 1f
                    tvDenomPrice?.text = "$price"
                }
            }

            // INVISIBLE keeps the icon's space, so row width does not shift as the selection
            // moves.
            ivChecked?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // The click handler is set again on every bind because holders are recycled.
            // adapterPosition is read when the click happens, not when the row is bound.
            rootView.onClick {
                // Only active gates the click, so a row with a non-zero prodStatus can still be
                // picked.
                if (denomModel.active) listener.invoke(denomModel, adapterPosition)
            }
        }
    }

    /**
     * Plain-layout holder showing only the product group name and the check mark.
     */
    class ProductGameViewHolder(
        view: View,
        private val listener: (DenomModel, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        private val tvDenomName = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val ivChecked = view.findViewById<View>(R.id.iv_checked) as? ImageView
        private val rootView = view

        fun bind(denomModel: DenomModel, isSelected: Boolean) {
            tvDenomName?.text = denomModel.productGroupName
            ivChecked?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // Unlike the card holder, every click is forwarded, with no active check.
            rootView.onClick { listener.invoke(denomModel, adapterPosition) }
        }
    }
}
