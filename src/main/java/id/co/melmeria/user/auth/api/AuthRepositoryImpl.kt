/*
 * Implements AuthRepository by checking the signed-in user's stored mobile number, token, PIN or
 * OTP locally, then sending login, PIN, email, device and linkage requests through AuthApi,
 * TransactionApi or BaseApi. A failed local check returns Result.Error(400, defaultError(...)) and
 * sends no request. Every network call runs inside runIfConnectedOrResultException, and the
 * location string is built from UserRepository's latitude and longitude at the moment of the call.
 * Many methods clear the stored user when the result is a Result.Exception holding
 * DifferentDeviceException or NotLoggedInException. The class also keeps a UserFi value and a
 * last-active timestamp through delegates given the Storage instance; these feed getUserFiLiveData
 * and isSessionExpired.
 */
package id.co.melmeria.user.auth.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.auth.data.TokenLinkageData
import id.co.melmeria.user.auth.data.UserFi
import id.co.melmeria.user.auth.data.request.ApproveLinkageData
import id.co.melmeria.user.auth.data.request.LoginDataPin
import id.co.melmeria.user.auth.data.request.OldPinData
import id.co.melmeria.user.auth.data.request.OtpCall
import id.co.melmeria.user.auth.data.request.PinData
import id.co.melmeria.user.auth.data.request.RequestApprovalData
import id.co.melmeria.user.auth.data.request.ResetPinOtpData
import id.co.melmeria.user.auth.data.request.UserEmailData
import id.co.melmeria.user.auth.data.request.UserTokenPinData
import id.co.melmeria.user.auth.data.response.ApprovalResponse
import id.co.melmeria.user.auth.data.response.ChallangeFiResponse
import id.co.melmeria.user.auth.data.response.ChallengeResponse
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.Storage
import id.co.melmeria.util.storage
import id.co.melmeria.util.storageNotNull
import id.co.melmeria.util.ext.getIndonesianLocale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * clientId goes into every request payload built in this class. userRepository and userApi are
 * internal, and the *Action helpers are handed this instance rather than single fields.
 */
