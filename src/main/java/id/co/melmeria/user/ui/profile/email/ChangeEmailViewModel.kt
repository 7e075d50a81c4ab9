/*
 * Runs the screen for adding or changing the user's email address by exposing LiveData for the
 * title, button text, enablement, alpha and the loading, success and error states, and updating
 * them as the user types and as repository calls return. The flow is chosen once from the stored
 * user data, and initializeView applies it, so it should run before input is taken. Assigning
 * inputEmail revalidates the address and drives the submit state. submitData and
 * resendLinkVerification launch coroutines that send inputEmail and pin to AuthRepository and map
 * Ok, Error and Exception results onto these states, and both can set the shared isBlocked flag.
 */
package id.co.melmeria.user.ui.profile.email

import android.util.Patterns
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeEmailViewModel(private val authRepository: AuthRepository, val isB2B: Boolean) :
    BaseViewModel(authRepository) {
    private val _submitButtonText = MutableLiveData(R.string.action_edit_email)
    private val _submitButtonEnabled = MutableLiveData(false)
    private val _resendButtonEnabled = MutableLiveData(true)
    /**
     * Starts at 0.5 to match the disabled submit button; the inputEmail setter switches it to 1
     * only for a valid address.
     */
    private val _submitButtonAlpha = MutableLiveData(0.5f)
    /**
     * Has no initial value, so observers receive nothing until submitData first sets it.
     */
    private val _submitButtonVisibility = MutableLiveData<Int>()
    private val _submitLoadingVisibility = MutableLiveData(View.GONE)
    /**
     * INVISIBLE rather than GONE keeps the indicator's space in the layout before it is shown.
     */
    private val _submitSuccessVisibility = MutableLiveData(View.INVISIBLE)
    private val _linkVerifyLayoutVisibility = MutableLiveData(View.GONE)
    private val _linkVerifyButtonVisibility = MutableLiveData<Int>()
    private val _linkVerifyLoadingVisibility = MutableLiveData(View.GONE)
    private val _linkVerifySuccessVisibility = MutableLiveData(View.INVISIBLE)
    private val _inputEmailEnabled = MutableLiveData(true)
    private val _errorInputEmail = MutableLiveData<ErrorWrapper>()
    private val _errorDialogEvent = SingleLiveEvent<String>()
    private val _toolbarTitle = MutableLiveData<Int>()
    private val _backEvent = SingleLiveEvent<Unit>()
    /**
     * Set by either request on a status "41" error and never reset here; the inputEmail setter
     * ANDs it in, so later typing cannot re-enable submit.
     */
    private var isBlocked = false

    val submitButtonText: LiveData<Int> get() = _submitButtonText
    val submitButtonEnabled: LiveData<Boolean> get() = _submitButtonEnabled
    val resendButtonEnabled: LiveData<Boolean> get() = _resendButtonEnabled
    val submitButtonAlpha: LiveData<Float> get() = _submitButtonAlpha
    val submitButtonVisibility: LiveData<Int> get() = _submitButtonVisibility
    val submitLoadingVisibility: LiveData<Int> get() = _submitLoadingVisibility
    val submitSuccessVisibility: LiveData<Int> get() = _submitSuccessVisibility
    val linkVerifyLayoutVisibility: LiveData<Int> get() = _linkVerifyLayoutVisibility
    val linkVerifyButtonVisibility: LiveData<Int> get() = _linkVerifyButtonVisibility
    val linkVerifyLoadingVisibility: LiveData<Int> get() = _linkVerifyLoadingVisibility
    val linkVerifySuccessVisibility: LiveData<Int> get() = _linkVerifySuccessVisibility
    val inputEmailEnabled: LiveData<Boolean> get() = _inputEmailEnabled
    val errorInputEmail: LiveData<ErrorWrapper> get() = _errorInputEmail
    val errorDialogEvent: LiveData<String> get() = _errorDialogEvent
    val toolbarTitle: LiveData<Int> get() = _toolbarTitle
    val backEvent: LiveData<Unit> get() = _backEvent

    /**
     * Read once at construction, so currentFlow stays fixed for this ViewModel's lifetime.
     */
    private val currentEmail: String? = authRepository.userData.email
    private val currentFlow = when {
        // Checked first, so a null or blank email selects ADD_EMAIL whatever verifiedEmail holds.
        currentEmail.isNullOrBlank() -> EmailFlow.ADD_EMAIL
        authRepository.userData.verifiedEmail -> EmailFlow.EDIT_VERIFIED_EMAIL
        else -> EmailFlow.EDIT_UNVERIFIED_EMAIL
    }

    var inputEmail = ""
        set(value) {
            val validEmail = value.isValidEmail()
            // A blank value clears the error but still disables submit, because the pattern never
            // matches an empty string.
            if (value.isNotBlank() && !validEmail) {
                _errorInputEmail.value = ErrorWrapper(R.string.msg_error_not_valid_email)
            } else {
                _errorInputEmail.value = null
            }
            _submitButtonEnabled.value = validEmail && !isBlocked
            _submitButtonAlpha.value = if (validEmail) 1f else 0.5f
            field = value
        }

    /**
     * Sent with both the update and the verification request, and not checked in this class.
     */
    var pin = ""

    fun initializeView() {
        // Assigning through the setter validates the prefilled address; in the add flow it is
        // empty, so submit starts disabled.
        inputEmail = currentEmail.orEmpty()

        when (currentFlow) {
            EmailFlow.ADD_EMAIL -> {
                _submitButtonText.value = R.string.action_add_email
                _toolbarTitle.value = R.string.action_add_email
            }
            EmailFlow.EDIT_UNVERIFIED_EMAIL -> {
                // Only an unverified existing email shows the verification link section.
                _linkVerifyLayoutVisibility.value = View.VISIBLE
                _toolbarTitle.value = R.string.action_edit_email
            }
            EmailFlow.EDIT_VERIFIED_EMAIL -> {
                _toolbarTitle.value = R.string.action_edit_email
            }
        }
    }

    fun submitData() {
        // Validates again because this method does not depend on the button's enabled state.
        if (!inputEmail.isValidEmail()) {
            _errorInputEmail.value = ErrorWrapper(R.string.msg_error_not_valid_email)
        } else {
            _errorInputEmail.value = null

            // Locks the field while the request runs, and it is unlocked again whatever the
            // result.
            _inputEmailEnabled.value = false
            _submitButtonVisibility.value = View.VISIBLE
            _submitLoadingVisibility.value = View.VISIBLE

            launch(Dispatchers.Main) {
                // The repository call runs on the IO dispatcher and resumes on Main, where the
                // LiveData values are set.
                val result = withContext(Dispatchers.IO) {
                    authRepository.updateEmail(inputEmail, pin)
                }

                _submitLoadingVisibility.value = View.GONE
                _inputEmailEnabled.value = true

                when (result) {
                    is Result.Ok -> {
                        _submitButtonVisibility.value = View.INVISIBLE
                        _submitSuccessVisibility.value = View.VISIBLE
                        // Holds the success indicator for 1000 ms before the one-shot back event
                        // fires.
                        delay(1000)
                        _backEvent.call()
                    }
                    is Result.Error -> {
                        // Shows the button again so the user can retry after the error dialog.
                        _submitButtonVisibility.value = View.VISIBLE
                        _errorDialogEvent.value = result.errorResponse.error
                        // Status "41" blocks any further submit and resend
                        if (result.errorResponse.status == "41") {
                            isBlocked = true
                            _submitButtonEnabled.value = false
                            _resendButtonEnabled.value = false
                        }
                    }
                    is Result.Exception -> {
                        _submitButtonVisibility.value = View.VISIBLE
                        _errorDialogEvent.value = result.errorMessage
                    }
                }
            }
        }
    }

    fun resendLinkVerification() {
        // On Ok the resend button stays hidden, so it reappears only after an Error or Exception
        // result.
        _linkVerifyButtonVisibility.value = View.GONE
        _linkVerifyLoadingVisibility.value = View.VISIBLE
        launch(Dispatchers.Main) {
            val result = authRepository.requestEmailVerification(pin)
            _linkVerifyLoadingVisibility.value = View.GONE
            when (result) {
                is Result.Ok -> {
                    _linkVerifySuccessVisibility.value = View.VISIBLE
                }
                is Result.Error -> {
                    _linkVerifyButtonVisibility.value = View.VISIBLE
                    _errorDialogEvent.value = result.errorResponse.error
                    // Same rule as in submitData, so a block from either request disables both
                    // submit and resend.
                    if (result.errorResponse.status == "41") {
                        isBlocked = true
                        _submitButtonEnabled.value = false
                        _resendButtonEnabled.value = false
                    }
                }
                is Result.Exception -> {
                    _linkVerifyButtonVisibility.value = View.VISIBLE
                    _errorDialogEvent.value = result.errorMessage
                }
                else -> {}
            }
        }
    }

    private enum class EmailFlow {
        ADD_EMAIL, EDIT_UNVERIFIED_EMAIL, EDIT_VERIFIED_EMAIL;
    }
}

/**
 * Requires the whole sequence to match Android's email address pattern, so an empty value returns
 * false.
 */
fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
