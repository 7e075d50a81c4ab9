package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.NotificationResponse
import id.co.melmeria.user.model.Notification

/**
 * Returns (Total Unread, Notifications)
 */
object NotificationsMapper : (NotificationResponse) -> Pair<Int, List<Notification>> {
    /**
     * A missing unread count reads as zero.
     */
    override fun invoke(response: NotificationResponse): Pair<Int, List<Notification>> =
        Pair(response.unReadCount ?: 0, response.result)
}
