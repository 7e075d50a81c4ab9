package id.co.melmeria.user.api

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.api.params.ChangeMobileOtpData
import id.co.melmeria.user.api.params.RegistrationData
import id.co.melmeria.user.api.params.RequestEmailOtpData
import id.co.melmeria.user.api.params.VerifySmsOtpData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.AuthType
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.ext.getDeviceId
import id.co.melmeria.util.ext.getIndonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import java.util.Date
import kotlin.Pair

/**
 * Serves both AuthRepository and UserRepository, and every request carries this clientId.
 */
class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val clientId: String
) : AuthRepository, UserRepository {

    // Change mobile phone number

    override suspend fun changeMobileOtp(newMobile: String, otp: String, pin: String): Result<Pair<User, String>> {
        // Without a token, the request fails with 400 and nothing is sent.
        val token = _user.token ?: return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Mohon login terlebih dahulu")
        )
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Nomor tidak valid")
        )
        // All three inputs must be non-blank before the network is touched.
        if (newMobile.isBlank() || otp.isBlank() || pin.isBlank())
            return Result.Error(
                400,
                defaultError("changemobileotp", "400", "Tidak ada data")
            )
        if (pin.isBlank()) return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Silahkan masukkan pin")
        )
        val result =  runIfConnectedOrResultException {
            userApi.changeMobileOtpVerify(
                locationToString(latitude, longitude),
                _imei,
                ChangeMobileOtpData(
                    newMobile,
                    mobile,
                    HashUtils.sha256(pin).toLowerCase(getIndonesianLocale()),
                    token,
                    otp,
                    clientId = clientId
                )
            ).awaitResult(changeMobileOtpResultHandler)
        }
        // When the server answers with a different-device or not-logged-in exception, the local
        // user is cleared before the result is returned. Other errors leave it in place.
        if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
            clearUser()
        }
        return result
    }

    // Login

    override val isLoggedIn: Boolean
        get() {
            // The session counts only on the device whose id was last stored, so data carried over
            // from another device reads as logged out.
            val deviceIdOk = _lastDeviceId == getDeviceId(MelmeRiaApplication.applicationContext())
            val user = _user
            // A null status is treated like ACTIVE. A token equal to the fixed literal below never
            // counts as logged in, even if it is non-blank.
            return user.mobile.isNotBlank()
                    && user.needOTP == false
                    && user.token?.isNotBlank() == true
                    && user.token != "abcdef"
                    && (user.status == null || user.status == Status.ACTIVE)
                    && deviceIdOk
        }

    // Register

    override suspend fun register(user: User): Result<User> {
        // Required fields are checked in order, and the first missing one decides the error
        // message. The email may stay null.
        val fullName = user.fullName?.takeIf { it.isNotBlank() } ?: return Result.Error(
            400,
            defaultError("register", "400", "Nama harus diisi")
        )
        val birthDate = user.birthDate ?: return Result.Error(
            400,
            defaultError("register", "400", "Tanggal Lahir harus diisi")
        )
        val mobilePhoneNumber = user.mobile?.takeIf { it.isNotBlank() } ?: return Result.Error(
            400,
            defaultError("register", "400", "Nomor tidak valid")
        )
        val securityQuestionId = user.securityQuestionId ?: return Result.Error(
            400,
            defaultError("register", "400", "Pertanyaan keamanan harus diisi")
        )
        val securityAnswer = user.securityAnswer ?: return Result.Error(
            400,
            defaultError("register", "400", "Jawaban pertanyaan keamanan harus diisi")
        )
        val facebookId = user.facebookId
        val googleId = user.googleId
        // Facebook id wins over Google id, and both win over the mobile number. Blank ids are
        // skipped, so a user with no social ids registers by mobile.
        val type = when {
            !facebookId.isNullOrBlank() -> UserIdentifier(facebookId, AuthType.facebook)
            !googleId.isNullOrBlank() -> UserIdentifier(googleId, AuthType.google)
            else -> UserIdentifier(user.mobile, AuthType.mobile)
        }

        return runIfConnectedOrResultException {
            userApi.register(
                locationToString(latitude, longitude),
                _imei,
                type.identifierType,
                RegistrationData(
                    type.identifier,
                    mobilePhoneNumber,
                    fullName,
                    birthDate,
                    securityQuestionId,
                    securityAnswer,
                    user.email,
                    clientId = clientId
                )
            ).awaitResult(
                registerResultHandler(
                    user,
                    mobilePhoneNumber,
                    fullName,
                    birthDate,
                    user.email,
                    facebookId,
                    googleId
                )
            )
        }
    }

    override suspend fun verifySmsOtp(
        mobilePhoneNumber: String,
        otp: String
    ): Result<Pair<User, String>> {
        // OTP verification only applies to the number held by the stored user, and only while that
        // user is still PENDING.
        if (_user.mobile != mobilePhoneNumber) return Result.Error(
            400,
            defaultError("register/verify-sms-otp", "400", "Nomor tidak valid")
        )
        if (otp.isBlank()) return Result.Error(
            400,
            defaultError("register/verify-sms-otp", "400", "OTP tidak boleh kosong")
        )
        if (_user.status != Status.PENDING) return Result.Error(
            400,
            defaultError("register/verify-sms-otp", "400", "User tidak valid")
        )
        return runIfConnectedOrResultException {
            userApi.verifySmsOtp(
                locationToString(latitude, longitude),
                _imei,
                VerifySmsOtpData(
                    mobilePhoneNumber,
                    otp,
                    clientId = clientId
                )
            ).awaitResult(verifySmsOtpResultHandler)
        }
    }

    override suspend fun requestEmailOtp(mobilePhoneNumber: String): Result<String> {
        if (_user.mobile != mobilePhoneNumber) return Result.Error(
            400,
            defaultError("register/email-otp", "400", "Nomor tidak valid")
        )
        // An email OTP can only be requested for the stored user's own number during the PENDING
        // stage.
        if (_user.status != Status.PENDING) return Result.Error(
            400,
            defaultError("register/email-otp", "400", "User tidak valid")
        )
        return runIfConnectedOrResultException {
            userApi.requestEmailOtp(
                locationToString(latitude, longitude),
                _imei,
                RequestEmailOtpData(
                    mobilePhoneNumber,
                    clientId = clientId
                )
            ).awaitResult(requestEmailOtpResultHandler)
        }
    }

}
