/*
 * Builds the single pay menu entry, which opens a fragment through the custom-scheme URL ending in
 * pay.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

object DefaultQrProvider : () -> MenuApp {
    override fun invoke(): MenuApp {
        // Every argument is positional, so a reordered MenuApp constructor could shift same-typed
        // values without a compile error.
        return MenuApp(
            R.string.bayar,
            "",
            R.drawable.ic_home_scan_qr_46dp,
            "",
            "pay",
            0,
            "fragment",
            MenuApp.State.ENABLE.ordinal,
            0,
            0,
            "",
            "treni://pay"
        )
    }
}
