/*
 * Turns one Boolean into the visibility of four action buttons and their four labels, so the
 * print, save, WhatsApp and combined actions show or hide as one group. Each value arrives through
 * onChanged, and nothing is kept between calls.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

/**
 * Holds the eight views for its whole lifetime, and every onChanged call writes to these same
 * instances.
 */
class ActionButtonsObserver (private val btnPrinter: ImageButton,
                             private val btnSave: ImageView,
                             private val btnWhatsappp: ImageView,
                             private val btnAll: ImageView,
                             private val textPrint: TextView,
                             private val textSave: TextView,
                             private val textWhatsapp: TextView,
                             private val textAll: TextView) : Observer<Boolean> {
    /**
     * The value goes unchanged to every view, so all eight always get the same visibility.
     */
    override fun onChanged(it: Boolean) {
        // The order of the eight assignments does not matter, because each one touches a different
        // view.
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
