package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.ChangeMobileData
import id.co.melmeria.user.api.params.ChangeMobileFormData
import id.co.melmeria.user.api.params.ChangeMobilePinData
import id.co.melmeria.user.api.params.OldPinData
import id.co.melmeria.user.api.params.PinData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException

/**
 * Each call validates its input and login state locally first and returns a 400 Result.Error
 * without touching the network.
 */
class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val clientId: String
) : AuthRepository, UserRepository {

    override suspend fun changePinInquiry(oldPin: String): Result<User> {
        if (oldPin.isBlank()) return Result.Error(
            400,
            defaultError("inqchangepin", "400", "Silahkan masukkan pin terlebih dahulu")
        )
        val token = _user.token
        if (token.isNullOrBlank() || _user.mobile.isBlank()) return Result.Error(
            400,
            defaultError("inqchangepin", "400", "Mohon login terlebih dahulu")
        )
        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changePinInquiry(
                    latitude.locationToString(longitude), _imei,
                    OldPinData(
                        mobile = _user.mobile,
                        token = _user.token.orEmpty(),
                        oldpin = HashUtils.sha256(oldPin).lowercase(indonesianLocale),
                        clientid = clientId
                    )
                ),
                pinInquiryResultMapper
            )
        }
    }

    override suspend fun createNewPinChange(newPin: String): Result<User> {
        if (newPin.isBlank()) return Result.Error(
            400,
            defaultError("createpinchange", "400", "Silahkan masukkan pin terlebih dahulu")
        )
        val token = _user.token
        if (token.isNullOrBlank() || _user.mobile.isBlank()) return Result.Error(
            400,
            defaultError("createpinchange", "400", "Mohon login terlebih dahulu")
        )
        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changePin(
                    latitude.locationToString(longitude), _imei, PinData(
                        mobile = _user.mobile,
                        token = _user.token.orEmpty(),
                        newpin = HashUtils.sha256(newPin).lowercase(indonesianLocale),
                        clientid = clientId
                    )
                ), createNewPinChangeResultMapper
            )
        }
    }

    override suspend fun changeMobileFormSubmit(
        username: String,
        dob: String,
        ktp: String
    ): Result<User> {
        // The checks run in form order and return on the first blank field, so only one message is
        // shown at a time.
        if (username.isBlank()) return Result.Error(
            400,
            defaultError("changemobileform", "400", "Silahkan masukkan Nomor ponsel / ID Melmeria")
        )
        if (dob.isBlank()) return Result.Error(
            400,
            defaultError("changemobileform", "400", "Silahkan masukkan Tanggal Lahir")
        )
        if (ktp.isBlank()) return Result.Error(
            400,
            defaultError("changemobileform", "400", "Silahkan masukkan Nomor KTP")
        )
        // This step needs no login, so no token or clientId is sent. The user is identified by
        // username, date of birth and KTP number.
        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changeMobileFormCheck(
                    latitude.locationToString(longitude), _imei,
                    ChangeMobileFormData(
                        username = username,
                        dob = dob,
                        ktp = ktp,
                        idcountry = "001"
                    )
                ), changeMobileFormSubmitResultMapper
            )
        }
    }

    override suspend fun verifyPinChangeMobile(pin: String): Result<User> {
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400, defaultError("changemobile", "400", "Nomor tidak valid")
        )
        // Unlike the PIN-change calls, this only rejects a null token. A blank token is still sent
        // to the server.
        val token = _user.token ?: return Result.Error(
            400,
            defaultError("changemobile", "400", "Mohon login terlebih dahulu")
        )

        if (pin.isBlank()) return Result.Error(
            400, defaultError("changemobile", "400", "Silahkan masukkan pin")
        )
        val result = runIfConnectedOrResultException {
            awaitResult(
                userApi.changeMobilePinCheck(
                    latitude.locationToString(longitude), _imei,
                    ChangeMobilePinData(
                        mobile = mobile,
                        token = token,
                        oldpin = HashUtils.sha256(pin).lowercase(indonesianLocale),
                        clientid = clientId
                    )
                ), verifyPinChangeMobileResultMapper
            )
        }
        // Only a different-device or not-logged-in failure ends the local session here. Other
        // errors, including plain Result.Error responses, leave the stored user in place so the
        // user can retry.
        if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
            clearUser()
        }
        return result
    }

    override suspend fun changeMobile(newMobile: String, pin: String): Result<Unit> {
        val oldMobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400, defaultError("changemobile", "400", "Nomor tidak valid")
        )
        // Like verifyPinChangeMobile, this only rejects a null token, not a blank one.
        val token = _user.token ?: return Result.Error(
            400,
            defaultError("changemobile", "400", "Mohon login terlebih dahulu")
        )

        if (newMobile.isBlank()) return Result.Error(
            400,
            defaultError("changemobile", "400", "Tidak ada data")
        )

        // The new number goes in mobile and the current one in oldmobile. The PIN is hashed the
        // same way as in the other calls.
        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changeMobileOtpInquiry(
                    latitude.locationToString(longitude), _imei, ChangeMobileData(
                        mobile = newMobile,
                        oldmobile = oldMobile,
                        token = token,
                        oldpin = HashUtils.sha256(pin).lowercase(indonesianLocale),
                        clientid = clientId
                    )
                ), changeMobileResultMapper
            )
        }
    }

}
