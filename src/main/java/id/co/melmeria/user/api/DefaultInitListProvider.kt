package id.co.melmeria.user.api

import id.co.melmeria.user.R
import id.co.melmeria.user.model.MenuApp

/**
 * These are fallback home menu entries. All are enabled, use stage 1 and sit in the financial
 * transaction category.
 */
object DefaultInitListProvider : () -> List<MenuApp> {
    override fun invoke(): List<MenuApp> {
        return listOf(
            MenuApp(
                R.string.top_up,
                "",
                R.drawable.ic_home_isi_saldo,
                "",
                menuType = "fragment",
                menuAction = "topup",
                menuOrder = 1,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://topup"
            ),
            MenuApp(
                R.string.pulsa,
                "",
                R.drawable.ic_home_pulsa,
                "",
                menuType = "fragment",
                menuAction = "pulsa",
                menuOrder = 2,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://pulsa"
            ),
            MenuApp(
                R.string.data,
                "",
                R.drawable.ic_home_data,
                "",
                menuType = "fragment",
                menuAction = "data",
                menuOrder = 3,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://data"
            ),
            MenuApp(
                R.string.pln,
                "",
                R.drawable.ic_home_pln,
                "",
                menuType = "fragment",
                menuAction = "pln",
                menuOrder = 5,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://pln"
            ),
            MenuApp(
                R.string.pdam,
                "",
                R.drawable.ic_home_pdam,
                "",
                menuType = "fragment",
                menuAction = "pdam",
                menuOrder = 6,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://pdam"
            ),
            MenuApp(
                R.string.bpjs,
                "",
                R.drawable.ic_home_bpjs,
                "",
                menuType = "fragment",
                menuAction = "bpjs",
                menuOrder = 7,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://bpjs"
            ),
            MenuApp(
                R.string.voucher_game,
                "",
                R.drawable.ic_home_voucher_game,
                "",
                menuType = "fragment",
                menuAction = "game",
                menuOrder = 4,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://game"
            ),
            MenuApp(
                R.string.tv_internet,
                "",
                R.drawable.ic_home_tv_internet,
                "",
                menuType = "fragment",
                menuAction = "tv",
                menuOrder = 0,
                menuState = MenuApp.State.ENABLE.ordinal,
                menuStage = 1,
                menuCategory = R.string.financial_transaction,
                deepLink = "treni://tv"
            )

        )
    }
}
