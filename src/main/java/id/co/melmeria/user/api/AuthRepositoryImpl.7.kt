package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.UserEmailData
import id.co.melmeria.user.api.params.UserProfileData
import id.co.melmeria.user.api.params.UserTokenPinData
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
 * Every request carries this clientId and hashes the PIN with SHA-256 before sending.
 */
internal class AuthRepositoryImpl constructor(
    private val userApi: UserApi,
    private val clientId: String
) : AuthRepository, UserRepository {

    override suspend fun verifyPinChangeEmail(pin: String): Result<User> {
        // Mobile is checked before token, so a user with a blank number gets "Nomor tidak valid"
        // even when the token is also missing.
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("changeemail", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("changeemail", "400", "Mohon login terlebih dahulu"))

        // The PIN is checked only after the session fields, so a missing login is reported ahead
        // of an empty PIN.
        if (pin.isBlank()) {
            return Result.Error(
                400,
                defaultError("changeemail", "400", "Silahkan masukkan pin")
            )
        }

        // The PIN is sent as a lowercase SHA-256 digest
        val result =  runIfConnectedOrResultException {
            userApi.changeEmailVerifyPin(locationToString(latitude, longitude), _imei, UserTokenPinData(
                mobile,
                token,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                clientId = clientId
            )).awaitResult { _user }
        }

        // A session bound to another device or no longer logged in is dropped locally
        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }
    
    override suspend fun requestEmailVerification(pin: String): Result<Unit> {
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("email", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("email", "400", "Mohon login terlebih dahulu"))
        // A null email stops the request, but a blank one is still sent.
        val email = _user.email
            ?: return Result.Error(
                400,
                defaultError("email", "400", "Mohon set email anda terlebih dahulu")
            )

        val result = runIfConnectedOrResultException {
            userApi.requestEmailVerification(locationToString(latitude, longitude), _imei, UserEmailData(
                mobile,
                token,
                email,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                clientId = clientId
            )).awaitResult { }
        }

        // Only these two exception types clear the user; any other failure keeps the session.
        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }

    override suspend fun updateProfile(): Result<Unit> {
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("updateprofile", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("updateprofile", "400", "Mohon login terlebih dahulu"))
        // The request is rejected only when all three fields are null; otherwise the null fields
        // are sent as they are.
        if (_user.email == null && _user.address == null && _user.fullName == null) {
            return Result.Error(
                400, defaultError("updateprofile", "400", "Tidak ada data")
            )
        }

        // Session exceptions are returned here without clearing the user.
        return runIfConnectedOrResultException {
            userApi.updateProfile(locationToString(latitude, longitude), _imei, UserProfileData(
                mobile,
                token,
                clientId = clientId,
                email = _user.email,
                address = _user.address,
                name = _user.fullName
            )).awaitResult { }
        }
    }

    override suspend fun updateEmail(email: String, pin: String): Result<Unit> {
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("updateemail", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("updateemail", "400", "Mohon login terlebih dahulu"))

        if (email.isBlank()) {
            return Result.Error(
                400, defaultError("updateemail", "400", "Tidak ada data")
            )
        }

        // The new address goes through the email-verification endpoint. _user.email is assigned
        // inside the awaitResult block, so the early returns above never change it.
        val result = runIfConnectedOrResultException {
            userApi.requestEmailVerification(locationToString(latitude, longitude), _imei, UserEmailData(
                mobile,
                token,
                email,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                clientId = clientId
            )).awaitResult { _user.email = email }
        }

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }

}
