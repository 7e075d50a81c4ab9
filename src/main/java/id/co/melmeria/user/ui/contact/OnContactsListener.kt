/*
 * Callback that receives one chosen contact's photo URI, name and data.
 */
package id.co.melmeria.user.ui.contact

import android.net.Uri

interface OnContactsListener {
    fun onContactSelected(photoUri: Uri, name: String, data: String)
}
