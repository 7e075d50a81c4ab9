/*
 * Combines the typed recipient and the chosen denomination into one DrawableState. Each update
 * overload stores its input and recomputes the state: a recipient shorter than four characters
 * emits null, otherwise observers get the denomination picture URL (empty without a denomination)
 * and a delete icon.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.MediatorLiveData
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.DrawableState

class DrawableStateLiveData : MediatorLiveData<DrawableState>() {

    private var selectedDenom: DenomModel? = null
    private var recipient: String = ""

    private fun update() {
        val state = if (recipient.length < 4) {
            null
        }
        else {
            val url = selectedDenom?.pictureUrl ?: ""
            // Four or more whitespace characters pass the length check but still give icon 0.
            val deleteIcon = if (recipient.isBlank()) {
                0
            }
            else {
                R.drawable.ic_delete_blue
            }
            DrawableState(url, deleteIcon)
        }
        setValue(state)
    }

    fun update(recipient: String) {
        // Identical text returns early, so no new value is emitted; the denomination overload
        // re-emits every time.
        if (this.recipient == recipient) {
            return
        }
        this.recipient = recipient
        update()
    }

    fun update(selectedDenom: DenomModel?) {
        this.selectedDenom = selectedDenom
        update()
    }
}
