/*
 * Turns a scanned NFC tag into an EmoneyCard result. process rejects tags without NfcA, opens an
 * IsoDep connection, asks getIssuer which card operation answers, hands the read to that
 * operation, and closes the connection afterwards. processTag is the public entry point and turns
 * anything that still escapes into Result.Exception.
 */
package id.co.melmeria.user.api

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.api.model.EmoneyIssuer
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError

class JaringCardRepositoryImpl : CardRepository {

    private fun process(tag: Tag): Result<EmoneyCard> {

        // Only the tech list is checked here; IsoDep support is not tested before IsoDep.get.
        if (!tag.techList.contains(NfcA::class.java.name)) return Result.Error(
            200,
            defaultError("/balance","1002", "Unsupported card type")
        )

        val techTag = IsoDep.get(tag)
        try {
            techTag.connect()

            // getIssuer sends probe commands over this same connection, so readInfo runs on a tag
            // that has already answered one or two commands.
            val issuer = getIssuer(techTag)

            val balance = when (issuer) {
                EmoneyIssuer.BNI -> BNITapCashOperation.readInfo(techTag)
                EmoneyIssuer.MANDIRI -> MandiriEmoneyOperation.readInfo(techTag)
                else -> Result.Error(
                    200,
                    defaultError("/balance","1004", "Unrecognized Card")
                )
            }

            return balance
        } catch (e: Exception) {
            return Result.Error(
                200,
                defaultError("/balance","1001", "Lost contact with card! please try again.")
            )
        } finally {
            // Closing in finally leaves the tag disconnected whichever branch returned.
            if (techTag.isConnected) techTag.close()
        }
    }

    override fun processTag(tag: Tag): Result<EmoneyCard> {
        return try {
            process(tag)
        } catch (e: Exception) {
            Result.Exception(e)
        }
    }

    private fun getIssuer(iso: IsoDep): EmoneyIssuer {
        return when {
            // Order matters: BNI is probed first, and Mandiri is tried only when the BNI probe is
            // not OK. A card that passes neither becomes UNKNOWN and yields error 1004.
            BNITapCashOperation.isValid(iso) -> EmoneyIssuer.BNI
            MandiriEmoneyOperation.isValid(iso) -> EmoneyIssuer.MANDIRI
            else -> EmoneyIssuer.UNKNOWN
        }
    }

}
