/*
 * Marks each denomination as active when its price for the current source of funds is at most the
 * balance, and recomputes whenever the list, the balance or the source changes.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import androidx.lifecycle.MediatorLiveData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class DenomStateLiveData : MediatorLiveData<List<DenomModel>>() {
    private var denoms = listOf<DenomModel>()
    private var balance = 0L
    private var sof = SOF.EMONEY

    private fun update() {
        value = when(sof) {
            // With a balance of 50000, a price of 50000 is active and 50001 is inactive.
            SOF.EMONEY -> denoms.map { it.copy(active = it.mainProductPrice <= balance) }
            SOF.PUT -> denoms.map { it.copy(active = it.putProductPrice <= balance) }
        }
    }

    fun update(denoms: List<DenomModel>) {
        // Compares by reference, so only a new list instance triggers a recompute.
        if(this.denoms === denoms) return
        this.denoms = denoms
        update()
    }

    fun update(balance: Long) {
        if(this.balance == balance) return
        this.balance = balance
        update()
    }

    fun update(sof: SOF) {
        this.sof = sof
        update()
    }
}
