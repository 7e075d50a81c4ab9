/*
 * Extends the pending-device holder with the main-device icon and label and the status text, each
 * looked up once when the holder is built. A layout without one of these ids yields null, and
 * binding then skips that view.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import id.co.melmeria.user.R

class FlexibleDeviceInfoViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
    FlexiblePendingDeviceInfoViewHolder(view, adapter) {

    val iconMainDevice: ImageView? = itemView.findViewById(R.id.img_main_device)
    val mainDevice: TextView? = itemView.findViewById(R.id.txt_main_device)
    val status: TextView? = itemView.findViewById(R.id.txt_status)
}
