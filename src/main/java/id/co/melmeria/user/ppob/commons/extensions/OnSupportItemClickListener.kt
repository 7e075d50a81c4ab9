/*
 * Callback that receives the RecyclerView, an item position and the clicked view.
 */
package id.co.melmeria.user.ppob.commons.extensions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface OnSupportItemClickListener {
    fun onItemListClicked(recyclerView: RecyclerView, position: Int, v: View)
}
