/*
 * Merges an online menu response with the stored offline or default menus and saves the resulting
 * transfer and QR menus. It also stores the merged list and pushes all three values to live data.
 * It returns them as a Triple of the list, the transfer menu and the QR menu.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.MenuAppResponse
import id.co.melmeria.user.model.MenuApp

class MenuOnlineMapper(
    private val repository: AuthRepositoryImpl
) : (MenuAppResponse) -> Triple<List<MenuApp>, MenuApp, MenuApp> {
    override fun invoke(menuAppResponse: MenuAppResponse): Triple<List<MenuApp>, MenuApp, MenuApp> {
        val currentMenu = repository.getTripleOfflineOrDefault()
        // Merge each online menu with the stored menu of the same page
        val menuList = menuAppResponse.data.map { m ->
            m.addDefaultData(currentMenu.first.firstOrNull {
                // The first stored menu with a matching page wins, and if none matches, null is
                // passed to addDefaultData.
                it.page == m.page
            })
        }
        // If the response has no transfer or QR entry, the stored menu is kept unchanged.
        val currentTransfer = menuAppResponse.transfer?.addDefaultData(currentMenu.second)?: currentMenu.second
        val currentQr = menuAppResponse.qr?.addDefaultData(currentMenu.third)?: currentMenu.third
        repository.apply {
            saveMenu("transfer_menu", currentTransfer)
            saveMenu("qr_menu", currentQr)
            _allMenuList = menuList
            updateLiveData(menuList, currentTransfer, currentQr)
        }
        return Triple(menuList, currentTransfer, currentQr)
    }
}
