package id.co.melmeria.user.ppob.feature.vouchergame

/**
 * The two codes must differ so a returned result shows which picker sent it.
 */
const val PRODUCT_GAME_REQUEST_CODE = 100
const val VOUCHER_GAME_REQUEST_CODE = 101
