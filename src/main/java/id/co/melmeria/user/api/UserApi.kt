/*
 * Declares a Retrofit service for registration and activation, PIN creation, reset and change,
 * balance and history inquiries, profile and identity-image uploads, phone and email changes,
 * mentor and community calls, security questions, device handling, emulator checks, challenges and
 * OTP calls. Retrofit builds the implementation from the annotations. Each method only creates a
 * Call, and nothing goes over the network until the caller runs execute() or enqueue(). Paths
 * carry no leading slash, so they resolve relative to the base URL of the Retrofit instance.
 * Multi-step flows such as PIN reset get one method per endpoint, so any ordering between steps is
 * up to the callers.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.ActivationData
import id.co.melmeria.user.api.params.ChallengeData
import id.co.melmeria.user.api.params.ChangeMobileData
import id.co.melmeria.user.api.params.ChangeMobileFormData
import id.co.melmeria.user.api.params.ChangeMobileOtpData
import id.co.melmeria.user.api.params.ChangeMobilePinData
import id.co.melmeria.user.api.params.CheckEmulatorData
import id.co.melmeria.user.api.params.CommunityData
import id.co.melmeria.user.api.params.CreatePinData
import id.co.melmeria.user.api.params.InputMentorData
import id.co.melmeria.user.api.params.ListDeviceData
import id.co.melmeria.user.api.params.OldPinData
import id.co.melmeria.user.api.params.OtpCall
import id.co.melmeria.user.api.params.PinData
import id.co.melmeria.user.api.params.RegistrationData
import id.co.melmeria.user.api.params.RequestEmailOtpData
import id.co.melmeria.user.api.params.ResetPinOtpData
import id.co.melmeria.user.api.params.SecurityQuestionAnswerData
import id.co.melmeria.user.api.params.UpgradePinData
import id.co.melmeria.user.api.params.UserEmailData
import id.co.melmeria.user.api.params.UserProfileData
import id.co.melmeria.user.api.params.UserTokenData
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.api.params.ValidateDobData
import id.co.melmeria.user.api.params.VerifySmsOtpData
import id.co.melmeria.user.api.response.ActivationResponse
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.api.response.ChangeMobileFormResponse
import id.co.melmeria.user.api.response.ChangeMobileOtpResponse
import id.co.melmeria.user.api.response.ChangeMobileResponse
import id.co.melmeria.user.api.response.CheckIsEmulatorResponse
import id.co.melmeria.user.api.response.CheckUserResponse
import id.co.melmeria.user.api.response.DeviceListResponse
import id.co.melmeria.user.api.response.InquiryBalanceResponse
import id.co.melmeria.user.api.response.LoginResponse
import id.co.melmeria.user.api.response.MentorResponse
import id.co.melmeria.user.api.response.ProfileResponse
import id.co.melmeria.user.api.response.RegistrationResponse
import id.co.melmeria.user.api.response.RequestEmailOtpResponse
import id.co.melmeria.user.api.response.ResetPinResponse
import id.co.melmeria.user.api.response.TransactionHistoryResponse
import id.co.melmeria.user.api.response.UpgradeResponse
import id.co.melmeria.user.api.response.UploadAvatarResponse
import id.co.melmeria.user.api.response.UploadSelfieResponse
import id.co.melmeria.user.auth.data.request.RejectDeviceData
import id.co.melmeria.user.model.AuthType
import id.co.melmeria.user.model.Community
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.travel.commons.data.repository.response.Response

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A Call can be executed only once, so retrying a request needs clone(). Nullable header and query
 * arguments passed as null are left off the request entirely, so location, IMEI, token or clientId
 * may be missing on the wire. Primitive query values such as page are always sent.
 */
interface UserApi {

    /**
     * The type argument replaces {type} through Retrofit's string conversion, which by default
     * uses toString(). Its value therefore decides the final path segment.
     */
    @POST("register/{type}")
    fun register(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Path("type") type: AuthType,
        @Body request: RegistrationData
    ): Call<RegistrationResponse>

