/*
 * Identifies and reads a BNI TapCash card over an IsoDep link. isValid probes the card with one
 * command. readInfo sends a select command, places the first eight bytes of its reply inside a
 * purse command, and then parses the balance and card number from the purse reply. Both non-OK
 * branches return the same 1003 error, while transceive and range errors escape as exceptions.
 */
package id.co.melmeria.user.api

import android.nfc.tech.IsoDep
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.api.model.EmoneyIssuer
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.util.ext.toHexString

object BNITapCashOperation : UangElektronikOperation {
    override fun isValid(tagTech: IsoDep): Boolean {
        // The probe only checks the reply with isOk, and it sends its own command, so the tag must
        // already be connected.
        val res = tagTech.transceive(byteArrayOf())
        return res.isOk()
    }

    // Reads the first three bytes as a big-endian unsigned value; missing bytes count as 0
    private fun ByteArray.toLong(): Long {
        // Infix and and shl evaluate left to right, so each byte is masked to 0..255 before
        // shifting, which stops negative bytes from sign-extending. For example, 01 86 A0 gives
        // 0x0186A0 = 100000.
        val b1 = (getOrElse(0) { 0 }).toLong() and 0xff shl 16
        val b2 = (getOrElse(1) { 0 }).toLong() and 0xff shl 8
        val b3 = (getOrElse(2) { 0 }).toLong() and 0xff
        return b1 or b2 or b3
    }

    override fun readInfo(tagTech: IsoDep): Result<EmoneyCard> {
        val res = tagTech.transceive(byteArrayOf())
        if (res.isOk()) {
            // copyOf(8) pads with zero bytes when the reply is shorter, so the next command always
            // carries exactly eight bytes from it.
            val select = res.copyOf(8)

            val purse5C = byteArrayOf() + select + byteArrayOf()
            val res1 = tagTech.transceive(purse5C)

            if (res1.isOk()) {
                // copyOfRange throws when the reply has fewer than 16 bytes, and that exception
                // escapes readInfo instead of becoming a Result.Error.
                val balance = (res1.copyOfRange(2, 5)).toLong()
                val cardNumber = (res1.copyOfRange(8, 16)).toHexString()
                return Result.Ok(
                    EmoneyCard(
                        cardNumber = cardNumber,
                        balance = balance,
                        cardIssuer = EmoneyIssuer.BNI
                    )
                )
            } else return Result.Error(200, defaultError("/balance","1003", "Error reading purse"))
        } else {
            return Result.Error(200, defaultError("/balance", "1003", "Error reading purse"))
        }
    }
}
