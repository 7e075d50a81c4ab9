/*
 * Fills one row from a DenomModel: an available product shows its plain name, any other gets the
 * not-available message appended in a highlight color, and the tick follows the selection flag
 * passed by the adapter.
 */
package id.co.melmeria.user.ppob.feature.bpjs.type

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.extensions.viewState
import id.co.melmeria.util.ext.spanWith
import id.co.melmeria.util.ext.toVisibility

class BpjsTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tvBpjsType: TextView = view.findViewById(BpjsTypeAdapterUI.tvBpjsType)
    private val ivCheckedMark: ImageView = view.findViewById(BpjsTypeAdapterUI.ivCheckedMark)
    /**
     * The three views are looked up once per holder by the ids BpjsTypeAdapterUI assigns, not on
     * every bind.
     */
    private val rootLayout: ConstraintLayout = view.findViewById(BpjsTypeAdapterUI.container)

    fun bind(denomModel: DenomModel, isSelected: Boolean) {
        val name = denomModel.mainProductName
        val isActive = denomModel.active
        val statusProduk = denomModel.prodStatus

        // A product counts as available only when active is true and prodStatus is exactly 0; a
        // null status falls into the else branch.
        if (isActive && statusProduk != null && statusProduk == 0) {
            tvBpjsType.text = name
            rootLayout.viewState(true)

        } else {
            val msgNotAvailable = rootLayout.context.getString(R.string.msg_not_available)
            // For example, a name "Class 1" becomes "Class 1 " followed by the message, with one
            // space between.
            val name = name + " ".plus(msgNotAvailable)
            tvBpjsType.text = SpannableString(name).spanWith(msgNotAvailable) {
                what = ForegroundColorSpan(ContextCompat.getColor(rootLayout.context, R.color.sun))
            }
            rootLayout.viewState(false)
        }
        // Set on every bind, since a recycled row would otherwise keep the tick state of the item
        // it showed before.
        ivCheckedMark.visibility = isSelected.toVisibility()
    }
}
