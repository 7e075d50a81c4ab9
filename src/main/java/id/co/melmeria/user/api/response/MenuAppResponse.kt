/*
 * Menu reply: a required MenuApp list plus separate nullable transfer and qr entries, beside the
 * shared code and message.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.network.BaseResponse

data class MenuAppResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val data: List<MenuApp>,
    val transfer: MenuApp?,
    val qr: MenuApp?,
) : BaseResponse()
