/*
 * Picks the transfer menu, the second element of the (list, transfer, QR) menu triple.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.model.MenuApp

/**
 * Returns transfer menu
 */
object TransferMenuSelector : (Triple<List<MenuApp>, MenuApp, MenuApp>) -> MenuApp {
    override fun invoke(menus: Triple<List<MenuApp>, MenuApp, MenuApp>): MenuApp = menus.second
}
