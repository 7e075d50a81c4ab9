/*
 * Exposes the signed-in user's request headers, mobile number, registration state and referral
 * code from AuthRepository. It also drives a one-shot banner tooltip event, and whether that event
 * fires depends on a flag kept in the repository.
 */
package id.co.melmeria.user.ui.topup

import androidx.lifecycle.LiveData
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopUpViewModel(
        private val authRepository: AuthRepository
) : BaseViewModel(authRepository) {

    /**
     * Read once when the view model is built, not on each access.
     */
    val headers: Map<String, String> = authRepository.getHeaders()
    val mobile: String
        get() = authRepository.userData.mobile
    val isReg: Boolean
        get() = authRepository.userData.userType?.startsWith("USER_REG") ?: false

    private val _showBannerTooltipEvent = SingleLiveEvent<Unit>()
    val showBannerTooltipEvent: LiveData<Unit> = _showBannerTooltipEvent

    fun communityId() = authRepository.userData.referralCode

    /**
     * The event fires after a 250 ms wait, and only when isFirstTimeTopUpRevamp() returns false;
     * onTooltipHide sets that flag through setFirstTimeTopUpRevamp.
     */
    fun checkIsFirstTimeSeeBanner() {
        launch {
            if (!authRepository.isFirstTimeTopUpRevamp()) {
                delay(250)
                _showBannerTooltipEvent.call()
            }
        }
    }

    fun onTooltipHide() {
        authRepository.setFirstTimeTopUpRevamp()
    }
}
