package id.co.melmeria.user.api

import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.model.Banner
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.SessionExpiredException
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.getDeviceId
import id.co.melmeria.util.storage
import id.co.melmeria.util.storageNotNull
import okhttp3.MediaType
import okhttp3.RequestBody

class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val transactionProcessorApi: TransactionProcessorApi,
    private val bluetoothApi: BluetoothApi,
    private val mlmApi: MLMApi,
    private val personalizeApi: PersonalizeApi,
    private val linkageApi: LinkageApi,
    private val notificationApi: NotificationApi,
    private val storage: Storage,
    private val clientId: String
) : AuthRepository,
    UserRepository {
    /**
     * When nothing is stored, reads return 0.0, which looks the same as a stored real 0.0
     * coordinate.
     */
    private var _latitude: Double by storageNotNull(LATITUDE_KEY, 0.0, storage)
    private var _longitude: Double by storageNotNull(LONGITUDE_KEY, 0.0, storage)
    private var _user: User by storageNotNull(USER_KEY, User(""), storage)
    private var _fcmToken: String by storageNotNull(FCM_TOKEN, "", storage)
    private var _mlmToken: String by storageNotNull(MLM_TOKEN, "", storage)
    /**
     * The default is computed on every construction, so the application context must already be
     * available before this repository is built.
     */
    private var _lastDeviceId: String by storageNotNull(LAST_DEVICE_ID, getDeviceId(MelmeRiaApplication.applicationContext()), storage)
    private var _dataUpgrade: UpgradeData by storageNotNull(
        UPGRADE_DATA_KEY,
        UpgradeData("", "", "", "", "", "", "",
            Ektp("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")),
        storage
    )
    private var _userBluetoothDevice: BluetoothEntity? by storage(BLUETOOTH_DEVICE_KEY, null, storage)
    private var _listBluetoothMelmeRia: List<BluetoothEntity>? by storage(LIST_BLUETOOTH_MELMERIA_KEY, null, storage)
    private var _lastMenuTime: Long by storageNotNull(LAST_MENU, 0L, storage)
    private var _lastBannerTime: Long by storageNotNull(LAST_BANNER, 0L, storage)
    private var _imei: String by storageNotNull(IMEI, "", storage)
    private var _isEmulator: Boolean? by storage(IS_EMULATOR, storage = storage)
    private val dataUpgrade: UpgradeData

    companion object {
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
        internal const val SECURITY_QUESTION_LAST_SHOW = "sqnatime_"
        internal const val VIEW_TOPUP_REVAMP = "view_topup_revamp"
        internal const val IMEI = "imei"

        internal const val CACHE_TIME: Long = 60000
    }

    private val menuAll = HomeItem(-1, MenuApp(R.string.semua, "", R.drawable.ic_home_all_menu, "", "allmenu", 0, "fragment", MenuApp.State.ENABLE.ordinal, 102))
    private val defaultTransfer: MenuApp by lazy {
        MenuApp(R.string.fragment_send_money_title, "", R.drawable.ic_home_transfer, type = "", code = "fragment",botId = "transfer", menuType = MenuApp.State.ENABLE.ordinal, isPinned = 1)
    }
    private val defaultQr: MenuApp by lazy {
        MenuApp(R.string.qr_identitas_simongkil, "", R.drawable.ic_qr_identitas, type = "", code = "fragment", botId = "qr", menuType = MenuApp.State.ENABLE.ordinal, isPinned = 1)
    }
    private val defaultInitList by lazy {
        listOf(
            MenuApp(R.string.set_voucher, "https://cdn.example/menu/visit/voucher_diskon.png", type = "fragment", code = "fragment", botId = "voucher", menuType = MenuApp.State.DISABLE.ordinal, isPinned = 0),
            MenuApp(R.string.beli_token_listrik, "https://cdn.example/menu/visit/beli_token_listrik.png", type = "fragment", code = "fragment", botId = "listrik", menuType = MenuApp.State.DISABLE.ordinal, isPinned = 0),
            MenuApp(R.string.beli_tagihan_listrik, "https://cdn.example/menu/visit/bayar_tagihan_listrik.png", type = "fragment", code = "fragment", botId = "listrik", menuType = MenuApp.State.DISABLE.ordinal, isPinned = 0),
        )
    }
    /**
     * Must stay below defaultInitList. The delegate's default argument is evaluated while the
     * object is being built, and properties initialise in declaration order. Moving this line
     * above defaultInitList would read that delegate before it is set.
     */
    private var _allMenuList: List<MenuApp> by storageNotNull(ALL_MENU, defaultInitList, storage)
    private var _bannerList: List<Banner> by storageNotNull(BANNER, emptyList(), storage)

    private val _userLiveData = MutableLiveData<User>()
    private val _banner = MutableLiveData<List<Banner>>()
    private val _retVal = MutableLiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>()
    init {
        // Reads the stored user once while constructing; the value is not kept.
        _user
        // Takes a single snapshot of the stored upgrade data. Later writes to _dataUpgrade do not
        // change dataUpgrade.
        dataUpgrade = _dataUpgrade
    }

    private fun String.toRequestBody() : RequestBody {
        // Wraps a plain string as a text/plain request body.
        return RequestBody.create(MediaType.parse("text/plain"), this)
    }

    override fun getLatitude(): Double = _latitude

    override fun getLongitude(): Double = _longitude

    override fun setLocation(latitude: Double, longitude: Double) {
        // Latitude and longitude are stored under separate keys, so each write updates its own
        // entry.
        _latitude = latitude
        _longitude = longitude
    }

    /**
     * return immediately
     */
    override fun updateUser(user: User): User {
        _user = user
        // Reads back through the storage delegate rather than returning the argument directly.
        return _user
    }

    /**
     * Maps a response body to Result<R>. Only a responseCode listed in successRc reaches
     * transform, which also receives that code. Codes 46, 48 and 42 become typed exceptions so
     * callers can react to session state. Any other code becomes Result.Error with code 200,
     * because the HTTP call itself succeeded. Incoming Error and Exception results are passed on
     * unchanged.
     */
    private fun <T : BaseResponse, R> map(result: Result<T>, path:String, successRc: List<String> = listOf("00"), transform: (T, String) -> R): Result<R> {
        return when (result) {
            is Result.Ok -> {
                val rc = result.data.responseCode
                if (rc in successRc) {
                    Result.Ok(transform(result.data, rc))
                } else when(rc) {
                    "46" -> Result.Exception(NotLoggedInException(result.data.responseMessage))
                    "48" -> Result.Exception(SessionExpiredException(result.data.responseMessage))
                    "42" -> Result.Exception(DifferentDeviceException(result.data.responseMessage))
                    else -> Result.Error(code = 200, error = defaultError(path, result.data.responseCode, result.data.responseMessage))
                }
            }
            is Result.Error -> result
            is Result.Exception -> result
        }
    }
}
