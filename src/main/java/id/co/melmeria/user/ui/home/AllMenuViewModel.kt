/*
 * Backs a menu screen: it loads the full menu list from the repository into mItems and toggles an
 * edit mode in which up to seven favourites are collected in tempFavorites. Those favourites are
 * turned into seven shortcut slots plus an info line. Opening a menu always passes a
 * blocked-status check, sometimes after refreshing the profile first, and ends in either a
 * goToBlocked or a goToMenu event.
 */
package id.co.melmeria.user.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.items.HeaderItem
import id.co.melmeria.user.items.InfoItem
import id.co.melmeria.user.items.MenuAppItem
import id.co.melmeria.user.items.ShortcutItem
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllMenuViewModel(internal val authRepository: AuthRepository) :
    BaseViewModel(authRepository) {

    private val _mItems = MutableLiveData<List<MenuAppItem>>()

    private val _editMode = MutableLiveData<Boolean>()

    /**
     * String resource shown by the info item in getShortcut; each add or remove attempt overwrites
     * it with a hint or an error.
     */
    private var favoriteError = R.string.info_tap_menu_favorite

    /**
     * Working list of favourites; it is cleared whenever edit mode is toggled either way.
     */
    private val tempFavorites = mutableListOf<MenuAppItem>()

    private val _goToBlocked = SingleLiveEvent<Unit>()
    val goToBlocked: LiveData<Unit> get() = _goToBlocked

    private val _goToMenu = SingleLiveEvent<MenuApp>()
    val goToMenu: LiveData<MenuApp> get() = _goToMenu

    val mItems: LiveData<List<MenuAppItem>>
        get() = _mItems

    val editMode: LiveData<Boolean>
        get() = _editMode

    fun initMenu() {
        _mItems.value = listOf()
        _editMode.value = false
    }

    fun addFavorite(item: MenuAppItem, replacePosition: Boolean = true): Boolean {
        // The cap of seven matches the seven slots built in getShortcut: with seven held, an
        // eighth add fails and sets err_max_favorite.
        return if (tempFavorites.size < 7) {
            tempFavorites.add(item)
            // Position becomes the 1-based list size after adding, so the third favourite gets 3.
            if (replacePosition) item.menuApp.position = tempFavorites.size
            favoriteError = R.string.info_tap_menu_favorite
            true
        } else {
            favoriteError = R.string.err_max_favorite
            false
        }
    }

    fun removeFavorite(item: MenuAppItem): Boolean {
        // At least one favourite must remain: with one held, removal is refused even if the item
        // is absent, and with more it returns true even when nothing matched.
        return if (tempFavorites.size > 1) {
            if (tempFavorites.removeAll { it.id == item.id }) {
                item.menuApp.position = 0
                favoriteError = R.string.tap_to_add_favorite
            }
            true
        } else {
            favoriteError = R.string.err_min_favorite
            false
        }
    }

    fun editFavorite() {
        // Leaving edit mode saves the current mItems list through saveMenu, while entering it only
        // clears the working list.
        if (_editMode.value == true) {
            tempFavorites.clear()
            _editMode.value = false

            _mItems.value?.also {
                authRepository.saveMenu(it)
            }
        } else {
            tempFavorites.clear()
            _editMode.value = true
        }
    }

    fun getShortcut(headerItem: HeaderItem): List<AbstractFlexibleItem<*>> {
        if (tempFavorites.size > 1) {
            // Sorting by stored position and then renumbering closes gaps left by removals, so
            // positions 1, 3, 5 become 1, 2, 3.
            tempFavorites.sortBy { it.menuApp.position }
        }

        tempFavorites.forEachIndexed { index, item ->
            item.menuApp.position = index + 1
        }

        val list = arrayListOf<AbstractFlexibleItem<*>>()

        // Seven slots are always built, and indexes past the favourite count get empty
        // ShortcutItems.
        for (i in 0..6) {
            if (i < tempFavorites.size)
                list.add(ShortcutItem(i, headerItem, tempFavorites[i]))
            else
                list.add(ShortcutItem(i, headerItem))
        }

        list.add(InfoItem(headerItem, MenuApp(favoriteError)))

        return list
    }

    fun getAllMenu() {
        launch(Dispatchers.Main) {
            val result = authRepository.getAllMenu()
            handle(result) { _mItems.postValue(it) }
        }
    }

    private fun refreshProfile() {
        refreshProfile(
            errorHandler = { },
            okHandler = { }
        )
    }

    private fun refreshProfile(
        errorHandler: (Result.Error) -> Unit,
        okHandler: (User) -> Unit
    ) {
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { authRepository.refreshProfile() }
            handle(result, { errorHandler(it) }, { okHandler(it) })
        }
    }

    /**
     * When isBlocked is not passed, it is read from the cached user data in userRepository.
     */
    private fun runIfNotBlocked(
        isBlocked: Boolean = userRepository.userData.status == Status.BLOCKED,
        allowedOnBlock: Boolean = false,
        action: () -> Unit
    ) {
        if (isBlocked && !allowedOnBlock) {
            _goToBlocked.call()
        } else {
            action.invoke()
        }
    }

    internal fun openMenu(menuApp: MenuApp) {
        _goToMenu.postValue(menuApp)
    }

    fun onItemClickCheck(menuApp: MenuApp) {
        // The flag is stored as an int, and only the value 1 allows opening while blocked.
        val allowedOnBlock = menuApp.allowedOnBlock == 1
        // If the refresh fails, the check falls back to the cached status through the default
        // isBlocked; on success it uses the freshly returned user status.
        refreshProfile(
            errorHandler = { runIfNotBlocked(action = { openMenu(menuApp) }, allowedOnBlock = allowedOnBlock) },
            okHandler = { user ->
                runIfNotBlocked(
                    isBlocked = user.status == Status.BLOCKED,
                    allowedOnBlock = allowedOnBlock,
                    action = { openMenu(menuApp) }
                )
            })
    }

    fun onItemClick(menuApp: MenuApp) {
        // Skips the profile refresh and relies only on the cached status.
        runIfNotBlocked(action = { openMenu(menuApp) }, allowedOnBlock = menuApp.allowedOnBlock == 1)
    }
}
