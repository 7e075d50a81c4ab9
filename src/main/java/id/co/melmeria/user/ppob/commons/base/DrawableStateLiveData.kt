/*
 * Derives the recipient field's icon state: the first non-blank denom picture URL, and a delete
 * icon once a recipient is typed. It assigns value directly, so the update overloads must be
 * called on the main thread.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.lifecycle.MediatorLiveData

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.DrawableState

class DrawableStateLiveData : MediatorLiveData<DrawableState>() {

    private var isLoading: Boolean = false
    private var denoms: List<DenomModel> = emptyList()
    private var recipient: String = ""

    private fun update() {
        val drawableUrl =
            denoms.firstOrNull { !it.pictureUrl.isNullOrBlank() }?.pictureUrl.orEmpty()

        // An empty recipient gives 0, meaning no status drawable.
        val drawableStatus = if (recipient.isNotEmpty()) R.drawable.ic_delete_blue else 0

        value = DrawableState(drawableUrl, drawableStatus)
    }

    fun update(recipient: String) {
        if (this.recipient == recipient) return
        this.recipient = recipient
        update()
    }

    fun update(denoms: Triple<List<DenomModel>, DenomModel?, Boolean>) {
        if (this.denoms == denoms.first) return
        this.denoms = denoms.first
        this.isLoading = denoms.third
        update()
    }
}
