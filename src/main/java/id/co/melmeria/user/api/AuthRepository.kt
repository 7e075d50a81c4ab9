/*
 * Declares the contract callers use for account, session, wallet, mentor, linkage and notification
 * operations, extending UserRepository and overriding getUserData, clearUser, createPin and the
 * no-argument getBalance. Members marked suspend return the module's Result wrapper and must be
 * called from a coroutine. Plain functions and the two LiveData properties give synchronous or
 * observable access to local state such as the user, menus, upgrade data and the Bluetooth device.
 * Several values come as setter and getter pairs, so implementers must keep each pair consistent.
 */
package id.co.melmeria.user.api

import androidx.lifecycle.LiveData

import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse
import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.api.response.InquiryTransferBankResponse
import id.co.melmeria.user.api.response.RandomChallengeResponse
import id.co.melmeria.user.api.response.TransactionHistoryResponse
import id.co.melmeria.user.api.response.TransferResponse
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.model.AgensiEntity
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.Bank
import id.co.melmeria.user.model.Banner
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.model.Community
import id.co.melmeria.user.model.DeviceInfoList
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.model.MentorEntity
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.Result

import java.io.File

import kotlin.Pair
import kotlin.Triple
import kotlin.Unit

interface AuthRepository : UserRepository {
    fun saveMenu(items: List<MenuAppItem>)
    /**
     * The Triple holds the home item list and then two MenuApp values. The type does not say which
     * menu is which, so implementers and observers must agree on the order.
     */
    val liveHomeMenu: LiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>
    val liveBanner: LiveData<List<Banner>>
    suspend fun getTransferMenu(): Result<MenuApp>
    fun getUserLiveData(): LiveData<User>
    /**
     * This override is not suspend, so it returns a User at once. getUserLiveData exposes the same
     * type as an observable stream.
     */
    override fun getUserData(): User
    fun isLoggedIn(): Boolean
    override fun clearUser()
    suspend fun updateProfile(): Result<Unit>
    fun setUpgradeData(data: UpgradeData)
    fun getDataUpgrade(): UpgradeData
    fun shouldShowSecurityQuestion(): Boolean
    suspend fun getSecurityQuestion(): Result<List<SecurityQuestion>>
    /**
     * Setting and validating take the same id and answer pair. Both return Result<Unit>, so
     * success or failure is carried only by the Result.
     */
    suspend fun setSecurityQuestion(securityQuestionId: Int, securityAnswer: String): Result<Unit>
    suspend fun validateSecurityQuestion(securityQuestionId: Int, securityAnswer: String): Result<Unit>

    /**
     * Login yields a ChallengeResponse rather than a User. The User comes later from the OTP
     * verification methods, which return Pair<User, String?>.
     */
    suspend fun login(mobilePhoneNumber: String): Result<ChallengeResponse>
    suspend fun logout(): Result<Unit>
    override suspend fun createPin(mobilePhoneNumber: String, pin: String): Result<User>
    suspend fun getAllMenu(): Result<List<MenuAppItem>>

    /**
     * The second element of the Pair is nullable, so callers must handle a missing string even
     * when the Result succeeds.
     */
    suspend fun verifySmsOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String?>>
    suspend fun requestEmailOtp(mobilePhoneNumber: String): Result<String>
    suspend fun verifyEmailOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String?>>

    suspend fun register(user: User): Result<User>

    suspend fun getBalance(pin: String): Result<Balance>
    suspend fun uploadAvatar(file: File): Result<User>
    suspend fun checkIsEmulator(): Result<Boolean>
    suspend fun checkUser(userIdentifier: UserIdentifier): Result<User>
    suspend fun verifyPinChangeEmail(pin: String): Result<User>
    suspend fun confirmKKM(mentorMobileNumber: String, kkmCode: String): Result<Unit>

    suspend fun initFcm()

    /**
     * Not suspend. It takes the same client, secretKey and reff triple that approveLinkage sends.
     */
    fun setLinkageCredential(client: String, secretKey: String, reff: String)
    /**
     * A successful Result may still hold a null LinkageInfo. getLinkageList can likewise succeed
     * with a null list.
     */
    suspend fun requestLinkage(requestId: String): Result<LinkageInfo?>
    suspend fun approveLinkage(client: String, secretKey: String, reff: String): Result<Unit>
    suspend fun getLinkageList(): Result<List<LinkageInfo>?>

    /**
     * This overrides UserRepository and is a separate overload from getBalance(pin). Calls resolve
     * by argument count.
     */
    override suspend fun getBalance(): Result<Balance>
    suspend fun getLastTransaction(
        page: Int,
        size: Int,
        put: Boolean
    ): Result<TransactionHistoryResponse>

