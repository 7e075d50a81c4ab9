package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.SessionExpiredException
import id.co.melmeria.util.ErrorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import id.co.melmeria.user.api.AuthRepository as MainRepository

/**
 * The PIN asked after the app was idle in the background. The right PIN (checked with the
 * balance inquiry) ends the idle state; "change account" logs out and goes to the landing screen.
 */
class IdlePinViewModel(
    authRepository: AuthRepository,
    private val mainRepository: MainRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, mainRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify {
        authRepository.getBalance(pin).also {
            if (it is Result.Ok) authRepository.setSessionExpired(false)
        }
    }

    /** Ends the session on the server when it can; the user is forgotten here in any case. */
    fun logout() {
        showLoading(true)
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { mainRepository.logout() }
            mainRepository.clearUser()
            showLoading(false)
            _navigateToLanding.postValue(ErrorWrapper())
        }
    }

    /** A session that has ended elsewhere means logging in again, from the landing screen. */
    override fun onResultException(exception: Result.Exception) {
        val ex = exception.exception
        if (ex is DifferentDeviceException || ex is NotLoggedInException || ex is SessionExpiredException) {
            userRepository.clearUser()
            _navigateToLanding.postValue(ErrorWrapper(exception.errorMessage.ifBlank { ex.message }))
        } else {
            super.onResultException(exception)
        }
    }
}
