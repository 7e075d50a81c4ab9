/*
 * Holds the card image for the policy card screen. getCardPolicy fetches the card from
 * InsuranceRepository in a coroutine, decodes the Base64 payload into a Bitmap and posts it to
 * cardData. It raises _isLoading around the call. downloadCard re-emits the bitmap already loaded
 * through onDownloadClicked, so the screen saves exactly the image it shows.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.launch

class PolisCardViewModel(
    private val insuranceRepository: InsuranceRepository,
    userRepository: UserRepository
): BaseViewModel(userRepository) {

    private val _cardData = MutableLiveData<Bitmap>()
    /**
     * Read-only views over the private mutable holders, so only this class can set them.
     */
    val cardData: LiveData<Bitmap> get() = _cardData

    private val _onDownloadClicked = SingleLiveEvent<Bitmap>()
    val onDownloadClicked: LiveData<Bitmap> get() = _onDownloadClicked

    fun downloadCard() {
        // A click before the card has loaded emits nothing.
        if (_cardData.value != null){
            _onDownloadClicked.value = _cardData.value
        }
    }

    fun getCardPolicy(policyId: Long){
        launch {
            // postValue is used because this code runs inside a coroutine, where setValue may not
            // be allowed.
            _isLoading.postValue(true)
            insuranceRepository.getPolicyCard(policyId)
                .let {
                    // Loading is cleared as soon as the repository returns, before the result is
                    // handled.
                    _isLoading.postValue(false)
                    it.handle { cardBase64 ->
                        // The card arrives as a data URI; decode the part after the comma
                        val bytes = Base64.decode(cardBase64.split(",")[1], Base64.DEFAULT)
                        // For "data:image/jpeg;base64,AAAA", index 1 is "AAAA"; without a comma
                        // the index throws, and bytes that are not an image decode to null, which
                        // is posted as is.
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        _cardData.postValue(bitmap)
                    }
                }
        }

    }
}
