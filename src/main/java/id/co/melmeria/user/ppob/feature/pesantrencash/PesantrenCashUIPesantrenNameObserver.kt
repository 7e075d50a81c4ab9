/*
 * Shows the observed pesantren's name in the UI's type-name view, falling back to the
 * title_choose_pesantren string when the model or its name is null; the layout is used only to
 * reach resources.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

class PesantrenCashUIPesantrenNameObserver(private val constraintLayout: _ConstraintLayout, val anko: AnkoContext<*>, val ui: PesantrenCashUI, val uiAnko: AnkoContext<*>): Observer<PesantrenModel?> {
    override fun onChanged(it: PesantrenModel?) {
        ui.tvPesantrenTypeName.text = it?.name ?: constraintLayout.resources.getString(R.string.title_choose_pesantren)
    }
}
