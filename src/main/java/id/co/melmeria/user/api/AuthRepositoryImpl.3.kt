package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.PinData
import id.co.melmeria.user.api.params.ResetPinOtpData
import id.co.melmeria.user.api.params.UserTokenData
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.api.params.ValidateDobData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.ext.indonesianLocale

class AuthRepositoryImpl(private val userApi: UserApi, private val clientId: String?) :
    AuthRepository, UserRepository {

    override suspend fun getBalance(pin: String): Result<Balance> {

        // A missing token is rejected before the PIN is checked, so a logged-out user sees the
        // login message even with a blank PIN.
        val strTrxId = get_user().token
            ?: return Result.Error(400, defaultError("balance", "400", "Mohon login terlebih dahulu"))

        if (pin.isBlank())
            return Result.Error(400, defaultError("balance", "400", "PIN tidak valid"))

        val userType = userData.userType

        // Default maximum balance depends on the user type
        val maxBalance = when {
            // A null userType fails this check and gets the 2,000,000 limit; only types starting
            // with "USER_REG" get 10,000,000.
            userType?.startsWith("USER_REG") == true -> 10_000_000L
            else -> 2_000_000L
        }

        val result = runIfConnectedOrResultException {
            // The PIN leaves this method only as its lowercase SHA-256 hex digest, the same form
            // createNewPinReset sends.
            userApi.inquiryBalancePin(
                locationToString(latitude, longitude),
                get_imei(),
                UserTokenPinData(get_user().mobile, strTrxId, HashUtils.sha256(pin).lowercase(indonesianLocale), clientId = clientId)).awaitResult(getBalanceMapper(maxBalance))
        }

        if (result is Result.Exception) {
            val throwable = result.exception
            // These two exceptions mean the server no longer accepts this session, so local user
            // data is dropped. Any other failure keeps the user stored.
            if(throwable is DifferentDeviceException || throwable is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }

    override suspend fun logout(): Result<Unit> {
        // With no token there is nothing to end on the server, so the user is cleared locally and
        // Ok is returned without a network call.
        val token = get_user().token ?: return Result.Ok(Unit).also { clearUser() }

        val result = runIfConnectedOrResultException {
            userApi.logout(
                locationToString(latitude, longitude),
                get_imei(),
                UserTokenData(mobile = get_user().mobile, token = token, clientId = clientId)
            ).awaitResult(logoutResultMapper)
        }

        // Local data is cleared only after the server confirms the logout. On an error or
        // exception the user stays signed in locally.
        if(result is Result.Ok) {
            clearUser()
        }
        return result
    }

    override suspend fun validateDob(birthdate: String): Result<User> {
        // A reset step needs both a token and a mobile number. A blank value of either is refused
        // before any request is made.
        if(get_user().token.isNullOrBlank() || get_user().mobile.isBlank()){
            return Result.Error(400, defaultError("resetpindob", "400", "Mohon login terlebih dahulu"))
        }
        val validateDobData = ValidateDobData(
            get_user().mobile,
            birthdate,
            get_user().token ?: "",
            clientId = clientId)
        return runIfConnectedOrResultException {
            userApi.resetPinDobValidation(
                locationToString(latitude, longitude),
                get_imei(),
                validateDobData
            ).awaitResult(validateDobMapper(birthdate))
        }
    }

    override suspend fun verifyOtpResetPin(otp: String): Result<User> {
        // A blank OTP is refused before the session is checked.
        if(otp.isBlank()){
            return Result.Error(400, defaultError("resetpinotp", "400", "Mohon login terlebih dahulu"))
        }
        if(get_user().token.isNullOrBlank() || get_user().mobile.isBlank()){
            return Result.Error(400, defaultError("resetpinotp", "400", "Mohon login terlebih dahulu"))
        }
        val resetPinData = ResetPinOtpData(
            get_user().mobile,
            otp,
            get_user().token ?: "",
            clientId = clientId)
        return runIfConnectedOrResultException {
            userApi.resetPinOtpValidation(
                locationToString(latitude, longitude),
                get_imei(),
                resetPinData)
                .awaitResult(verifyOtpResetPinMapper())
        }
    }

    override suspend fun createNewPinReset(newPin: String): Result<User> {
        if(newPin.isBlank()){
            return Result.Error(
                400,
                defaultError("resetcreatepin", "400", "Silahkan masukkan pin terlebih dahulu")
            )
        }
        if(get_user().token.isNullOrBlank() || get_user().mobile.isBlank()){
            return Result.Error(
                400,
                defaultError("resetcreatepin", "400", "Mohon login terlebih dahulu")
            )
        }
        val pinData = PinData(
            get_user().mobile,
            get_user().token ?: "",
            HashUtils.sha256(newPin).lowercase(indonesianLocale),
            clientId = clientId)
        return runIfConnectedOrResultException {
            userApi.createNewPinReset(
                locationToString(latitude, longitude),
                get_imei(),
                pinData
            ).awaitResult(createNewPinResetMapper())
        }
    }

}
