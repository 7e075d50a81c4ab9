/*
 * Shared single instance pairing the pending-warning layout with its message.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import id.co.melmeria.user.R

object PendingWarningTextItem : BaseTextItem(
    layoutId = R.layout.item_pending_warning,
    stringResId = R.string.msg_pending_warning
)
