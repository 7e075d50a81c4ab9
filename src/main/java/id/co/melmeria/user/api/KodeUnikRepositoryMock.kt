/*
 * Implements KodeUnikRepository entirely in memory. createKodeUnik records a fixed request as the
 * current one and puts it at the front of the history. The upload, form and cancel calls change
 * the current request's status and clear it, and cekStatus reports whether a request is still
 * pending. No network or file access happens.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.model.BankAccount
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import java.io.File

class KodeUnikRepositoryMock :KodeUnikRepository{
    /**
     * Holds the request made by the last createKodeUnik until an upload, form submit or cancel
     * clears it; null means none is pending.
     */
    private var _currentRequest :KodeUnikModel? = null

    /**
     * Ordered newest first, because createKodeUnik inserts at index 0.
     */
    private val _history = mutableListOf<KodeUnikModel>()
    override suspend fun getListBank(): Result<List<BankAccount>> {
        return Result.Ok(emptyList())
    }

    override suspend fun getNominal(): Result<List<DenomModel>> {
        // Six fixed denominations from 50000 to 1000000; only the first has its display label
        // filled in.
        val list = listOf(
            DenomModel(0, mainProductPrice = 50000, active = true, denom = "50.000"),
            DenomModel(0, mainProductPrice = 100000, active = true, denom = ""),
            DenomModel(0, mainProductPrice = 150000, active = true, denom = ""),
            DenomModel(0, mainProductPrice = 200000, active = true, denom = ""),
            DenomModel(0, mainProductPrice = 500000, active = true, denom = ""),
            DenomModel(0, mainProductPrice = 1000000, active = true, denom = "")
        )
        return Result.Ok(list)
    }

    override suspend fun createKodeUnik(amout: Long, bankAccount: BankAccount): Result<KodeUnikModel> {
        // The amount and bank account are ignored: every call yields the same field values, with
        // status OPEN.
        val result = KodeUnikModel(
            "System.currentTimeMillis()", "", "523", "OPEN", "", "", "", "",
            "123", "222", "", "", null, 0
        )
        _currentRequest = result
        _history.add(0, result)
        return Result.Ok(result)
    }

    override suspend fun getHistory(): Result<List<KodeUnikModel>> {
        // The mutable list itself is returned, so later creates and status changes show up in a
        // list a caller already holds.
        return Result.Ok(_history)
    }

    override suspend fun cekStatus(): Result<KodeUnikModel> {

        // When nothing is pending, the result is an Error with code 201.
        return if (_currentRequest != null) Result.Ok(_currentRequest!!)
        else Result.Error(
            201,
            defaultError("", message = "")
        )

    }

    override suspend fun uploadBuktiTransfer(kodeUnikId: String, file: File): Result<String> {
        if (_currentRequest != null) {
            // Searches the history by the current request's id; because the history is newest
            // first, the newest entry with that id is the one marked. The file and id arguments
            // are not used.
            val item = _history.firstOrNull { it.id == _currentRequest!!.id }
            if (item != null) {
                item.status = "CLOSE"
                _currentRequest = null
            }
        }

        // Returns Ok even when no request was pending and nothing changed.
        return Result.Ok("")
    }

    override suspend fun uploadFormTransfer(confirmData: KodeUnikConfirmData): Result<String> {
        if (_currentRequest != null) {
            val item = _history.firstOrNull { it.id == _currentRequest!!.id }
            if (item != null) {
                item.status = "CLOSE"
                _currentRequest = null
            }
        }

        return Result.Ok("Sukses")
    }

    override suspend fun getPaymentMethod(): Result<List<String>> {
        return Result.Ok(listOf("", "Setor Tunai", "M Banking", "SMS Banking", "i-Banking"))
    }

    override suspend fun cancelTopUp(kodeUnikId: String): Result<String> {
        if (_currentRequest != null) {
            val item = _history.firstOrNull { it.id == _currentRequest!!.id }
            if (item != null) {
                // Cancelling marks the entry CANCEL instead of CLOSE, but clears the current
                // request the same way.
                item.status = "CANCEL"
                _currentRequest = null
            }
        }

        return Result.Ok("Sukses")
    }
}
