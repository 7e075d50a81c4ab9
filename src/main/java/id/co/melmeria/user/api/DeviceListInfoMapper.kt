/*
 * Turns a device list response into a DeviceInfoList, passing the repository's _lastDeviceId along
 * as the conversion's second input.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.DeviceListResponse
import id.co.melmeria.user.model.DeviceInfoList

internal class DeviceListInfoMapper(private val impl: AuthRepositoryImpl) : (DeviceListResponse) -> DeviceInfoList {
    override fun invoke(result: DeviceListResponse): DeviceInfoList {
        return result.toDeviceListInfo(impl._lastDeviceId)
    }
}
