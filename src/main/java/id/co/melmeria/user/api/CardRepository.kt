/*
 * Defines the contract for turning a scanned NFC tag into an EmoneyCard Result.
 */
package id.co.melmeria.user.api

import android.nfc.Tag
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.network.Result

interface CardRepository {
    fun processTag(tag: Tag): Result<EmoneyCard>

}
