/*
 * Contract for reading a card over NFC IsoDep: isValid checks the tag and readInfo returns the
 * card data inside a Result. Both methods may throw IOException from tag I/O.
 */
package id.co.melmeria.user.api

import android.nfc.tech.IsoDep
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.network.Result
import java.io.IOException

interface UangElektronikOperation {

    companion object {
        // Successful Process Response Status Word
        const val SW1_OK: Byte = 0x90.toByte()
        const val SW2_OK: Byte = 0x00
    }

    @Throws(IOException::class)
    fun isValid(tagTech: IsoDep): Boolean

    @Throws(IOException::class)
    fun readInfo(tagTech: IsoDep): Result<EmoneyCard>

}
