package id.co.melmeria.user.ui.setting.resetdevice

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import id.co.melmeria.user.model.DeviceInfo

/**
 * The last argument, true, turns on stable ids, and no listeners are attached here.
 */
class FlexibleDeviceListAdapter(
    devices: List<DeviceInfo>,
    pendingDevices: List<DeviceInfo> = emptyList(),
    onClick: ((DeviceInfo, Boolean) -> Unit)?
) : FlexibleAdapter<AbstractFlexibleItem<*>>(
    devices.toAbstractFlexibleItems(pendingDevices, onClick), null, true
)
