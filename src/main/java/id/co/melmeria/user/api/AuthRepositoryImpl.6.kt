package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.CreatePinData
import id.co.melmeria.user.api.response.TransactionHistoryResponse
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.util.ext.getTokenFcm
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.ext.getIndonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val clientId: String
) : AuthRepository, UserRepository {
    override var imei: String
        get() = get_imei()
        set(value) = set_imei(value)

    override suspend fun verifyEmailOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String>> {
        return when {
            // The checks run in this order, and the first failure returns a local 400 without a
            // network call. The user must match the number, send a non-blank OTP and still be
            // PENDING.
            get_user().mobile != mobilePhoneNumber -> Result.Error(400, defaultError("activate", "400", "Nomor tidak valid"))
            otp.isBlank() -> Result.Error(400, defaultError("activate", "400", "OTP tidak boleh kosong"))
            get_user().status != Status.PENDING -> Result.Error(400, defaultError("activate", "400", "User tidak valid"))
            else -> {
                // The FCM token is fetched before the connectivity check
                val fcm = getFcm()
                runIfConnectedOrResultException { verifyEmailOtpNew(mobilePhoneNumber, otp, fcm) }
            }
        }
    }

    /**
     * This uses the same local checks as verifyEmailOtp and differs only in the call it makes.
     */
    override suspend fun verifyOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String>> {
        return when {
            get_user().mobile != mobilePhoneNumber -> Result.Error(400, defaultError("activate", "400", "Nomor tidak valid"))
            otp.isBlank() -> Result.Error(400, defaultError("activate", "400", "OTP tidak boleh kosong"))
            get_user().status != Status.PENDING -> Result.Error(400, defaultError("activate", "400", "User tidak valid"))
            else -> {
                val fcm = getFcm()
                runIfConnectedOrResultException { verifyOtpNew(mobilePhoneNumber, otp, fcm) }
            }
        }
    }

    override suspend fun createPin(mobilePhoneNumber: String, pin: String): Result<User> {
        return when {
            get_user().mobile != mobilePhoneNumber -> Result.Error(400, defaultError("createpin", "400", "Nomor tidak valid"))
            pin.isBlank() -> Result.Error(400, defaultError("createpin", "400", "PIN tidak valid"))
            else ->
                runIfConnectedOrResultException {
                    // The PIN is sent only as its SHA-256 digest, lowercased with a fixed
                    // Indonesian locale so the result does not depend on the device's default
                    // locale.
                    val call = userApi.createFirstTimePIN(
                        locationToString(latitude, longitude),
                        imei,
                        CreatePinData(
                            mobilePhoneNumber,
                            HashUtils.sha256(pin).toLowerCase(getIndonesianLocale()),
                            get_fcmToken(),
                            clientId
                        )
                    )
                    awaitResult(
                        call,
                        createPinHandler(this::get_user)
                    )
                }
        }
    }

    override suspend fun initFcm() {
        // An empty string means no FCM token is stored yet, so a stored token is never fetched
        // again.
        if (get_fcmToken() == "") {
            // A null token is stored as "", so the next call tries again.
            set_fcmToken(getTokenFcm() ?: "")
        }
    }

    override suspend fun getFcm(): String {
        initFcm()
        return get_fcmToken()
    }

    override suspend fun getLastTransaction(
        page: Int,
        size: Int,
        put: Boolean
    ): Result<TransactionHistoryResponse> {
        // Without a login token this fails with 400 before any connectivity check.
        val token = get_user().token ?: return Result.Error(400, defaultError("history", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            awaitResultAny(
                userApi.getTransactionsHistory(
                    locationToString(latitude, longitude),
                    get_imei(),
                    get_user().mobile,
                    token,
                    page,
                    size,
                    clientId,
                    put
                )
            )
        }
    }

    override suspend fun getMonthlyTransaction(
        year: Int,
        month: Int,
        page: Int,
        size: Int,
        put: Boolean
    ): Result<TransactionHistoryResponse> {
        val token = get_user().token ?: return Result.Error(400, defaultError("history", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // The API takes month before year, the reverse of this method's parameters, so keep
            // the argument order as it is.
            awaitResultAny(
                userApi.getMonthlyTransactionsHistory(
                    locationToString(latitude, longitude),
                    get_imei(),
                    get_user().mobile,
                    token,
                    month,
                    year,
                    page,
                    size,
                    clientId,
                    put
                )
            )
        }
    }

    override suspend fun uploadAvatar(file: File): Result<User> {
        // A blank mobile number or a missing token ends the upload before the file is read into a
        // request.
        val mobileNumber = get_user().mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))
        val tokenUser = get_user().token ?: return Result.Error(400, defaultError("upload", "400", "Mohon login terlebih dahulu"))
        // The media type is always "image/jpg", whatever the file's actual format.
        val requestFile: RequestBody = RequestBody.create(
            MediaType.parse("image/jpg"),
            file
        )
        // The form field name "file" and the original file name go into the multipart part.
        val filePart: MultipartBody.Part = MultipartBody.Part
                .createFormData("file", file.name, requestFile)
        return runIfConnectedOrResultException {
            val call = userApi.uploadProfilePicture(
                locationToString(latitude, longitude),
                get_imei(),
                filePart,
                mobileNumber.toRequestBody(), tokenUser.toRequestBody(),clientId.toRequestBody())
        awaitResult(
            call,
            uploadAvatarHandler(this::get_user)
        )
    }
}
}