    /**
     * Takes the same endpoint, headers and ActivationData body type as verifyEmailOtp. The two
     * methods produce identical requests that differ only in the body values the caller fills in.
     */
    @POST("activation")
    fun verifyOtp(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ActivationData
    ): Call<ActivationResponse>

    /**
     * Despite its name, this sends exactly the request shape of verifyOtp, to "activation".
     */
    @POST("activation")
    fun verifyEmailOtp(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ActivationData
    ): Call<ActivationResponse>

    /**
     * Unlike the activation endpoints, this parses only the generic BaseResponseImpl.
     */
    @POST("register/verify-sms-otp")
    fun verifySmsOtp(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: VerifySmsOtpData
    ): Call<BaseResponseImpl>

    @POST("register/email-otp")
    fun requestEmailOtp(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: RequestEmailOtpData
    ): Call<RequestEmailOtpResponse>

    /**
     * Replies with a LoginResponse, so a successful first-time PIN creation hands back the same
     * type that a login produces.
     */
    @POST("user/create-pin")
    fun createFirstTimePIN(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: CreatePinData
    ): Call<LoginResponse>

    @POST("inquiry/balance")
    fun inquiryBalance(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenData
    ): Call<InquiryBalanceResponse>

    /**
     * Shares the inquiry/balance path with a "/pin" suffix and takes UserTokenPinData instead of
     * UserTokenData. Both variants parse InquiryBalanceResponse.
     */
    @POST("inquiry/balance/pin")
    fun inquiryBalancePin(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenPinData
    ): Call<InquiryBalanceResponse>

    /**
     * Month and year go out as raw integers with no range check here, so month=13 reaches the
     * server unchanged. The isPost flag is written under the query key "put", for example
     * ...?month=5&year=2&page=0&size=20&put=true. A null username is rejected by Retrofit when the
     * request is built, because path values must not be null.
     */
    @GET("v2/inquiry/transactions/monthly/{username}")
    fun getMonthlyTransactionsHistory(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Path("username") username: String?,
        @Query("token") token: String?,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("clientId") clientId: String?,
        @Query("put") isPost: Boolean
    ): Call<TransactionHistoryResponse>

    /**
     * Uses the same query keys as the monthly variant, minus month and year. The flag again
     * travels under the key "put".
     */
    @GET("v2/inquiry/transactions/{username}")
    fun getTransactionsHistory(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Path("username") username: String?,
        @Query("token") token: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("clientId") clientId: String?,
        @Query("put") isPost: Boolean
    ): Call<TransactionHistoryResponse>

    /**
     * Because this is a GET, the token and clientId appear in the URL query string rather than in
     * a request body.
     */
    @GET("user/profile/{id}")
    fun getProfile(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Path("id") identifier: String?,
        @Query("token") token: String?,
        @Query("clientId") clientId: String?
    ): Call<ProfileResponse>

    /**
     * Returns only BaseResponseImpl, so the updated profile has to be fetched again with
     * getProfile.
     */
    @POST("user/profile/update")
    fun updateProfile(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserProfileData
    ): Call<BaseResponseImpl>


