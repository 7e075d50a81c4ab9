/*
 * Builds the device screen's adapter from the device lists with stable ids on, so item hash codes
 * matter. Rows run in this order: a header, one row per device, a pending header, then either an
 * empty notice or a warning followed by the pending rows and a footer.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import id.co.melmeria.user.model.DeviceInfo
import id.co.melmeria.user.model.isActiveOnMain

class FlexibleDeviceListAdapter(
    devices: List<DeviceInfo>,
    pendingDevices: List<DeviceInfo> = emptyList(),
    onClick: ((DeviceInfo, Boolean) -> Unit)?
) : FlexibleAdapter<AbstractFlexibleItem<*>>(
    devices.toAbstractFlexibleItems(pendingDevices, onClick), null, true
)

fun List<DeviceInfo>.toAbstractFlexibleItems(
    pendingDevices: List<DeviceInfo> = listOf(),
    onClick: ((DeviceInfo, Boolean) -> Unit)?
): List<AbstractFlexibleItem<*>> {
    val result = mutableListOf<AbstractFlexibleItem<*>>(DeviceHeaderTextItem)

    // active device list
    result.addAll(map { DeviceInfoItem(it, isActiveOnMain(), onClick) })

    // pending device list
    result.add(PendingHeaderTextItem)
    when {
        pendingDevices.isEmpty() -> result.add(PendingEmptyTextItem)
        else -> {
            result.add(PendingWarningTextItem)
            // When the list is active on main, pending rows use the simple item; otherwise each is
            // an expandable item with one instruction sub-item. For example, 2 devices and 3
            // pending give 9 rows.
            if (isActiveOnMain()) result.addAll(pendingDevices.map { PendingDeviceInfoItem(it, onClick) })
            else result.addAll(pendingDevices.map { DeviceExpandableItem(it).apply { addSubItem(InstructionItem()) } })
            result.add(PendingFooterTextItem)
        }
    }
    return result
}
