/*
 * Maps a notification list response to Unit, discarding the list; nothing is read from it.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.travel.commons.data.repository.response.Response

internal object NotificationListMapper : (Response<List<Notification>>) -> Unit {
    override fun invoke(response: Response<List<Notification>>) {
    }
}
