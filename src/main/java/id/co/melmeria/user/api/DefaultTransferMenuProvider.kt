package id.co.melmeria.user.api

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

/**
 * Provides default transfer menu
 */
val DefaultTransferMenuProvider: () -> MenuApp = {
    MenuApp(
        R.string.transfer,
        "",
        R.drawable.ic_home_transfer,
        "",
        "transfer",
        0,
        "fragment",
        MenuApp.State.ENABLE.ordinal,
        0,
        0,
        "",
        "treni://transfer"
    )
}
