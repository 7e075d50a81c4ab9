/*
 * Applies one Boolean to the visibility of the printer, save, WhatsApp and combined buttons and
 * their captions. Its body matches ActionButtonsObserver, so an edit to one class does not reach
 * the other.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

/**
 * Only btnPrinter is typed ImageButton; the other three buttons are plain ImageView, so callers
 * must pass views of exactly those types.
 */
class ActionButtonsObserver2 (private val btnPrinter: ImageButton,
                             private val btnSave: ImageView,
                             private val btnWhatsappp: ImageView,
                             private val btnAll: ImageView,
                             private val textPrint: TextView,
                             private val textSave: TextView,
                             private val textWhatsapp: TextView,
                             private val textAll: TextView) : Observer<Boolean> {
    /**
     * Every view receives the same value, so buttons and labels cannot drift apart.
     */
    override fun onChanged(it: Boolean) {
        btnPrinter.visibility = toVisibilityGone(it)
        btnSave.visibility = toVisibilityGone(it)
        btnWhatsappp.visibility = toVisibilityGone(it)
        btnAll.visibility = toVisibilityGone(it)
        textPrint.visibility = toVisibilityGone(it)
        textSave.visibility = toVisibilityGone(it)
        textWhatsapp.visibility = toVisibilityGone(it)
        textAll.visibility = toVisibilityGone(it)
    }
}
