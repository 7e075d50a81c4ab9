/*
 * Backs the home screen by exposing the repository's menu and banner streams, the cached user that
 * drives a header color, an unread-notification flag, and one-shot events for navigation, popups
 * and emulator detection. init starts the notification and emulator checks in parallel coroutines.
 * Click handlers come in pairs: the "Check" variants refresh the profile from the network first
 * and gate on the fresh block status, falling back to the cached status on failure. The plain
 * variants gate on the cached status alone. All gating goes through runIfNotBlocked, which either
 * emits goToBlocked or runs the navigation action.
 */
package id.co.melmeria.user.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.items.HomeItem
import id.co.melmeria.user.model.Banner
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.Status.BLOCKED
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    internal val authRepository: AuthRepository,
    private val auth: id.co.melmeria.user.auth.api.AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository) {

    private val _listMenu = MutableLiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>()
    val listMenu: LiveData<Triple<List<HomeItem>, MenuApp, MenuApp>>
        get() = authRepository.liveHomeMenu

    val listBanner: LiveData<List<Banner>>
        get() = authRepository.liveBanner

    private val _showAllMenu = SingleLiveEvent<Boolean>()
    val showAllMenu: LiveData<Boolean> = _showAllMenu

    internal val _showEmulatorDetected = SingleLiveEvent<Unit>()
    val showEmulatorDetected: LiveData<Unit> = _showEmulatorDetected

    private val _hasUnReadNotification = MutableLiveData<Boolean>()

    /**
     * Seeded synchronously with the cached user so baseColor has a value before any refresh
     * completes; refreshProfile later replaces it.
     */
    internal val _userLiveData = MutableLiveData<User>().apply {
        value = authRepository.getUserData()
    }

    internal val _toVerifyEmail = SingleLiveEvent<Unit>()
    val toVerifyEmail: LiveData<Unit>
        get() = _toVerifyEmail

    /**
     * Only isB2B selects the orange color; every other branch, including a null user, yields dark
     * blue.
     */
    val baseColor: LiveData<Int> = _userLiveData.map {
        when {
            isB2B -> R.color.pt_light_orange
            it == null -> R.color.pt_dark_blue
            it.mobile.isBlank() -> R.color.pt_dark_blue
            it.userType?.contains("BUSINESS", true) == true -> R.color.pt_dark_blue
            else -> R.color.pt_dark_blue
        }
    }

    private val _goToBlocked = SingleLiveEvent<Unit>()
    val goToBlocked: LiveData<Unit> = _goToBlocked

    private val _goToMenu = SingleLiveEvent<MenuApp>()
    val goToMenu: LiveData<MenuApp> = _goToMenu

    internal val _goToUrl = SingleLiveEvent<String>()
    val goToUrl: LiveData<String> = _goToUrl

    internal val _goToUrlTitle = SingleLiveEvent<Pair<String, String?>>()
    val goToUrlTitle: LiveData<Pair<String, String?>> = _goToUrlTitle

    internal val _showSecurityPopup = SingleLiveEvent<Unit>()
    val showSecurityPopup: LiveData<Unit> = _showSecurityPopup

    fun refreshProfile() = refreshProfile({}, {})

    /**
     * The repository call runs on IO and its result is handled on Main. On success the user is
     * posted first, then okHandler runs, and then at most one prompt fires, with the security
     * popup winning over email verification.
     */
    private fun refreshProfile(errorHandler: (Result.Error) -> Unit, okHandler: (User) -> Unit) {
        launch(Dispatchers.Main) {
            handle(withContext(Dispatchers.IO){
                authRepository.refreshProfile()
            }, {
                errorHandler(it)
            }, {
                _userLiveData.postValue(it)
                okHandler(it)
                // Compared with == false, so a null flag skips the popup and falls through to the
                // email check. For example, an unverified user with missing security answers and
                // shouldShowSecurityQuestion true gets only the popup.
                if (it.notEmptySecurityQuestionAndAnswer == false && authRepository.shouldShowSecurityQuestion())
                    _showSecurityPopup.call()
                else if(!it.verifiedEmail && authRepository.getUserData().status != BLOCKED)
                    _toVerifyEmail.call()
            })
        }
    }

    fun getHasUnReadNotification(): LiveData<Boolean> = _hasUnReadNotification

    fun init(){
        checkNotification()
        checkIsEmulator()
    }

    private fun checkIsEmulator() {
        launch {
            // The error lambda is empty, so a failed check shows nothing and only a true result
            // emits the event.
            handle(authRepository.checkIsEmulator(), {
                // errors are ignored
            }, {
                if(it)
                    _showEmulatorDetected.call()
            } )
        }
    }


    private fun checkNotification() {
        launch {
            withContext(Dispatchers.IO) {
                // Only the first element of the returned data is read, and a positive count marks
                // unread notifications. Non-Ok results leave the flag untouched.
                authRepository.getNotifications(1, 1)
            }.let {
                if (it is Result.Ok) {
                    _hasUnReadNotification.postValue(it.data.first > 0)
                }
            }
        }
    }

    override fun onCleared() {
    }

    /**
     * The isBlocked default is re-evaluated on each call from cached user data. For a blocked user
     * with allowedOnBlock false, goToBlocked fires and the action is skipped; with allowedOnBlock
     * true, the action runs anyway.
     */
    private fun runIfNotBlocked(
        isBlocked: Boolean = authRepository.getUserData().status == BLOCKED,
        allowedOnBlock: Boolean = false,
        action: () -> Unit
    ) {
        if (isBlocked && !allowedOnBlock) {
            _goToBlocked.call()
        } else {
            action()
        }
    }

    internal fun openMenu(menuApp: MenuApp) {
        // The "allmenu" page opens the full menu instead of navigating to the item.
        if (menuApp.page == "allmenu")
            _showAllMenu.postValue(true)
        else {
            _goToMenu.postValue(menuApp)
        }
    }

    fun onItemClickCheck(menuApp: MenuApp) {
        if (menuApp.page == "allmenu")
            _showAllMenu.postValue(true)
        else {
            // Only a value of exactly 1 permits opening while blocked; 0 or any other number
            // denies it.
            val allowedOnBlock = menuApp.allowedOnBlock == 1
            // On refresh failure, the decision falls back to the cached status through
            // runIfNotBlocked's default.
            refreshProfile({
                runIfNotBlocked(allowedOnBlock = allowedOnBlock, action = {
                    openMenu(menuApp)
                })
            }){
                // On success, the freshly fetched user's status decides.
                runIfNotBlocked(
                    isBlocked = it.status == BLOCKED,
                    allowedOnBlock = allowedOnBlock,
                    action = {
                        openMenu(menuApp)
                })
            }
        }
    }

    /**
     * Same gating without a network round trip, so a block applied since the last refresh goes
     * unseen.
     */
    fun onItemClick(menuApp: MenuApp) {
        if (menuApp.page == "allmenu")
            _showAllMenu.postValue(true)
        else {
            val allowedOnBlock = menuApp.allowedOnBlock == 1
            runIfNotBlocked(allowedOnBlock = allowedOnBlock,action = {
                openMenu(menuApp)
            })
        }
    }

    /**
     * Deep-link counterpart of onItemClickCheck; the URL is posted unchanged once allowed.
     */
    fun onMenuClickCheck(deepLinkUrl: String, allowedOnBlock: Boolean = false) {
        refreshProfile({
            runIfNotBlocked(allowedOnBlock = allowedOnBlock, action = {
                _goToUrl.postValue(deepLinkUrl)
            })
        }) {
            runIfNotBlocked(
                isBlocked = it.status == BLOCKED, allowedOnBlock = allowedOnBlock, action = {
                _goToUrl.postValue(deepLinkUrl)
            })
        }
    }

    /**
     * Gates on the cached status only.
     */
    fun onMenuClick(deepLinkUrl: String, allowedOnBlock: Boolean = false) {
        runIfNotBlocked(allowedOnBlock = allowedOnBlock, action = {
            _goToUrl.postValue(deepLinkUrl)
        })
    }

    fun onMenuClickCheck(bannerItem: Banner) {
        // A missing banner URL becomes an empty string, while the title passes through, possibly
        // null, as the pair's second value.
        val url = bannerItem.url ?: ""
        val title = bannerItem.title
        val allowedOnBlock = bannerItem.allowedOnBlock == 1
        refreshProfile({
            runIfNotBlocked(allowedOnBlock = allowedOnBlock, action = {
                _goToUrlTitle.postValue(url to title)
            })
        }) {
            runIfNotBlocked(
                isBlocked = it.status == BLOCKED, allowedOnBlock = allowedOnBlock, action = {
                _goToUrlTitle.postValue(url to title)
            })
        }
    }

    /**
     * Banner counterpart of onMenuClick, with no profile refresh before gating.
     */
    fun onMenuClick(bannerItem: Banner) {
        val url = bannerItem.url ?: ""
        val title = bannerItem.title
        runIfNotBlocked(allowedOnBlock = bannerItem.allowedOnBlock == 1, action = {
            _goToUrlTitle.postValue(url to title)
        })
    }
}
