/*
 * Binds one DeviceInfo to a pending-device row and reports button taps through an optional
 * callback. Its identity comes from the wrapped DeviceInfo, so two items holding equal data match.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import id.co.melmeria.user.R
import id.co.melmeria.user.model.DeviceInfo

import org.jetbrains.anko.sdk27.coroutines.onClick

class PendingDeviceInfoItem(
    private val deviceInfo: DeviceInfo,
    private val onClick: ((DeviceInfo, Boolean) -> Unit)?
) : AbstractFlexibleItem<FlexiblePendingDeviceInfoViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexiblePendingDeviceInfoViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.name?.text = deviceInfo.name
        // Shows, for example, "Android, 12" when osName is "Android" and osVersion is "12".
        holder.os?.text = "${deviceInfo.osName}, ${deviceInfo.osVersion}"
        holder.imei?.text = "IMEI : ${deviceInfo.imei}"
        // Each bind sets a new listener in place of the old one, so a recycled holder reports this
        // item's deviceInfo. A tap always passes true, and nothing happens when onClick is null.
        holder.btnAction?.onClick { onClick?.invoke(deviceInfo, true) }
    }

    override fun getLayoutRes() = R.layout.item_pending_device_info

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = FlexiblePendingDeviceInfoViewHolder(view, adapter)

    /**
     * Two items are equal only when their DeviceInfo values are equal.
     */
    override fun equals(other: Any?) = when {
        other == null -> false
        other !is PendingDeviceInfoItem -> false
        else -> deviceInfo == other.deviceInfo
    }

    /**
     * Hashes by deviceInfo.id alone.
     */
    override fun hashCode() = deviceInfo.id.hashCode()
}
