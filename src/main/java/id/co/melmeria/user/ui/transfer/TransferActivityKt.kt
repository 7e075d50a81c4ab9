/*
 * Defines a shared InputFilter that drops ';' and the character types it checks from typed or
 * pasted text and keeps the rest. It scans forward for the first blocked character and accepts the
 * input unchanged if none is found. Otherwise it copies the range and deletes blocked characters
 * from the end back to that first hit.
 */
@file:JvmName("TransferActivityKt")

package id.co.melmeria.user.ui.transfer

import android.text.InputFilter
import android.text.SpannableStringBuilder

// Removes ';', surrogate and other-symbol (e.g. emoji) characters from the input
val filterBlockCharMessage = InputFilter { source, start, end, _, _, _ ->
    run {
        var index = start
        while (index < end) {
            val type = Character.getType(source[index]).toByte()
            if (source[index] == ';' || type == 19.toByte() || type == 28.toByte()) {
                break
            } else {
                index++
            }
        }
        // null tells the framework to keep source as it is; a single blocked character is replaced
        // by "", which drops it.
        when (index) {
            end -> null
            else -> {
                if (end - start == 1) {
                    ""
                } else {
                    val target = SpannableStringBuilder(source, start, end)
                    index -= start

                    // Deleting from the end keeps target's lower positions aligned with source,
                    // and characters before the first hit are already known to pass. Example:
                    // "ab;c" gives index 2; i=3 keeps 'c', i=2 deletes ';', and the result is
                    // "abc".
                    var j = end - start - 1
                    var i = j
                    while (i >= index) {
                        val type = Character.getType(source[start + i]).toByte()
                        if (source[start + i] == ';' || type == 19.toByte() || type == 28.toByte()) {
                            target.delete(i, i + 1)
                        }
                        if (i == index) {
                            break
                        }
                        i--
                    }
                    target
                }
            }
        }
    }
}
