package id.co.melmeria.user.api

import android.os.Build
import id.co.melmeria.user.api.params.ListDeviceData
import id.co.melmeria.user.api.params.OtpCall
import id.co.melmeria.user.api.params.SecurityQuestionAnswerData
import id.co.melmeria.user.auth.data.request.RejectDeviceData
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.DeviceInfoList
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.getIndonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import java.net.HttpURLConnection

class AuthRepositoryImpl(
    internal val userApi: UserApi,
    private val linkageApi: LinkageApi,
    private val storage: Storage,
    internal val clientId: String
) : AuthRepository, UserRepository {


    companion object {

        /**
         * Sent as the AppVersion header on every request built from getHeaders.
         */
        private const val APP_VERSION = "7.6.1"

    }

    override suspend fun validateSecurityQuestion(
        securityQuestionId: Int,
        securityAnswer: String
    ): Result<Unit> {
        // The phone number is checked before the token, so a user with neither gets the "Nomor
        // tidak valid" error.
        val phone = get_user().mobile
            ?.takeIf { it.isNotBlank() }
        if (phone == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
            )
        }
        val token = get_user().token
        if (token == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }
        return runIfConnectedOrResultException {
            userApi.validateSecurityQuestion(
                locationToString(getLatitude(), getLongitude()),
                get_imei(),
                SecurityQuestionAnswerData(
                    phone = phone,
                    token = token,
                    securityQuestionId = securityQuestionId,
                    securityAnswer = HashUtils.sha256(securityAnswer).lowercase(getIndonesianLocale()),
                    clientId = clientId
                )
            ).awaitResult { }
        }
    }

    override fun shouldShowSecurityQuestion(): Boolean {
        // A missing or blank number never shows the question, and nothing is stored.
        val phone = get_user().mobile?.takeIf { it.isNotBlank() }
        if (phone == null) {
            return false
        }
        val timeKey = "sqnatime_$phone"
        val currentTime = millisClearTime(System.currentTimeMillis())
        return if (storage.contains(timeKey)) {
            // Shows at most once per stored value: true only when the saved value is strictly
            // below millisClearTime of now, and the new value is saved before returning. A repeat
            // call with the same result from millisClearTime returns false.
            if ((storage.get<Long>(timeKey, 0L) ?: 0L) < currentTime) {
                storage.put(timeKey, currentTime)
                true
            } else {
                false
            }
        } else {
            // The first check for a phone number always shows the question and records the current
            // value.
            storage.put(timeKey, currentTime)
            true
        }
    }

    override fun addToFavorite(category: String, value: String) {
        // Favorites are kept per category and per phone. A null mobile becomes the literal "null"
        // in the key, so those favorites are shared under that key.
        val storageKey = "fav_${category}_${get_user().mobile}"
        val current = getFavorite(category)
        // 5 is passed to addUnique as the limit for this list.
        val new = addUnique(current, value, 5)
        storage.put(storageKey, new)
    }

    override fun getFavorite(category: String): List<String> {
        val storageKey = "fav_${category}_${get_user().mobile}"
        return storage.get<List<String>>(storageKey, emptyList()) ?: emptyList()
    }

    override fun isFirstTimeTopUpRevamp(): Boolean =
        storage.get("view_topup_revamp", false) ?: false

    override fun setFirstTimeTopUpRevamp() {
        storage.put("view_topup_revamp", true)
    }

    /**
     * A logged-out user sends an empty token header rather than omitting it. The clientId header
     * is the fixed "001", not the constructor's clientId.
     */
    override fun getHeaders(): Map<String, String> =
        mapOf(
            "AppVersion" to APP_VERSION,
            "OSName" to StringBuilder()
                .append("Type:")
                .append("ANDROID")
                .append(";")
                .append("Version:")
                .append(Build.VERSION.RELEASE)
                .append(";").toString(),
            "deviceId" to get_lastDeviceId(),
            "deviceBrand" to Build.BRAND,
            "deviceModel" to Build.MODEL,
            "clientId" to "001",
            "IMEI" to get_imei(),
            "location" to locationToString(get_latitude(), get_longitude()),
            "token" to (get_user().token ?: "")
        )

    override suspend fun resendOtpByCall(type: OtpType, newPhone: String?): Result<Unit> {
        // Each OtpType maps to the activity id the call-OTP endpoint expects. Both register
        // variants share 6.
        val action = when(type) {
            OtpType.REGISTER, OtpType.REGISTER_EMAIL -> 6
            OtpType.LOGIN -> 7
            OtpType.RESET_PIN -> 8
            OtpType.CHANGE_MOBILE -> 10
        }
        // A given newPhone is used as is, even when blank. Only the stored number is checked for
        // blankness.
        val phoneNumber = newPhone ?: run {
            val phone = get_user().mobile?.takeIf { it.isNotBlank() }
            if (phone == null) {
                return Result.Error(
                    errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                    error = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
                )
            }
            phone
        }
        return runIfConnectedOrResultException {
            userApi.requestOtpByCall(
                locationToString(getLatitude(), getLongitude()),
                get_imei(),
                OtpCall(
                    mobileNumber = phoneNumber,
                    clientId = clientId,
                    activityId = action
                )
            ).awaitResult { }
        }
    }

    override suspend fun listDevice(): Result<DeviceInfoList> {
        val token = get_user().token
        if (token == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("listDevice", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            userApi.listDevice(
                locationToString(getLatitude(), getLongitude()),
                get_imei(),
                ListDeviceData(
                    phone = get_user().mobile,
                    token = token,
                    clientId = clientId
                )
            ).awaitResult { it }
        }.also { result ->
            // The session is no longer valid on this device
            if (result is Result.Exception) {
                // Only these two exceptions drop the stored user. Other errors and exceptions
                // leave the session in place.
                if (result.exception is DifferentDeviceException
                    || result.exception is NotLoggedInException
                ) {
                    clearUser()
                }
            }
        }

    }

    override suspend fun rejectDevice(id: String): Result<MessageResponse> {
        val token = get_user().token
        if (token == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("rejectDevice", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            userApi.rejectDevice(
                locationToString(getLatitude(), getLongitude()),
                get_imei(),
                RejectDeviceData(
                    phone = get_user().mobile,
                    token = token,
                    id = id,
                    clientId = clientId
                )
            ).awaitResult { it }
        }
    }

    override suspend fun getLinkageList(): Result<List<LinkageInfo>> {
        val token = get_user().token
        if (token == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("requestLinkage", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        // userType is only required to be present. It is not sent with the request.
        val userType = get_user().userType
        if (userType == null) {
            return Result.Error(
                errorCode = HttpURLConnection.HTTP_BAD_REQUEST,
                error = defaultError("linkages", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            linkageApi.listClient(
                locationToString(getLatitude(), getLongitude()),
                get_imei(),
                token,
                get_user().mobile,
                clientId
            ).awaitResult { it }
        }
    }


}
