/*
 * Holds one pending-device row's views: it adds OS, IMEI and action-button lookups to the
 * inherited name label.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import id.co.melmeria.user.R

open class FlexiblePendingDeviceInfoViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
) : FlexibleTextViewHolder(view, adapter) {

    /**
     * Each lookup runs once per holder; the safe cast leaves it null when the view is missing or
     * not a TextView.
     */
    val os: TextView? = itemView.findViewById<View>(R.id.txt_os) as? TextView
    val imei: TextView? = itemView.findViewById<View>(R.id.txt_imei) as? TextView
    val btnAction: View? = itemView.findViewById<View>(R.id.btn_action)
}
