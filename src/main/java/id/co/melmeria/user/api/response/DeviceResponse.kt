/*
 * Turns one raw device record into a DeviceInfo, filling in defaults for null fields. The osName
 * string is split by toReceipt into key/value pairs, and the OS type and version are read from
 * those pairs.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.DeviceInfo
import id.co.melmeria.user.model.OsType
import id.co.melmeria.user.utils.ext.toReceipt

data class DeviceResponse(
        val id: String? = "",
        val clientId: String? = "001",
        val createdAt: String? = "",
        val osName: String? = "",
        val brand: String? = "",
        val type: String? = "",
        val imei: String? = "-",
        val deviceId: String? = "",
        val isMain: Boolean? = false
) {
    fun toDeviceInfo(myDeviceId: String, overrideMain: Boolean = false): DeviceInfo {
        val receiptOS = osName.orEmpty().toReceipt()
        // Keys match without regard to case and the first match wins; a missing key gives an empty
        // string.
        val osType: String = receiptOS.firstOrNull {
            it.first.equals("type", ignoreCase = true)
        }?.second.orEmpty()

        val version: String = receiptOS.firstOrNull {
            it.first.equals("version", ignoreCase = true)
        }?.second.orEmpty()

        return DeviceInfo(
                id = id.orEmpty(),
                clientId = clientId ?: "001",
                osName = OsType.of(osType),
                osVersion = version,
                name = "${brand.orEmpty().toLowerCase().capitalize()} ${type.orEmpty()}",
                imei = imei ?: "-",
                active = deviceId.orEmpty().equals(myDeviceId, ignoreCase = true),
                deviceId = deviceId.orEmpty(),
                isMain = overrideMain || (isMain ?: false)
        )
    }
}
