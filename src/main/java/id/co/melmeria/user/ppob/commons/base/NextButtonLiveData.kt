/*
 * Decides whether the next button is enabled from recipient, denoms, selected denom, balance and
 * funding source. Every update overload stores its input and re-evaluates without checking for
 * changes, posting the result with postValue.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class NextButtonLiveData(): MediatorLiveData<Boolean>() {

    private var denoms: List<DenomModel> = emptyList()
    private var sof: SOF = SOF.EMONEY
    private var selectedDenom: DenomModel? = null
    private var recipient: String = ""
    private var isLoading = false
    private var balance: Long = 0

    private fun update() {
        // While denominations load, the button stays disabled regardless of the other inputs.
        if (isLoading) {
            postValue(false)
            return
        }

        // Recipient must be 10 to 13 characters, so "08123456789" (11) passes and "0812" fails.
        val isRecipientValid = recipient.length in 10..13
        val isDenomLoaded = denoms.isNotEmpty()
        // contains compares with equals, so the selection must match an entry of the latest list;
        // a null selection fails here and below.
        val isSelectedDenomValid = denoms.contains(selectedDenom)
        val isBalanceSufficient = selectedDenom?.let {
            it.active && when(sof) {
                SOF.EMONEY -> it.mainProductPrice <= balance
                SOF.PUT -> it.putProductPrice <= balance
            }
        } ?: false

        val isEnabled = isRecipientValid && isDenomLoaded && isBalanceSufficient && isSelectedDenomValid
        postValue(isEnabled)
    }

    fun update(recipient: String) {
        this.recipient = recipient
        update()
    }

    fun update(denoms: Triple<List<DenomModel>, DenomModel?, Boolean>) {
        this.denoms = denoms.first
        this.isLoading = denoms.third
        update()
    }

    fun update(denomModel: DenomModel?) {
        this.selectedDenom = denomModel
        update()
    }

    fun update(balance: Long) {
        this.balance = balance
        update()
    }

    fun update(sof: SOF) {
        this.sof = sof
        update()
    }

}
