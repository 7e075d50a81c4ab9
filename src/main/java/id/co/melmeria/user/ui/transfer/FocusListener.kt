/*
 * Callback interface notified when focus reaches the last view.
 */
package id.co.melmeria.user.ui.transfer

interface FocusListener {
    fun onFocusLastView()
}
