/*
 * Publishes whether the next button is enabled from the tab, recipient text, denomination list and
 * selection, recomputing after any setter changes its value.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class NextButtonLiveData : MediatorLiveData<Boolean>() {
    private var tab: Int = 0
    private var recipient: String = ""
    private var denoms: List<DenomModel> = listOf()
    private var selectedDenom: DenomModel? = null

    private fun update() {
        val result = if (tab == 0) {
            // On tab 0 the recipient must be 11 or 12 characters and a denomination must be
            // selected.
            recipient.length in 11..12 && denoms.isNotEmpty() && selectedDenom != null
        } else {
            // Other tabs need exactly 12 characters and ignore the selection, so an 11-character
            // recipient on tab 1 gives false.
            recipient.length == 12 && denoms.isNotEmpty()
        }

        value = result
    }

    fun update(tab: Int) {
        if (this.tab == tab) return
        this.tab = tab
        update()
    }

    fun update(recipient: String) {
        if (this.recipient == recipient) return
        this.recipient = recipient
        update()
    }

    fun update(denoms: List<DenomModel>) {
        if (this.denoms === denoms) return
        this.denoms = denoms
        update()
    }

    fun update(denomModel: DenomModel?) {
        // Compares with equals, so a different but equal model does not trigger a recompute.
        if (this.selectedDenom == denomModel) return
        this.selectedDenom = denomModel
        update()
    }
}
