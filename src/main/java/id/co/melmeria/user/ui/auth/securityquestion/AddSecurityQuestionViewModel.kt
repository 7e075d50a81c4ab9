/*
 * Drives a screen where the user picks a security question and types an answer, then either saves
 * it or checks it against the server, depending on `type`. The question list is fetched once at
 * construction into a private list. Clicking the question field emits that list, with the last
 * selected position, as a one-shot event. Each change of question or answer re-runs `isDataFilled`
 * to set the next button. `onNextClicked` hides the button while the request runs on IO, then
 * sends the result to the blocked dialog, the base error handler or navigation to landing.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddSecurityQuestionViewModel(
    private val repository: AuthRepository,
    private val type: Type,
    val isB2B: Boolean
): BaseViewModel(repository) {

    /**
     * Stays -1 until a question is chosen; it is sent with the list so the picker can mark the
     * previous choice.
     */
    private var selectedSecurityQuestionPosition: Int = -1
    private val securityQuestionList = mutableListOf<SecurityQuestion>()
    private var securityAnswer = ""

    private val _isNextButtonEnabled = MutableLiveData<Boolean>()
    val isNextButtonEnabled: LiveData<Boolean> get() = _isNextButtonEnabled

    private val _isNextButtonVisible = MutableLiveData<Boolean>()
    val isNextButtonVisible: LiveData<Boolean> get() = _isNextButtonVisible

    private val _securityQuestions = SingleLiveEvent<Pair<List<SecurityQuestion>, Int>>()
    val securityQuestions: LiveData<Pair<List<SecurityQuestion>, Int>> get() = _securityQuestions

    private val _securityQuestion = MutableLiveData<SecurityQuestion>()
    val securityQuestion: LiveData<SecurityQuestion> get() = _securityQuestion

    private val _securityAnswerError = MutableLiveData<Int>()
    val securityAnswerError: LiveData<Int> get() = _securityAnswerError

    private val _successVisibility = MutableLiveData<Boolean>()
    val successVisibility: LiveData<Boolean> get() = _successVisibility

    private val _blockedDialog = SingleLiveEvent<ErrorWrapper>()
    val blockedDialog: LiveData<ErrorWrapper> get() = _blockedDialog

    init {
        _isNextButtonEnabled.value = false
        _isNextButtonVisible.value = true
        _securityAnswerError.value = 0

        _successVisibility.value = false

        _isLoading.value = false

        // Evaluates to false here, since no question has been chosen yet.
        _isNextButtonEnabled.value = isDataFilled()

        // Loads asynchronously, so opening the picker before it finishes emits an empty list.
        loadSecurityQuestionList()
    }

    fun onNextClicked() {
        hideKeyboard()

        val locSecurityQuestion = _securityQuestion.value
        // Only the question is checked here; answer validity is enforced through the button's
        // enabled state.
        if (locSecurityQuestion == null) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.err_security_question_empty))
            return
        }

        _isLoading.value = true
        _isNextButtonEnabled.value = false
        _isNextButtonVisible.value = false

        launch(Dispatchers.Main) {

            // `ADD` stores the answer; any other `Type` value validates it instead.
            val result = if (type == Type.ADD) withContext(Dispatchers.IO) {
                repository.setSecurityQuestion(locSecurityQuestion.id, securityAnswer)
            } else withContext(Dispatchers.IO) {
                repository.validateSecurityQuestion(locSecurityQuestion.id, securityAnswer)
            }

            // Restored before handling the result so the user can retry after an error; ADD
            // success hides the button again.
            _isLoading.value = false
            _isNextButtonEnabled.value = true
            _isNextButtonVisible.value = true

            result.handle(
                onError = {
                    if (it.errorResponse.status == "76") {
                        // Status "76" shows the blocked dialog with the server's error text, or an
                        // empty string when it is absent; all other errors go to `onResultError`.
                        _blockedDialog.postValue(ErrorWrapper(it.errorResponse.error ?: ""))
                    } else onResultError(it)
                },
                onSuccess = {
                    if (type == Type.ADD) {
                        _isNextButtonEnabled.postValue(false)
                        _isNextButtonVisible.postValue(false)
                        _successVisibility.postValue(true)

                        withContext(Dispatchers.IO) {
                            repository.refreshProfile()
                        }

                        // The success view stays visible for 500 ms after the profile refresh
                        // before landing navigation is posted.
                        delay(500)

                        _navigateToLanding.postValue(ErrorWrapper(R.string.msg_set_security_answer_success))
                    } else _navigateToLanding.postValue(ErrorWrapper(R.string.msg_set_security_answer_success))
                }
            )
        }
    }

    private fun isDataFilled(): Boolean {
        // The error code must be 0, which means no error, so an answer such as "ab" (min-char
        // error) keeps this false.
        return _securityQuestion.value != null
                && securityAnswer.isNotBlank()
                && _securityAnswerError.value != null
                && _securityAnswerError.value == 0
    }

    private fun loadSecurityQuestionList() {
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.getSecurityQuestion()
            }

            // On failure the list is left unchanged and no error is shown.
            if (result is Result.Ok) {
                securityQuestionList.clear()
                securityQuestionList.addAll(result.data)
            }
        }
    }

    fun onSecurityQuestionClicked() {
        _securityQuestions.value = securityQuestionList to selectedSecurityQuestionPosition
    }

    fun setSelectedSecurityQuestion(securityQuestion: SecurityQuestion, selectedPosition: Int) {
        _securityQuestion.value = securityQuestion
        selectedSecurityQuestionPosition = selectedPosition

        _isNextButtonEnabled.value = isDataFilled()
    }

    fun setSecurityAnswer(answer: String) {
        this.securityAnswer = answer.trim()

        // Traces: "" gives 0, with no message, but the button stays off because the answer is
        // blank. "   " gives the empty error. "a-b" fails the regex because of the hyphen. " ab "
        // trims to "ab", which is the min-char error. "ab c" passes, since inner spaces are
        // allowed.
        _securityAnswerError.value = if (answer.isBlank()) {
            if (answer.isEmpty()) 0 else R.string.err_security_answer_empty
        } else if (!answer.trim().matches(regex = "[A-Z a-z0-9]+".toRegex())) {
            R.string.err_security_answer
        } else if (answer.trim().length < 3) {
            R.string.err_security_answer_min_char
        } else 0

        _isNextButtonEnabled.value = isDataFilled()
    }
}
