/*
 * Shows a list of BluetoothEntity values as selectable rows, each with a name, a radio button and
 * delete and edit buttons. The adapter never changes the list or the selection itself; every tap
 * is only reported to the ItemAction passed in. onCreateViewHolder always builds an
 * ItemViewHolder, onBindViewHolder fills it, and ItemViewHolder.bindData wires up the buttons
 * inside the row.
 */
package id.co.melmeria.user.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.R
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.util.ext.toVisibilityGone

import kotlinx.android.synthetic.main.basicinfo_item_selectable.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class BluetoothSelectionAdapter(val list: List<BluetoothEntity>,
                                val itemAction: ItemAction):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    interface ItemAction{
        fun onItemChoice(info:BluetoothEntity,position: Int)
        fun onItemDelete(info:BluetoothEntity,position: Int)
        fun onItemEdit(info:BluetoothEntity,position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.basicinfo_item_selectable,parent,false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder and the adapter
        // has a single view type.
        val itemHolder= holder as ItemViewHolder
        itemHolder.bindData(list[position])
        // This row listener keeps the position from bind time, while the listeners set in bindData
        // read adapterPosition when the tap happens.
        holder.itemView.onClick {
            itemAction.onItemChoice(list[position],position)
        }
    }
    inner class ItemViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        fun bindData(data:BluetoothEntity){
            itemView.title?.text=data.name
            // A null selected value leaves the radio button unchecked, the same as false.
            if(data.selected==true){
                itemView.rb_item.isChecked=true
            }else itemView.rb_item.isChecked=false

            itemView.rb_item.onClick {
                itemAction.onItemChoice(data,adapterPosition)
            }
            // Delete and edit always share one visibility, derived from official.
            itemView.ib_delete_item.visibility=data.official.toVisibilityGone()
            itemView.ib_edit_item.visibility=data.official.toVisibilityGone()
            itemView.ib_delete_item.onClick {
                itemAction.onItemDelete(data,adapterPosition)
            }

            itemView.ib_edit_item.onClick {
                itemAction.onItemEdit(data,adapterPosition)
            }

        }
    }
}
