/*
 * Keeps the denomination list for display and marks each entry active when its price, picked by
 * the current source of funds, is no more than the balance; any change to list, balance or source
 * recomputes and publishes the marked list.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class DenomStateLiveData : MediatorLiveData<List<DenomModel>>() {
    private var denoms: List<DenomModel> = listOf()
    private var balance: Long = 0L
    private var sof: SOF = SOF.EMONEY

    private fun update() {
        val newDenoms = when(sof) {
            // For example, with a balance of 50000 an item whose main product price is 52000
            // becomes inactive, while one at 50000 stays active because the comparison is
            // inclusive.
            SOF.EMONEY -> denoms.map { item -> item.copy(active = item.mainProductPrice <= balance) }
            SOF.PUT -> denoms.map { item -> item.copy(active = item.putProductPrice <= balance) }
        }
        value = newDenoms
    }

    fun update(denoms: List<DenomModel>) {
        // Skips recomputing only when the very same list instance is passed again, not merely an
        // equal one.
        if (this.denoms === denoms) return
        this.denoms = denoms
        update()
    }

    fun update(balance: Long) {
        if (this.balance == balance) return
        this.balance = balance
        update()
    }

    /**
     * Unlike the other setters there is no equality check, so reselecting the same source still
     * republishes.
     */
    fun update(sof: SOF) {
        this.sof = sof
        update()
    }
}
