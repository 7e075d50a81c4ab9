/*
 * Handler whose invoke receives a change-mobile response and performs no action.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ChangeMobileResponse

object ChangeMobileResponseHandler : Function1<ChangeMobileResponse, Unit> {
    override fun invoke(map: ChangeMobileResponse) {
        /*implement nothing*/
    }
}
