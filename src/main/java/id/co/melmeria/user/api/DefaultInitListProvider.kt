/*
 * Builds eight MenuApp entries that each open a fragment. In each entry the page key matches the
 * path of its action URL under one shared custom scheme. Each call creates a fresh list and reads
 * or writes no shared state.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

/**
 * These are fallback home menu entries. All are enabled and sit in the financial transaction
 * category.
 */
object DefaultInitListProvider : () -> List<MenuApp> {
    /**
     * The first four arguments are positional, so they follow MenuApp's constructor order. status
     * holds the ordinal of MenuApp.State.ENABLE, so reordering that enum changes the stored
     * number.
     */
    override fun invoke(): List<MenuApp> {
        // List order is not position order. The positions run 1, 2, 3, 5, 6, 7, 4, 0, so tv
        // (position 0) comes last here, and game (4) sits between bpjs (7) and tv. Anything
        // ordering by position therefore puts tv first and topup second. No position repeats, and
        // together the positions cover 0 through 7, so a new entry needs a position that none of
        // them uses.
        return listOf(
            MenuApp(
                R.string.top_up,
                "",
                R.drawable.ic_home_isi_saldo,
                "",
                type = "fragment",
                page = "topup",
                position = 1,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://topup"
            ),
            MenuApp(
                R.string.pulsa,
                "",
                R.drawable.ic_home_pulsa,
                "",
                type = "fragment",
                page = "pulsa",
                position = 2,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://pulsa"
            ),
            MenuApp(
                R.string.data,
                "",
                R.drawable.ic_home_data,
                "",
                type = "fragment",
                page = "data",
                position = 3,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://data"
            ),
            MenuApp(
                R.string.pln,
                "",
                R.drawable.ic_home_pln,
                "",
                type = "fragment",
                page = "pln",
                position = 5,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://pln"
            ),
            MenuApp(
                R.string.pdam,
                "",
                R.drawable.ic_home_pdam,
                "",
                type = "fragment",
                page = "pdam",
                position = 6,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://pdam"
            ),
            MenuApp(
                R.string.bpjs,
                "",
                R.drawable.ic_home_bpjs,
                "",
                type = "fragment",
                page = "bpjs",
                position = 7,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://bpjs"
            ),
            MenuApp(
                R.string.voucher_game,
                "",
                R.drawable.ic_home_voucher_game,
                "",
                type = "fragment",
                page = "game",
                position = 4,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://game"
            ),
            MenuApp(
                R.string.tv_internet,
                "",
                R.drawable.ic_home_tv_internet,
                "",
                type = "fragment",
                page = "tv",
                position = 0,
                status = MenuApp.State.ENABLE.ordinal,
                categoryNameRes = R.string.financial_transaction,
                actionUrl = "treni://tv"
            )

        )
    }
}
