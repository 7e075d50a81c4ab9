/*
 * Acts as the single data gateway for account, session, PIN, transfer, mentor, linkage,
 * notification and home-menu features, implementing both AuthRepository and UserRepository. Most
 * suspend methods first check the stored user (mobile number, token, sometimes status) and return
 * a 400 Result.Error with no request when a check fails. They then wrap the API call in
 * runIfConnectedOrResultException and convert the answer through a mapper, many of which receive
 * this repository itself. PINs and security answers are passed through HashUtils.sha256 and
 * lowercased before they leave the device. Session fields, menus, banners and flags sit in
 * storage-delegated properties keyed by the companion constants, while MutableLiveData fields push
 * user, menu and banner changes to observers. Several methods call clearUser when a request ends
 * in DifferentDeviceException or NotLoggedInException.
 */
package id.co.melmeria.user.api

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.api.params.ChangeMobileData
import id.co.melmeria.user.api.params.ChangeMobileFormData
import id.co.melmeria.user.api.params.ChangeMobileOtpData
import id.co.melmeria.user.api.params.ChangeMobilePinData
import id.co.melmeria.user.api.params.CheckEmulatorData
import id.co.melmeria.user.api.params.CommunityData
import id.co.melmeria.user.api.params.CreatePinData
import id.co.melmeria.user.api.params.InputMentorData
import id.co.melmeria.user.api.params.InquiryTransferBankData
import id.co.melmeria.user.api.params.InquiryTransferData
import id.co.melmeria.user.api.params.LinkageData
import id.co.melmeria.user.api.params.ListDeviceData
import id.co.melmeria.user.api.params.MentorData
import id.co.melmeria.user.api.params.OldPinData
import id.co.melmeria.user.api.params.OtpCall
import id.co.melmeria.user.api.params.PinData
import id.co.melmeria.user.api.params.RandomChallengeData
import id.co.melmeria.user.api.params.RegistrationData
import id.co.melmeria.user.api.params.RequestEmailOtpData
import id.co.melmeria.user.api.params.ResetPinOtpData
import id.co.melmeria.user.api.params.SecurityQuestionAnswerData
import id.co.melmeria.user.api.params.UpgradePinData
import id.co.melmeria.user.api.params.UserCustomerType
import id.co.melmeria.user.api.params.UserEmailData
import id.co.melmeria.user.api.params.UserProfileData
import id.co.melmeria.user.api.params.UserTokenData
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.api.params.ValidateDobData
import id.co.melmeria.user.api.params.VerifySmsOtpData
import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse
import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.api.response.InquiryTransferBankResponse
import id.co.melmeria.user.api.response.RandomChallengeResponse
import id.co.melmeria.user.api.response.TransactionHistoryResponse
import id.co.melmeria.user.api.response.TransferResponse
import id.co.melmeria.user.auth.data.request.RejectDeviceData
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.model.AgensiEntity
import id.co.melmeria.user.model.AuthType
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
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.SessionExpiredException
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.util.ext.getTokenFcm
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.dobFormat
import id.co.melmeria.util.ext.getDeviceId as hashedDeviceId
import id.co.melmeria.util.ext.getIndonesianLocale
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.storage
import id.co.melmeria.util.storageNotNull
import java.io.File
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.Date
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The constructor clientId is placed in most request bodies. A few paths send the literal "001"
 * instead: the change-mobile form, the menu and banner customer type, and the clientId header.
 */
