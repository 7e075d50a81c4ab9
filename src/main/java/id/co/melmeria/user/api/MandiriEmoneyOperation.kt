/*
 * Identifies and reads a Mandiri e-money card over an IsoDep link. isValid sends one probe and
 * checks the reply with isOk. readInfo sends a header command, whose first eight reply bytes
 * become the hex card number, then a read command, whose first four reply bytes become the
 * balance. Either non-OK reply gives the same 1003 error.
 */
package id.co.melmeria.user.api

import android.nfc.tech.IsoDep
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.api.model.EmoneyIssuer
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.util.ext.toHexString

object MandiriEmoneyOperation : UangElektronikOperation {

    override fun isValid(tagTech: IsoDep): Boolean {
        // Like the BNI probe, this needs an already connected tag; in the repository it runs only
        // after the BNI probe was not OK.
        val select = tagTech.transceive(byteArrayOf())
        return select.isOk()
    }

    // Reads the first four bytes as a little-endian unsigned value; missing bytes count as 0
    private fun ByteArray.toLong(): Long {
        // Bytes are masked to 0..255 and later ones are shifted higher, so the value is
        // little-endian. For example, A0 86 01 00 gives 0x000186A0 = 100000.
        val b = getOrElse(0) { 0 }.toLong() and 0xff
        val b1 = (getOrElse(1) { 0 }).toLong() and 0xff
        val b2 = (getOrElse(2) { 0 }).toLong() and 0xff
        val b3 =(getOrElse(3) { 0 }).toLong() and 0xff
        return b3.shl(24) or b2.shl(16) or b1.shl(8) or b
    }

    override fun readInfo(tagTech: IsoDep): Result<EmoneyCard> {
        val header = tagTech.transceive(byteArrayOf())
        if (header.isOk()) {
            // copyOf(8) zero-pads a short reply, so this step cannot throw on a short header.
            val cardNumber = header.copyOf(8).toHexString()
            val read = tagTech.transceive(byteArrayOf())
            if (read.isOk()) {
                // copyOf(4) also zero-pads, so a reply shorter than four bytes yields a smaller
                // balance instead of an exception.
                val balance = read.copyOf(4).toLong()
                return Result.Ok(
                    EmoneyCard(
                        cardNumber = cardNumber,
                        balance = balance,
                        cardIssuer = EmoneyIssuer.MANDIRI
                    )
                )
            } else {
                return Result.Error(
                    200,
                    defaultError("/balance","1003", "Error reading purse")
                )
            }
        } else {
            return Result.Error(
                200,
                defaultError("/balance","1003", "Error reading purse")
            )
        }
    }
}
