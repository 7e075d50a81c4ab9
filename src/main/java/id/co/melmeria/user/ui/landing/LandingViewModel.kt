/*
 * Runs the landing screen, where a user identifies themselves by phone number, by MelmeRia ID or
 * through Google sign-in, and then goes on to login, OTP approval or registration. The input
 * setters validate the text, publish an error string resource (0 means no error) and switch the
 * continue button on or off. The phone and ID click handlers choose which path continueWithInput
 * takes. Each path that has an identifier shows loading, checks the user through the repository on
 * the IO dispatcher, and routes the result to a single-shot navigation event or an error dialog.
 * Loading is hidden again before every navigation event or error dialog this class posts.
 */
package id.co.melmeria.user.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.data.response.ApprovalType
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.EventType
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.model.AuthType
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.sanitizeMobileNumber
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getIndonesianLocale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LandingViewModel(val repository: AuthRepository, analyticsRepository: AnalyticsRepository, val isB2B: Boolean) :
    BaseViewModel(repository) {

    /**
     * Chooses the path in continueWithInput: false sends phone input, true sends MelmeRia ID
     * input.
     */
    private var _isMelmeriaID = false
    /**
     * Holds the user built from the last Google account that had a non-null id.
     */
    private var _googleUser: User? = null

    private val _isPhoneNumberEnabled = MutableLiveData<Boolean>()
    val isPhoneNumberEnabled: LiveData<Boolean> = _isPhoneNumberEnabled

    private val _isMelmeriaIdEnabled = MutableLiveData<Boolean>()
    val isMelmeriaIdEnabled: LiveData<Boolean> = _isMelmeriaIdEnabled

    private val _isButtonEnabled = MutableLiveData<Boolean>()
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled

    private val _isButtonVisible = MutableLiveData<Boolean>()
    val isButtonVisible: LiveData<Boolean> = _isButtonVisible

    private val _isProgressVisible = MutableLiveData<Boolean>()
    val isProgressVisible: LiveData<Boolean> = _isProgressVisible

    private val _isMelmeriaIdVisible = MutableLiveData<Boolean>()
    val isMelmeriaIdVisible: LiveData<Boolean> = _isMelmeriaIdVisible

    private val _isPhoneNumberVisible = MutableLiveData<Boolean>()
    val isPhoneNumberVisible: LiveData<Boolean> = _isPhoneNumberVisible

    private val _isGoogleButtonEnabled = MutableLiveData<Boolean>()
    val isGoogleButtonEnabled: LiveData<Boolean> = _isGoogleButtonEnabled

    private val _isRegisterButtonEnabled = MutableLiveData<Boolean>()
    val isRegisterButtonEnabled: LiveData<Boolean> = _isRegisterButtonEnabled

    private val _phoneNumberInputError = MutableLiveData<Int>()
    val phoneNumberInputError: LiveData<Int> = _phoneNumberInputError

    private val _melmeriaIdInputError = MutableLiveData<Int>()
    val melmeriaIdInputError: LiveData<Int> = _melmeriaIdInputError

    private val _goToHome = SingleLiveEvent<User>()
    val goToHome: LiveData<User> = _goToHome

    internal val _goToRegister = SingleLiveEvent<User>()
    val goToRegister: LiveData<User> = _goToRegister

    internal val _goToLoginWithApproval = SingleLiveEvent<ApprovalResult>()
    val goToLoginWithApproval: LiveData<ApprovalResult> = _goToLoginWithApproval

    internal val _goToLogin = SingleLiveEvent<Unit>()
    val goToLogin: LiveData<Unit> = _goToLogin

    /**
     * Holds the last text passed to the setters, even when it failed validation, and is read only
     * when a continue path starts.
     */
    private var _phoneNumber: String = ""
    private var _melmeriaId: String = ""

    init {
        _phoneNumber = ""
        _melmeriaId = ""
        _phoneNumber = ""
        _melmeriaId = ""
        _isRegisterButtonEnabled.value = true
        _isButtonEnabled.value = false
        _isGoogleButtonEnabled.value = true
        _isButtonVisible.value = true
        _isProgressVisible.value = false
        _phoneNumberInputError.value = 0
        _melmeriaIdInputError.value = 0

        _isPhoneNumberEnabled.value = true
        _isMelmeriaIdEnabled.value = true
    }

    fun setLocation(latitude: Double, longitude: Double) {
        repository.setLocation(latitude, longitude)
    }

    /**
     * Uses postValue so it can be called from any thread, including coroutine callbacks. While
     * loading, the progress is shown and every input and button is disabled or hidden. Calling it
     * with false reverses all of them.
     */
    internal fun showLoading(loading: Boolean) {
        _isProgressVisible.postValue(loading)
        _isRegisterButtonEnabled.postValue(!loading)
        _isGoogleButtonEnabled.postValue(!loading)
        _isButtonVisible.postValue(!loading)

        _isPhoneNumberEnabled.postValue(!loading)
        _isMelmeriaIdEnabled.postValue(!loading)
    }

    /**
     * Checks run in order, so the length errors win over the validity flag. For example, "08123"
     * (5 chars) gives err_noponmin and a disabled button, while a valid 12-digit number gives 0
     * and enables it.
     */
    fun setPhoneNumber(phoneNumber: String, isValid: Boolean) {
        _phoneNumber = phoneNumber
        val errorMsg = when {
            phoneNumber.length > 13 -> R.string.err_noponmax
            phoneNumber.length < 9 -> R.string.err_noponmin
            !isValid -> R.string.err_noponsal
            else -> 0
        }
        _phoneNumberInputError.value = errorMsg
        _isButtonEnabled.value =
            phoneNumber.length in 9..13 && errorMsg == 0 && isValid
    }

    fun setMelmeriaId(melmeriaId: String) {
        // Trimmed and upper-cased with the Indonesian locale before checking, so the stored value
        // is the normalized form that is later sent.
        _melmeriaId = melmeriaId.trim().toUpperCase(getIndonesianLocale())
        when {
            // Blank input clears the error but still disables the button, so an empty field shows
            // no message.
            _melmeriaId.isBlank() -> {
                _melmeriaIdInputError.value = 0
                _isButtonEnabled.value = false
            }
            _melmeriaId.length < 9 -> {
                _melmeriaIdInputError.value = R.string.err_idpaytrenlength
                _isButtonEnabled.value = false
            }
            _melmeriaId.length > 12 -> {
                _melmeriaIdInputError.value = R.string.err_idpaytrensal
                _isButtonEnabled.value = false
            }
            _melmeriaId[0] !in 'A'..'Z' -> {
                _melmeriaIdInputError.value = R.string.err_idpaytrensal
                _isButtonEnabled.value = false
            }
            // The regex allows one or two letters followed by 7 to 10 digits. For example,
            // "ab1234567" becomes "AB1234567", is 9 chars long, starts with A and matches, so the
            // button turns on. "A12345678901" passes the length check at 12 chars but fails here
            // because it has 11 digits.
            !Regex("^[A-Za-z]{1,2}[0-9]{7,10}$").matches(_melmeriaId) -> {
                _melmeriaIdInputError.value = R.string.err_idpaytrensal
                _isButtonEnabled.value = false
            }
            else -> {
                _melmeriaIdInputError.value = 0
                _isButtonEnabled.value = true
            }
        }
    }

    /**
     * Defaults to the phone-number path until onMelmeriaIdClicked sets the flag;
     * onPhoneNumberClicked switches it back.
     */
    suspend fun continueWithInput() {
        if (_isMelmeriaID) continueWithMelmeriaId()
        else continueWithPhoneNumber()
    }

    private suspend fun continueWithPhoneNumber() {
        showLoading(true)
        checkUser(
            UserIdentifier(
                _phoneNumber,
                AuthType.mobile
            ),
            User(
                mobile = _phoneNumber
            )
        )
    }

    private suspend fun continueWithMelmeriaId() {
        showLoading(true)
        // Passes an empty User and isMelmeriaId = true, so an unknown ID shows
        // err_idpaytrennotfound instead of opening registration.
        checkUser(UserIdentifier(_melmeriaId, AuthType.mobile), User(""), true)
    }

    fun continueWithGoogle(task: Task<GoogleSignInAccount>) {
        // Loading is shown before the coroutine starts, so the buttons are disabled at once while
        // the Google task is awaited.
        showLoading(true)
        launch(Dispatchers.Main) {
            // Tasks.await blocks the calling thread until the task finishes, which is why it runs
            // on the IO dispatcher.
            val googleSignInAccount = withContext(Dispatchers.IO) { Tasks.await(task) }
            val gid = googleSignInAccount?.id
            // Without a Google id there is nothing to look up, so the flow stops here with an
            // error dialog.
            if (gid == null) {
                showLoading(false)
                _showErrorDialog.postValue(ErrorWrapper(R.string.err_gidnull))
                return@launch
            }
            val googleUser = User(
                mobile = "",
                fullName = googleSignInAccount.displayName,
                email = googleSignInAccount.email,
                googleId = gid
            )
            _googleUser = googleUser
            val identifierParams = UserIdentifier(gid, AuthType.google)
            // The Google user, with name, email and id, becomes the registration payload if the
            // lookup reports the user as unknown.
            checkUser(identifierParams, googleUser)
        }
    }

    private suspend fun checkUser(
        userIdentifier: UserIdentifier,
        user: User,
        isMelmeriaId: Boolean = false
    ) {
        showLoading(true)

        // The repository call runs on IO. Its Result is then dispatched through handle, and error
        // cases that are not "unknown user" go to onResultError.
        val result = withContext(Dispatchers.IO) {
            repository.checkUser(userIdentifier)
        }
        result.handle(
            onError = {
                // Unknown user: a MelmeRia ID is reported as not found, anything else goes to registration
                if (it.httpCode == 404 || it.errorResponse.status == "4" || it.errorResponse.status == "04") {
                    showLoading(false)
                    if (isMelmeriaId) _showErrorDialog.postValue(ErrorWrapper(R.string.err_idpaytrennotfound))
                    else _goToRegister.postValue(user)
                } else {
                    onResultError(it)
                }
            },
            onSuccess = {
                if (it.status == Status.PENDING_PIN) loginPendingPinUser(it)
                else {
                    showLoading(false)
                    _goToLogin.postValue(Unit)
                }
            }
        )
    }

    /**
     * Logs in with the mobile number from the checked user and only supplies onSuccess to handle.
     * The approval payload uses the sanitized username as the phone number. Whether the OTP goes
     * by SMS is a case-insensitive match of sendVia against "sms", and the destination falls back
     * to the phone number when sendTo is null.
     */
    internal suspend fun loginPendingPinUser(user: User) {
        showLoading(true)
        val result = withContext(Dispatchers.IO) {
            repository.login(user.mobile)
        }
        result.handle(onSuccess = {
            showLoading(false)
            val phoneNumber = (it.username ?: "").sanitizeMobileNumber()
            val isSms = it.sendVia.equals("sms", true)
            _goToLoginWithApproval.postValue(
                ApprovalResult(
                    ApprovalType.NEED_OTP,
                    isSms,
                    destination = it.sendTo ?: phoneNumber,
                    user.copy(mobile = phoneNumber)
                )
            )
        })
    }

    /**
     * Hides loading before the base class shows the error, so the inputs are usable again.
     */
    override fun onResultError(error: Result.Error) {
        showLoading(false)
        super.onResultError(error)
    }

    override fun onResultException(exception: Result.Exception) {
        showLoading(false)
        val ex = exception.exception
        // Different-device and not-logged-in failures clear the stored user before showing the
        // message.
        if (ex is DifferentDeviceException || ex is NotLoggedInException) {
            userRepository.clearUser()
            _showErrorDialog.postValue(
                ErrorWrapper(
                    msg = exception.errorMessage.takeIf { it.isNullOrBlank().not() } ?: ex?.message
                    ?: ""
                )
            )
        } else if (ex is NoInternetConnection) {
            // Offline and missing-token errors show fixed string resources instead of the server
            // text.
            _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))
        } else if (ex is NoAccessTokenException) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))
        } else {
            _showErrorDialog.postValue(
                ErrorWrapper(
                    msg = exception.errorMessage.takeIf { it.isNullOrBlank().not() } ?: ex?.message
                    ?: ""
                )
            )
        }
    }

    /**
     * Posts the visibility changes but sets the path flag at once, so continueWithInput sees the
     * new choice even before the UI updates.
     */
    fun onPhoneNumberClicked() {
        _isPhoneNumberVisible.postValue(true)
        _isMelmeriaIdVisible.postValue(false)
        _isMelmeriaID = false
    }

    fun onMelmeriaIdClicked() {
        _isPhoneNumberVisible.postValue(false)
        _isMelmeriaIdVisible.postValue(true)
        _isMelmeriaID = true
    }

    fun setImei(imei: String) {
        // Stores the device IMEI on the repository for later repository calls.
        repository.imei = imei
    }

    fun logEvent(eventType: EventType) {
        // Logs the event with an empty first argument, and skips the call when analyticsRepository
        // is null.
        analyticsRepository?.logEvent("", eventType)
    }
}
