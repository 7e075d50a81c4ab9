/*
 * Adds paket data screen logic to the shared telco prepaid base. It turns the base's selected
 * denomination into display text and emits a navigation request that carries the denomination list
 * and the current source of funds.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.base.BaseTelcoPrepaidViewModel
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.SingleLiveEvent

class PaketDataViewModel(
        userRepository: UserRepository,
        productRepository: ProductRepository,
        allowedPUT: Boolean,
        analyticsRepository: AnalyticsRepository
) : BaseTelcoPrepaidViewModel(userRepository,productRepository,allowedPUT,analyticsRepository) {

    companion object {
        private const val CATEGORY = "Paket_Data"
    }

    private val _navigateToListDenom = SingleLiveEvent<Pair<List<DenomModel>,SOF>>()
    val navigateToListDenom: LiveData<Pair<List<DenomModel>,SOF>> = _navigateToListDenom

    /**
     * The price format follows _sof. EMONEY formats mainProductPrice with toRupiah, and PUT
     * formats putProductPrice with toPUT. _sof is read only when the selection changes, so
     * switching the source alone does not reformat a price already on screen.
     */
    val selectedDenomModel: LiveData<Triple<String, String, Boolean>?> = _selectedDenomModel.map {
        it?.let { model ->
            val price = when(_sof) {
                SOF.EMONEY -> model.mainProductPrice.toRupiah()
                SOF.PUT -> model.putProductPrice.toPUT()
            }
            Triple(model.mainProductName, price, model.active)
        }
    }

    /**
     * An empty list is sent if no denominations are loaded yet. postValue delivers the pair
     * asynchronously on the main thread.
     */
    fun onShowDenomListClicked() {
        _navigateToListDenom.postValue(Pair(
                denomListLd.value?.first ?: emptyList(),
                _sof
        ))
    }

    override val category: String
        get() = CATEGORY
}
