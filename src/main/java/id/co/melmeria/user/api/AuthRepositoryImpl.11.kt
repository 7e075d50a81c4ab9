package id.co.melmeria.user.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.params.SecurityQuestionAnswerData
import id.co.melmeria.user.api.params.UserCustomerType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.model.Banner
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthRepositoryImpl(
    internal val userApi: UserApi,
    private val personalizeApi: PersonalizeApi,
    internal val clientId: String
) : AuthRepository, UserRepository {
    private val _retVal = MutableLiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>()
    private val _banner = MutableLiveData<List<Banner>>()

    //**** MENU ****//
    override fun getLiveHomeMenu(): LiveData<Triple<List<HomeItem>, MenuApp, MenuApp>> = run {
        // Cached or default menus are emitted first; the online result replaces them only on
        // Result.Ok, so errors keep the cached data.
        val data = getTripleOfflineOrDefault()
        updateLiveData(data.first, data.second, data.third)
        // Runs on the main dispatcher because LiveData.value may only be set on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val result = fetchHomeMenu()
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

    override fun getLiveBanner(): LiveData<List<Banner>> = run {
        updateBannerLiveData(getBannerOfflineOrDefault())
        GlobalScope.launch(Dispatchers.Main) {
            val result = getBanner()
            if (result is Result.Ok) {
                updateBannerLiveData(result.data)
            }
        }
        _banner
    }

    /**
     * Besides returning the offline list, this also pushes it into _banner, so every offline
     * fallback updates observers.
     */
    private fun getBannerOfflineOrDefault() = run {
        get_bannerList().apply {
            updateBannerLiveData(this)
        }
    }

    private fun updateBannerLiveData(bannerList: List<Banner>) {
        _banner.value = bannerList
    }

    // Banners fetched within the last minute are served from the offline list
    private suspend fun getBanner(): Result<List<Banner>> {
        // Refetches online only when the last online attempt is more than 1 * 60 * 1000 = 60000 ms
        // old. A failed online result falls back to the offline list, so callers always get
        // Result.Ok.
        return if (System.currentTimeMillis() - get_lastBannerTime() > 1 * 60 * 1000) {
            getBannerOnline() as? Result.Ok ?: Result.Ok(getBannerOfflineOrDefault())
        } else {
            Result.Ok(getBannerOfflineOrDefault())
        }
    }

    private suspend fun getBannerOnline(): Result<List<Banner>> {
        val userType = get_user().userType
        // Without a user type no request is made and a 400 error is returned instead.
        return if (userType != null)
            get_user().referralCode.let {
                runIfConnectedOrResultException {
                    // The timestamp is recorded before the request, so a failed request still
                    // postpones the next online attempt by a minute.
                    set_lastBannerTime(System.currentTimeMillis())
                    val res = personalizeApi.getBanner(
                        locationToString(getLatitude(), getLongitude()),
                        get_imei(),
                        UserCustomerType(userType, "001", it)
                    )
                    awaitResult(
                        res,
                        BannerOnlineMapper(this)
                    )
                }
            } else Result.Error<List<Banner>>(
            400,
            defaultError("banners", "400", "Mohon login terlebih dahulu")
        )
    }

    override fun saveMenu(items: List<MenuAppItem>) {
        val menuApp = items.map { it.menuApp }
        // The list is persisted before the live data is updated.
        set_allMenuList(menuApp)
        updateLiveDataMenu(menuApp)
    }

    private fun updateLiveDataMenu(menuApp: List<MenuApp>) {
        val item = menuApp.toHomeMenu()
        updateLiveDataMenuRaw(item)
    }

    /**
     * Only the home items are replaced. Existing transfer and QR menus are kept, and defaults are
     * used when nothing has been emitted yet.
     */
    private fun updateLiveDataMenuRaw(homeItem: List<HomeItem>) {
        (_retVal.value ?: Triple(
            homeItem,
            getDefaultTransfer(),
            getDefaultQr()
        )).copy(first = homeItem).also { _retVal.value = it }
    }
    ///// end of menu

    //**** SECURITY QUESTION ****//
    override suspend fun getSecurityQuestion(): Result<List<SecurityQuestion>> {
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
        // A blank mobile number fails with "Nomor tidak valid" before the token is checked. A null
        // token fails with the login message.
        get_user().mobile.takeIf { it.isNotBlank() }?.let { number ->
            get_user().token?.let { token ->
                runIfConnectedOrResultException {
                    val sq = userApi.setSecurityQuestion(
                        locationToString(
                            getLatitude(),
                            getLongitude()
                        ),
                        get_imei(),
                        SecurityQuestionAnswerData(
                            number = number,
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
            } ?: Result.Error<Unit>(
                400,
                defaultError("setqna", "400", "Mohon login terlebih dahulu")
            )
        } ?: Result.Error<Unit>(400, defaultError("setqna", "400", "Nomor tidak valid"))
    }
    /////end of security question

}
