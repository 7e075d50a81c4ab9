package id.co.melmeria.user.api

import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.params.UserCustomerType
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException

class AuthRepositoryImpl(
    private val transactionProcessorApi: TransactionProcessorApi,
    private val personalizeApi: PersonalizeApi,
    private val storage: Storage,
    private val clientId: String,
    private val _retVal: MutableLiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>) : AuthRepository, UserRepository {

    /**
     * Checks run in order: blank mobile number, then missing token, then blank PIN. Each returns
     * its own error with code 400 before any network call.
     */
    override suspend fun getPaymentCode(pin: String): Result<TokenCode> = _user.mobile.takeIf { it.isNotBlank() }?.let { mobilePhoneNumber ->
        _user.token?.let { token ->
            if (pin.isBlank())
                Result.Error(errorCode = 400, errorResponse = defaultError("payment","400","Silahkan masukkan pin"))
            else {
                val result = runIfConnectedOrResultException {
                    // The PIN is never sent raw. It goes out as its SHA-256 hash, lowercased with
                    // the Indonesian locale.
                    transactionProcessorApi.getPaymentToken(requestId = locationToString(latitude, longitude), imei = _imei, params = UserTokenPinData(mobileNumber = mobilePhoneNumber, token = token, pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale), clientId = clientId)).awaitResult(tokenResultMapper)
                }

                // A device mismatch or lost session clears the stored user, so later calls fail
                // with the login or number error until the user signs in again. Other failures
                // leave the user in place.
                if (result is Result.Exception && (result.exception is DifferentDeviceException || result.exception is NotLoggedInException)) {
                    clearUser()
                }

                result
            }
        } ?: Result.Error(errorCode = 400, errorResponse = defaultError("payment","400","Mohon login terlebih dahulu"))
    } ?: Result.Error(errorCode = 400, errorResponse = defaultError("payment","400","Nomor tidak valid"))

    override suspend fun getAllMenu(): Result<List<MenuAppItem>> =
        getMenu().toIndexed()

    // Fetches the menu online at most once per minute; otherwise, or on failure, uses the stored or default menu.
    private suspend fun getMenu(): Result<Triple<List<MenuApp>, MenuApp, MenuApp>> = if (System.currentTimeMillis() - _lastMenuTime > 60000) {
        getMenuOnline().takeIf { it is Result.Ok } ?: Result.Ok(getTripleOfflineOrDefault())
    } else Result.Ok(getTripleOfflineOrDefault())

    private fun Result<Triple<List<MenuApp>, MenuApp, MenuApp>>.toIndexed(): Result<List<MenuAppItem>> = this.map { it.first.toIndexed() }

    /**
     * Positions start at 1, so three menus become items 1, 2 and 3.
     */
    private fun List<MenuApp>.toIndexed(): List<MenuAppItem> =
        mapIndexed { index, menuItem -> MenuAppItem(index + 1, menuItem) }

    private fun saveMenu(key: String, menu: MenuApp) = storage.put(key, menu)

    /**
     * Without a user type this returns an error and leaves the timestamp unchanged, so the next
     * call tries online again.
     */
    private suspend fun getMenuOnline(): Result<Triple<List<MenuApp>, MenuApp, MenuApp>> = _user.userType?.let {
        val referralCode = _user.referralCode
        runIfConnectedOrResultException {
            // The time is stamped before the request, so a failed fetch still blocks new attempts
            // for 60000 ms, and the stored menu is used meanwhile.
            _lastMenuTime = System.currentTimeMillis()
            personalizeApi.getMenus(requestId = locationToString(latitude, longitude),
                imei = _imei,
                params = UserCustomerType(it, "001", referralCode))
                .awaitResult(menuOnlineMapper)
        }
    } ?: Result.Error(errorCode = 400, errorResponse = defaultError("menus","400","Mohon login terlebih dahulu"))

    private fun getTripleOfflineOrDefault(): Triple<List<MenuApp>, MenuApp, MenuApp> {
        val (menus, isMenuChanged) = if (storage.contains("all_menu")) {
            val menuList = storage.get<List<MenuApp>>("all_menu",
                emptyList()) ?: emptyList()
            // An empty stored list counts as missing. The default list is used but only kept in
            // _allMenuList, not written to storage.
            if (menuList.isNotEmpty()) Pair(menuList, false) else Pair(defaultInitList, true).apply { _allMenuList = defaultInitList }
        } else {
            Pair(defaultInitList, true).apply { _allMenuList = defaultInitList }
        }

        val (transferMenu, isMenuChanged2) = if (storage.contains("transfer_menu")) {
            val menuList = storage.get<MenuApp>("transfer_menu")
            if (menuList == null) Pair(defaultTransfer, true).apply { saveMenu("transfer_menu", this.first) } else Pair(menuList, false)
        } else {
            Pair(defaultTransfer, true).apply { saveMenu("transfer_menu", this.first) }
        }

        val (qrMenu, isMenuChanged3) = if (storage.contains("qr_menu")) {
            val menuList = storage.get<MenuApp>("qr_menu")
            if (menuList == null) Pair(defaultQr, true).apply { saveMenu("qr_menu", this.first) } else Pair(menuList, false)
        } else {
            Pair(defaultQr, true).apply { saveMenu("qr_menu", this.first) }
        }

        // LiveData is pushed only when at least one default replaced a stored value.
        if (isMenuChanged || isMenuChanged2 || isMenuChanged3)
            updateLiveData(menus, transferMenu, qrMenu)

        return Triple(menus, transferMenu, qrMenu)
    }

    private fun updateLiveData(items: List<MenuApp>, transferMenu: MenuApp, qrMenu: MenuApp) = updateLiveDataRaw(items.toHomeMenu(), transferMenu, qrMenu)

    private fun List<MenuApp>.toHomeMenu(): List<HomeItem> = this.mapIndexed { index, menuApp -> HomeItem(index + 1, menuApp) }.toList()

    private fun Result<Triple<List<MenuApp>, MenuApp, MenuApp>>.toHomeMenu(): Result<Triple<List<HomeItem>, MenuApp, MenuApp>> =
        this.map { Triple(it.first.toHomeMenu(), it.second, it.third) }

    private fun updateLiveDataRaw(itemHomeList: List<HomeItem>, transfer: MenuApp, qr: MenuApp) {
        // MutableLiveData.value must be set on the main thread.
        _retVal.value = Triple(itemHomeList, transfer, qr)
    }

    override suspend fun getTransferMenu(): Result<MenuApp> =
        getMenu().map { it.second }
}
