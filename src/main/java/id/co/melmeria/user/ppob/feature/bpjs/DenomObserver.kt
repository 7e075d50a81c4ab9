/*
 * Reconfigures the BPJS form whenever the selected denomination changes. The product name titles
 * the type picker, and the product code decides which inputs appear. A PAYBPJS code shows the
 * bpjs_nomor_peserta label and setJumlahContainer. Any other code shows the label_kode_bayar_pmi
 * label, the KTP label, input and error text, and the PMI notes group. A null selection hides
 * every input this observer controls and restores the default picker title.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.util.load
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class DenomObserver(private val constraintLayout: _ConstraintLayout,
                             private val labelNomorKtp: TextView,
                             private val inputNomorKtp: InstantAutoCompleteTextView,
                             private val errorKtpText: TextView,
                             private val setJumlahContainer: CardView,
                             private val groupNotesPmi: Group,
                             withContext: AnkoContext<*>,
                             private val bpjsUi: BpjsUI,
                             uiContext: AnkoContext<BpjsActivity>)
    : Observer<DenomModel?> {

    override fun onChanged(t: DenomModel?) {
        // Falls back to the title_choose_bpjs_type string when nothing is selected or the model
        // has no mainProductName.
        bpjsUi.tvBpjsTypeName.text = t?.mainProductName ?: constraintLayout.resources.getString(R.string.title_choose_bpjs_type)
        //enable view
        if (t != null) {
            bpjsUi.inputNumberId.visibility = View.VISIBLE
            bpjsUi.textNumberId.visibility = View.VISIBLE
            val productCode = t.mainProductCode

            // Case is ignored, so a code such as "PayBpjs" also takes this branch.
            if(productCode.equals("PAYBPJS",true)){
                bpjsUi.textNumberId.text = constraintLayout.resources.getString(R.string.bpjs_nomor_peserta)
                labelNomorKtp.visibility = View.GONE
                inputNomorKtp.visibility = View.GONE
                errorKtpText.visibility = View.GONE
                setJumlahContainer.visibility = View.VISIBLE
                groupNotesPmi.visibility = View.GONE
            } else {
                bpjsUi.textNumberId.text = constraintLayout.resources.getString(R.string.label_kode_bayar_pmi)
                setJumlahContainer.visibility = View.GONE
                labelNomorKtp.visibility = View.VISIBLE
                inputNomorKtp.visibility = View.VISIBLE
                errorKtpText.visibility = View.VISIBLE
                groupNotesPmi.visibility = View.VISIBLE
            }

            // The icons depend on whether the field already holds text. With text,
            // R.drawable.ic_delete_blue goes in the second slot. Without text, that slot gets 0. A
            // null pictureUrl is passed as an empty string.
            if (bpjsUi.inputNumberId.text.isNullOrEmpty())
                (bpjsUi.inputNumberId as TextView).load(t.pictureUrl ?: "",
                        0, R.drawable.ic_default_bpjs,
                        R.drawable.ic_default_bpjs, R.drawable.ic_default_bpjs)
            else
                (bpjsUi.inputNumberId as TextView).load(t.pictureUrl ?: "",
                        R.drawable.ic_delete_blue, R.drawable.ic_default_bpjs,
                        R.drawable.ic_default_bpjs, R.drawable.ic_default_bpjs)

        }
        //disable view
        else {
            // Hides the views of both branches, so neither form layout stays visible without a
            // selection.
            bpjsUi.inputNumberId.visibility = View.GONE
            bpjsUi.textNumberId.visibility = View.GONE
            setJumlahContainer.visibility = View.GONE
            labelNomorKtp.visibility = View.GONE
            inputNomorKtp.visibility = View.GONE
            errorKtpText.visibility = View.GONE
            groupNotesPmi.visibility = View.GONE
        }
    }
}