class AuthRepositoryImpl(
    internal val userRepository: UserRepository,
    internal val userApi: AuthApi,
    private val transactionProcessorApi: TransactionApi,
    private val baseApi: BaseApi,
    private val storage: Storage,
    val clientId: String
) : AuthRepository {
    /**
     * Reads and writes go through storageNotNull under USER_FI_KEY, with UserFi("") as the
     * default. clearUserFi writes that same default back.
     */
    protected var _userFi: UserFi by storageNotNull(USER_FI_KEY, UserFi(""), storage)
    init {
        _userFi.let {  }
    }

    /**
     * Only setUserFi and getUserFiLiveData assign this LiveData, and both use setValue. That means
     * they must be called on the main thread.
     */
    protected val _userFiLiveData = MutableLiveData<UserFi>()

    companion object {
        const val USER_KEY = "user"
        const val USER_FI_KEY = "userfi"

        const val LIST_BLUETOOTH_MELMERIA_KEY = "listbluetooth_melmeria"
        const val BLUETOOTH_DEVICE_KEY = "bluetooth_device"

        const val CLIENT_SECRET_KEY = "client_secret"
        const val CLIENT_ID_KEY = "client_id"
        const val LATITUDE_KEY = "latitude"
        const val LONGITUDE_KEY = "longitude"
        const val IMEI = "imei"
        const val CLIENT_REFF = "client_reff"
        const val TOKEN_H2H_KEY = "h2h_token"
        // 10 * 60 * 1000 = 600,000 ms, or ten minutes. isSessionExpired compares this with the
        // milliseconds elapsed since _lastActive.
        const val MAX_BACKGROUND_TIME = 10 * 60 * 1000
        const val SECURITY_QUESTION_LAST_SHOW = "sqnatime_"

        const val UPGRADE_DATA_KEY = "upgrade_data"
        const val FCM_TOKEN = "fcm"

        const val LAST_ACTIVE = "last_active"
        const val LAST_DEVICE_ID = "lastdevice"
    }
    /**
     * Sent as the role field of LoginDataPin in both PIN challenge steps.
     */
    val roleUser = "ROLE_USER"

    /**
     * Null means no time has been recorded, and isSessionExpired treats that as expired.
     */
    private var _lastActive: Long? by storage(LAST_ACTIVE, null, storage)

    /**
     * This is a plain in-memory field, not a storage delegate, so each new instance starts at
     * true. While it is true, startBackgroundTime records nothing.
     */
    private var _sessionExpired = true

    /**
     * The comparison is strict. With _lastActive = 1,000,000 and now = 1,600,000, the gap is
     * exactly 600,000, so the session is not expired; one millisecond later it is.
     */
    override fun isSessionExpired(): Boolean {
        return if (_lastActive == null) {
            true
        } else {
            (System.currentTimeMillis() - _lastActive!! > MAX_BACKGROUND_TIME)
        }
    }

    /**
     * The first PIN login step sends an empty third LoginDataPin field, and the raw Result from
     * awaitResultAny is returned. The user is not cleared on any exception.
     */
    override suspend fun loginPinChallange(mobilePhoneNumber: String, pin: String): Result<ChallangeFiResponse> =
        runIfConnectedOrResultException {
            // Location is formatted at call time, so a later change in userRepository coordinates
            // affects only later requests.
            val s = locationToString(userRepository.latitude, userRepository.longitude)
            userApi.loginChallange(
                s,
                LoginDataPin(clientId, mobilePhoneNumber, "", roleUser)
            ).awaitResultAny()
        }

    /**
     * This builds the same request shape as loginPinChallange, except that the challenge value
     * from the first step fills the third LoginDataPin field.
     */
    override suspend fun loginPinAfterChallange(mobilePhoneNumber: String, fiChallange: String): Result<UserFi> =
        runIfConnectedOrResultException {
            val s = locationToString(userRepository.latitude, userRepository.longitude)
            userApi.loginAfterChallange(
                s,
                LoginDataPin(clientId, mobilePhoneNumber, fiChallange, roleUser)
            ).awaitResultAny()
        }
    /**
     * Login only proceeds for the number already stored for this user. Any other number fails with
     * 400 before the PIN is checked or any request is made.
     */
    override suspend fun login(mobilePhoneNumber: String, pin: String): Result<ChallengeResponse> {
        val currentMobile = userRepository.getUserData().mobile

        if (currentMobile != mobilePhoneNumber) {
            return Result.Error(400, defaultError("challenge", "400", "Nomor tidak valid"))
        }

        // The FCM token is read before the blank-PIN check, so it is fetched even when the PIN
        // check fails.
        val fcm = userRepository.getFcm()

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("challenge", "400", "Silahkan masukkan pin"))
        }

        // runIfConnectedOrResultException here receives a prepared action value instead of a
        // lambda. The PIN goes to loginAction as entered.
        val result =
            runIfConnectedOrResultException(loginAction(this, currentMobile, pin, fcm))

        // Only these two exception types clear the stored user. A Result.Error, or any other
        // exception, leaves the user in place.
        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * The token must be non-null. An empty token is not rejected here.
     */
    override suspend fun getBalance(pin: String): Result<Balance> {
        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("balance", "400", "Mohon login terlebih dahulu"))

        val currentUserType = userRepository.getUserData().userType
        // A null userType counts as not registered.
        val isRegistered = currentUserType?.startsWith("USER_REG") ?: false
        // For example, userType "USER_REG" or "USER_REGX" gives 10,000,000, while "PREMIUM" or
        // null gives 2,000,000. The value is handed to getBalanceAction as is.
        val limit = if (isRegistered) 10_000_000L else 2_000_000L

        val result =
            runIfConnectedOrResultException(getBalanceAction(this, token, pin, limit))

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Needs a non-blank stored mobile and a non-null token. The Result from the TransactionApi
     * call is returned without clearing the user on session exceptions.
     */
    override suspend fun requestWithdrawToken(pin: String): Result<TokenCode> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(400, defaultError("withdraw", "400", "Nomor tidak valid"))

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("withdraw", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            // The PIN is sent as HashUtils.sha256(pin), lowercased with a fixed Indonesian locale,
            // so the result does not depend on the device's default locale.
            transactionProcessorApi.getWithdrawToken(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                UserTokenPinData(
                    mobilePhoneNumber,
                    token,
                    HashUtils.sha256(pin).lowercase(getIndonesianLocale()),
                    clientId
                )
            ).awaitResult(requestWithdrawTokenMapper)
        }
    }

    /**
     * Uses the same checks and UserTokenPinData shape as requestWithdrawToken but calls
     * getPaymentToken. Unlike that method, it clears the user on DifferentDeviceException or
     * NotLoggedInException.
     */
    override suspend fun getPaymentCode(pin: String): Result<TokenCode> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(400, defaultError("withdraw", "400", "Nomor tidak valid"))

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("withdraw", "400", "Mohon login terlebih dahulu"))

        val result = runIfConnectedOrResultException {
            transactionProcessorApi.getPaymentToken(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                UserTokenPinData(
                    mobilePhoneNumber,
                    token,
                    HashUtils.sha256(pin).lowercase(getIndonesianLocale()),
                    clientId
                )
            ).awaitResult(getPaymentCodeMapper)
        }

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * A blank old PIN is rejected before the session is looked at. A null token is turned into ""
     * first, so a missing token and a blank one fail the same way.
     */
    override suspend fun changePinInquiry(oldPin: String): Result<User> {
        if (oldPin.isBlank()) {
            return Result.Error(400, defaultError("inqchangepin", "400", "Silahkan masukkan pin terlebih dahulu"))
        }

        val currentToken = userRepository.getUserData().token ?: ""
        val mobileNumber = userRepository.getUserData().mobile
        if (currentToken.isNullOrBlank() || mobileNumber.isBlank()) {
            return Result.Error(400, defaultError("inqchangepin", "400", "Mohon login terlebih dahulu"))
        }

        val mobilePhoneNumber = userRepository.getUserData().mobile.orEmpty()

        // The old PIN goes out only as its lowercase SHA-256 form. The result of
        // changePinInquiryAction is returned without clearing the user.
        val data = OldPinData(
            mobilePhoneNumber, userRepository.getUserData().token ?: "",
            HashUtils.sha256(oldPin).lowercase(getIndonesianLocale()), clientId
        )

        return runIfConnectedOrResultException(changePinInquiryAction(this, data))
    }

    /**
     * Both a blank PIN and a blank or missing token or mobile are rejected locally. The new PIN is
     * hashed into PinData before being handed to createNewPinChangeAction.
     */
    override suspend fun createNewPinChange(newPin: String): Result<User> {
        if (newPin.isBlank()) {
            return Result.Error(400, defaultError("createpinchange", "400", "Silahkan masukkan pin terlebih dahulu"))
        }

        val token = userRepository.getUserData().token
        val mobile = userRepository.getUserData().mobile

        if (token.isNullOrBlank() || mobile.isBlank()) {
            return Result.Error(400, defaultError("createpinchange", "400", "Mohon login terlebih dahulu"))
        }

        val data = PinData(
            userRepository.getUserData().mobile, userRepository.getUserData().token ?: "",
            HashUtils.sha256(newPin).lowercase(getIndonesianLocale()), clientId
        )

        return runIfConnectedOrResultException(createNewPinChangeAction(this, data))
    }

    /**
     * The checks run in this order: non-blank mobile, non-null token, non-blank PIN. The first
     * failure decides the error message.
     */
    override suspend fun verifyPinChangeMobile(pin: String): Result<User> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(
                    400,
                    defaultError("changemobile", "400", "Nomor tidak valid")
                )

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(
                    400,
                    defaultError("changemobile", "400", "Mohon login terlebih dahulu")
                )

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("changemobile", "400", "Silahkan masukkan pin"))
        }

        // The plain PIN, mobile and token are passed to verifyPinChangeMobileAction, which
        // produces the Result.
        val result =
            runIfConnectedOrResultException(
                verifyPinChangeMobileAction(
                    this,
                    mobilePhoneNumber,
                    token,
                    pin
                )
            )

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Needs a stored email as well as mobile and token. Only a null email is rejected, so an empty
     * stored email is still sent.
     */
    override suspend fun requestEmailVerification(pin: String): Result<Unit> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(400, defaultError("email", "400", "Nomor tidak valid"))

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("email", "400", "Mohon login terlebih dahulu"))

        val email =
            userRepository.getUserData().email
                ?: return Result.Error(400, defaultError("email", "400", "Mohon set email anda terlebih dahulu"))

        // The hashed PIN travels in UserEmailData together with the stored email. The PIN itself
        // is not checked for blankness first.
        val result = runIfConnectedOrResultException {
            userApi.requestEmailVerification(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                UserEmailData(
                    mobilePhoneNumber, token, email,
                    HashUtils.sha256(pin).lowercase(getIndonesianLocale()), clientId
                )
            ).awaitResult(requestEmailVerificationMapper)
        }

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Mirrors verifyPinChangeMobile, with the same check order and session-clearing rule, but
     * delegates to verifyPinChangeEmailAction.
     */
    override suspend fun verifyPinChangeEmail(pin: String): Result<User> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(400, defaultError("changeemail", "400", "Nomor tidak valid"))

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("changeemail", "400", "Mohon login terlebih dahulu"))

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("changeemail", "400", "Silahkan masukkan pin"))
        }

        val result =
            runIfConnectedOrResultException(
                verifyPinChangeEmailAction(
                    this,
                    mobilePhoneNumber,
                    token,
                    pin
                )
            )

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Performs the same validation and PinData build as createNewPinChange, but passes the data to
     * createNewPinResetAction instead.
     */
    override suspend fun createNewPinReset(newPin: String): Result<User> {
        if (newPin.isBlank()) {
            return Result.Error(400, defaultError("resetcreatepin", "400", "Silahkan masukkan pin terlebih dahulu"))
        }

        val token = userRepository.getUserData().token
        val mobile = userRepository.getUserData().mobile

        if (token.isNullOrBlank() || mobile.isBlank()) {
            return Result.Error(400, defaultError("resetcreatepin", "400", "Mohon login terlebih dahulu"))
        }

        val data = PinData(
            userRepository.getUserData().mobile, userRepository.getUserData().token ?: "",
            HashUtils.sha256(newPin).lowercase(getIndonesianLocale()), clientId
        )

        return runIfConnectedOrResultException(createNewPinResetAction(this, data))
    }

    /**
     * The OTP is sent as entered, with no hashing. A blank OTP is rejected before the token and
     * mobile are checked.
     */
    override suspend fun verifyOtpResetPin(otp: String): Result<Pair<User, String>> {
        if (otp.isBlank()) {
            return Result.Error(400, defaultError("resetpinotp", "400", "Silahkan masukkan OTP terlebih dahulu"))
        }

        val token = userRepository.getUserData().token
        val mobile = userRepository.getUserData().mobile

        if (token.isNullOrBlank() || mobile.isBlank()) {
            return Result.Error(400, defaultError("resetpinotp", "400", "Mohon login terlebih dahulu"))
        }

        val data = ResetPinOtpData(
            userRepository.getUserData().mobile, otp,
            userRepository.getUserData().token ?: "", clientId
        )

        return runIfConnectedOrResultException(verifyOtpResetPinAction(this, data))
    }

    /**
     * The email is checked for blankness only after the mobile and token. The PIN is not checked
     * here and goes to updateEmailAction unhashed.
     */
    override suspend fun updateEmail(email: String, pin: String): Result<Unit> {
        val mobilePhoneNumber =
            userRepository.getUserData().mobile.takeUnless {
                it.isBlank()
            }
                ?: return Result.Error(400, defaultError("updateemail", "400", "Nomor tidak valid"))

        val token =
            userRepository.getUserData().token
                ?: return Result.Error(400, defaultError("updateemail", "400", "Mohon login terlebih dahulu"))

        if (email.isBlank()) {
            return Result.Error(400, defaultError("updateemail", "400", "Tidak ada data"))
        }

        val result =
            runIfConnectedOrResultException(
                updateEmailAction(
                    this,
                    mobilePhoneNumber,
                    token,
                    email,
                    pin
                )
            )

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * No token is required, so this works from the stored number or from a new number being
     * registered or changed.
     */
    override suspend fun resendOtpByCall(type: OtpType, newPhone: String?): Result<Unit> {
        // The `when` is used as an expression over OtpType, so it must cover every enum value.
        // Adding a new OtpType fails to compile until it is mapped here.
        val optType =
            when (type) {
                // REGISTER and REGISTER_EMAIL share the same code. Whichever code is chosen is
                // sent as the third OtpCall field.
                OtpType.REGISTER, OtpType.REGISTER_EMAIL -> 6
                OtpType.LOGIN -> 7
                OtpType.RESET_PIN -> 8
                OtpType.CHANGE_MOBILE -> 10
            }

        // A non-null newPhone wins even if it is empty. Only when it is null does the stored
        // mobile apply, and a blank stored mobile fails with 400.
        val mobilePhoneNumber =
            newPhone
                ?: userRepository.getUserData().mobile.takeUnless {
                    it.isBlank()
                }
                ?: return Result.Error(400, defaultError("validateqna", "400", "Nomor tidak valid"))

        return runIfConnectedOrResultException {
            userApi.requestOtpByCall(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                OtpCall(mobilePhoneNumber, clientId, optType)
            ).awaitResult(
                resendOtpByCallMapper
            )
        }
    }

    /**
     * Requires only a non-null token. The mobile is read without a blank check, and the PIN is
     * hashed into ApproveLinkageData.
     */
    override suspend fun approveLinkage(
        requestid: String,
        pin: String
    ): Result<TokenLinkageData> {
        val token = userRepository.getUserData().token
        // Every other case returns the 400 error below.
        if (token != null) {
            return runIfConnectedOrResultException {
                baseApi.approveLinkage(
                    locationToString(
                        userRepository.latitude,
                        userRepository.longitude
                    ),
                    userRepository.imei,
                    ApproveLinkageData(
                        userRepository.getUserData().mobile,
                        token,
                        requestid,
                        clientId,
                        HashUtils.sha256(pin).lowercase(getIndonesianLocale())
                    )
                ).awaitResult(
                    approveLinkageMapper
                )
            }
        }
        return Result.Error(
            400,
            defaultError("rejectDevice", "400", "Mohon login terlebih dahulu")
        )
    }


    /**
     * Needs only the token, with no PIN. The Result is returned without clearing the user.
     */
    override suspend fun rejectDevice(requestId: String): Result<MessageResponse> {
        val token = userRepository.getUserData().token
        if (token != null) {
            return runIfConnectedOrResultException(rejectDeviceAction(this, token, requestId))
        }
        return Result.Error(400, defaultError("rejectDevice", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * A missing token is checked before a blank PIN, so a logged-out user sees the login message
     * even when the PIN is empty.
     */
    override suspend fun approveDevice(requestId: String, pin: String): Result<MessageResponse> {
        val token = userRepository.getUserData().token
            ?: return Result.Error(
                400,
                defaultError("approveDevice", "400", "Mohon login terlebih dahulu")
            )

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("approveDevice", "400", "PIN tidak valid"))
        }

        // The raw PIN goes to approveDeviceAction together with the request id.
        val result =
            runIfConnectedOrResultException(approveDeviceAction(this, token, pin, requestId))

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Shares approveDevice's checks and error tags, but runs setMainDeviceAction.
     */
    override suspend fun setMainDevice(requestId: String, pin: String): Result<MessageResponse> {
        val token = userRepository.getUserData().token
            ?: return Result.Error(
                400,
                defaultError("approveDevice", "400", "Mohon login terlebih dahulu")
            )

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("approveDevice", "400", "PIN tidak valid"))
        }

        val result =
            runIfConnectedOrResultException(setMainDeviceAction(this, token, pin, requestId))

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Performs the token and PIN checks as in approveDevice. isActiveDevice is forwarded unchanged
     * to resetDeviceAction.
     */
    override suspend fun resetDevice(
        requestId: String,
        isActiveDevice: Boolean,
        pin: String
    ): Result<MessageResponse> {
        val token = userRepository.getUserData().token
            ?: return Result.Error(
                400,
                defaultError("resetDevice", "400", "Mohon login terlebih dahulu")
            )

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("resetDevice", "400", "PIN tidak valid"))
        }

        val result = runIfConnectedOrResultException(
            resetDeviceAction(
                this,
                token,
                pin,
                requestId,
                isActiveDevice
            )
        )

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * As in login, only the stored number is accepted. There is no blank check on the OTP or PIN
     * before loginOtpAction runs.
     */
    override suspend fun loginOtp(
        mobilePhoneNumber: String,
        otp: String,
        pin: String
    ): Result<Pair<User, String>> {
        val currentMobile = userRepository.getUserData().mobile

        if (currentMobile != mobilePhoneNumber) {
            return Result.Error(400, defaultError("login", "400", "Nomor tidak valid"))
        }

        val fcm = userRepository.getFcm()

        val result =
            runIfConnectedOrResultException(
                loginOtpAction(
                    this,
                    currentMobile,
                    pin,
                    fcm,
                    otp
                )
            )

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Writes to storage first, then pushes the value just written to observers.
     */
    override fun setUserFi(userFi: UserFi) {
        _userFi = userFi
        _userFiLiveData.value = _userFi
    }

    override fun getUserFiData(): UserFi {
        return _userFi
    }

    /**
     * Each call re-pushes the currently stored value before returning. Observers therefore see
     * what storage holds, even after clearUserFi, which updates only storage.
     */
    override fun getUserFiLiveData(): LiveData<UserFi> {
        _userFiLiveData.value = _userFi
        return _userFiLiveData
    }

    /**
     * Only flips the in-memory flag that startBackgroundTime reads. It does not touch _lastActive.
     */
    override fun setSessionExpired(isExpired: Boolean) {
        _sessionExpired = isExpired
    }

    /**
     * Resets storage to the same empty default the delegate uses. The LiveData keeps its old value
     * until the next setUserFi or getUserFiLiveData call.
     */
    override fun clearUserFi() {
        _userFi = UserFi("")
    }

    /**
     * This stamps the time only while the session is marked not expired. With _sessionExpired
     * still at its initial true, _lastActive stays unchanged and isSessionExpired keeps using
     * whatever value was stored before.
     */
    override fun startBackgroundTime() {
        if (!_sessionExpired) {
            _lastActive = System.currentTimeMillis()
        }
    }

    /**
     * Requires a non-blank mobile and PIN but no token. The current FCM token and the hashed PIN
     * are sent in RequestApprovalData.
     */
    override suspend fun requestApproval(pin: String): Result<ApprovalResponse> {
        val mobilePhoneNumber = userRepository.getUserData().mobile.takeUnless { it.isBlank() }
            ?: return Result.Error(
                400, defaultError("requestApproval", "400", "Nomor tidak valid")
            )

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("requestApproval", "400", "PIN tidak valid"))
        }

        val result = runIfConnectedOrResultException {
            userApi.requestApproval(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                RequestApprovalData(
                    mobilePhoneNumber,
                    userRepository.getFcm(),
                    HashUtils.sha256(pin).lowercase(getIndonesianLocale()),
                    clientId
                )
            ).awaitResult(requestApprovalMapper)
        }

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException ||
                result.exception is NotLoggedInException
            ) {
                userRepository.clearUser()
            }
        }

        return result
    }

    /**
     * Wraps the receiver string in a RequestBody with media type text/plain.
     */
    fun String.toRequestBody(): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), this)
    }
}
