/*
 * Holds the registration form state, validating each field as the screen sets it and recomputing
 * whether the register button is enabled after every change. Each error LiveData carries a string
 * resource id, or 0 when the field is fine. Tapping register first looks the phone number up
 * through checkUser. Only when that lookup fails as "not found" does register run; it builds the
 * User, hashes the security answer, calls the repository and then navigates to SMS OTP. Security
 * questions load once from init on the IO dispatcher and are cached for the picker.
 */
package id.co.melmeria.user.ui.auth

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.RegistrationEvent
import id.co.melmeria.user.model.AuthType
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.HashUtils
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.indonesianLocale
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterViewModel(
    val repository: AuthRepository,
    val user: User?,
    internal val navigationManager: RegisterNavigationManager,
    analyticsRepository: AnalyticsRepository,
    val isB2B: Boolean
): BaseViewModel(repository, analyticsRepository) {

    /**
     * Name, email and referral code are stored trimmed by their setters; the phone number is
     * stored exactly as given.
     */
    private var _fullName = ""
    private var _dateOfBirth: Date? = null
    private var _phoneNumber = ""
    private var _email = ""
    private var _referralCode = ""
    /**
     * -1 means nothing picked yet; it is handed back to the picker together with the list so it
     * can restore the selection.
     */
    private var selectedSecurityQuestionPosition = -1
    private val securityQuestionList = mutableListOf<SecurityQuestion>()
    private var securityAnswer = ""

    /**
     * isDataFilled treats any non-zero id here as blocking, so clearing an error to 0 is what lets
     * the button enable.
     */
    private val _nameError = MutableLiveData<Int>(0)
    val nameError: LiveData<Int> = _nameError

    private val _dobError = MutableLiveData<Int>(0)
    val dobError: LiveData<Int> = _dobError

    internal val _phoneError = MutableLiveData<Int>(0)
    val phoneError: LiveData<Int> = _phoneError

    private val _emailError = MutableLiveData<Int>(0)
    val emailError: LiveData<Int> = _emailError

    private val _isRegisterButtonEnabled = MutableLiveData(false)
    val isRegisterButtonEnabled: LiveData<Boolean> = _isRegisterButtonEnabled

    private val _isRegisterButtonVisible = MutableLiveData(true)
    val isRegisterButtonVisible: LiveData<Boolean> = _isRegisterButtonVisible

    /**
     * Starts without a value; init sets it.
     */
    private val _isPhoneNumberEnabled = MutableLiveData<Boolean>()
    val isPhoneNumberEnabled: LiveData<Boolean> = _isPhoneNumberEnabled

    private val _dateDialog = SingleLiveEvent<Calendar>()
    val dateDialog: LiveData<Calendar> = _dateDialog

    private val _securityQuestions = SingleLiveEvent<Pair<List<SecurityQuestion>, Int>>()
    val securityQuestions: LiveData<Pair<List<SecurityQuestion>, Int>> = _securityQuestions

    private val _securityQuestion = MutableLiveData<SecurityQuestion?>()
    val securityQuestion: LiveData<SecurityQuestion?> = _securityQuestion

    private val _securityAnswerError = MutableLiveData<Int>(0)
    val securityAnswerError: LiveData<Int> = _securityAnswerError

    private val _referralCodeError = MutableLiveData(0)
    val referralCodeError: LiveData<Int> = _referralCodeError

    /**
     * Validity flag supplied by the caller of setPhoneNumber, separate from the format checks in
     * validatePhoneNumber.
     */
    private var _isValidPhoneNumber = false

    internal val _blockedNameError = SingleLiveEvent<ErrorWrapper>()
    val blockedNameError: LiveData<ErrorWrapper> = _blockedNameError


    init {
        _isRegisterButtonVisible.value = true
        _isLoading.value = false

        // Goes through setDob so the 12-year age rule is evaluated for a prefilled birth date.
        user?.birthDate?.let { setDob(it) }

        _phoneNumber = user?.mobile ?: ""
        // A prefilled mobile counts as valid without running validatePhoneNumber, so its format is
        // not checked here.
        _isValidPhoneNumber = _phoneNumber.isNotBlank()

        _email = user?.email ?: ""

        _nameError.value = 0
        _dobError.value = 0
        _phoneError.value = 0
        _emailError.value = 0
        _referralCodeError.value = 0
        _isRegisterButtonEnabled.value = isDataFilled()
        // The phone field is editable with no user, or a user carrying a facebookId or googleId;
        // any other user keeps the prefilled mobile.
        _isPhoneNumberEnabled.value = user == null || user.facebookId != null || user.googleId != null

        loadSecurityQuestionList()
    }

    /**
     * Every field needs both a value and a zero error. The phone length is counted after trimming,
     * so "08123456789" (11 characters) passes. Email is also pattern-matched here because init
     * prefills it without calling validateEmail. An empty referral code passes, since only its
     * error is checked.
     */
    private fun isDataFilled(): Boolean {
        val isNameFilled = _fullName.trim().length >= 3 && _nameError.value == 0

        val isDobFilled = _dateOfBirth != null && _dobError.value == 0

        val phoneNumberLength = _phoneNumber.trim().length
        val isPhoneNumberFilled = phoneNumberLength in 9..13 && _phoneError.value == 0

        val isEmailFilled = _emailError.value == 0 && Patterns.EMAIL_ADDRESS.matcher(_email).matches()

        val isSecurityQuestionFilled = _securityQuestion.value != null
        val isSecurityAnswerFilled = securityAnswer.isNotBlank() && _securityAnswerError.value == 0

        val isReferralCodeValid = _referralCodeError.value == 0

        return isNameFilled && isPhoneNumberFilled && isDobFilled && isEmailFilled
                && isSecurityAnswerFilled && isSecurityQuestionFilled && isReferralCodeValid
    }

    /**
     * Runs on the already trimmed name: "Al" fails the length check, and "Budi 2" fails the
     * letters-and-spaces pattern.
     */
    fun validateName() {
        val errorId = when {
            _fullName.length < 3 -> R.string.err_invalid_name
            !_fullName.matches("[A-Z a-z]+".toRegex()) -> R.string.err_invalid_name_contain_numeric
            else -> 0
        }

        _nameError.value = errorId
    }

    fun setName(fullName: String) {
        val trimmedFullName = fullName.trim()
        // Validation reruns only when the trimmed value changes, but the button state is
        // recomputed on every call.
        if (_fullName != trimmedFullName) {
            _fullName = trimmedFullName

            validateName()
        }

        _isRegisterButtonEnabled.value = isDataFilled()
    }

    fun onDateClicked() {
        // With no date chosen, the dialog opens in the year 2000, keeping today's month and day.
        val calendar = if (_dateOfBirth == null) {
            Calendar.getInstance().apply {
                set(Calendar.YEAR, 2000)
            }
        } else {
            Calendar.getInstance().apply {
                time = _dateOfBirth
            }
        }

        _dateDialog.value = calendar
    }

    fun setDob(date: Date) {
        _dateOfBirth = date

        // The cutoff is now minus 12 years. A birth date 11 years back is after the cutoff and
        // gets err_invalid_age.
        val maxBirthDateToValidate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -12)
        }

        val dobCalendar = Calendar.getInstance()
        dobCalendar.time = date

        val errorId = when {
            dobCalendar > maxBirthDateToValidate -> R.string.err_invalid_age
            else -> 0
        }

        _dobError.value = errorId
        _isRegisterButtonEnabled.value = isDataFilled()
    }

    /**
     * The first matching case wins. An empty string hits the "too short" message. "0712345678"
     * passes both length checks but fails the prefix pattern, which allows +628, 628, 08 or 8
     * followed by digits or hyphens. A well-formed number still fails when the caller's flag is
     * false.
     */
    fun validatePhoneNumber() {
        val errorId = when {
            _phoneNumber.length > 13 -> R.string.err_noponmax
            _phoneNumber.length < 9 -> R.string.err_noponmin
            _phoneNumber.isNotEmpty() && !_phoneNumber.matches("^(\\+628|628|08|8)[0-9-]*\$".toRegex()) -> R.string.err_noponsal
            !_isValidPhoneNumber -> R.string.err_noponsal
            else -> 0
        }

        _phoneError.value = errorId
    }

    fun setPhoneNumber(phoneNumber: String, isValid: Boolean) {
        // Not trimmed, unlike name and email; validatePhoneNumber measures the raw length while
        // isDataFilled measures the trimmed one.
        _phoneNumber = phoneNumber
        _isValidPhoneNumber = isValid

        validatePhoneNumber()

        _isRegisterButtonEnabled.value = isDataFilled()
    }

    fun validateEmail() {
        val errorId = when {
            _email.isBlank() -> R.string.err_empty_email
            !Patterns.EMAIL_ADDRESS.matcher(_email).matches() -> R.string.err_invalid_email
            else -> 0
        }

        _emailError.value = errorId
    }

    fun setEmail(email: String) {
        // Trimmed before comparing, so whitespace-only edits don't rerun validation.
        val trimmedEmail = email.trim()
        if (_email != trimmedEmail) {
            _email = trimmedEmail

            validateEmail()
        }

        _isRegisterButtonEnabled.value = isDataFilled()
    }

    /**
     * Blank is accepted because the code is optional. Otherwise it must be 3 to 14 letters or
     * digits: "AB" fails and "ABC123" passes.
     */
    private fun isValidReferralCodeFormat(refCode: String) =
        refCode.isBlank() || (refCode.length in MIN_REFERRAL_LENGTH..MAX_REFERRAL_LENGTH &&
                refCode.matches("[A-Za-z0-9]{$MIN_REFERRAL_LENGTH,${MAX_REFERRAL_LENGTH}}".toRegex()))

    fun setReferralCode(refCode: String) {
        // Uppercased before comparing, so retyping "abc" as "ABC" is not a change.
        val newRefCode = refCode.trim().uppercase(indonesianLocale)
        if (_referralCode != newRefCode) {
            _referralCode = newRefCode

            val isValidRefCode = isValidReferralCodeFormat(newRefCode)
            _referralCodeError.value = if (isValidRefCode) {
                0
            } else {
                R.string.err_invalid_referral_code
            }
        }
        _isRegisterButtonEnabled.value = isDataFilled()
    }

    /**
     * Hides the register button and locks the phone field while a request is in flight. Afterwards
     * the field is re-enabled only under the same social-login rule used in init.
     */
    private fun showLoading(showLoading: Boolean) {
        _isRegisterButtonVisible.value = !showLoading
        _isLoading.value = showLoading
        val enablePhoneNumberForSocmedLogin = user?.run {
            facebookId != null || googleId != null
        } ?: true
        _isPhoneNumberEnabled.value = enablePhoneNumberForSocmedLogin && !showLoading
    }

    fun onRegisterClicked() {
        launch(Dispatchers.Main) {
            // Registration always goes through the phone lookup first; register is reached only
            // from its error branch.
            checkUserByMobileNumber()
        }
    }

    /**
     * Posts an error dialog and stops if the birth date or security question is missing. Only the
     * SHA-256 of the trimmed answer, lowercased, is sent. With a prefilled user, copy keeps that
     * user's other fields.
     */
    private suspend fun register() {
        val dob = _dateOfBirth
        if (dob == null) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.err_invalid_age))
            return
        }

        val securityQuestion = _securityQuestion.value
        if (securityQuestion == null) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.err_security_question_empty))
            return
        }

        val phoneNumber = _phoneNumber
        val fullName = _fullName
        val email = _email
        val securityQuestionId = securityQuestion.id
        val securityAnswerSha256 = HashUtils.sha256(securityAnswer).lowercase(indonesianLocale)

        // Already uppercased by setReferralCode.
        val refCode = _referralCode.uppercase(indonesianLocale)

        val newUser = if (user != null) {
            user.copy(
                mobile = phoneNumber,
                fullName = fullName,
                birthDate = dob,
                email = email,
                securityQuestionId = securityQuestionId,
                securityAnswer = securityAnswerSha256,
                referralCode = refCode
            )
        } else {
            User(mobile = phoneNumber, fullName = fullName, birthDate = dob,
                email = email, securityQuestionId = securityQuestionId,
                securityAnswer = securityAnswerSha256, referralCode = refCode)
        }

        // Loading covers only the network call and is cleared before the result is handled.
        showLoading(true)
        val response = repository.register(newUser)
        showLoading(false)
        // The first lambda handles errors: status CODE_BLOCKED_NAME posts the server's message
        // (empty if null) to blockedNameError, and anything else goes to onResultError. The
        // trailing lambda runs on success, logging the event and opening SMS OTP with the new
        // user's mobile.
        handle(response, { e->
            if (e.errorResponse.status == CODE_BLOCKED_NAME) {
                val error = e.errorResponse.error
                _blockedNameError.postValue(ErrorWrapper(error ?: ""))
            } else {
                onResultError(e)
            }
        }) {
            logEvent("", RegistrationEvent)
            navigationManager.showSmsOtp(newUser, newUser.mobile)
        }
    }

    /**
     * Looks the raw phone number up as a mobile identifier. A successful response means the number
     * is already registered, so register is not called.
     */
    private suspend fun checkUserByMobileNumber() {
        showLoading(true)

        val userToCheck = run {
            val identifierValue = _phoneNumber
            val identifierType = AuthType.mobile

            UserIdentifier(identifierValue, identifierType)
        }

        val response = repository.checkUser(userToCheck)
        showLoading(false)

        handle(response, {
            // An unknown mobile number means the user can be registered
            when {
                // A 404 or status "04"/"4" means the number is unknown; register then shows its
                // own loading.
                it.httpCode == 404 -> register()
                it.errorResponse.status == "04" || it.errorResponse.status == "4" -> register()
                else -> onResultError(it)
            }
        }) {
            // postValue, because this may run inside the suspend flow.
            _phoneError.postValue(R.string.err_exist_phone)
        }
    }

    private fun loadSecurityQuestionList() {
        launch(Dispatchers.Main) {
            // Fetched on IO, then handled back on Main. Non-Ok results are ignored, leaving the
            // list empty for the picker.
            val result = withContext(Dispatchers.IO) {
                repository.getSecurityQuestion()
            }

            when(result) {
                is Result.Ok -> {
                    // Clears first so a reload replaces the list instead of appending to it.
                    securityQuestionList.clear()
                    securityQuestionList += result.data
                }
                else -> {}
            }
        }
    }

    fun onSecurityQuestionClicked() {
        _securityQuestions.value = securityQuestionList to selectedSecurityQuestionPosition
    }

    fun setSelectedSecurityQuestion(securityQuestion: SecurityQuestion?, selectedPosition: Int) {
        // A null question clears the selection, which keeps the button disabled.
        _securityQuestion.value = securityQuestion
        selectedSecurityQuestionPosition = selectedPosition

        _isRegisterButtonEnabled.value = isDataFilled()
    }

    fun validateSecurityAnswer() {
        // The first matching case wins: "a!" gets the character-set error before the length check,
        // while "ab" gets the minimum-length error.
        val errorId = when {
            securityAnswer.isBlank() -> R.string.err_security_answer_empty
            !securityAnswer.matches("[A-Z a-z0-9]+".toRegex()) -> R.string.err_security_answer
            securityAnswer.length < 3 -> R.string.err_security_answer_min_char
            else -> 0
        }

        _securityAnswerError.value = errorId
    }

    fun setSecurityAnswer(answer: String) {
        securityAnswer = answer.trim()

        validateSecurityAnswer()

        _isRegisterButtonEnabled.value = isDataFilled()
    }

    companion object {
        private const val MIN_REFERRAL_LENGTH = 3
        private const val MAX_REFERRAL_LENGTH = 14

        /**
         * Compared against errorResponse.status in register's error handler.
         */
        private const val CODE_BLOCKED_NAME = "26"
    }
}
