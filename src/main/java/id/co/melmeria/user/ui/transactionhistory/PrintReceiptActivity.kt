package id.co.melmeria.user.ui.transactionhistory

/**
 * Request code identifying the enable-Bluetooth request when its result returns.
 */
const val REQUEST_ENABLE_BT = 1
