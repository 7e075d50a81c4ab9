package id.co.melmeria.user.auth.api

import androidx.lifecycle.LiveData
import id.co.melmeria.user.auth.data.TokenLinkageData
import id.co.melmeria.user.auth.data.UserFi
import id.co.melmeria.user.auth.data.response.ApprovalResponse
import id.co.melmeria.user.auth.data.response.ChallangeFiResponse
import id.co.melmeria.user.auth.data.response.ChallengeResponse
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result

/**
 * Stores Auth-relative data. Mainly Session related.
 */
interface AuthRepository {

    /**
     * Current UserFi held in memory. setUserFi replaces it and clearUserFi unsets it.
     */
    fun getUserFiData(): UserFi
    /**
     * Observable form of the same UserFi, for UI that must react when it is set or cleared.
     */
    fun getUserFiLiveData(): LiveData<UserFi>
    /**
     * Read side of the flag written by setSessionExpired and by the timer started in
     * startBackgroundTime.
     */
    fun isSessionExpired(): Boolean

    /**
     * Starts checking the current session time and will mark session as expired
     */
    fun startBackgroundTime()

    /**
     * Set whether the user's session is expired or not
     * @param[isExpired] value boolean
     */
    fun setSessionExpired(isExpired: Boolean)

    /**
     * Store user information about UserFi in memory storage
     * @see UserFi
     */
    fun setUserFi(userFi: UserFi)

    /**
     * Unset user information about UserFi in memory storage
     * @see UserFi
     */
    fun clearUserFi()

    /**
     * @return [Balance] UI Model
     */
    suspend fun getBalance(pin: String): Result<Balance>

    /**
     * @return [TokenCode] UI Model
     */
    suspend fun getPaymentCode(pin: String): Result<TokenCode>

    /**
     * Login Inquiry
     * @param[mobilePhoneNumber] String of User's mobilePhoneNumber
     * @param[pin] String of User's PIN
     * @return [ChallengeResponse]
     */
    suspend fun login(mobilePhoneNumber: String, pin: String): Result<ChallengeResponse>

    /**
     * Setup login otp verification
     * @param[mobilePhoneNumber] String of User's mobilePhoneNumber
     * @param[otp] String of the received OTP
     * @param[pin] String of User's PIN
     * @return success with [Pair] of [User] UI Model and a String
     */
    suspend fun loginOtp(mobilePhoneNumber: String, otp: String, pin: String): Result<Pair<User, String>>

    /**
     * Setup login PIN challange
     * @param[mobilePhoneNumber] String of User's mobilePhoneNumber
     * @param[pin] String of User's PIN
     * @return success with [ChallangeFiResponse]
     */
    suspend fun loginPinChallange(mobilePhoneNumber: String, pin: String): Result<ChallangeFiResponse>

    /**
     * Setup login PIN challange
     * @param[mobilePhoneNumber] String of User's mobilePhoneNumber
     * @param[fiChallange] String of Challenge Response generated from [loginPinChallange]
     * @return success with [UserFi]
     */
    suspend fun loginPinAfterChallange(mobilePhoneNumber: String, fiChallange: String): Result<UserFi>

    suspend fun createNewPinReset(newPin: String): Result<User>

    /**
     * Succeeds with a Pair of User and a String, the same shape as loginOtp.
     */
    suspend fun verifyOtpResetPin(otp: String): Result<Pair<User, String>>


    /**Change Mobile Phone*/

    suspend fun changePinInquiry(oldPin: String): Result<User>

    suspend fun verifyPinChangeMobile(pin: String): Result<User>

    suspend fun createNewPinChange(newPin: String): Result<User>

    /**
     * newPhone is optional and defaults to null, so callers with no new number can omit it.
     * Success may carry null as well as Unit.
     */
    suspend fun resendOtpByCall(type: OtpType, newPhone: String? = null):Result<Unit?>


    /**Change Email */

    suspend fun verifyPinChangeEmail(pin: String): Result<User>

    /**
     * Takes the new address together with the PIN. Success has no payload.
     */
    suspend fun updateEmail(email: String, pin: String): Result<Unit?>

    suspend fun requestEmailVerification(pin: String): Result<Unit?>


    /** Linkage */

    suspend fun requestWithdrawToken(pin: String): Result<TokenCode>

    /**
     * Success is the TokenLinkageData built by ApproveLinkageToTokenLinkage from the token and
     * response message.
     */
    suspend fun approveLinkage(requestid: String, pin: String): Result<TokenLinkageData>


    /** Multi Device Approval */
    suspend fun requestApproval(pin: String): Result<ApprovalResponse>

    suspend fun approveDevice(id: String, pin: String): Result<MessageResponse>

    /**
     * Unlike approveDevice, setMainDevice and resetDevice, rejecting takes only the device id and
     * no PIN.
     */
    suspend fun rejectDevice(id: String): Result<MessageResponse>

    suspend fun setMainDevice(id: String, pin: String): Result<MessageResponse>

    /**
     * isActiveDevice is passed through with the id, so callers must say whether the device being
     * reset is the active one.
     */
    suspend fun resetDevice(id: String, isActiveDevice: Boolean, pin: String): Result<MessageResponse>
}
