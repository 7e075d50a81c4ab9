/*
 * Pairs a BluetoothDevice with a display name and official and selected flags.
 */
package id.co.melmeria.user.model

import android.bluetooth.BluetoothDevice

class BluetoothEntity(
    var name: String? = "",
    var bluetoothDevice: BluetoothDevice,
    var official: Boolean? = false,
    var selected: Boolean? = false
)
