/*
 * Wraps a remote API for kode unik top-ups: it lists banks, history and the active code, creates
 * and cancels codes, and uploads transfer proof and confirmation forms. Each network call runs
 * inside runIfConnectedOrResultException and is unwrapped by awaitResult, which maps the raw
 * response to a domain value or message string. Credentials come from the token and userId
 * getters, which re-read the user repository on every access, so each request uses the current
 * login. Denominations and payment methods are fixed lists returned without touching the network.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.api.params.KodeUnikData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.BankAccount
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.util.runIfConnectedOrResultException
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class KodeUnikRepositoryImpl(
    private val kodeUnikApi: KodeUnikApi,
    private val userRepository: UserRepository
) : KodeUnikRepository {

    /**
     * Sends the user id and token as separate arguments and returns only the result list from the
     * response body.
     */
    override suspend fun getListBank(): Result<List<BankAccount>> =
        runIfConnectedOrResultException {
            kodeUnikApi.getListBank(userId, token).awaitResult { it.result }
        }

    /**
     * Always returns Ok with no connectivity check. Each mainProductPrice matches its denom label
     * written with dot thousands separators, so 150000L is shown as "150.000".
     */
    override suspend fun getNominal(): Result<List<DenomModel>> {
        return Result.Ok(
            listOf(
                DenomModel(mainProductPrice = 50000L, active = true, denom = "50.000"),
                DenomModel(mainProductPrice = 100000L, active = true, denom = "100.000"),
                DenomModel(mainProductPrice = 150000L, active = true, denom = "150.000"),
                DenomModel(mainProductPrice = 200000L, active = true, denom = "200.000"),
                DenomModel(mainProductPrice = 300000L, active = true, denom = "300.000"),
                DenomModel(mainProductPrice = 500000L, active = true, denom = "500.000"),
                DenomModel(mainProductPrice = 1000000L, active = true, denom = "1.000.000"),
                DenomModel(mainProductPrice = 2000000L, active = true, denom = "2.000.000"),
                DenomModel(mainProductPrice = 5000000L, active = true, denom = "5.000.000")
            )
        )
    }

    /**
     * Here only the token goes as its own argument, while the user id travels inside the
     * KodeUnikData body together with the chosen bank account fields.
     */
    override suspend fun createKodeUnik(
        amout: Long,
        bankAccount: BankAccount
    ): Result<KodeUnikModel> = runIfConnectedOrResultException {
        // The amount is sent as its decimal string, e.g. 150000 becomes "150000". The mapped model
        // always has note empty.
        kodeUnikApi.requestKodeUnik(
            token,
            KodeUnikData(
                userId,
                amout.toString(),
                bankAccount.bank,
                bankAccount.bankName,
                bankAccount.accountNumber,
                bankAccount.accountName
            )
        ).awaitResult { response ->
            KodeUnikModel(
                id = response.kodeuniq_id,
                amount = response.amount,
                uniqCode = response.uniqCode,
                status = response.status,
                statusLabel = response.statusLabel,
                color = response.color,
                bank = response.bank,
                bankName = response.bankName,
                accountNumber = response.accountNumber,
                accountName = response.accountName,
                expireDate = response.expireDate,
                createdAt = response.createdAt,
                note = "",
                fillForm = response.fillForm
            )
        }
    }

    /**
     * Returns the result list of the history response, fetched with the same user id and token
     * pair as getListBank.
     */
    override suspend fun getHistory(): Result<List<KodeUnikModel>> = runIfConnectedOrResultException {
        kodeUnikApi.history(userId, token)
            .awaitResult { it.result }
    }

    /**
     * Fetches the currently active code rather than a specific id, so no kode unik id is passed.
     */
    override suspend fun cekStatus(): Result<KodeUnikModel> = runIfConnectedOrResultException {
        // Maps the response field by field the same way as createKodeUnik, with note left
        // empty.
        kodeUnikApi.getActiveKodeUnik(userId, token)
            .awaitResult { response ->
                KodeUnikModel(
                    id = response.kodeuniq_id,
                    amount = response.amount,
                    uniqCode = response.uniqCode,
                    status = response.status,
                    statusLabel = response.statusLabel,
                    color = response.color,
                    bank = response.bank,
                    bankName = response.bankName,
                    accountNumber = response.accountNumber,
                    accountName = response.accountName,
                    expireDate = response.expireDate,
                    createdAt = response.createdAt,
                    note = "",
                    fillForm = response.fillForm
                )
            }
    }

    override suspend fun uploadBuktiTransfer(
        kodeUnikId: String,
        file: File
    ): Result<String> {
        // The multipart part is built before the connectivity check. It uses form field "file",
        // the file's own name and a fixed image/jpg type whatever the file's real format.
        val image = MultipartBody.Part.createFormData(
            "file",
            file.name,
            RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        )
        return runIfConnectedOrResultException {
            // The user id and kode unik id go as separate text/plain parts through toRequestBody,
            // next to the image part, and the server's responseMessage becomes the result.
            kodeUnikApi.uploadBuktiTransfer(token, image, userId.toRequestBody(), kodeUnikId.toRequestBody())
                .awaitResult { it.responseMessage }
        }
    }

    override suspend fun uploadFormTransfer(confirmData: KodeUnikConfirmData): Result<String> = runIfConnectedOrResultException {
        // The copy replaces any username the caller set with the logged-in user's mobile.
        kodeUnikApi.confirmTransfer(token, confirmData.copy(username = userId))
            .awaitResult { it.responseMessage }
    }

    /**
     * Always returns Ok with these five labels in this order, with no network call.
     */
    override suspend fun getPaymentMethod(): Result<List<String>> {
        val data = listOf("ATM", "Setor Tunai", "M Banking", "SMS Banking", "i-Banking")
        return Result.Ok(data)
    }

    /**
     * Cancels by id and returns the server's responseMessage as the result string.
     */
    override suspend fun cancelTopUp(kodeUnikId: String): Result<String> = runIfConnectedOrResultException {
        kodeUnikApi.cancelKodeUnik(userId, token, kodeUnikId)
            .awaitResult { it.responseMessage }
    }

    /**
     * A missing token turns into an empty string, so requests still go out and the server decides
     * how to answer.
     */
    val token: String get() = userRepository.getUserData().token.orEmpty()

    /**
     * The stored mobile number serves as the user id in every request and as the username in
     * uploadFormTransfer.
     */
    val userId: String get() = userRepository.getUserData().mobile

    /**
     * Wraps a plain string as a text/plain request body so it can be sent as a multipart field.
     */
    private fun String.toRequestBody(): RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), this)
}
