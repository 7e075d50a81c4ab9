/*
 * Emits true only when there is at least one denomination and none of them is active, so an empty
 * list gives false.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import androidx.lifecycle.MediatorLiveData
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class InsufficientBalanceLiveData : MediatorLiveData<Boolean>() {
    private var denoms = listOf<DenomModel>()

    private fun update() {
        value = denoms.isNotEmpty() && denoms.none { it.active }
    }

    fun update(denoms: List<DenomModel>) {
        this.denoms = denoms
        update()
    }
}
