/*
 * Drives a screen that reads an e-money card over NFC and shows its number, balance and issuer
 * logo. enableNFCReaderMode registers processTag as the tag callback, or raises a dialog when NFC
 * is missing or off. processTag posts a loading state, asks CardRepository to read the tag, and
 * posts either the card and the CARD state or the TRY_AGAIN state with an error dialog. A single
 * screen state feeds four boolean LiveData, and a single card feeds the three display values.
 */
package id.co.melmeria.user.ui.ue

import android.app.Activity
import android.nfc.Tag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.R
import id.co.melmeria.user.api.CardRepository
import id.co.melmeria.user.api.model.EmoneyCard
import id.co.melmeria.user.api.model.EmoneyIssuer
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.NfcState
import id.co.melmeria.util.ext.enableNfc

class UangElektronikViewModel(
    userRepository: UserRepository,
    private val cardRepository: CardRepository
) : BaseViewModel(userRepository) {

    /**
     * Each show helper posts a state and the loading flag together, so at most one of the four
     * booleans is true. LOADING matches none of them.
     */
    private val _screenState = MutableLiveData<ScreenState>().apply {
        value = ScreenState.FTUE
    }
    val showNFCSetting: LiveData<Boolean> = _screenState.map { it == ScreenState.NFC_SETTING }
    val showTryAgain: LiveData<Boolean> = _screenState.map { it == ScreenState.TRY_AGAIN }
    val showCard: LiveData<Boolean> = _screenState.map { it == ScreenState.CARD }
    val showFtue: LiveData<Boolean> = _screenState.map { it == ScreenState.FTUE }

    private val _emoneyCard = MutableLiveData<EmoneyCard>().apply {
        // Placeholder card so the derived values have content before any read: empty number,
        // toRupiah(0) and logo 0.
        value = EmoneyCard("", 0, EmoneyIssuer.UNKNOWN)
    }
    val cardNumber: LiveData<String> = _emoneyCard.map { it?.formattedCardNumber.orEmpty() }
    val balance: LiveData<String> = _emoneyCard.map { toRupiah(it?.balance ?: 0) }
    /**
     * Returns 0 for any issuer other than BNI or MANDIRI, including the UNKNOWN placeholder.
     */
    val cardIssuer: LiveData<Int> = _emoneyCard.map {
        when (it?.cardIssuer) {
            EmoneyIssuer.BNI -> R.drawable.emoney_bni_logo
            EmoneyIssuer.MANDIRI -> R.drawable.emoney_mandiri_logo
            else -> 0
        }
    }

    private val _showDialogQuit = SingleLiveEvent<ErrorWrapper>()
    val showDialogQuit: LiveData<ErrorWrapper> = _showDialogQuit

    private val _showNfcDialog = SingleLiveEvent<ErrorWrapper>()
    val showNfcDialog: LiveData<ErrorWrapper> = _showNfcDialog

    private val _goToSetting = SingleLiveEvent<Unit>()
    val goToSetting: LiveData<Unit> = _goToSetting

    /**
     * postValue is applied later, after the values set in apply, so these posts re-assert the
     * placeholder card and FTUE.
     */
    init {
        _emoneyCard.postValue(EmoneyCard("", 0, EmoneyIssuer.UNKNOWN))
        showFtue()
    }

    private fun showFtue() {
        _screenState.postValue(ScreenState.FTUE)
        _isLoading.postValue(false)
    }

    private fun showCard() {
        _screenState.postValue(ScreenState.CARD)
        _isLoading.postValue(false)
    }

    private fun showTryAgain() {
        _screenState.postValue(ScreenState.TRY_AGAIN)
        _isLoading.postValue(false)
    }

    fun showNfcSetting() {
        _screenState.postValue(ScreenState.NFC_SETTING)
        _isLoading.postValue(false)
    }

    private fun showLoading() {
        _screenState.postValue(ScreenState.LOADING)
        _isLoading.postValue(true)
    }

    fun goToNfcSetting() {
        _goToSetting.call()
    }

    private fun showAllowNfcDialog() {
        _showNfcDialog.postValue(ErrorWrapper(R.string.prompt_ue_nfc))
    }

    private fun onDeviceHasNoNfc() {
        _showDialogQuit.postValue(ErrorWrapper(R.string.msg_ue_no_nfc))
    }

    /**
     * TRY_AGAIN is posted for every code. Only "1002" and "1004" (unsupported card) and "1003" and
     * "F001" (generic error) add a dialog; other codes and null add none.
     */
    private fun onCardReadError(errorCode: String?) {
        showTryAgain()
        when (errorCode) {
            "1002", "1004" -> {
                _showErrorDialog.postValue(ErrorWrapper(R.string.msg_ue_unsupported_card))
            }
            "1003", "F001"-> {
                _showErrorDialog.postValue(ErrorWrapper(R.string.msg_ue_error))
            }
        }
    }

    private fun onCardReadSuccess(emoneyCard: EmoneyCard) {
        _emoneyCard.postValue(emoneyCard)
        showCard()
    }

    fun enableNFCReaderMode(activity: Activity) {
        // processTag becomes the tag callback. NO_NFC raises the quit dialog, NFC_OFF raises the
        // enable prompt, and other states need no action.
        val state = activity.enableNfc { processTag(it) }
        when (state) {
            NfcState.NO_NFC -> onDeviceHasNoNfc()
            NfcState.NFC_OFF -> showAllowNfcDialog()
            else -> {}
        }
    }

    /**
     * Everything here uses postValue, which LiveData accepts from any thread.
     */
    fun processTag(tag: Tag) {
        showLoading()
        // The read runs inside this call, after loading is posted; the result's variant picks the
        // handler.
        when (val result = cardRepository.processTag(tag)) {
            is Result.Ok -> {
                onCardReadSuccess(result.data)
            }
            is Result.Error -> {
                onCardReadError(result.errorResponse.status)
            }
            is Result.Exception -> {
                // An exception is mapped to "F001", so it shows the generic error dialog just like
                // "1003".
                onCardReadError("F001")
            }
        }
    }

    enum class ScreenState {
        FTUE,
        CARD,
        TRY_AGAIN,
        NFC_SETTING,
        LOADING
    }
}