class AuthRepositoryImpl(
    internal val userApi: UserApi,
    private val transactionProcessorApi: TransactionProcessorApi,
    private val bluetoothApi: BluetoothApi,
    private val mlmApi: MLMApi,
    private val personalizeApi: PersonalizeApi,
    private val linkageApi: LinkageApi,
    private val notificationApi: NotificationApi,
    private val storage: Storage,
    internal val clientId: String
) : AuthRepository,
    UserRepository {
    /**
     * Latitude and longitude default to 0.0 when nothing is stored. Every request builds its
     * location string from this pair, so until setLocation runs, requests carry the 0.0 pair.
     */
    private var _latitude: Double by storageNotNull(LATITUDE_KEY, 0.0, storage)
    private var _longitude: Double by storageNotNull(LONGITUDE_KEY, 0.0, storage)
    /**
     * Current session user, delegated to storage under USER_KEY. The default User("") has a blank
     * mobile, which isLoggedIn and every "Nomor tidak valid" check treat as no user. Nearly every
     * method reads this property afresh, so a change made by a mapper or by updateUser is seen on
     * the next call.
     */
    internal var _user: User by storageNotNull(USER_KEY, User(""), storage)
    /**
     * Cached FCM token. An empty value means it has not been fetched, and initFcm uses exactly
     * that as its trigger to fetch again.
     */
    private var _fcmToken: String by storageNotNull(FCM_TOKEN, "", storage)
    /**
     * Sent as the bearer value by getAgensi and getMentor. Nothing in these methods checks it
     * before use.
     */
    internal var _mlmToken: String by storageNotNull(MLM_TOKEN, "", storage)
    /**
     * The default is the device's current hashed id, so a fresh install matches on first read.
     * isLoggedIn fails whenever the stored value differs from the hash computed now, and
     * getHeaders sends this stored value as deviceId.
     */
    internal var _lastDeviceId: String by storageNotNull(LAST_DEVICE_ID, MelmeRiaApplication.applicationContext().hashedDeviceId(), storage)
    /**
     * KYC upgrade form, delegated to storage. The default is an UpgradeData whose strings are all
     * empty, including an Ektp with every field empty. confirmUpgrade reads ektp and
     * domicileAddress from here, so setUpgradeData has to run before it.
     */
    private var _dataUpgrade: UpgradeData by storageNotNull(
        UPGRADE_DATA_KEY,
        UpgradeData("", "", "", "", "", "", "",
            Ektp("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")),
        storage
    )
    /**
     * Nullable and stored with a null default. Null means no Bluetooth device has been chosen.
     */
    private var _userBluetoothDevice: BluetoothEntity? by storage(BLUETOOTH_DEVICE_KEY, null, storage)
    /**
     * Nullable list of Bluetooth entries, written only by setListBluetoothMelmeRia. Null when
     * never set.
     */
    private var _listBluetoothMelmeRia: List<BluetoothEntity>? by storage(LIST_BLUETOOTH_MELMERIA_KEY, null, storage)
    /**
     * Epoch milliseconds of the last online menu request. The default 0 makes the first getMenu
     * call go online, because the current time minus 0 is far above 60000.
     */
    private var _lastMenuTime: Long by storageNotNull(LAST_MENU, 0L, storage)
    /**
     * Same as _lastMenuTime, but for banners. getBannerOnline writes it and getBanner reads it.
     */
    private var _lastBannerTime: Long by storageNotNull(LAST_BANNER, 0L, storage)
    /**
     * Sent as a request parameter on most calls and as the IMEI header. It stays empty until
     * something assigns the imei property.
     */
    internal var _imei: String by storageNotNull(IMEI, "", storage)
    /**
     * Nullable flag with no default. Null means the emulator state has not been stored yet.
     */
    internal var _isEmulator: Boolean? by storage(IS_EMULATOR, storage = storage)
    /**
     * Assigned once in init from _dataUpgrade. Later reads and writes of upgrade data go through
     * _dataUpgrade, so setUpgradeData does not change this snapshot.
     */
    private val dataUpgrade: UpgradeData

    companion object {
        /**
         * Storage keys. Several methods spell some of them as literals ("all_menu",
         * "transfer_menu", "qr_menu", "view_topup_revamp"), so renaming a key means changing both
         * the constant and those literals.
         */
        internal const val USER_KEY = "user"
        internal const val LATITUDE_KEY = "latitude"
        internal const val LONGITUDE_KEY = "longitude"
        internal const val FCM_TOKEN = "fcm"
        internal const val LIST_BLUETOOTH_MELMERIA_KEY = "listbluetooth_melmeria"
        internal const val BLUETOOTH_DEVICE_KEY = "bluetooth_device"
        internal const val TRANSFER_MENU = "transfer_menu"
        internal const val QR_MENU = "qr_menu"
        internal const val ALL_MENU = "all_menu"
        internal const val LAST_MENU = "last_menu"
        internal const val LAST_BANNER = "last_banner"
        internal const val IS_EMULATOR = "is_emulator"
        internal const val UPGRADE_DATA_KEY = "upgrade_data"
        internal const val BANNER = "banner"
        internal const val MLM_TOKEN = "mlm"
        internal const val LAST_DEVICE_ID = "lastdevice"
        /**
         * Prefix of a per-number key. shouldShowSecurityQuestion appends the mobile number, e.g.
         * "sqnatime_0812" for number 0812.
         */
        internal const val SECURITY_QUESTION_LAST_SHOW = "sqnatime_"
        internal const val VIEW_TOPUP_REVAMP = "view_topup_revamp"
        internal const val IMEI = "imei"

        /**
         * One minute in milliseconds. getMenu and getBanner compare against the literals 60000 and
         * 1 * 60 * 1000, which have the same value.
         */
        internal const val CACHE_TIME: Long = 60000

        /**
         * Sent as the AppVersion header. checkIsEmulator sends the same value as a separate
         * literal, so the two must be changed together.
         */
        private const val APP_VERSION = "7.6.1"
    }

    /**
     * Fixed "all menu" home item with index -1, page "allmenu" and position 102, built once per
     * repository instance.
     */
    private val menuAll = HomeItem(-1, MenuApp(R.string.semua, "", R.drawable.ic_home_all_menu, "", "allmenu", 0, "fragment", MenuApp.State.ENABLE.ordinal, 102))
    /**
     * Fallback transfer shortcut, used when storage has no usable "transfer_menu" entry. It is
     * lazy, so it is built on first use and then reused.
     */
    private val defaultTransfer: MenuApp by lazy {
        MenuApp(R.string.fragment_send_money_title, "", R.drawable.ic_home_transfer, type = "fragment", page = "transfer", status = MenuApp.State.ENABLE.ordinal, position = 1)
    }
    /**
     * Fallback QR shortcut, used when storage has no usable "qr_menu" entry. It is built lazily
     * like defaultTransfer.
     */
    private val defaultQr: MenuApp by lazy {
        MenuApp(R.string.qr_identitas_simongkil, "", R.drawable.ic_qr_identitas, type = "fragment", page = "qr", status = MenuApp.State.ENABLE.ordinal, position = 1)
    }
    /**
     * Starting menu list for when "all_menu" is missing or empty. All three entries are DISABLE
     * with position 0 and carry remote icon addresses rather than drawables.
     */
    private val defaultInitList by lazy {
        listOf(
            MenuApp(R.string.set_voucher, iconUrl = "https://cdn.example/menu/visit/voucher_diskon.png", type = "fragment", page = "voucher", status = MenuApp.State.DISABLE.ordinal, position = 0),
            MenuApp(R.string.beli_token_listrik, iconUrl = "https://cdn.example/menu/visit/beli_token_listrik.png", type = "fragment", page = "listrik", status = MenuApp.State.DISABLE.ordinal, position = 0),
            MenuApp(R.string.beli_tagihan_listrik, iconUrl = "https://cdn.example/menu/visit/bayar_tagihan_listrik.png", type = "fragment", page = "listrik", status = MenuApp.State.DISABLE.ordinal, position = 0),
        )
    }
    /**
     * Full menu list delegated to storage under ALL_MENU. Its default is defaultInitList, so
     * reading it before any save returns the three disabled entries.
     */
    internal var _allMenuList: List<MenuApp> by storageNotNull(ALL_MENU, defaultInitList, storage)
    /**
     * Stored banner list. It defaults to empty, so liveBanner emits an empty list until one online
     * fetch succeeds.
     */
    internal var _bannerList: List<Banner> by storageNotNull(BANNER, emptyList(), storage)

    /**
     * Observed session user. Only getUserLiveData and clearUser set it; the setting happens
     * through value, so those calls belong on the main thread.
     */
    internal val _userLiveData = MutableLiveData<User>()
    /**
     * Banner LiveData, written by updateBannerLiveData. It is exposed through liveBanner.
     */
    private val _banner = MutableLiveData<List<Banner>>()
    /**
     * Home menu triple, in this order: indexed home items, the transfer shortcut and the QR
     * shortcut. Every write goes through value, so writers need the main thread.
     */
    private val _retVal = MutableLiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>()
    init {
        // Reads the stored user once while constructing; the value is not kept.
        _user
        // Copies the stored upgrade data into the read-only snapshot field.
        dataUpgrade = _dataUpgrade
    }

    /**
     * Wraps a string as a text/plain request body. uploadAvatar uses it for the mobile number, the
     * token and the clientId parts.
     */
    private fun String.toRequestBody() : RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), this)
    }

    override fun getLatitude(): Double = _latitude

    override fun getLongitude(): Double = _longitude

    /**
     * Both values feed the location string of every later request. There is no validation, so
     * out-of-range coordinates are stored as given.
     */
    override fun setLocation(latitude: Double, longitude: Double) {
        _latitude = latitude
        _longitude = longitude
    }

    /**
     * return immediately
     */
    override fun updateUser(user: User): User {
        // Stores the user, then returns the value read back through the storage delegate rather
        // than the argument itself.
        _user = user
        return _user
    }

    /**
     * Converts a raw response into a domain result by its responseCode. Any code in successRc
     * calls transform with the data and the code, so a caller that accepts several codes can tell
     * them apart. Codes 46, 48 and 42 become NotLoggedInException, SessionExpiredException and
     * DifferentDeviceException; any other code becomes Result.Error with httpCode 200, since the
     * HTTP exchange itself succeeded. Example: rc "41" with successRc ["00","41"] gives
     * Ok(transform(data, "41")), while the default list gives an Error.
     */
    private fun <T : BaseResponse, R> Result<T>.map(path:String, successRc: List<String> = listOf("00"), transform: (T, String) -> R): Result<R> {
        return when (val result = this) {
            is Result.Ok -> {
                // The code is read from the BaseResponse body, not from the HTTP status.
                val rc = result.data.responseCode
                if (rc in successRc) {
                    Result.Ok(transform(result.data, rc))
                } else when(rc) {
                    "46" -> Result.Exception(NotLoggedInException(result.data.responseMessage))
                    "48" -> Result.Exception(SessionExpiredException(result.data.responseMessage))
                    "42" -> Result.Exception(DifferentDeviceException(result.data.responseMessage))
                    else -> Result.Error(httpCode = 200, errorResponse = defaultError(path, result.data.responseCode, result.data.responseMessage))
                }
            }
            is Result.Error -> result
            is Result.Exception -> result
        }
    }

    override suspend fun checkUser(userIdentifier: UserIdentifier): Result<User> {
        val destination = "checkUser"
        // A blank identifier returns 400 before the connectivity check, so it fails the same way
        // offline.
        val identifier = userIdentifier.identifier.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError(
                destination,
                HttpURLConnection.HTTP_BAD_REQUEST.toString(),
                "Nomor tidak valid"
            )
        )
        // Code "41" counts as success here alongside "00". CheckUserMapper receives the repository
        // and the code, so it can branch on which one arrived.
        return runIfConnectedOrResultException {
            userApi
                .checkUser(
                    latitude.locationToString(longitude),
                    _imei,
                    userIdentifier.identifierType,
                    identifier
                ).awaitResultAny()
                .map(destination, listOf("00", "41"), CheckUserMapper(this))
        }
    }

    /**
     * Login continues only for the number already stored in _user, so checkUser (or another call
     * that stores the user) must run first. A different number returns 400 with no request.
     */
    override suspend fun login(mobilePhoneNumber: String): Result<ChallengeResponse> {
        if (_user.mobile != mobilePhoneNumber) return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("challenge", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        // The FCM token is read or initialized before the connectivity check and handed to
        // LoginChallengeRequest together with the repository.
        val fcmToken = getFcm()
        return runIfConnectedOrResultException {
            LoginChallengeRequest(this, mobilePhoneNumber, fcmToken).execute()
        }
    }

    override suspend fun checkIsEmulator(): Result<Boolean> {
        // Mobile is checked before token, so a missing number wins over a missing token. Both
        // error paths are labelled "profile".
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        val authToken =
            _user.token ?: return Result.Error(
                HttpURLConnection.HTTP_BAD_REQUEST,
                defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        // Device description sent to the server for emulator detection
        val hardwareData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            "Board: ${Build.BOARD};Bootloader: ${Build.BOOTLOADER};Brand: ${Build.BRAND};Device: ${Build.DEVICE};Display: ${Build.DISPLAY};Fingerprint: ${Build.FINGERPRINT};Hardware: ${Build.HARDWARE};Host:${Build.HOST};ID: ${Build.ID};Manufacturer: ${Build.MANUFACTURER};Model: ${Build.MODEL};Product: ${Build.PRODUCT};Supported 32 bit abis: ${Build.SUPPORTED_32_BIT_ABIS.joinToString(",")};Supported 64 bit abis: ${Build.SUPPORTED_64_BIT_ABIS.joinToString(",")};Supported abis: ${Build.SUPPORTED_ABIS.joinToString(",")};Tags: ${Build.TAGS};Time: ${Build.TIME};Type: ${Build.TYPE};Unknown: unknown;User: ${Build.USER};Radio Version: ${Build.getRadioVersion()}"
        } else {
            "Board: ${Build.BOARD};Bootloader: ${Build.BOOTLOADER};Brand: ${Build.BRAND};Device: ${Build.DEVICE};Display: ${Build.DISPLAY};Fingerprint: ${Build.FINGERPRINT};Hardware: ${Build.HARDWARE};Host:${Build.HOST};ID: ${Build.ID};Manufacturer: ${Build.MANUFACTURER};Model: ${Build.MODEL};Product: ${Build.PRODUCT};Supported 32 bit abis: ;Supported 64 bit abis: ;Supported abis: ${Build.CPU_ABI},${Build.CPU_ABI2};Tags: ${Build.TAGS};Time: ${Build.TIME};Type: ${Build.TYPE};Unknown: unknown;User: ${Build.USER};Radio Version: ${Build.getRadioVersion()}"
        }
        // CheckIsEmulatorMapper gets the repository, and the Boolean result comes from that
        // mapper.
        return runIfConnectedOrResultException {
            userApi.checkIsEmulator(CheckEmulatorData(
                username = mobile,
                token = authToken,
                clientId = clientId,
                version = "7.6.1",
                deviceSpek = hardwareData
            )).awaitResult(CheckIsEmulatorMapper(this))
        }
    }

    /**
     * Uses the same two local checks as checkIsEmulator. It then fetches the profile, and
     * ProfileRefreshMapper receives the repository to build the returned User.
     */
    override suspend fun refreshProfile(): Result<User> {
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        val authToken =
            _user.token ?: return Result.Error(
                HttpURLConnection.HTTP_BAD_REQUEST,
                defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        return runIfConnectedOrResultException {
            userApi.getProfile(latitude.locationToString(longitude), _imei, mobile, authToken, clientId)
                .awaitResult(ProfileRefreshMapper(this))
        }
    }

    override fun getUserLiveData(): LiveData<User> {
        // The stored user is emitted at once, so observers see cached data before the network
        // answers.
        _userLiveData.value = _user
        // Each call launches a new unscoped refresh on the main dispatcher, so repeated calls run
        // repeated requests. Only DifferentDeviceException clears the user here; clearUser then
        // pushes the blank user to this same LiveData.
        GlobalScope.launch(Dispatchers.Main) {
            val result = refreshProfile()
            if (result is Result.Exception && result.exception is DifferentDeviceException) clearUser()
        }
        return _userLiveData
    }
    /**
     * Returns the stored user directly, with no refresh and no LiveData update.
     */
    override fun getUserData(): User = _user
    override fun getBluetoothDevice(): BluetoothEntity? = _userBluetoothDevice
    override fun getListBluetoothMelmeRia(): List<BluetoothEntity>? = _listBluetoothMelmeRia

    /**
     * Replaces the user with one whose mobile is blank, which makes isLoggedIn false. The FCM
     * token, IMEI, menus, favorites and other stored fields are kept. It also sets LiveData.value,
     * so the caller must be on the main thread.
     */
    override fun clearUser() {
        _user = User(mobile = "")
        _userLiveData.value = _user
    }

    override suspend fun getBalance(): Result<Balance> {
        // Only a null token is rejected here; a blank token still goes to the server.
        val authToken = _user.token ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST, defaultError(
                "balance", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu"
            )
        )
        // Registered users get a higher balance limit
        val defaultMaxBalance: Long = if (userData.userType?.startsWith("USER_REG") == true) {
            10_000_000
        } else {
            2_000_000
        }
        val result = runIfConnectedOrResultException {
            userApi.inquiryBalance(
                latitude.locationToString(longitude),
                _imei,
                UserTokenData(_user.mobile, authToken, clientId = clientId)
            ).awaitResult(InquiryBalanceMapper(defaultMaxBalance))
        }
        // SessionExpiredException is returned without clearing the user; only device mismatch and
        // not-logged-in drop the session.
        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) clearUser()
        }
        return result
    }

    override suspend fun getBalance(pin: String): Result<Balance> {

        // The stored token travels in UserTokenPinData. Token is checked before the PIN, so a
        // logged-out caller with an empty PIN gets the login message.
        val strTrxId = _user.token
            ?: return Result.Error(400, defaultError("balance", "400", "Mohon login terlebih dahulu"))

        if (pin.isBlank())
            return Result.Error(400, defaultError("balance", "400", "PIN tidak valid"))

        val userType = userData.userType

        // Default maximum balance depends on the user type
        val maxBalance = when {
            userType?.startsWith("USER_REG") == true -> 10_000_000L
            else -> 2_000_000L
        }

        val result = runIfConnectedOrResultException {
            // The raw PIN never leaves the method. It is hashed with HashUtils.sha256 and
            // lowercased with the Indonesian locale before being placed in the body.
            userApi.inquiryBalancePin(
                locationToString(latitude, longitude),
                _imei,
                UserTokenPinData(_user.mobile, strTrxId, HashUtils.sha256(pin).lowercase(indonesianLocale), clientId = clientId)).awaitResult(InquiryBalanceMapper(maxBalance))
        }

        if (result is Result.Exception) {
            val throwable = result.exception
            if(throwable is DifferentDeviceException || throwable is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }

    override suspend fun logout(): Result<Unit> {
        // With no token, the user is cleared and Ok is returned without a request. Logging out
        // with no session therefore succeeds even offline.
        val token = _user.token ?: return Result.Ok(Unit).also { clearUser() }

        val result = runIfConnectedOrResultException {
            userApi.logout(
                locationToString(latitude, longitude),
                _imei,
                UserTokenData(mobilePhoneNumber = _user.mobile, token = token, clientId = clientId)
            ).awaitResult(LogoutResultMapper)
        }

        // Only a successful server logout clears the local user. On Error or Exception the session
        // stays stored, and the caller decides what to do next.
        if(result is Result.Ok) {
            clearUser()
        }
        return result
    }

    override suspend fun validateDob(birthdate: String): Result<User> {
        // A blank token counts as logged out here. getBalance and logout treat only a null token
        // that way.
        if(_user.token.isNullOrBlank() || _user.mobile.isBlank()){
            return Result.Error(400, defaultError("resetpindob", "400", "Mohon login terlebih dahulu"))
        }
        // After the check above, the token is non-null and non-blank, so the empty fallback only
        // satisfies the nullable type.
        val validateDobData = ValidateDobData(
            _user.mobile,
            birthdate,
            _user.token ?: "",
            clientId = clientId)
        // ValidateDobMapper gets the birthdate and the repository, so the returned User can be
        // built with the checked date.
        return runIfConnectedOrResultException {
            userApi.resetPinDobValidation(
                locationToString(latitude, longitude),
                _imei,
                validateDobData
            ).awaitResult(ValidateDobMapper(birthdate, this))
        }
    }

    override suspend fun verifyOtpResetPin(otp: String): Result<User> {
        // The OTP is checked before login state, so an empty OTP gets the OTP message even when
        // logged out.
        if(otp.isBlank()){
            return Result.Error(400, defaultError("resetpinotp", "400", "OTP tidak boleh kosong"))
        }
        if(_user.token.isNullOrBlank() || _user.mobile.isBlank()){
            return Result.Error(400, defaultError("resetpinotp", "400", "Mohon login terlebih dahulu"))
        }
        val resetPinData = ResetPinOtpData(
            _user.mobile,
            otp,
            _user.token ?: "",
            clientId = clientId)
        // VerifyOtpResetPinMapper receives the repository. The method returns the User that mapper
        // produces.
        return runIfConnectedOrResultException {
            userApi.resetPinOtpValidation(
                locationToString(latitude, longitude),
                _imei,
                resetPinData)
                .awaitResult(VerifyOtpResetPinMapper(this))
        }
    }

    override suspend fun createNewPinReset(newPin: String): Result<User> {
        // Order of checks: blank PIN first, then login state. This is the last step of the reset
        // flow after validateDob and verifyOtpResetPin.
        if(newPin.isBlank()){
            return Result.Error(
                400,
                defaultError("resetcreatepin", "400", "Silahkan masukkan pin terlebih dahulu")
            )
        }
        if(_user.token.isNullOrBlank() || _user.mobile.isBlank()){
            return Result.Error(
                400,
                defaultError("resetcreatepin", "400", "Mohon login terlebih dahulu")
            )
        }
        // PinData carries only the hashed new PIN, never the raw digits.
        val pinData = PinData(
            _user.mobile,
            _user.token ?: "",
            HashUtils.sha256(newPin).lowercase(indonesianLocale),
            clientId = clientId)
        return runIfConnectedOrResultException {
            userApi.createNewPinReset(
                locationToString(latitude, longitude),
                _imei,
                pinData
            ).awaitResult(CreateNewPinResetMapper(this))
        }
    }

    override suspend fun changePinInquiry(oldPin: String): Result<User> {
        // Checks the current PIN before a change. A blank PIN is rejected before the login check.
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
                        mobilePhoneNumber = _user.mobile,
                        token = _user.token.orEmpty(),
                        newPin = HashUtils.sha256(oldPin).lowercase(indonesianLocale),
                        clientId = clientId
                    )
                ),
                ChangePinInquiryMapper(this)
            )
        }
    }

    /**
     * Second step of the PIN change after changePinInquiry. It uses the same checks and hashing,
     * sent to userApi.changePin.
     */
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
                        mobilePhoneNumber = _user.mobile,
                        token = _user.token.orEmpty(),
                        newPin = HashUtils.sha256(newPin).lowercase(indonesianLocale),
                        clientId = clientId
                    )
                ), CreateNewPinChangeMapper(this)
            )
        }
    }

    override suspend fun changeMobileFormSubmit(
        username: String,
        dob: String,
        ktp: String
    ): Result<User> {
        // Username, date of birth and KTP number are checked in that order, and the first blank
        // one decides the message.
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
        // This step needs no login, so no token is sent and clientId is the fixed "001". The user is
        // identified by username, date of birth and KTP number.
        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changeMobileFormCheck(
                    latitude.locationToString(longitude), _imei,
                    ChangeMobileFormData(
                        username = username,
                        dob = dob,
                        ktp = ktp,
                        clientId = "001"
                    )
                ), ChangeMobileFormSubmitMapper(this)
            )
        }
    }

    /**
     * Mobile, then token, then PIN are checked, each with its own 400 message under the
     * "changemobile" path.
     */
    override suspend fun verifyPinChangeMobile(pin: String): Result<User> {
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400, defaultError("changemobile", "400", "Nomor tidak valid")
        )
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
                        oldMobilePhoneNumber = mobile,
                        token = token,
                        pin = HashUtils.sha256(pin).lowercase(indonesianLocale),
                        clientId = clientId
                    )
                ), VerifyPinChangeMobileMapper(this)
            )
        }
        // Device mismatch or not-logged-in drops the session; other failures leave it in place.
        if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
            clearUser()
        }
        return result
    }

    override suspend fun changeMobile(newMobile: String, pin: String): Result<Unit> {
        // Starts the OTP step of a number change. It sends the old number from _user and the new
        // number from the caller.
        val oldMobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400, defaultError("changemobile", "400", "Nomor tidak valid")
        )
        val token = _user.token ?: return Result.Error(
            400,
            defaultError("changemobile", "400", "Mohon login terlebih dahulu")
        )

        if (newMobile.isBlank()) return Result.Error(
            400,
            defaultError("changemobile", "400", "Tidak ada data")
        )

        return runIfConnectedOrResultException {
            awaitResult(
                userApi.changeMobileOtpInquiry(
                    latitude.locationToString(longitude), _imei, ChangeMobileData(
                        newMobilePhoneNumber = newMobile,
                        oldMobilePhoneNumber = oldMobile,
                        token = token,
                        password = HashUtils.sha256(pin).lowercase(indonesianLocale),
                        clientId = clientId
                    )
                ), ChangeMobileResponseHandler
            )
        }
    }

    /**
     * Serves both AuthRepository and UserRepository, and every request carries this clientId.
     */
    // Change mobile phone number

    override suspend fun changeMobileOtp(newMobile: String, otp: String, pin: String): Result<Pair<User, String?>> {
        // Token is checked before mobile here, the reverse of changeMobile and
        // verifyPinChangeMobile.
        val token = _user.token ?: return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Mohon login terlebih dahulu")
        )
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Nomor tidak valid")
        )
        // A blank new number, OTP or PIN all return the same "Tidak ada data" message, so the next
        // PIN check is only reached with a non-blank PIN.
        if (newMobile.isBlank() || otp.isBlank() || pin.isBlank())
            return Result.Error(
                400,
                defaultError("changemobileotp", "400", "Tidak ada data")
            )
        if (pin.isBlank()) return Result.Error(
            400,
            defaultError("changemobileotp", "400", "Silahkan masukkan pin")
        )
        // ChangeMobileOtpMapper gets the repository. The result pairs a User with an optional
        // string from the response.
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
            ).awaitResult(ChangeMobileOtpMapper(this))
        }
        if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
            clearUser()
        }
        return result
    }

    // Login

    override fun isLoggedIn(): Boolean {
        // Every condition must hold: non-blank mobile, needOTP exactly false (null fails), a
        // non-blank token other than the literal "abcdef", status null or ACTIVE, and a stored
        // device id equal to the current hashed id. Example: a PENDING user, or a user restored on
        // a device whose hash differs, is not logged in. No request is made.
        val deviceIdOk = _lastDeviceId == MelmeRiaApplication.applicationContext().hashedDeviceId()
        val user = _user
        return user.mobile.isNotBlank()
                && user.needOTP == false
                && user.token?.isNotBlank() == true
                && user.token != "abcdef"
                && (user.status == null || user.status == Status.ACTIVE)
                && deviceIdOk
    }

    // Register

    override suspend fun register(user: User): Result<User> {
        // Checks name, birth date, mobile, security question and answer in that order. The first
        // missing one decides the 400 message.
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
        // A Facebook id wins over a Google id, and both win over the mobile number. Example:
        // facebookId "" and googleId "g1" registers as (g1, google); with both blank, the mobile
        // number is the identifier.
        val type = when {
            !facebookId.isNullOrBlank() -> UserIdentifier(facebookId, AuthType.facebook)
            !googleId.isNullOrBlank() -> UserIdentifier(googleId, AuthType.google)
            else -> UserIdentifier(user.mobile, AuthType.mobile)
        }

        return runIfConnectedOrResultException {
            // The identifier type goes as a separate argument, and the identifier itself is the
            // first field of RegistrationData.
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
                RegistrationUserMapper(
                    this,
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
    ): Result<Pair<User, String?>> {
        // Only the stored PENDING user with the same number can verify. Checks run in number, OTP,
        // status order.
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
            ).awaitResult(VerifySmsOtpMapper(this))
        }
    }

    override suspend fun requestEmailOtp(mobilePhoneNumber: String): Result<String> {
        // Allowed only for the stored number while the user is still PENDING. No token is sent.
        if (_user.mobile != mobilePhoneNumber) return Result.Error(
            400,
            defaultError("register/email-otp", "400", "Nomor tidak valid")
        )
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
            ).awaitResult(EmailOtpSendToMapper(this))
        }
    }

    /**
     * Public accessor over the stored _imei. createPin reads through it, and other methods read
     * _imei directly.
     */
    override var imei: String
        get() = _imei
        set(value) { _imei = value }

    override suspend fun verifyEmailOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String?>> {
        // The when returns the first failing check in order: number, OTP, status.
        return when {
            _user.mobile != mobilePhoneNumber -> Result.Error(400, defaultError("activate", "400", "Nomor tidak valid"))
            otp.isBlank() -> Result.Error(400, defaultError("activate", "400", "OTP tidak boleh kosong"))
            _user.status != Status.PENDING -> Result.Error(400, defaultError("activate", "400", "User tidak valid"))
            else -> {
                // The FCM token is fetched before the connectivity check
                val fcm = getFcm()
                // VerifyEmailOtpAction is built with the repository and then invoked as a function
                // inside the connectivity wrapper.
                runIfConnectedOrResultException { VerifyEmailOtpAction(this, mobilePhoneNumber, otp, fcm)() }
            }
        }
    }

    override suspend fun verifyOtp(mobilePhoneNumber: String, otp: String): Result<Pair<User, String?>> {
        // Same checks and order as verifyEmailOtp, but it runs VerifyOtpAction instead.
        return when {
            _user.mobile != mobilePhoneNumber -> Result.Error(400, defaultError("activate", "400", "Nomor tidak valid"))
            otp.isBlank() -> Result.Error(400, defaultError("activate", "400", "OTP tidak boleh kosong"))
            _user.status != Status.PENDING -> Result.Error(400, defaultError("activate", "400", "User tidak valid"))
            else -> {
                val fcm = getFcm()
                // The FCM token is obtained before the connectivity wrapper and passed to the
                // action.
                runIfConnectedOrResultException { VerifyOtpAction(this, mobilePhoneNumber, otp, fcm)() }
            }
        }
    }

    /**
     * Allowed only for the stored number. Unlike verifyOtp, it sends _fcmToken as currently stored
     * instead of calling getFcm, so it carries whatever initFcm last saved.
     */
    override suspend fun createPin(mobilePhoneNumber: String, pin: String): Result<User> {
        return when {
            _user.mobile != mobilePhoneNumber -> Result.Error(400, defaultError("createpin", "400", "Nomor tidak valid"))
            pin.isBlank() -> Result.Error(400, defaultError("createpin", "400", "PIN tidak valid"))
            else ->
                runIfConnectedOrResultException {
                    val call = userApi.createFirstTimePIN(
                        locationToString(latitude, longitude),
                        imei,
                        CreatePinData(
                            mobilePhoneNumber,
                            HashUtils.sha256(pin).toLowerCase(getIndonesianLocale()),
                            _fcmToken,
                            clientId
                        )
                    )
                    // CreatePinMapper gets the repository, and the User result comes from that
                    // mapper.
                    awaitResult(
                        call,
                        CreatePinMapper(this)
                    )
                }
        }
    }

    override suspend fun initFcm() {
        // Fetches only while the cached token is empty. A null result is stored as empty, so the
        // next call tries again.
        if (_fcmToken == "") {
            _fcmToken = getTokenFcm() ?: ""
        }
    }

    /**
     * Always goes through initFcm first, so callers get a token that was fetched at least once
     * when available.
     */
    override suspend fun getFcm(): String {
        initFcm()
        return _fcmToken
    }

    override suspend fun getLastTransaction(
        page: Int,
        size: Int,
        put: Boolean
    ): Result<TransactionHistoryResponse> {
        // A null token stops the call; a blank one is still sent.
        val token = _user.token ?: return Result.Error(400, defaultError("history", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // There is no mapper: awaitResultAny returns the response body inside Result, and put
            // is passed through to the API.
            awaitResultAny(
                userApi.getTransactionsHistory(
                    locationToString(latitude, longitude),
                    _imei,
                    _user.mobile,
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
        val token = _user.token ?: return Result.Error(400, defaultError("history", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // Arguments go to the API in month, year order, while this method takes year first.
            awaitResultAny(
                userApi.getMonthlyTransactionsHistory(
                    locationToString(latitude, longitude),
                    _imei,
                    _user.mobile,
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

    /**
     * Mobile is checked before token. The file itself is not checked for existence here.
     */
    override suspend fun uploadAvatar(file: File): Result<User> {
        val mobileNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))
        val tokenUser = _user.token ?: return Result.Error(400, defaultError("upload", "400", "Mohon login terlebih dahulu"))
        // The file is sent as form field "file" with media type image/jpg under its own name. The
        // mobile, token and clientId go as separate text parts.
        val requestFile: RequestBody = RequestBody.create(
            "image/jpg".toMediaTypeOrNull(),
            file
        )
        val filePart: MultipartBody.Part = MultipartBody.Part
                .createFormData("file", file.name, requestFile)
        return runIfConnectedOrResultException {
            val call = userApi.uploadProfilePicture(
                locationToString(latitude, longitude),
                _imei,
                filePart,
                mobileNumber.toRequestBody(), tokenUser.toRequestBody(),clientId.toRequestBody())
            awaitResult(
                call,
                UploadAvatarMapper(this)
            )
        }
    }

    override suspend fun verifyPinChangeEmail(pin: String): Result<User> {
        // Checks mobile, token, then PIN.
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("changeemail", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("changeemail", "400", "Mohon login terlebih dahulu"))

        if (pin.isBlank()) {
            return Result.Error(
                400,
                defaultError("changeemail", "400", "Silahkan masukkan pin")
            )
        }

        // The PIN is sent as a lowercase SHA-256 digest
        val result =  runIfConnectedOrResultException {
            // Success returns _user as read when the response is mapped. This call does not update
            // it.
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
        // A null stored email stops the request. Mobile and token are checked before it.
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
        // Sends the email, address and full name already held in _user, so callers store them
        // first, e.g. through updateUser. It fails only when all three are null; blank strings
        // still count as data.
        if (_user.email == null && _user.address == null && _user.fullName == null) {
            return Result.Error(
                400, defaultError("updateprofile", "400", "Tidak ada data")
            )
        }

        return runIfConnectedOrResultException {
            userApi.updateProfile(locationToString(latitude, longitude), _imei, UserProfileData(
                mobile,
                token,
                clientId = clientId,
                email = _user.email,
                address = _user.address,
                fullName = _user.fullName
            )).awaitResult { }
        }
    }

    override suspend fun updateEmail(email: String, pin: String): Result<Unit> {
        val mobile = _user.mobile.takeIf { !it.isBlank() }
            ?: return Result.Error(400, defaultError("updateemail", "400", "Nomor tidak valid"))
        val token = _user.token
            ?: return Result.Error(400, defaultError("updateemail", "400", "Mohon login terlebih dahulu"))

        // A blank email is rejected after the mobile and token checks.
        if (email.isBlank()) {
            return Result.Error(
                400, defaultError("updateemail", "400", "Tidak ada data")
            )
        }

        // The new address goes through the email-verification endpoint. UpdateEmailMapper stores
        // it in _user only after a successful answer, so the early returns above never change it.
        val result = runIfConnectedOrResultException {
            userApi.requestEmailVerification(locationToString(latitude, longitude), _imei, UserEmailData(
                mobile,
                token,
                email,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                clientId = clientId
            )).awaitResult(UpdateEmailMapper(this, email))
        }

        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) {
                clearUser()
            }
        }

        return result
    }

    override suspend fun requestWithdrawToken(pin: String): Result<TokenCode> {
        // Checks number, token, then PIN, in separate early returns.
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("withdraw", "400", "Nomor tidak valid"))
        val token = _user.token ?: return Result.Error(400, defaultError("withdraw", "400", "Mohon login terlebih dahulu"))
        if (pin.isBlank()) return Result.Error(400, defaultError("withdraw", "400", "Silahkan masukkan pin"))
        val result = runIfConnectedOrResultException {
            transactionProcessorApi.getWithdrawToken(
                locationToString(latitude, longitude),
                _imei,
                UserTokenPinData(phoneNumber, token, HashUtils.sha256(pin).lowercase(indonesianLocale), clientId = clientId)
            ).awaitResult(WithdrawTokenMapper)
        }
        // The session is dropped when it belongs to another device or is no longer logged in
        return if (result is Result.Exception &&
            (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)
        ) {
            clearUser()
            result
        } else result
    }

    /**
     * Needs no login and sends only the location; BankListIdentity maps the answer.
     */
    override suspend fun getBankList(): Result<List<Bank>> = runIfConnectedOrResultException {
        transactionProcessorApi.getBankList(
            locationToString(latitude, longitude)
        ).awaitResultAny(BankListIdentity)
    }

    override suspend fun inquiryTransfer(
        nominal: Long,
        accountNumber: String,
        note: String
    ): Result<TransferResponse> {
        // Amount must be above zero, then the account must be non-blank, then a token must exist.
        // Example: nominal 0 fails with the amount message even when logged out.
        if (nominal <= 0L) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nominal"))
        }
        if (accountNumber.isBlank()) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nomor tujuan"))
        }
        if (_user.token.isNullOrBlank()) {
            return Result.Error(
                400,
                defaultError("inquiry", "400", "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            // InquiryTransferResultMapper is a shared object. The amount goes as a Long, with no
            // upper bound checked here.
            transactionProcessorApi.inquiryTransfer(
                locationToString(latitude, longitude),
                _imei,
                InquiryTransferData(
                    _user.mobile,
                    accountNumber,
                    nominal,
                    note,
                    _user.token ?: "",
                    clientId
                )
            ).awaitResult(InquiryTransferResultMapper)
        }
    }

    override suspend fun inquiryBankTransfer(
        nominal: Long,
        bankAccountNumber: String,
        bank: Bank,
        note: String
    ): Result<InquiryTransferBankResponse> {
        // Same order of checks as inquiryTransfer. The bank code and name come from the Bank
        // argument.
        if (nominal <= 0L) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nominal"))
        }
        if (bankAccountNumber.isBlank()) {
            return Result.Error(400, defaultError("inquiry", "400", "Silahkan masukkan nomor tujuan"))
        }
        if (_user.token.isNullOrBlank()) {
            return Result.Error(
                400,
                defaultError("inquiry", "400", "Mohon login terlebih dahulu")
            )
        }

        // The request body is built before the connectivity wrapper and handed into it through
        // let.
        return InquiryTransferBankData(
            _user.mobile,
            bankAccountNumber,
            bank.bankCode,
            bank.bankName,
            nominal,
            note,
            _user.token ?: "",
            clientId
        ).let {
            runIfConnectedOrResultException {
                transactionProcessorApi.inquiryBankTransfer(
                    locationToString(latitude, longitude),
                    _imei,
                    it
                ).awaitResult(InquiryBankTransferResultMapper)
            }
        }
    }

    override suspend fun confirmUpgrade(pin: String): Result<TokenCode> {
        // Both error paths here are labelled "upload".
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))
        val token = _user.token ?: return Result.Error(400, defaultError("upload", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            userApi.confirmUpgrade(
                locationToString(latitude, longitude),
                _imei,
                UpgradePinData(
                    phoneNumber,
                    token,
                    HashUtils.sha256(pin).lowercase(indonesianLocale),
                    true,
                    dobFormat.format(Calendar.getInstance().time),
                    _dataUpgrade.ektp,
                    _dataUpgrade.domicileAddress,
                    clientId = clientId
                )
            ).awaitResult(ConfirmUpgradeMapper)
        }
    }


    /**
     * Only the mobile number is sent, with no token, location or IMEI.
     */
    override suspend fun getRandomChallenge(): Result<RandomChallengeResponse.RandomToken> {
        val phoneNumber = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(400, defaultError("upload", "400", "Nomor tidak valid"))

        return runIfConnectedOrResultException {
            mlmApi.getToken(
                RandomChallengeData(
                    username = phoneNumber
                )
            ).awaitResult(RandomTokenMapper(this))
        }
    }

    /**
     * Checks neither mobile nor token before the request. It relies on _mlmToken as stored.
     */
    override suspend fun getAgensi(search: String): Result<List<AgensiEntity>> =
        runIfConnectedOrResultException {
            // The first MentorData value selects the list: "list_agency" here and "list_mentor" in
            // getMentor. The search text and mobile follow.
            val data = MentorData("list_agency", search, _user.mobile)
            mlmApi
                .getAgency("bearer $_mlmToken", data)
                .awaitResult(AgensiListMapper)
        }

    override suspend fun getMentor(search: String): Result<List<MentorEntity>?> =
        runIfConnectedOrResultException {
            val data = MentorData("list_mentor", search, _user.mobile)
            mlmApi
                .getMentor("bearer $_mlmToken", data)
                .awaitResult(MentorListMapper)
        }

    override suspend fun myMentor(): Result<MentorEntity?> {
        // ifBlank { null } turns a blank number into null, so the elvis returns the error.
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // Sends an empty mentor number. The other mentor calls fill that field.
            val data = InputMentorData(mobile, melmeriaToken, clientId, "")

            userApi
                .myMentor(location, _imei, data)
                .awaitResult(MentorEntityMapper)
        }
    }

    override suspend fun checkMentor(mentorMobileNumber: String): Result<MentorEntity> {
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // Named arguments fill only the mentor number, leaving the other optional fields to
            // their defaults.
            val data =
                InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentorMobileNumber)

            userApi
                .checkMentor(location, _imei, data)
                .awaitResult(CheckMentorMapper)
        }
    }

    override suspend fun applyMentor(mentor: MentorEntity): Result<MentorEntity> {
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // A mentor with no phone sends an empty mentor number.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentor.phone.orEmpty())

            userApi
                .applyMentor(location, _imei, data)
                .awaitResult(ApplyMentorResponseMapper)
        }
    }

    override suspend fun changeMentor(reason: String): Result<Unit> {
        val mobile = this._user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ChangeMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ChangeMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // Sends an empty mentor number together with the change reason.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = "", changeReason = reason)

            userApi
                .changeMentor(location, _imei, data)
                .awaitResult(ChangeMentorResponseHandler)
        }
    }

    override suspend fun confirmKKM(mentorMobileNumber: String, kkmCode: String): Result<Unit> {
        // Both error paths here are labelled "ApplyMentor".
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // The mentor number and the KKM code travel together in InputMentorData.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentorMobileNumber, kkm = kkmCode)

            userApi
                .confirmKkm(location, _imei, data)
                .awaitResult(ConfirmKkmResponseHandler)
        }
    }

    override fun getDataUpgrade(): UpgradeData = _dataUpgrade

    /**
     * Replaces the stored upgrade data. confirmUpgrade reads it afterwards.
     */
    override fun setUpgradeData(data: UpgradeData) {
        _dataUpgrade = data
    }

    override fun setBluetoothDeviceUsed(bluetoothDevice: BluetoothEntity?) {
        _userBluetoothDevice = bluetoothDevice
    }

    override fun setListBluetoothMelmeRia(list: List<BluetoothEntity>?) {
        _listBluetoothMelmeRia = list
    }

    /**
     * Sends only the MAC address, with no login state or location.
     */
    override suspend fun checkMelmeRiaBluetooth(macAddress: String): Result<BluetoothMelmeRiaResponse?> =
        runIfConnectedOrResultException {
            bluetoothApi
                .checkBluetoothMelmeRia(macAddress)
                .awaitResultAny(CheckMelmeRiaBluetoothMapper)
        }

    /**
     * The nested lets check mobile, then token, then PIN. The outer elvis fires only for a blank
     * mobile and the inner one only for a null token.
     */
    override suspend fun getPaymentCode(pin: String): Result<TokenCode> = _user.mobile.takeIf { it.isNotBlank() }?.let { mobilePhoneNumber ->
        _user.token?.let { token ->
            if (pin.isBlank())
                Result.Error(httpCode = 400, errorResponse = defaultError("payment","400","Silahkan masukkan pin"))
            else {
                val result = runIfConnectedOrResultException {
                    transactionProcessorApi.getPaymentToken(location = locationToString(latitude, longitude), imei = _imei, userTokenPinData = UserTokenPinData(mobilePhoneNumber = mobilePhoneNumber, token = token, pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale), clientId = clientId)).awaitResult(PaymentCodeMapper)
                }

                // Device mismatch or not-logged-in drops the session before the result is
                // returned.
                if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
                    clearUser()
                }

                result
            }
        } ?: Result.Error(httpCode = 400, errorResponse = defaultError("payment","400","Mohon login terlebih dahulu"))
    } ?: Result.Error(httpCode = 400, errorResponse = defaultError("payment","400","Nomor tidak valid"))

    /**
     * Numbers the menu list from 1. The transfer and QR shortcuts are dropped from this result.
     */
    override suspend fun getAllMenu(): Result<List<MenuAppItem>> =
        getMenu().toIndexed()

    // Fetches the menu online at most once per minute; otherwise, or on failure, uses the stored or default menu.
    private suspend fun getMenu(): Result<Triple<List<MenuApp>, MenuApp, MenuApp>> = if (System.currentTimeMillis() - _lastMenuTime > 60000) {
        // A failed online fetch falls back to the stored or default menus, so getMenu always
        // returns Ok. Example: last fetch 90 s ago and the call errors, giving Ok with the offline
        // triple.
        getMenuOnline().takeIf { it is Result.Ok } ?: Result.Ok(getTripleOfflineOrDefault())
    } else Result.Ok(getTripleOfflineOrDefault())

    private fun Result<Triple<List<MenuApp>, MenuApp, MenuApp>>.toIndexed(): Result<List<MenuAppItem>> = this.map { it.first.toIndexed() }

    /**
     * Example: [a, b] becomes MenuAppItem(1, a) and MenuAppItem(2, b).
     */
    private fun List<MenuApp>.toIndexed(): List<MenuAppItem> =
        mapIndexed { index, menuItem -> MenuAppItem(index + 1, menuItem) }

    /**
     * Writes a single menu entry under the given key. getTripleOfflineOrDefault uses it to persist
     * the default shortcuts.
     */
    internal fun saveMenu(key: String, menu: MenuApp) = storage.put(key, menu)

    /**
     * Requires a userType. Without one it returns 400 with no request and leaves _lastMenuTime
     * unchanged.
     */
    private suspend fun getMenuOnline(): Result<Triple<List<MenuApp>, MenuApp, MenuApp>> = _user.userType?.let {
        val referralCode = _user.referralCode
        runIfConnectedOrResultException {
            // The timestamp is set before the request. Once this block runs, a failed call still
            // waits a full minute before the next online attempt.
            _lastMenuTime = System.currentTimeMillis()
            personalizeApi.getMenus(location = locationToString(latitude, longitude),
                imei = _imei,
                userCustomerType = UserCustomerType(it, "001", referralCode))
                .awaitResult(MenuOnlineMapper(this))
        }
    } ?: Result.Error(httpCode = 400, errorResponse = defaultError("menus","400","Mohon login terlebih dahulu"))

    /**
     * Builds the menu triple from storage, filling each missing part with its default and saving
     * that default back.
     */
    internal fun getTripleOfflineOrDefault(): Triple<List<MenuApp>, MenuApp, MenuApp> {
        val (menus, isMenuChanged) = if (storage.contains("all_menu")) {
            val menuList = storage.get<List<MenuApp>>("all_menu",
                emptyList()) ?: emptyList()
            // An empty stored list is replaced by defaultInitList and written back, so the next
            // read finds it.
            if (menuList.isNotEmpty()) Pair(menuList, false) else Pair(defaultInitList, true).apply { _allMenuList = defaultInitList }
        } else {
            Pair(defaultInitList, true).apply { _allMenuList = defaultInitList }
        }

        // A missing or null "transfer_menu" entry is replaced by defaultTransfer and saved.
        val (transferMenu, isMenuChanged2) = if (storage.contains("transfer_menu")) {
            val menuList = storage.get<MenuApp>("transfer_menu")
            if (menuList == null) Pair(defaultTransfer, true).apply { saveMenu("transfer_menu", this.first) } else Pair(menuList, false)
        } else {
            Pair(defaultTransfer, true).apply { saveMenu("transfer_menu", this.first) }
        }

        // The QR shortcut follows the same rule with "qr_menu" and defaultQr.
        val (qrMenu, isMenuChanged3) = if (storage.contains("qr_menu")) {
            val menuList = storage.get<MenuApp>("qr_menu")
            if (menuList == null) Pair(defaultQr, true).apply { saveMenu("qr_menu", this.first) } else Pair(menuList, false)
        } else {
            Pair(defaultQr, true).apply { saveMenu("qr_menu", this.first) }
        }

        // LiveData is pushed here only when a default was used. Callers such as liveHomeMenu push
        // again themselves.
        if (isMenuChanged || isMenuChanged2 || isMenuChanged3)
            updateLiveData(menus, transferMenu, qrMenu)

        return Triple(menus, transferMenu, qrMenu)
    }

    /**
     * Indexes the list from 1 before publishing it.
     */
    internal fun updateLiveData(items: List<MenuApp>, transferMenu: MenuApp, qrMenu: MenuApp) = updateLiveDataRaw(items.toHomeMenu(), transferMenu, qrMenu)

    private fun List<MenuApp>.toHomeMenu(): List<HomeItem> = this.mapIndexed { index, menuApp -> HomeItem(index + 1, menuApp) }.toList()

    /**
     * Maps only an Ok result; errors keep their form.
     */
    private fun Result<Triple<List<MenuApp>, MenuApp, MenuApp>>.toHomeMenu(): Result<Triple<List<HomeItem>, MenuApp, MenuApp>> =
        this.map { Triple(it.first.toHomeMenu(), it.second, it.third) }

    private fun updateLiveDataRaw(itemHomeList: List<HomeItem>, transfer: MenuApp, qr: MenuApp) {
        _retVal.value = Triple(itemHomeList, transfer, qr)
    }

    override suspend fun getTransferMenu(): Result<MenuApp> =
        getMenu().map { it.second }

    //**** MENU ****//
    override val liveHomeMenu: LiveData<Triple<List<HomeItem>, MenuApp, MenuApp>> get() = run {
        // Every read of liveHomeMenu emits the offline triple, starts a new fetch in GlobalScope
        // on the main dispatcher and returns the same _retVal. Reads must be on the main thread.
        val data = getTripleOfflineOrDefault()
        updateLiveData(data.first, data.second, data.third)
        GlobalScope.launch(Dispatchers.Main) {
            val result = fetchHomeMenu()
            // Only Ok replaces the value. Since getMenu always returns Ok, a failed online fetch
            // re-emits the offline triple.
            if (result is Result.Ok)
                updateLiveDataRaw(
                    result.data.first,
                    result.data.second,
                    result.data.third
                )
        }
        _retVal
    }

    private suspend fun fetchHomeMenu(): Result<Triple<List<HomeItem>, MenuApp, MenuApp>> {
        return getMenu().toHomeMenu()
    }

    override val liveBanner: LiveData<List<Banner>> get() = run {
        // Stored banners are emitted twice before the refresh, once inside
        // getBannerOfflineOrDefault and once here.
        updateBannerLiveData(getBannerOfflineOrDefault())
        GlobalScope.launch(Dispatchers.Main) {
            val result = getBanner()
            // A successful result replaces the banners; any other outcome leaves the stored list
            // showing.
            if (result is Result.Ok) {
                updateBannerLiveData(result.data)
            }
        }
        _banner
    }

    private fun getBannerOfflineOrDefault() = run {
        // Returns the stored list and publishes it as a side effect.
        _bannerList.apply {
            updateBannerLiveData(this)
        }
    }

    private fun updateBannerLiveData(bannerList: List<Banner>) {
        _banner.value = bannerList
    }

    // Banners fetched within the last minute are served from the offline list
    private suspend fun getBanner(): Result<List<Banner>> {
        // 1 * 60 * 1000 is 60,000 ms, the same window as the menu.
        return if (System.currentTimeMillis() - _lastBannerTime > 1 * 60 * 1000) {
            // An online failure falls back to the stored list, so this always returns Ok.
            getBannerOnline() as? Result.Ok ?: Result.Ok(getBannerOfflineOrDefault())
        } else {
            Result.Ok(getBannerOfflineOrDefault())
        }
    }

    private suspend fun getBannerOnline(): Result<List<Banner>> {
        // Needs a userType. It is checked before the connectivity wrapper, so without one the
        // method returns 400 with no request.
        val userType = _user.userType
        return if (userType != null)
            _user.referralCode.let {
                runIfConnectedOrResultException {
                    // As with menus, the timestamp is set before the request, so a failure still
                    // waits out the minute.
                    _lastBannerTime = System.currentTimeMillis()
                    val res = personalizeApi.getBanner(
                        locationToString(getLatitude(), getLongitude()),
                        _imei,
                        UserCustomerType(userType, "001", it)
                    )
                    // BannerListMapper receives the repository, and the returned list comes from
                    // that mapper.
                    awaitResult(
                        res,
                        BannerListMapper(this)
                    )
                }
            } else Result.Error(
            400,
            defaultError("banners", "400", "Mohon login terlebih dahulu")
        )
    }

    override fun saveMenu(items: List<MenuAppItem>) {
        // Persists the new order and replaces only the first part of the home triple.
        val menuApp = items.map { it.menuApp }
        _allMenuList = menuApp
        updateLiveDataMenu(menuApp)
    }

    private fun updateLiveDataMenu(menuApp: List<MenuApp>) {
        val item = menuApp.toHomeMenu()
        updateLiveDataMenuRaw(item)
    }

    private fun updateLiveDataMenuRaw(homeItem: List<HomeItem>) {
        (_retVal.value ?: Triple(
            homeItem,
            defaultTransfer,
            defaultQr
        )).copy(first = homeItem).also { _retVal.value = it }
    }
    ///// end of menu

    //**** SECURITY QUESTION ****//
    override suspend fun getSecurityQuestion(): Result<List<SecurityQuestion>> {
        // No login needed; only the location is sent.
        return runIfConnectedOrResultException {
            val sq = userApi.getSecurityQuestionList(
                locationToString(
                    getLatitude(),
                    getLongitude()
                )
            )
            awaitResultAny(sq)
        }
    }

    override suspend fun setSecurityQuestion(
        securityQuestionId: Int,
        securityAnswer: String
    ) = run {
        // Mobile is checked first, then token. The answer is hashed and lowercased before sending.
        _user.mobile.takeIf { it.isNotBlank() }?.let { number ->
            _user.token?.let { token ->
                runIfConnectedOrResultException {
                    val sq = userApi.setSecurityQuestion(
                        locationToString(
                            getLatitude(),
                            getLongitude()
                        ),
                        _imei,
                        SecurityQuestionAnswerData(
                            mobilePhoneNumber = number,
                            token = token,
                            securityQuestionId = securityQuestionId,
                            securityAnswer = HashUtils.sha256(securityAnswer).lowercase(indonesianLocale),
                            clientId = clientId
                        )
                    )
                    awaitResult(
                        sq, SetSecurityQuestionMapper
                    )
                }
            } ?: Result.Error(
                400,
                defaultError("setqna", "400", "Mohon login terlebih dahulu")
            )
        } ?: Result.Error(400, defaultError("setqna", "400", "Nomor tidak valid"))
    }
    /////end of security question

    override suspend fun validateSecurityQuestion(
        securityQuestionId: Int,
        securityAnswer: String
    ): Result<Unit> {
        // The mobile is checked for blank, then the token for null, each with its own 400 message.
        val phone = _user.mobile
            ?.takeIf { it.isNotBlank() }
        if (phone == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
            )
        }
        val token = _user.token
        if (token == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }
        // Success carries Unit. Whether the answer was right is decided only by the response code
        // through awaitResult.
        return runIfConnectedOrResultException {
            userApi.validateSecurityQuestion(
                locationToString(getLatitude(), getLongitude()),
                _imei,
                SecurityQuestionAnswerData(
                    mobilePhoneNumber = phone,
                    token = token,
                    securityQuestionId = securityQuestionId,
                    securityAnswer = HashUtils.sha256(securityAnswer).lowercase(getIndonesianLocale()),
                    clientId = clientId
                )
            ).awaitResult { }
        }
    }

    override fun shouldShowSecurityQuestion(): Boolean {
        // With no stored number there is nothing to key on, so the question is not shown.
        val phone = _user.mobile?.takeIf { it.isNotBlank() }
        if (phone == null) {
            return false
        }
        val timeKey = "sqnatime_$phone"
        val currentTime = System.currentTimeMillis().millisClearTime()
        return if (storage.contains(timeKey)) {
            // The stored stamp is compared with the cleared current time. Example: stored 1000,
            // current 2000 stores 2000 and returns true; another call that also computes 2000
            // returns false.
            if ((storage.get<Long>(timeKey, 0L) ?: 0L) < currentTime) {
                storage.put(timeKey, currentTime)
                true
            } else {
                false
            }
        } else {
            // First call for a number records the current value and shows the question.
            storage.put(timeKey, currentTime)
            true
        }
    }

    override fun addToFavorite(category: String, value: String) {
        // Favorites are scoped by category and current mobile. After clearUser the blank mobile
        // uses a separate key.
        val storageKey = "fav_${category}_${_user.mobile}"
        val current = getFavorite(category)
        // The new value and 5 are passed to addUnique, and its result replaces the stored list.
        val new = current.addUnique(value, 5)
        storage.put(storageKey, new)
    }

    override fun getFavorite(category: String): List<String> {
        val storageKey = "fav_${category}_${_user.mobile}"
        // Returns an empty list when nothing is stored for the key.
        return storage.get<List<String>>(storageKey, emptyList()) ?: emptyList()
    }

    /**
     * Defaults to false when the flag was never written.
     */
    override fun isFirstTimeTopUpRevamp(): Boolean =
        storage.get("view_topup_revamp", false) ?: false

    override fun setFirstTimeTopUpRevamp() {
        storage.put("view_topup_revamp", true)
    }

    /**
     * OSName looks like "Type:ANDROID;Version:14;" for release 14. clientId is the literal "001"
     * here, not the constructor value, and a null token is sent as an empty string.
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
            "deviceId" to _lastDeviceId,
            "deviceBrand" to Build.BRAND,
            "deviceModel" to Build.MODEL,
            "clientId" to "001",
            "IMEI" to _imei,
            "location" to locationToString(_latitude, _longitude),
            "token" to (_user.token ?: "")
        )

    override suspend fun resendOtpByCall(type: OtpType, newPhone: String?): Result<Unit> {
        // Each OtpType maps to a numeric typeId sent to the server. This when is an expression, so
        // a new OtpType value must get a branch here before the code compiles.
        val action = when(type) {
            OtpType.REGISTER, OtpType.REGISTER_EMAIL -> 6
            OtpType.LOGIN -> 7
            OtpType.RESET_PIN -> 8
            OtpType.CHANGE_MOBILE -> 10
        }
        // A supplied newPhone is used as is, even if blank. Only null falls back to the stored
        // number.
        val phoneNumber = newPhone ?: run {
            val phone = _user.mobile?.takeIf { it.isNotBlank() }
            if (phone == null) {
                return Result.Error(
                    httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                    errorResponse = defaultError("validateqna", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
                )
            }
            phone
        }
        return runIfConnectedOrResultException {
            userApi.requestOtpByCall(
                locationToString(getLatitude(), getLongitude()),
                _imei,
                OtpCall(
                    mobilePhoneNumber = phoneNumber,
                    clientId = clientId,
                    typeId = action
                )
            ).awaitResult { }
        }
    }

    override suspend fun listDevice(): Result<DeviceInfoList> {
        val token = _user.token
        if (token == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("listDevice", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        // DeviceListInfoMapper gets the repository. The clearing check below runs on the result
        // after the request.
        return runIfConnectedOrResultException {
            userApi.listDevice(
                locationToString(getLatitude(), getLongitude()),
                _imei,
                ListDeviceData(
                    mobilePhoneNumber = _user.mobile,
                    token = token,
                    clientId = clientId
                )
            ).awaitResult(DeviceListInfoMapper(this))
        }.also { result ->
            // The session is no longer valid on this device
            if (result is Result.Exception) {
                if (result.exception is DifferentDeviceException
                    || result.exception is NotLoggedInException
                ) {
                    clearUser()
                }
            }
        }

    }

    override suspend fun rejectDevice(id: String): Result<MessageResponse> {
        val token = _user.token
        if (token == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("rejectDevice", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        // Unlike listDevice, this does not clear the session on device or login errors.
        // RejectDeviceMapper receives the id.
        return runIfConnectedOrResultException {
            userApi.rejectDevice(
                locationToString(getLatitude(), getLongitude()),
                _imei,
                RejectDeviceData(
                    phone = _user.mobile,
                    token = token,
                    id = id,
                    clientId = clientId
                )
            ).awaitResult(RejectDeviceMapper(id))
        }
    }

    override suspend fun getLinkageList(): Result<List<LinkageInfo>?> {
        val token = _user.token
        if (token == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("requestLinkage", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        // Requires a userType as well as a token, though only the token, mobile and clientId are
        // sent.
        val userType = _user.userType
        if (userType == null) {
            return Result.Error(
                httpCode = HttpURLConnection.HTTP_BAD_REQUEST,
                errorResponse = defaultError("linkages", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        }

        return runIfConnectedOrResultException {
            linkageApi.listClient(
                locationToString(getLatitude(), getLongitude()),
                _imei,
                token,
                _user.mobile,
                clientId
            ).awaitResult(LinkageListMapper)
        }
    }

    /**
     * User data is read through _user on each call, not cached. Token-protected calls check the
     * token before runIfConnectedOrResultException, so a logged-out user gets a 400 Result.Error even
     * when offline.
     */
    override suspend fun requestLinkage(requestId: String): Result<LinkageInfo?> {
        // A missing token is sent as an empty string
        val token = _user.token.orEmpty()
        // The other linkage calls stop at a null token; this one builds the body and sends it.
        return runIfConnectedOrResultException {
            val data = LinkageData(
                _user.mobile,
                token,
                clientId,
                requestId = requestId
            )

            val call = linkageApi.request(
                locationToString(latitude, longitude),
                _imei,
                data,

                )

            call.awaitResult(LinkageInfoMapper)
        }
    }

    override suspend fun approveLinkage(
        client: String,
        secretKey: String,
        reff: String
    ): Result<Unit> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("requestLinkage", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // Positional LinkageData values here are mobile, token, client, clientId, secretKey,
            // reff.
            val data = LinkageData(
                _user.mobile,
                token,
                client,
                clientId,
                secretKey,
                reff
            )

            val call = linkageApi.approve(
                locationToString(latitude, longitude),
                _imei,
                data,

                )
            // Success carries Unit; only the response code decides the outcome.
            call.awaitResult { }
        }
    }

    override suspend fun unLinkage(client: String): Result<String> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("requestLinkage", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // The mobile number fills both the first and sixth positions; the empty strings and
            // the "unlink" and "melmeria" literals are fixed for every unlink request.
            val data = LinkageData(
                _user.mobile,
                token,
                clientId,
                client,
                "",
                _user.mobile,
                "",
                "unlink",
                "melmeria")

            // UnLinkageMapper turns the answer into a String result.
            val call = linkageApi.unlink(
                locationToString(latitude, longitude),
                _imei,
                data,

                )
            call.awaitResult(UnLinkageMapper)
        }
    }


    override fun setLinkageCredential(client: String, secretKey: String, reff: String) {
        // Three separate writes under fixed keys. No method of this class reads them back.
        storage.put("client_id", client)
        storage.put("client_secret", secretKey)
        storage.put("client_reff", reff)
    }

    override suspend fun getFooterReceipt(): Result<String> {
        // Needs no login, location or IMEI; FooterReceiptMapper returns a string.
        return runIfConnectedOrResultException {
            val getFooterReceipt = personalizeApi.getFooterReceipt()

            getFooterReceipt.awaitResult(FooterReceiptMapper)
        }
    }


    override suspend fun getNotifications(
        category: Int,
        page: Int
    ): Result<Pair<Int, List<Notification>>> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // notificationApi takes the token first and receives no location or IMEI.
            val call =
                notificationApi.getBcNotif(
                    token,
                    _user.mobile,
                    category,
                    page
                )
            // The pair holds the unread count first and this page's notifications second; an empty
            // page tells a caller that paging ends.
            val result = call.awaitResult(NotificationsMapper)
            result
        }
    }

    override suspend fun getDetailNotification(id: String): Result<Notification?> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                notificationApi.getDetailNotif(
                    token,
                    _user.mobile,
                    id
                )
            // NotificationDetailMapper may give null when the response has no notification.
            val result = call.awaitResult(NotificationDetailMapper)
            result
        }
    }

    override suspend fun readNotification(id: String): Result<Unit> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                notificationApi.readNotif(
                    token,
                    _user.mobile,
                    id
                )
            // Marks one notification as read. Success carries Unit.
            val result = call.awaitResult { }
            result
        }
    }



    override suspend fun getMyCommunities(): Result<List<Community>?> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("Communities", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // myCommunities is called with mobile, token and clientId only, with no location or
            // IMEI.
            val call =
                userApi.myCommunities(
                    _user.mobile,
                    token,
                    clientId
                )
            val result = call.awaitResult(CommunityListMapper)
            result
        }
    }

    override suspend fun setMainCommunity(communityId: String): Result<String> {
        val token = _user.token
            ?: return Result.Error(400, defaultError("Communities", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                userApi.setMainCommunity(
                    CommunityData(
                        _user.mobile,
                        token,
                        clientId,
                        communityId
                    )

                )
            // MainCommunityMessageMapper turns the answer into the String result.
            val result = call.awaitResult(MainCommunityMessageMapper)
            result
        }
    }
}
