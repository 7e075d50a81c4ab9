/*
 * Shared single instance pairing the pending-footer layout with its message.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import id.co.melmeria.user.R

object PendingFooterTextItem : BaseTextItem(
    layoutId = R.layout.item_pending_footer,
    stringResId = R.string.msg_pending_footer
)
