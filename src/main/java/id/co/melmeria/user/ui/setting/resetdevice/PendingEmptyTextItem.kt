/*
 * Shared single instance pairing the pending-empty layout with its message.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import id.co.melmeria.user.R

object PendingEmptyTextItem : BaseTextItem(
    layoutId = R.layout.item_pending_empty,
    stringResId = R.string.msg_pending_empty
)
