/*
 * Shows or hides a card view from a nullable Boolean LiveData value, passing each emission, null
 * included, through toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.ankox.cardview.v7._CardView

class CardVisibilityObserver(
    private val cardView: _CardView
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        cardView.visibility = t.toVisibilityGone()
    }
}
