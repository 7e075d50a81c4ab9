/*
 * Defines suspend bill operations: create from an amount string, delete by payment code, and list
 * the history, each returning a Result.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BilDetail
import id.co.melmeria.user.model.NaroBilHistory
import id.co.melmeria.user.network.Result

interface NaroBilRepository {
    suspend fun createBill(amount: String): Result<BilDetail>

    suspend fun deleteBill(paymentCode: String): Result<Unit>

    suspend fun listBill(): Result<List<NaroBilHistory>>
}
