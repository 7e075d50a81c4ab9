/*
 * Adapter contract that lets the list UI mark a row as selected, then read back that row's
 * DenomModel, which may be null.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun getSelectedItem(position: Int): DenomModel?
    abstract fun updateState(position: Int)
}
