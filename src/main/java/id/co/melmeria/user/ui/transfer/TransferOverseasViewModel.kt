/*
 * Holds the overseas transfer form, with first name, last name and account number as observable
 * fields. It derives isEnableNext from these fields together with the base class's nominal
 * validity. Each of the four sources recomputes the flag, so the Next state follows whichever
 * input changed last.
 */
package id.co.melmeria.user.ui.transfer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.AuthRepository

class TransferOverseasViewModel(
    _authRepository: AuthRepository,
    isB2B: Boolean
) : BaseTransferViewModel(_authRepository, isB2B) {

    var firstName = MutableLiveData<String>()

    var lastName = MutableLiveData<String>()

    var accountNumber = MutableLiveData<String>()

    /**
     * True only when the nominal is valid and all three fields are non-blank; stays null until one
     * of its sources delivers a value.
     */
    val isEnableNext = MediatorLiveData<Boolean>()

    init {
        isEnableNext.addSource(_isValidNominal) {
            isEnableNext.value = it && isValidField()
        }
        isEnableNext.addSource(firstName) {
            isEnableNext.value = isValidField() && _isValidNominal.value == true
        }
        isEnableNext.addSource(lastName) {
            isEnableNext.value = isValidField() && _isValidNominal.value == true
        }
        isEnableNext.addSource(accountNumber) {
            isEnableNext.value = isValidField() && _isValidNominal.value == true
        }
    }

    override suspend fun doInquiry() {
        TODO("not implemented")
    }

    override fun isValidField(): Boolean {
        return !firstName.value.isNullOrBlank() && !lastName.value.isNullOrBlank() && !accountNumber.value.isNullOrBlank()
    }

    override fun getMinTransfer(): Long {
        return 0L
    }
}
