/*
 * Mutable holder for three nullable strings, each defaulting to empty.
 */
package id.co.melmeria.user.api.response

class BluetoothMelmeRiaResponse(
        var rescode: String? = "",
        var valid: String? = "",
        var info: String? = "")
