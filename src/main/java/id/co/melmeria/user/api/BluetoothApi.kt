/*
 * Declares one Retrofit GET that checks a printer, sending its MAC address as the mac_address
 * query parameter.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BluetoothApi {
    @GET("news/?method=check_printer")
    fun checkBluetoothMelmeRia(@Query("mac_address")macAddress:String): Call<BluetoothMelmeRiaResponse>
}
