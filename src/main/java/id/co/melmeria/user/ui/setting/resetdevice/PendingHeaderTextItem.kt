/*
 * Shared single instance pairing the device-header layout with the pending-device message.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import id.co.melmeria.user.R

object PendingHeaderTextItem : BaseTextItem(
    layoutId = R.layout.item_device_header,
    stringResId = R.string.msg_pending_device
)
