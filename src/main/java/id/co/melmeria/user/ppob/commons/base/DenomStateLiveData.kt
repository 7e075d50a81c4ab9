/*
 * Merges operator prefix, funding source, balance and fetched denominations into a Triple of
 * priced denoms, initial selection and loading flag. Each update overload stores one input and
 * recomputes, posting with postValue so callers may run off the main thread. The prefix and
 * balance overloads return early when the value is unchanged.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class DenomStateLiveData : MediatorLiveData<Triple<List<DenomModel>, DenomModel?, Boolean>>() {

    private var prefix: String? = null
    private var sof: SOF = SOF.EMONEY
    private var denoms: List<DenomModel> = emptyList()
    private var hasValue: Boolean = false
    private var balance: Long = 0
    private var isLoading = false

    private fun update() {

        // Under four prefix characters gives an empty list and no selection but still passes the
        // loading flag, e.g. "081" posts (empty, null, isLoading).
        if (prefix == null || prefix!!.isBlank() || prefix!!.length < 4) {
            postValue(Triple(emptyList(), null, isLoading))
            return
        }

        // Active means the chosen source's price fits the balance: with balance 10000, prices 5000
        // and 15000 map to active and inactive.
        val availableDenoms = when(sof) {
            SOF.EMONEY -> {
                denoms.map {
                    it.copy(
                        active = it.mainProductPrice <= balance
                    )
                }
            }
            SOF.PUT -> {
                denoms.map {
                    it.copy(
                        active = it.putProductPrice <= balance
                    )
                }
            }
        }

        // First active denom with product status 0, in sub-category order
        val putInitialSelectedDenom = if (hasValue) {
            // groupBy keeps first-seen key order, so a later entry of an earlier sub-category is
            // checked before entries of other sub-categories.
            availableDenoms
                .groupBy { it.subCategory }
                .flatMap { (_, value) -> value }
                .firstOrNull { it.active && it.prodStatus == 0 }
        } else {
            null
        }


        postValue(Triple(availableDenoms, putInitialSelectedDenom, isLoading))
    }

    fun update(prefix: String?) {
        if (this.prefix == prefix) return
        this.prefix = prefix
        update()
    }

    fun update(denoms: Triple<List<DenomModel>, Boolean, Boolean>) {
        this.denoms = denoms.first
        hasValue = denoms.second
        isLoading = denoms.third
        update()
    }

    fun update(balance: Long) {
        if (this.balance == balance) return
        this.balance = balance
        update()
    }

    fun update(sof: SOF) {
        this.sof = sof
        update()
    }
}
