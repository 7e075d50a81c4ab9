/*
 * Binds notifications into list rows, colouring the title and showing an indicator by read state.
 * Assigning itemList redraws every row. A row click hands the item to onItemClick, marks it READ
 * in place and redraws. While binding, the adapter calls onReachBottom once it reaches the row
 * _offset places before the end, so the caller can assign a longer itemList with the next page.
 */
package id.co.melmeria.user.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.R
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.util.ext.convertDateFormat
import id.co.melmeria.user.util.ext.fromHtmlCompat
import id.co.melmeria.util.ext.toVisibility

import org.jetbrains.anko.sdk27.coroutines.onClick

class NotificationAdapter(
  val onItemClick: (Notification) -> Unit,
  private val onReachBottom: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Highest position that has already fired onReachBottom, so rebinding the same row does not
   * request again.
   */
  private var _lastItemPosition = 0
  /**
   * With 20 items, binding position 16 fires the request.
   */
  private var _offset = 4

  var itemList: List<Notification> = listOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return NotificationHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))
  }

  override fun getItemCount(): Int {
    return itemList.count()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = itemList[position]
    // All holders come from onCreateViewHolder, which only builds NotificationHolder.
    holder as NotificationHolder
    holder.apply {
      date.text = convertDateFormat(item.createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm")
      title.text = item.title
      title.setTextColor(
          ContextCompat.getColor(
              itemView.context,
              if (item.isRead) R.color.charcoal else R.color.sun_rise
          )
      )
      message.text = fromHtmlCompat(item.subject)
      indicator.visibility = (!item.isRead).toVisibility()
      itemView.onClick {
        onItemClick.invoke(item)
        // The status changes on the list's own item object, and the full rebind that follows
        // redraws it as read.
        item.status = "READ"
        notifyDataSetChanged()
      }

      // Request the next page once, when binding reaches _offset items before the end
      if (position == itemList.size - _offset && _lastItemPosition < position) {
        // Because this starts at 0, a list of four items (trigger position 0) or fewer never fires
        // onReachBottom.
        _lastItemPosition = position
        onReachBottom.invoke()
      }
    }
  }

  /**
   * Looks up the row's views once when the holder is created, so binding only sets their values.
   */
  inner class NotificationHolder(v: View) : RecyclerView.ViewHolder(v) {
    val date = v.findViewById(R.id.tvDateTime) as TextView
    val title = v.findViewById(R.id.tvTitle) as TextView
    val message = v.findViewById(R.id.tvBody) as TextView
    val indicator = v.findViewById(R.id.ivIndicator) as ImageView
  }
}
