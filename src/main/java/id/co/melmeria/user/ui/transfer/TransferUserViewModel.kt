/*
 * Handles a transfer addressed by phone number. setPhoneNumber validates the input and feeds
 * _isValidPhone and inputError, and isEnableNext combines phone validity with the base class's
 * nominal validity. doInquiry sends the nominal, the stored number and the message to the
 * repository. On success it opens confirmation with receipt data; otherwise it hands errors to the
 * base handlers. setPhoneNumber must run before doInquiry, because _phoneNumber starts empty.
 */
package id.co.melmeria.user.ui.transfer

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.TransferResponse
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.ext.toRupiah

class TransferUserViewModel(
  private val _authRepository: AuthRepository,
  isB2B: Boolean
) : BaseTransferViewModel(
  _authRepository, isB2B
) {

  /**
   * Last number that passed the pattern check; doInquiry sends it as the recipient.
   */
  private var _phoneNumber: String = ""

  private var _isValidPhone = MutableLiveData<Boolean>()
  /**
   * Holds a string resource id for the current phone error, or 0 when the number is acceptable.
   */
  private var _inputError = MutableLiveData<Int>()

  val inputError: LiveData<Int> = _inputError

  val isEnableNext = MediatorLiveData<Boolean>()

  init {
    isEnableNext.addSource(_isValidPhone) {
      isEnableNext.value = it && _isValidNominal.value == true
    }
    isEnableNext.addSource(_isValidNominal) {
      isEnableNext.value = it && isValidField()
    }
  }

  override suspend fun doInquiry() {
    when (val result = _authRepository.inquiryTransfer(nominal, _phoneNumber, message.value ?: "")) {
      is Result.Ok -> {
        openConfirmationPage(createReceiptData(result.data))
      }
      is Result.Error -> onInquiryError(result)
      is Result.Exception -> onInquiryExceptionError(result)
    }
  }

  /**
   * Builds the confirmation receipt; data is a semicolon-separated list of label:value pairs, with
   * "-" for a missing note and a missing fee formatted as 0.
   */
  private fun createReceiptData(data: TransferResponse) =
    ReceiptData(
      // The confirmation screen sends productCode as the transfer note.
      productCode = data.note ?: "",
      recipient = data.receiver,
      amount = data.amount,
      title = MelmeRiaApplication.applicationContext().getString(R.string.transfer),
      header = MelmeRiaApplication.applicationContext()
        .getString(R.string.confirm_transfer),
      data = "Penerima:${data.receiverName};Nomor Ponsel:${data.receiver};Pesan:${data.note
        ?: "-"};Biaya:${(data.fee ?: 0L).toRupiah()}",
        amountTitle = MelmeRiaApplication.applicationContext().getString(R.string.nominal_transfer),
        inquiryId = data.inquiryId,
        transactionType = MelmeRiaApplication.applicationContext().getString(R.string.transfer)
      )

  fun setPhoneNumber(phoneNumber: String) {
    // Input that fails Patterns.PHONE changes nothing, so the previous number, error and validity
    // remain.
    if (isValidPhoneNumber(phoneNumber)) {
      val phoneNumberUtil = PhoneNumberUtil.getInstance()
      var isValidNumber = false
      try {
        // Region "ID" lets numbers without a country code parse. If parse throws, isValidNumber
        // stays false.
        isValidNumber = phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phoneNumber, "ID"))
      } catch (e: NumberParseException) {
        isValidNumber = false
      } finally {
        // The error state is updated even when parsing fails; 0 means no error
        _phoneNumber = phoneNumber

        // Length decides first: over 13 characters gives err_noponmax, under 9 gives err_noponmin,
        // and only 9 to 13 consults the parse result, so 12 characters that parse as valid give 0.
        _inputError.value = if (phoneNumber.length > 13) {
          R.string.err_noponmax
        } else if (phoneNumber.length >= 9) {
          if (isValidNumber) 0 else R.string.err_noponsal
        } else {
          R.string.err_noponmin
        }

        _isValidPhone.value = phoneNumber.length in 9..13 && _inputError.value == 0 && isValidNumber
      }
    }
  }

  private fun isValidPhoneNumber(phoneNumber: String): Boolean =
    Patterns.PHONE.matcher(phoneNumber).matches()

  override fun isValidField(): Boolean = _isValidPhone.value == true

  override fun getMinTransfer(): Long {
    return 0L
  }
}