    /**
     * Device listing uses POST with a ListDeviceData body, not a GET with query parameters.
     */
    @POST("device/list")
    fun listDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ListDeviceData
    ): Call<DeviceListResponse>

    @Multipart
    @POST("user/profile/picture/upload")
    fun uploadProfilePicture(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Part file: MultipartBody.Part?,
        @Part("username") mobilePhoneNumber: RequestBody?,
        @Part("token") token: RequestBody?,
        @Part("clientId") clientId: RequestBody?
    ): Call<UploadAvatarResponse>

    /**
     * Has the same multipart shape as the profile upload, plus an identificationNumber part, and
     * parses the reply as UpgradeResponse.
     */
    @Multipart
    @POST("user/emoney/ektp/image")
    fun uploadFotoKTP(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Part file: MultipartBody.Part?,
        @Part("username") username: RequestBody?,
        @Part("token") token: RequestBody?,
        @Part("identificationNumber") identificationNumber: RequestBody?,
        @Part("clientId") clientId: RequestBody?
    ): Call<UpgradeResponse>

    /**
     * The selfie upload parses UploadSelfieResponse, while the identity-card and signature uploads
     * parse UpgradeResponse. Callers therefore read the three upload replies as different types.
     */
    @Multipart
    @POST("user/emoney/selfie/image")
    fun uploadFotoSelfie(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Part file: MultipartBody.Part?,
        @Part("username") username: RequestBody?,
        @Part("token") token: RequestBody?,
        @Part("clientId") clientId: RequestBody?
    ): Call<UploadSelfieResponse>

    /**
     * Has the same part names as the selfie upload, but the reply type is UpgradeResponse.
     */
    @Multipart
    @POST("user/emoney/signature/image")
    fun uploadSignature(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Part file: MultipartBody.Part?,
        @Part("username") username: RequestBody?,
        @Part("token") token: RequestBody?,
        @Part("clientId") clientId: RequestBody?
    ): Call<UpgradeResponse>

    /**
     * Posts an UpgradePinData body to the call-request endpoint and parses the reply as
     * UploadSelfieResponse, the same type used by the selfie upload.
     */
    @POST("user/emoney/call/request")
    fun confirmUpgrade(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UpgradePinData
    ): Call<UploadSelfieResponse>

    /**
     * As a GET, username, token and clientId all travel as query parameters, and Retrofit drops
     * any of them that is null.
     */
    @GET("user/emoney/upgrade/check")
    fun checkStatusUpgrade(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Query("username") username: String?,
        @Query("token") token: String?,
        @Query("clientId") clientId: String?
    ): Call<UpgradeResponse>

    /**
     * Logout is the version-2 path and reuses the UserTokenData body that inquiryBalance sends.
     */
    @POST("v2/logout")
    fun logout(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenData
    ): Call<BaseResponseImpl>

    /**
     * The date-of-birth step is the only reset endpoint that returns a dedicated ResetPinResponse.
     * The OTP and new-PIN steps return BaseResponseImpl.
     */
    @POST("password/reset/validation/dob")
    fun resetPinDobValidation(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ValidateDobData
    ): Call<ResetPinResponse>

    @POST("password/reset/validation/otp")
    fun resetPinOtpValidation(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ResetPinOtpData
    ): Call<BaseResponseImpl>

    /**
     * Sends PinData, the same body type as changePin, but to the reset endpoint.
     */
    @POST("password/reset/new-pin")
    fun createNewPinReset(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: PinData
    ): Call<BaseResponseImpl>

    @POST("email/verify")
    fun requestEmailVerification(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserEmailData
    ): Call<BaseResponseImpl>

    /**
     * Reuses UserTokenPinData, the body type of inquiryBalancePin, for the email-change PIN check.
     */
    @POST("email/pin-check")
    fun changeEmailVerifyPin(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: UserTokenPinData
    ): Call<BaseResponseImpl>

    /**
     * Sends an OldPinData body to the check endpoint, while the new PIN goes separately through
     * changePin.
     */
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

    /**
     * The four phone-change methods each use their own body type. Only the inquiry, the OTP
     * verification and the form check parse dedicated response types.
     */
    @POST("change/mobile-phone/inquiry")
    fun changeMobileOtpInquiry(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ChangeMobileData
    ): Call<ChangeMobileResponse>

    /**
     * The PIN check parses only BaseResponseImpl.
     */
    @POST("change/mobile-phone/pin-check")
    fun changeMobilePinCheck(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ChangeMobilePinData
    ): Call<BaseResponseImpl>

    @POST("change/mobile-phone/new")
    fun changeMobileOtpVerify(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ChangeMobileOtpData
    ): Call<ChangeMobileOtpResponse>

    /**
     * This path has no "change/" prefix, unlike the other phone-change endpoints.
     */
    @POST("validation-data-change-phone-number")
    fun changeMobileFormCheck(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: ChangeMobileFormData
    ): Call<ChangeMobileFormResponse>

    /**
     * All five mentor methods post InputMentorData. checkMentor, myMentor and applyMentor parse a
     * MentorResponse, while changeMentor and confirmKkm return only BaseResponseImpl.
     */
    @POST("mentor/get")
    fun checkMentor(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: InputMentorData
    ): Call<MentorResponse>

    @POST("mentor/my-mentor")
    fun myMentor(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: InputMentorData
    ): Call<MentorResponse>

    @POST("mentor/change-mentor")
    fun changeMentor(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: InputMentorData
    ): Call<BaseResponseImpl>

    @POST("mentor/generate-kkm")
    fun applyMentor(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: InputMentorData
    ): Call<MentorResponse>

    @POST("mentor/validasi-kkm")
    fun confirmKkm(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: InputMentorData
    ): Call<BaseResponseImpl>

    @POST("user/create/security/qna")
    fun setSecurityQuestion(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: SecurityQuestionAnswerData?
    ): Call<BaseResponseImpl>

    /**
     * Sends only the location header, with no IMEI. The JSON reply is read directly as a list of
     * SecurityQuestion, not wrapped in a response object.
     */
    @GET("register/security/questions")
    fun getSecurityQuestionList(
        @Header("location") location: String?
    ): Call<List<SecurityQuestion>>

    /**
     * Takes the same nullable SecurityQuestionAnswerData body as setSecurityQuestion, so the same
     * rule about a null body applies.
     */
    @POST("password/reset/validation/sec-question")
    fun validateSecurityQuestion(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: SecurityQuestionAnswerData?
    ): Call<BaseResponseImpl>

    /**
     * Two path segments are filled in. Retrofit rejects a null userType or identifier when
     * building the request, even though both parameters are declared nullable.
     */
    @GET("user/check/{type}/{id}")
    fun checkUser(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Path("type") userType: AuthType?,
        @Path("id") identifier: String?
    ): Call<CheckUserResponse>

    /**
     * The body type RejectDeviceData comes from the auth request package rather than api.params.
     */
    @POST("reject-device")
    fun rejectDevice(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body request: RejectDeviceData?
    ): Call<BaseResponseImpl>

    /**
     * Takes no location or IMEI parameters, so these requests carry neither header from this
     * interface. All three arguments are non-null. The community list comes wrapped in the generic
     * Response type.
     */
    @GET("user/community/my-community/{userId}")
    fun myCommunities(@Path("userId") userId: String, @Query("token") token: String, @Query("clientId") clientId: String): Call<Response<List<Community>>>

    /**
     * Sends no location or IMEI header and returns only BaseResponseImpl.
     */
    @POST("user/community/set-main-community")
    fun setMainCommunity(@Body body: CommunityData): Call<BaseResponseImpl>

    /**
     * Sends the emulator check without location or IMEI headers, with a CheckEmulatorData body
     * only.
     */
    @POST("emulator/check")
    fun checkIsEmulator(@Body request: CheckEmulatorData): Call<CheckIsEmulatorResponse>

    /**
     * The challenge endpoint is the version-3 path and takes the usual location and IMEI headers.
     */
    @POST("v3/challenge")
    fun getChallenge(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: ChallengeData
    ): Call<ChallengeResponse>


    /**
     * Requests an OTP by phone call and parses only BaseResponseImpl.
     */
    @POST("request-otp-call")
    fun requestOtpByCall(
        @Header("location") location: String?,
        @Header("IMEI") imei: String?,
        @Body body: OtpCall
    ): Call<BaseResponseImpl>

}
