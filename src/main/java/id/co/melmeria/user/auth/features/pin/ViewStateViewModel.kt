package id.co.melmeria.user.auth.features.pin

/** Whether a view is shown and whether it takes input; the layouts read isVisible() and isEnable(). */
data class ViewStateViewModel(
    val isVisible: Boolean = true,
    val isEnable: Boolean = true
)
