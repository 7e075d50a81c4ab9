package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.InquiryTransferBankData
import id.co.melmeria.user.api.params.InquiryTransferData
import id.co.melmeria.user.api.params.RandomChallengeData
import id.co.melmeria.user.api.params.UpgradePinData
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.api.response.InquiryTransferBankResponse
import id.co.melmeria.user.api.response.RandomChallengeResponse
import id.co.melmeria.user.api.response.TransferResponse
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Bank
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.ext.dobFormat
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import java.util.Calendar

class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val transactionProcessorApi: TransactionProcessorApi,
    private val mlmApi: MLMApi,
    private val clientId: String
) : AuthRepository, UserRepository {
    override suspend fun requestWithdrawToken(pin: String): Result<TokenCode> {
        // Checks run in order (phone number, token, PIN) and each failure returns a local 400
        // without making a network call.
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("withdraw", "400", "Nomor tidak valid"))
        val token = _user.token ?: return Result.Error(400, defaultError("withdraw", "400", "Mohon login terlebih dahulu"))
        if (pin.isBlank()) return Result.Error(400, defaultError("withdraw", "400", "Silahkan masukkan pin"))
        val result = runIfConnectedOrResultException {
            // The PIN is never sent in plain text: its SHA-256 hash, lowercased with the
            // Indonesian locale, goes in its place.
            transactionProcessorApi.getWithdrawToken(
                locationToString(latitude, longitude),
                _imei,
                UserTokenPinData(phoneNumber, token, HashUtils.sha256(pin).lowercase(indonesianLocale), clientId = clientId)
            ).awaitResult { it.data }
        }
        // The session is dropped when it belongs to another device or is no longer logged in
        return if (result is Result.Exception &&
            (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)
        ) {
            // Clearing the stored user here ends the local session, and the original exception is
            // still returned so the caller can react to it.
            clearUser()
            result
        } else result
    }

    /**
     * No device identifier, token or PIN is sent for the bank list, only the location.
     */
    override suspend fun getBankList(): Result<List<Bank>> = runIfConnectedOrResultException {
        transactionProcessorApi.getBankList(
            locationToString(latitude, longitude)
        ).awaitResultAny {
            it.data
        }
    }

    override suspend fun inquiryTransfer(
        nominal: Long,
        accountNumber: String,
        note: String
    ): Result<TransferResponse> {
        if (nominal <= 0L) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nominal"))
        }
        if (accountNumber.isBlank()) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nomor tujuan"))
        }
        if (_user.token.isNullOrBlank()) {
            return Result.Error(
                400,
                defaultError("inquiry", "400", "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            transactionProcessorApi.inquiryTransfer(
                locationToString(latitude, longitude),
                _imei,
                InquiryTransferData(
                    _user.mobile,
                    accountNumber,
                    nominal,
                    note,
                    _user.token ?: "",
                    clientId
                )
            ).awaitResult { it.data }
        }
    }

    override suspend fun inquiryBankTransfer(
        nominal: Long,
        bankAccountNumber: String,
        bank: Bank,
        note: String
    ): Result<InquiryTransferBankResponse> {
        if (nominal <= 0L) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nominal"))
        }
        if (bankAccountNumber.isBlank()) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nomor tujuan"))
        }
        if (_user.token.isNullOrBlank()) {
            return Result.Error(
                400,
                defaultError("inquiry", "400", "Mohon login terlebih dahulu")
            )
        }

        // Both the bank code and the bank name from the chosen Bank are sent with the inquiry.
        return InquiryTransferBankData(
            _user.mobile,
            bankAccountNumber,
            bank.bankCode,
            bank.bankName,
            nominal,
            note,
            _user.token ?: "",
            clientId
        ).let {
            runIfConnectedOrResultException {
                transactionProcessorApi.inquiryBankTransfer(
                    locationToString(latitude, longitude),
                    _imei,
                    it
                ).awaitResult { response ->
                    response.data
                }
            }
        }
    }

    override suspend fun confirmUpgrade(pin: String): Result<TokenCode> {
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))
        // Only a null token is rejected here; a blank token still goes to the server.
        val token = _user.token ?: return Result.Error(400, defaultError("upload", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            userApi.confirmUpgrade(
                locationToString(latitude, longitude),
                _imei,
                UpgradePinData(
                    phoneNumber,
                    token,
                    HashUtils.sha256(pin).lowercase(indonesianLocale),
                    true,
                    dobFormat.format(Calendar.getInstance().time),
                    _dataUpgrade.ektp,
                    _dataUpgrade.domicileAddress,
                    clientId = clientId
                )
            ).awaitResult { it.data }
        }
    }


    override suspend fun getRandomChallenge(): Result<RandomChallengeResponse.RandomToken> {
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))

        return runIfConnectedOrResultException {
            // Only the mobile number is sent; location and device identifier are not part of this
            // request.
            mlmApi.getToken(
                RandomChallengeData(
                    mobile = phoneNumber
                )
            ).awaitResult { it.data }
        }
    }


}
