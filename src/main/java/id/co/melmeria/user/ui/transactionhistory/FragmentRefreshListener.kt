/*
 * Callback that lets the host activity reload a fragment for a chosen SOF.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.model.SOF

interface FragmentRefreshListener {
    fun onRefresh(sof: SOF)
}
