/*
 * Formats latitude and longitude as one text: 1.5 and 2.0 give "1.5,2.0".
 */
package id.co.melmeria.user.network

/** The "location" header value: "latitude,longitude". */
fun Double.locationToString(longitude: Double): String = "$this,$longitude"

@JvmName("locationOf")
fun locationToString(latitude: Double, longitude: Double): String = latitude.locationToString(longitude)
