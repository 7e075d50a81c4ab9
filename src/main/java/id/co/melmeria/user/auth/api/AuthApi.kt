package id.co.melmeria.user.auth.api

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.api.params.ChallengeData
import id.co.melmeria.user.api.params.ChangeMobilePinData
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.InquiryBalanceResponse
import id.co.melmeria.user.api.response.LoginResponse
import id.co.melmeria.user.auth.data.UserFi
import id.co.melmeria.user.auth.data.request.LoginDataPin
import id.co.melmeria.user.auth.data.request.OldPinData
import id.co.melmeria.user.auth.data.request.OtpCall
import id.co.melmeria.user.auth.data.request.PinData
import id.co.melmeria.user.auth.data.request.RejectDeviceData
import id.co.melmeria.user.auth.data.request.RequestApprovalData
import id.co.melmeria.user.auth.data.request.ResetPinOtpData
import id.co.melmeria.user.auth.data.request.UserEmailData
import id.co.melmeria.user.auth.data.request.UserTokenPinData
import id.co.melmeria.user.auth.data.response.ApprovalResponse
import id.co.melmeria.user.auth.data.response.ChallangeFiResponse
import id.co.melmeria.user.auth.data.response.ChallengeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * PIN log-in: the answer to the challenge of v3/challenge, sha256(sha256(pin) + randomChallenge)
 * in lowercase hex, sent with the pre-login token that came with it.
 */
data class LoginPinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val challenge: String,
    val fcmToken: String,
    val clientId: String,
    val version: String = "7.6.1"
)

/**
 * The log-in OTP with the pre-login token; the hashed PIN ("password") is empty for a user whose
 * PIN is still to be created.
 */
data class LoginOtpData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val otp: String,
    @SerializedName("password")
    val pin: String,
    val fcmToken: String,
    val clientId: String,
    val version: String = "7.6.1"
)

/**
 * A PIN-guarded action on one of the user's devices (the request or device id).
 */
data class DevicePinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    @SerializedName("password")
    val pin: String,
    val id: String,
    val clientId: String,
    val isActiveDevice: Boolean = false
)

/**
 * The session calls of the auth module, on `{base_url}ph-user-service/`. Paths the account
 * module's UserApi also has are the same here.
 */
interface AuthApi {

    @POST("v3/challenge")
    fun getChallenge(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: ChallengeData
    ): Call<ChallengeResponse>

    /**
     * needOTP false: logged in, token is the session. needOTP true: this device is new and the
     * OTP went by sendVia ("sms") to sendTo. Code "86": the main device must approve this one.
     */
    @POST("v3/login")
    fun login(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: LoginPinData
    ): Call<ChallengeResponse>

    @POST("v3/login/otp")
    fun loginOtp(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: LoginOtpData
    ): Call<LoginResponse>

    @POST("v3/login/fi/challenge")
    fun loginChallange(
        @Header("location") location: String?,
        @Body body: LoginDataPin
    ): Call<ChallangeFiResponse>

    @POST("v3/login/fi")
    fun loginAfterChallange(
        @Header("location") location: String?,
        @Body body: LoginDataPin
    ): Call<UserFi>

    @POST("inquiry/balance/pin")
    fun inquiryBalancePin(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenPinData
    ): Call<InquiryBalanceResponse>

    @POST("password/change/check")
    fun changePinInquiry(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: OldPinData
    ): Call<BaseResponseImpl>

    @POST("password/change/new")
    fun changePin(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: PinData
    ): Call<BaseResponseImpl>

    @POST("password/reset/validation/otp")
    fun resetPinOtpValidation(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ResetPinOtpData
    ): Call<BaseResponseImpl>

    @POST("password/reset/new-pin")
    fun createNewPinReset(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: PinData
    ): Call<BaseResponseImpl>

    @POST("change/mobile-phone/pin-check")
    fun changeMobilePinCheck(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ChangeMobilePinData
    ): Call<BaseResponseImpl>

    @POST("email/pin-check")
    fun changeEmailVerifyPin(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenPinData
    ): Call<BaseResponseImpl>

    @POST("email/verify")
    fun requestEmailVerification(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserEmailData
    ): Call<BaseResponseImpl>

    @POST("request-otp-call")
    fun requestOtpByCall(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: OtpCall
    ): Call<BaseResponseImpl>

    /** Asks the main device to approve this one; the answer's id names the pending request. */
    @POST("device/request-approval")
    fun requestApproval(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: RequestApprovalData
    ): Call<ApprovalResponse>

    @POST("device/approve")
    fun approveDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: DevicePinData
    ): Call<BaseResponseImpl>

    @POST("reject-device")
    fun rejectDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: RejectDeviceData
    ): Call<BaseResponseImpl>

    @POST("device/set-main")
    fun setMainDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: DevicePinData
    ): Call<BaseResponseImpl>

    @POST("device/reset")
    fun resetDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: DevicePinData
    ): Call<BaseResponseImpl>
}
