/*
 * Extension that tests whether a card response ends with the success status word.
 */
@file:JvmName("UangElektronikOperationKt")

package id.co.melmeria.user.api

import id.co.melmeria.user.api.UangElektronikOperation.Companion.SW1_OK
import id.co.melmeria.user.api.UangElektronikOperation.Companion.SW2_OK

fun ByteArray.isOk(): Boolean {
    // An array shorter than two bytes throws an index exception here.
    return this[lastIndex - 1] == SW1_OK && this[lastIndex] == SW2_OK
}
