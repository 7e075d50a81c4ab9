/*
 * Wraps a device-list reply and turns it into a DeviceInfoList, keeping registered and pending
 * devices apart.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.DeviceInfoList
import id.co.melmeria.user.network.BaseResponse

data class DeviceListResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val device: List<DeviceResponse>? = emptyList(),
        val pendingDevice: List<DeviceResponse>? = emptyList()
) : BaseResponse() {

    fun toDeviceListInfo(myDeviceId: String): DeviceInfoList {
        // Null lists become empty, so a reply with either field missing still maps.
        val device = device.orEmpty()
        // A lone device is forced to be main: one device with isMain false still comes out main.
        // Pending devices never get this override.
        val devices = device.map { it.toDeviceInfo(myDeviceId, device.size <= 1) }

        val pendingDevice = pendingDevice.orEmpty()
        val pendingDevices = pendingDevice.map { it.toDeviceInfo(myDeviceId) }

        return DeviceInfoList(devices, pendingDevices)
    }

}
