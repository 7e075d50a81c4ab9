/*
 * Verifies a device PIN to approve a linkage request: the base view model's confirm action sends
 * the entered PIN and the stored request ID to the auth repository, then passes the result to
 * shared error and success handlers.
 */
package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApproveLinkagePinVerifyViewModel(
    private val requestId: String,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B:Boolean
)
    : BaseDevicePinVerifyViewModel(authRepository, userRepository,isB2B) {
    override fun onConfirmClicked(pin: String) {
        approveLinkage(pin)
    }

    /**
     * Loading is shown before the coroutine starts and hidden once the repository call returns,
     * whatever its outcome.
     */
    private fun approveLinkage(pin: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = authRepository.approveLinkage(requestId, pin)
            showLoading(false)
            // The first lambda handles a failed result and the second handles a successful one.
            handle(result, { approveLinkageError(it) }, { approveLinkageSuccess(it) })
        }
    }
}
