/*
 * Specializes BaseTelcoPrepaidViewModel for the Pulsa category and passes all four dependencies
 * straight to it.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.base.BaseTelcoPrepaidViewModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository

class PulsaViewModel constructor(
        userRepository: UserRepository,
        productRepository: ProductRepository,
        allowedPUT: Boolean,
        analyticsRepository: AnalyticsRepository

) : BaseTelcoPrepaidViewModel(userRepository, productRepository, allowedPUT,
        analyticsRepository) {

    companion object {
        private const val CATEGORY = "Pulsa"
    }

    override fun setSOF(sof: SOF) {
        super.setSOF(sof)
        // Changing the source of funds clears the selected denom, because the price shown for a
        // denom depends on the SOF. postValue lets this run off the main thread, so observers see
        // the null asynchronously.
        _selectedDenomModel.postValue(null)
    }

    /**
     * Built from the companion constant, so every instance reports "Pulsa".
     */
    override val category: String = CATEGORY
}
