/*
 * Unwraps the notification from a generic response, yielding null when the response carries no
 * result.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.travel.commons.data.repository.response.Response

/**
 * Returns a notification
 */
object NotificationDetailMapper : (Response<Notification>) -> Notification? {
    override fun invoke(response: Response<Notification>): Notification? = response.result
}
