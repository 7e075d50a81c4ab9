package id.co.melmeria.user.commons.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.EventType
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.R
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screens' view models. Coroutines launched from it run on the main thread and are
 * cancelled when the view model is cleared; one failing does not cancel the others. Results are
 * unpacked with [handle]: errors and exceptions end in an error dialog (or, when the session has
 * ended, on the landing screen) unless a subclass overrides [onResultError] / [onResultException].
 */
open class BaseViewModel(
    val userRepository: UserRepository,
    val analyticsRepository: AnalyticsRepository? = null
) : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** False until a request starts: screens wait for it (the bus seat link, the next history page). */
    protected val _isLoading = MutableLiveData<Boolean>(false)

    /**
     * Add to a coroutine's context (`launch(Dispatchers.Main + handler)`) so that an exception it
     * throws ends the loading state and is shown like a failed result.
     */
    protected val handler = CoroutineExceptionHandler { _, throwable ->
        _isLoading.postValue(false)
        onResultException(Result.Exception(throwable, throwable.message.orEmpty()))
    }

    /** Whether a request is running. */
    val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    @JvmName("isLoadingLiveData")
    fun isLoading(): LiveData<Boolean> = _isLoading

    protected val _showErrorDialog = SingleLiveEvent<ErrorWrapper>()

    /** A message to show in an error dialog, delivered once. */
    val showErrorDialog: LiveData<ErrorWrapper> = _showErrorDialog

    protected val _navigateToLanding = SingleLiveEvent<ErrorWrapper>()

    /** The session has ended: show the message, then go back to the landing screen. */
    val navigateToLanding: LiveData<ErrorWrapper> = _navigateToLanding

    private val _hideKeyboard = SingleLiveEvent<Unit>()

    /** Asks the screen to close the soft keyboard. */
    val hideKeyboard: LiveData<Unit> = _hideKeyboard

    fun hideKeyboard() {
        _hideKeyboard.postValue(Unit)
    }

    /** Runs onSuccess with the data of an Ok result; an Error goes to [onResultError]. */
    inline fun <T> handle(result: Result<T>, onSuccess: (T) -> Unit) =
        handle(result, { onResultError(it) }, onSuccess)

    /**
     * Runs onSuccess with the data of an Ok result and onError with an Error result; an
     * Exception goes to [onResultException].
     */
    inline fun <T> handle(result: Result<T>, onError: (Result.Error) -> Unit, onSuccess: (T) -> Unit) {
        when (result) {
            is Result.Ok -> onSuccess(result.data)
            is Result.Error -> onError(result)
            is Result.Exception -> onResultException(result)
        }
    }

    /** The same as [handle], called on the result: `result.handle { ... }`. */
    @JvmName("handleOf")
    inline infix fun <T> Result<T>.handle(onSuccess: (T) -> Unit) = handle(this, onSuccess)

    @JvmName("handleOf")
    inline fun <T> Result<T>.handle(onError: (Result.Error) -> Unit, onSuccess: (T) -> Unit) =
        handle(this, onError, onSuccess)

    /** Shows the server's message. */
    open fun onResultError(error: Result.Error) {
        _showErrorDialog.postValue(ErrorWrapper(error.errorResponse.error))
    }

    /**
     * A session taken over by another device or no longer valid forgets the user and goes back
     * to the landing screen. No connection and a missing token get fixed messages; anything else
     * shows the result's message, else the exception's.
     */
    open fun onResultException(exception: Result.Exception) {
        val ex = exception.exception
        val message = exception.errorMessage.takeIf { it.isNotBlank() } ?: ex.message.orEmpty()
        when (ex) {
            is DifferentDeviceException, is NotLoggedInException -> {
                userRepository.clearUser()
                _navigateToLanding.postValue(
                    if (message.isBlank()) ErrorWrapper(R.string.pt_err_unauthorized) else ErrorWrapper(message)
                )
            }
            is NoInternetConnection -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))
            is NoAccessTokenException -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))
            else -> _showErrorDialog.postValue(ErrorWrapper(message))
        }
    }

    /** Sends an analytics event when an analytics repository was given. */
    fun logEvent(name: String, eventType: EventType, vararg args: Pair<String, String>) {
        analyticsRepository?.logEvent(name, eventType, *args)
    }

    override fun onCleared() {
        cancel()
        super.onCleared()
    }
}
