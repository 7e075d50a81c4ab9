/*
 * Each value carries the string resource id of its display label.
 */
package id.co.melmeria.user.model

import id.co.melmeria.user.network.R

enum class SOF(val textResourceId: Int) {
    EMONEY(R.string.pt_emoney),
    PUT(R.string.pt_put)
}
