/*
 * Row for one of the user's devices, showing its name, OS and IMEI, a main-device marker, an
 * active or inactive status, and an optional action button. The button is shown only when the list
 * is active on the main device and this row is not the main one. Tapping it sends the device and
 * false to the callback. Equality follows the device info, and the hash follows its id.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import id.co.melmeria.user.R
import id.co.melmeria.user.model.DeviceInfo
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class DeviceInfoItem(
    private val deviceInfo: DeviceInfo,
    private val isActiveOnMain: Boolean,
    private val onClick: ((DeviceInfo, Boolean) -> Unit)?
) : AbstractFlexibleItem<FlexibleDeviceInfoViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleDeviceInfoViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        holder.name?.text = deviceInfo.name
        holder.os?.text = "${deviceInfo.osName}, ${deviceInfo.osVersion}"
        holder.imei?.text = "IMEI : ${deviceInfo.imei}"

        // One value drives both the icon and the label, so the main-device marker shows or hides
        // as a pair.
        val visibility = deviceInfo.isMain.toVisibilityGone()
        holder.iconMainDevice?.visibility = visibility
        holder.mainDevice?.visibility = visibility

        holder.status?.apply {
            if (deviceInfo.active) {
                textResource = R.string.msg_active_device
                textColorResource = R.color.melon
            } else {
                textResource = R.string.msg_inactive_device
                textColorResource = R.color.apple
            }
        }

        (isActiveOnMain && !deviceInfo.isMain)
            .toVisibility().run {
                holder.btnAction?.apply {
                    // this@run is the value toVisibility returned for the condition above; for
                    // example, isActiveOnMain true with isMain false takes its true form.
                    this.visibility = this@run
                    // Here onClick with a lambda is the listener extension on the button, while
                    // onClick?.invoke below is this item's constructor callback, so a null
                    // callback leaves taps doing nothing.
                    onClick {
                        onClick?.invoke(deviceInfo, false)
                    }
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DeviceInfoItem) return false

        return deviceInfo == other.deviceInfo
    }

    override fun hashCode(): Int = deviceInfo.id.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleDeviceInfoViewHolder = FlexibleDeviceInfoViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.item_device_info
}
