/*
 * Lists pulsa denominations in a RecyclerView and works in two modes. In the loading mode it shows
 * nine shimmering placeholder cards; in the data mode it binds each DenomModel. startLoading and
 * updateList switch between the modes, and both reset the selection. updateState moves the
 * highlight by rebinding the old row and the new row. updateSOF redraws prices as rupiah or PUT.
 * Rows come from PulsaListDenomAdapterUI and are found by the ids it exposes.
 */
package id.co.melmeria.user.ppob.feature.pulsa.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.fiftyshadesof.FiftyShadesOf
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.extensions.asActiveBackground
import id.co.melmeria.user.ppob.commons.extensions.asInactiveBackground
import id.co.melmeria.user.ppob.commons.extensions.viewState
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

class PulsaListDenomAdapter : RecyclerView.Adapter<PulsaListDenomAdapter.DenomViewHolder>() {

    /**
     * While this is true, getItemCount reports 9 rows and binding never reads denomList, which
     * startLoading has emptied.
     */
    private var isLoading = false

    /**
     * This is public and mutable; updateList replaces its contents in place instead of assigning a
     * new list.
     */
    var denomList: MutableList<DenomModel> = mutableListOf()

    // Int.MIN_VALUE means that no denom is selected
    var selectedPosition: Int = Int.MIN_VALUE
        private set

    /**
     * Chooses which price field onBindViewHolder shows. It starts as EMONEY until updateSOF is
     * called.
     */
    private var sof: SOF = SOF.EMONEY

    class DenomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the running shimmer so a recycled holder can stop it before starting a new one or
         * when it is rebound with real data.
         */
        private var fiftyShadesOf: FiftyShadesOf? = null

        /**
         * as? gives null when the id is absent or the view has another type, so binding reaches
         * these views through ?. calls.
         */
        val tvProductName: TextView? = itemView
                .findViewById<View>(PulsaListDenomAdapterUI.tvProductNameId) as? TextView

        val tvProductDesc: TextView? = itemView
                .findViewById<View>(PulsaListDenomAdapterUI.tvProductDescId) as? TextView

        val container: LinearLayout? = itemView
                .findViewById<View>(PulsaListDenomAdapterUI.container) as? LinearLayout

        fun startLoading() {
            fiftyShadesOf?.stop()
            fiftyShadesOf = FiftyShadesOf.with(itemView.context)
                    .on(itemView)
                    .fadein(false)
                    .start()
        }

        fun stopLoading() {
            fiftyShadesOf?.stop()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenomViewHolder {
        val ui = PulsaListDenomAdapterUI()
        return DenomViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false)))
    }

    override fun getItemCount(): Int {
        if (isLoading) return 9
        return denomList.size
    }

    override fun onBindViewHolder(holder: DenomViewHolder, position: Int) {
        // Placeholder text gives the card a realistic size for the shimmer. The row is disabled so
        // placeholders can't be tapped.
        if (isLoading) {
            with(holder) {
                tvProductName?.textResource = R.string.ptppob_product_name
                tvProductDesc?.text = toRupiah(10000)

                itemView.apply {
                    isEnabled = false
                    isClickable = false
                    alpha = 1f
                }

                container?.apply {
                    isEnabled = true
                    isActivated = false
                }

                holder.startLoading()
            }
        } else {
            with(holder) {
                // A recycled holder may still be shimmering from the loading phase.
                stopLoading()

                val denomModel = denomList[position]

                val isDenomActive = denomModel.active

                tvProductName?.text = denomModel.denom ?: ""

                val priceText = when (sof) {
                    SOF.EMONEY -> toRupiah(denomModel.mainProductPrice)
                    SOF.PUT -> toPUT(denomModel.putProductPrice)
                }

                // A card is selectable only when the denom is active and prodStatus is 0. For
                // example, active=false with prodStatus=0 still shows the price in dust but the
                // card is disabled. prodStatus=null or 1 shows "not available" in sun.
                if (isDenomActive && denomModel.prodStatus == 0) {

                    tvProductDesc?.apply {
                        text = priceText

                        textColorResource = R.color.dust
                    }

                    itemView.viewState(true)

                    container?.apply {
                        // No row matches the Int.MIN_VALUE sentinel, so after a reset every card
                        // is drawn unselected.
                        val isActive = selectedPosition == position

                        asActiveBackground(isActive)
                    }
                } else {
                    tvProductDesc?.apply {
                        val prodStatus = denomModel.prodStatus

                        if (prodStatus != null && prodStatus == 0) {
                            text = priceText

                            textColorResource = R.color.dust
                        } else {
                            text = itemView.context.getString(R.string.msg_not_available)

                            textColorResource = R.color.sun
                        }
                    }

                    itemView.viewState(false)

                    container?.asInactiveBackground()
                }
            }
        }
    }

    fun startLoading() {
        selectedPosition = Int.MIN_VALUE
        this.isLoading = true
        this.denomList.clear()
        this.notifyDataSetChanged()
    }

    fun updateState(position: Int) {
        // The previously selected row is rebound first so that its highlight is cleared, and then
        // the new row is drawn as selected.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    fun updateSOF(sof: SOF) {
        this.sof = sof

        // This is a full refresh because every visible price switches between rupiah and PUT.
        notifyDataSetChanged()
    }

    fun updateList(list: List<DenomModel>) {
        selectedPosition = Int.MIN_VALUE
        this.isLoading = false
        this.denomList.clear()
        this.denomList.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * Returns null for any index outside denomList, including the Int.MIN_VALUE sentinel and every
     * position while loading, when the list is empty.
     */
    fun getSelectedItem(position: Int): DenomModel? {
        val itemCount = denomList.size
        return if (position in 0 until itemCount) {
            denomList[position]
        } else null
    }
}
