/*
 * Binds pesantren models to rows built by ListDenomUI and shows a check mark on the row whose code
 * matches selectedDenom. A tap records the model as selectedDenom, redraws that row and hands the
 * model to onItemClick.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash.listpesantren

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.feature.pdam.adapter.ListDenomUI
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.onClick

class ListPesantrenAdapter(
    val listPesantren: List<PesantrenModel>,
    var selectedDenom: PesantrenModel?,
    val onItemClick: (PesantrenModel) -> Unit
) : RecyclerView.Adapter<ListPesantrenAdapter.PesantrenViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PesantrenViewHolder {
        val view = ListDenomUI().createView(AnkoContext.create(parent.context, parent, false))
        return PesantrenViewHolder(view)
    }

    override fun getItemCount(): Int = listPesantren.size

    override fun onBindViewHolder(holder: PesantrenViewHolder, position: Int) {
        val model = listPesantren[position]

        holder.tvProductName.text = model.name

        // Matched by code rather than by instance, so a model from another copy of the list still
        // shows as selected; INVISIBLE keeps the mark's layout space.
        if (selectedDenom?.code == model.code) {
            holder.imageCheck.visibility = View.VISIBLE
        } else {
            holder.imageCheck.visibility = View.INVISIBLE
        }

        // The listener is set again on every bind and replaces the earlier one, so it always
        // captures this row's current position and model.
        holder.itemView.onClick {
            selectedDenom = model
            notifyItemChanged(position)
            onItemClick.invoke(model)
        }
    }

    class PesantrenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductName: TextView = itemView.findViewById(ListDenomUI.tvProductNameId)
        val imageCheck: ImageView = itemView.findViewById(ListDenomUI.imageCheckMarker)
    }
}