    /**
     * Takes the same paging arguments and response type as getLastTransaction, narrowed by year
     * and month.
     */
    suspend fun getMonthlyTransaction(
        year: Int,
        month: Int, page: Int,
        size: Int,
        put: Boolean
    ): Result<TransactionHistoryResponse>

    suspend fun verifyPinChangeMobile(pin: String): Result<User>

    suspend fun verifyOtp(
        mobilePhoneNumber: String,
        otp: String
    ): Result<Pair<User, String?>>

    suspend fun myMentor(): Result<MentorEntity?>
    suspend fun listDevice(): Result<DeviceInfoList>
    suspend fun updateEmail(email: String, pin: String): Result<Unit>
    suspend fun requestEmailVerification(pin: String): Result<Unit>
    suspend fun getRandomChallenge(): Result<RandomChallengeResponse.RandomToken?>

    suspend fun getPaymentCode(pin: String): Result<TokenCode>
    suspend fun unLinkage(client: String): Result<String>
    suspend fun getMyCommunities(): Result<List<Community>?>
    suspend fun setMainCommunity(communityId: String): Result<String?>
    suspend fun checkMelmeRiaBluetooth(macAddress: String): Result<BluetoothMelmeRiaResponse?>
    /**
     * note defaults to empty, so callers may omit it. Kotlin forbids overriding implementations
     * from redeclaring this default, so this value applies to every call.
     */
    suspend fun inquiryTransfer(
        nominal: Long,
        accountNumber: String,
        note: String = ""
    ): Result<TransferResponse>

    /**
     * The list is nullable both when read and when written, so null is a legal stored value.
     */
    fun getListBluetoothMelmeRia(): List<BluetoothEntity>?
    fun setListBluetoothMelmeRia(list: List<BluetoothEntity>?)

    fun setBluetoothDeviceUsed(bluetoothDevice: BluetoothEntity?)
    /**
     * Null until setBluetoothDeviceUsed has been called.
     */
    fun getBluetoothDevice(): BluetoothEntity?

    suspend fun requestWithdrawToken(pin: String): Result<TokenCode>
    /**
     * newPhone defaults to null, so callers outside a phone change can pass only the OtpType.
     */
    suspend fun resendOtpByCall(type: OtpType, newPhone: String? = null): Result<Unit>
    /**
     * The Pair's Int is returned alongside the notification list for the requested category and
     * page.
     */
    suspend fun getNotifications(category: Int, page: Int): Result<Pair<Int, List<Notification>>>
    suspend fun readNotification(id: String): Result<Unit>

    suspend fun getDetailNotification(id: String): Result<Notification?>
    suspend fun rejectDevice(id: String): Result<MessageResponse>
    suspend fun checkMentor(mentorMobileNumber: String): Result<MentorEntity>
    suspend fun getMentor(search: String): Result<List<MentorEntity>?>
    suspend fun getAgensi(search: String): Result<List<AgensiEntity>>
    suspend fun applyMentor(mentor: MentorEntity): Result<MentorEntity>
    suspend fun changeMentor(reason: String): Result<Unit>
    suspend fun changeMobile(newMobile: String, pin: String): Result<Unit>

    /**
     * Takes the same newMobile and pin as changeMobile plus the otp, and returns the same Pair
     * shape as the other OTP verifications.
     */
    suspend fun changeMobileOtp(newMobile: String, otp: String, pin: String): Result<Pair<User, String?>>
    suspend fun changeMobileFormSubmit(
        username: String,
        dob: String,
        ktp: String
    ): Result<User>
    /**
     * changePinInquiry, verifyOtpResetPin, createNewPinReset, validateDob and createNewPinChange
     * each return Result<User>, so every step can hand back updated user data.
     */
    suspend fun changePinInquiry(oldPin: String): Result<User>
    suspend fun verifyOtpResetPin(otp: String): Result<User>
    suspend fun createNewPinReset(newPin: String): Result<User>
    suspend fun validateDob(birthdate: String): Result<User>
    suspend fun createNewPinChange(newPin: String): Result<User>

    suspend fun getFooterReceipt(): Result<String>
    suspend fun getBankList(): Result<List<Bank>>
    /**
     * Mirrors inquiryTransfer with an added Bank. note again defaults to empty.
     */
    suspend fun inquiryBankTransfer(
        nominal: Long,
        bankAccountNumber: String,
        bank: Bank,
        note: String = ""
    ): Result<InquiryTransferBankResponse>

    /**
     * Returns a TokenCode, like getPaymentCode and requestWithdrawToken.
     */
    suspend fun confirmUpgrade(pin: String): Result<TokenCode>

    fun isFirstTimeTopUpRevamp(): Boolean

    /**
     * Takes no argument, so it can only record one fixed state. isFirstTimeTopUpRevamp is its only
     * matching reader.
     */
    fun setFirstTimeTopUpRevamp()
}
