/*
 * Reports whether any listed device is both main and active.
 */
@file:JvmName("DeviceInfoKt")

package id.co.melmeria.user.model

fun List<DeviceInfo>.isActiveOnMain(): Boolean {
    if (isEmpty()) return false
    return any { it.isMain && it.active }
}
