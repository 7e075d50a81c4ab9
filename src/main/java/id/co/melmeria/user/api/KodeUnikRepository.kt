/*
 * Defines the suspend operations behind the unique-code top-up flow, each wrapping its outcome in
 * Result. No method takes a user id or token, so implementations must supply them themselves.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.model.BankAccount
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import java.io.File

interface KodeUnikRepository {
    suspend fun getListBank(): Result<List<BankAccount>>
    suspend fun getNominal(): Result<List<DenomModel>>
    suspend fun createKodeUnik(amout: Long, bankAccount: BankAccount): Result<KodeUnikModel>
    suspend fun getHistory(): Result<List<KodeUnikModel>>
    /**
     * The in-memory implementation returns an Error result when no request is pending.
     */
    suspend fun cekStatus(): Result<KodeUnikModel>
    suspend fun uploadBuktiTransfer(kodeUnikId: String, file: File): Result<String>
    suspend fun uploadFormTransfer(confirmData: KodeUnikConfirmData): Result<String>
    suspend fun getPaymentMethod(): Result<List<String>>
    suspend fun cancelTopUp(kodeUnikId: String): Result<String>
}
