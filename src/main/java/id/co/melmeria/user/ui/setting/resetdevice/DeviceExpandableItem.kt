/*
 * Row for a pending device that expands to show sub-items when its action button is tapped.
 * Binding fills in the device text and wires the button to the holder's expansion toggle. The item
 * keeps a reference to the bound button so that later expansion changes can update its activated
 * state. Equality follows the device info, and the hash follows its id.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import id.co.melmeria.user.R
import id.co.melmeria.user.model.DeviceInfo
import org.jetbrains.anko.sdk27.coroutines.onClick

class DeviceExpandableItem(
    private val deviceInfo: DeviceInfo
) : AbstractExpandableItem<DeviceExpandableItem.DeviceExpandableViewHolder, AbstractFlexibleItem<*>>() {

    /**
     * Last button bound to this item; its tag marks which item the view currently belongs to.
     */
    var btnAction: View? = null

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): DeviceExpandableViewHolder = DeviceExpandableViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: DeviceExpandableViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        holder.apply {
            name?.text = deviceInfo.name
            os?.text = "${deviceInfo.osName}, ${deviceInfo.osVersion}"
            imei?.text = "IMEI : ${deviceInfo.imei}"
            btnAction?.onClick {
                toggle()
            }
        }

        btnAction = holder.btnAction
        // The tag lets setExpanded skip this button once the view is recycled and rebound to
        // another item, which retags it.
        btnAction?.tag = this
        btnAction?.isActivated = isExpanded
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)

        // The adapter's expand and collapse call this, so a toggle from the button also flips the
        // button's activated state, but only while the view still shows this item.
        btnAction?.takeIf { it.tag === this }?.isActivated = expanded
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DeviceExpandableItem) return false

        return deviceInfo == other.deviceInfo
    }

    override fun hashCode(): Int = deviceInfo.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_pending_device_not_main

    class DeviceExpandableViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        ExpandableViewHolder(view, adapter) {

        val os: TextView? = itemView.findViewById(R.id.txt_os)
        val imei: TextView? = itemView.findViewById(R.id.txt_imei)
        val btnAction: View? = itemView.findViewById(R.id.btn_action)
        val name: TextView? = itemView.findViewById(R.id.txt_device_name)

        fun toggle() {
            toggleExpansion()
        }
    }
}
