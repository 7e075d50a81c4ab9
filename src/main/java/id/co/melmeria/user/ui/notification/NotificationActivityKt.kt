/*
 * Holds the tab labels that the notification pager reads by position.
 */
@file:JvmName("NotificationActivityKt")

package id.co.melmeria.user.ui.notification

internal val NOTIFICATION_TAB_TITLES = arrayOf(
    "Notifikasi",
    "Berita",
    "Komunitas"
)
