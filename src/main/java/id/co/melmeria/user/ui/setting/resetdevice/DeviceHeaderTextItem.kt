/*
 * Fixed header row that names the full device list.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import id.co.melmeria.user.R

object DeviceHeaderTextItem: BaseTextItem(R.layout.item_device_header, R.string.msg_all_device)
