/*
 * Publishes whether to warn about insufficient balance: only on tab 0, and only when loaded
 * denominations exist and none of them is active.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class InsufficientBalanceLiveData : MediatorLiveData<Boolean>() {
    private var tab: Int = 0
    private var denoms: List<DenomModel> = listOf()

    private fun update() {
        val result = if (tab == 0) {
            // An empty list gives false, so no warning shows before denominations arrive.
            denoms.isNotEmpty() && denoms.none { it.active }
        } else {
            false
        }

        value = result
    }

    fun update(tab: Int) {
        if (this.tab == tab) return
        this.tab = tab
        update()
    }

    fun update(denoms: List<DenomModel>) {
        this.denoms = denoms
        update()
    }
}
