/*
 * Identity mapper that returns the same Bluetooth response object it receives, with no change.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse

object CheckMelmeRiaBluetoothMapper : Function1<BluetoothMelmeRiaResponse, BluetoothMelmeRiaResponse> {
    override fun invoke(response: BluetoothMelmeRiaResponse): BluetoothMelmeRiaResponse {
        return response
    }
}
