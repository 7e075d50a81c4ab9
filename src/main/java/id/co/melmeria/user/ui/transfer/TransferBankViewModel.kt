/*
 * Holds the state of a bank-transfer form and runs its inquiry. The account number and the bank
 * feed a mediator that enables the next step only when both are filled and the inherited nominal
 * check passes. doInquiry sends the amount, account, bank and message to the repository. On
 * success it turns the response into receipt data for the confirmation page. Status "40" becomes
 * an account-number error, and any other failure goes to the base class handlers.
 */
package id.co.melmeria.user.ui.transfer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.InquiryTransferBankResponse
import id.co.melmeria.user.model.Bank
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.user.R

class TransferBankViewModel(private val _authRepository: AuthRepository, isB2B: Boolean):
    BaseTransferViewModel(_authRepository, isB2B) {
    /**
     * Reports a minimum of 0 to the base class for this transfer type.
     */
    override fun getMinTransfer(): Long = 0

    val accountNumber= MutableLiveData<String>()
    /**
     * The bank starts as a fresh Bank() rather than null, so whether the form is valid depends
     * only on that bank's name being non-blank.
     */
    var bank = MutableLiveData<Bank>().apply {
        value = Bank()
    }

    override suspend fun doInquiry() {
        // Null fields are replaced with "" or a new Bank() before the call, so the repository
        // never receives nulls from this form.
        when (val response =  _authRepository.inquiryBankTransfer(nominal, accountNumber.value
                ?: "", bank.value ?: Bank(), message.value
                ?: "")){
            is Result.Ok ->{
                openConfirmationPage(createReceiptData(response.data))
            }
            is Result.Error ->{
                // Only status "40" is treated as an account-number problem. Loading is cleared and
                // the error text, or "" when it is null, is posted. Every other status goes to
                // onInquiryError.
                when (response.errorResponse.status) {
                    "40" -> {
                        _isLoading.value = false
                        _errorNoRek.postValue(ErrorWrapper(response.errorResponse.error ?: ""))
                    }
                    else -> onInquiryError(response)
                }
            }
            is Result.Exception ->{
                onInquiryExceptionError(response)
            }
        }
    }

    /**
     * Kotlin runs initializers in source order, so this must stay above the init block that calls
     * addSource on it.
     */
    val isEnableNext: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    /**
     * Each source recomputes the same condition. The account and bank sources treat an unset
     * nominal flag as false. For example, with a bank name and an account number filled but no
     * nominal result yet, the output is false.
     */
    init {
        isEnableNext.addSource(accountNumber){
            isEnableNext.value = (isValidField() && (_isValidNominal.value ?: false))
        }
        isEnableNext.addSource(_isValidNominal){
            isEnableNext.value = (it && isValidField())
        }
        isEnableNext.addSource(bank) {
            isEnableNext.value =  (isValidField() && (_isValidNominal.value ?: false))
        }
    }

    override fun isValidField(): Boolean {
        // A null or blank bank name, or a null or blank account number, makes the form invalid.
        return !this.bank.value?.bankName.isNullOrBlank() && !accountNumber.value.isNullOrBlank()
    }

    /**
     * The title and the transaction type use the same string resource.
     */
    private fun createReceiptData(data: InquiryTransferBankResponse): ReceiptData{
        // data is "label:value" pairs joined by ";". A null note is shown as "-", and a null
        // account number gives an empty recipient.
        return ReceiptData(
            productCode = data.bankCode,
            amount = data.amount,
            title = MelmeRiaApplication.applicationContext().getString(R.string.transfer),
            header = MelmeRiaApplication.applicationContext().getString(R.string.confirm_transfer),
            amountTitle = MelmeRiaApplication.applicationContext().getString(R.string.nominal_transfer),
            data = "Pemilik Rekening:${data.bankAccountName};" +
                    "Bank:${data.bankName};" +
                    "Nomor Rekening:${data.bankAccountNumber};" +
                    "Pesan:${data.note ?: "-"};" +
                    "Biaya:${data.fee.toRupiah()}",
            inquiryId = data.inquiryId,
            transactionType = MelmeRiaApplication.applicationContext().getString(R.string.transfer),
            recipient = data.bankAccountNumber ?: ""
        )

    }
}
