/*
 * Drives a three-step walkthrough whose position runs from 0 to 2. Each change of position
 * publishes the current step, whether the previous button shows, and the string resource for the
 * next button. Pressing next on the last step fires a one-shot event instead of advancing.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.util.SingleLiveEvent

class SecurityQuestionInfoViewModel(
    userRepository: UserRepository,
    val isB2B: Boolean
) : BaseViewModel(
    userRepository
) {

    private var isEndState = false
    private var position: Int = 0

    private val _isShowBtnPrev = MutableLiveData<Boolean>()
    val isShowBtnPrev: LiveData<Boolean> get() = _isShowBtnPrev

    private val _textBtnNext = MutableLiveData<Int>()
    val textBtnNext: LiveData<Int> get() = _textBtnNext

    private val _statePosition = MutableLiveData<Int>()
    val statePosition: LiveData<Int> get() = _statePosition

    private val _callAddSecQuestion = SingleLiveEvent<Unit>()
    val callAddSecQuestion: LiveData<Unit> get() = _callAddSecQuestion

    init {
        _isShowBtnPrev.value = false
        _textBtnNext.value = R.string.selanjutnya
        _statePosition.value = 0
    }

    fun onNextClicked() {
        if (isEndState)
            _callAddSecQuestion.call()
        else
            changeState(++position)
    }

    fun onPrevClicked() {
        changeState(--position)
    }

    fun changeState(pos: Int) {
        // Clamping makes out-of-range moves harmless. For example, prev at 0 computes -1 and stays
        // at 0, and next can never pass 2. The field is overwritten with the clamped value, so the
        // earlier ++ or -- cannot drift.
        position = pos.coerceIn(0, 2)
        _statePosition.value = position
        // Only step 2 counts as the end. There the button reads action_create and the next press
        // fires callAddSecQuestion.
        isEndState = position == 2
        _isShowBtnPrev.value = position in 1..2
        _textBtnNext.value = if (isEndState) R.string.action_create else R.string.selanjutnya
    }
}
