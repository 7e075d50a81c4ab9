/*
 * Loads insurance categories, the partners within a category and the products for a category and
 * partner pair through the insurance repository. Each loader launches a coroutine, passes the
 * repository result to handle and posts the list from its block to a private mutable LiveData.
 * Observers see that list through a matching read-only property.
 */
package id.co.melmeria.user.ppob.feature.asuransi.listasuransi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import kotlinx.coroutines.launch

class ListAsuransiViewModel(
    private val insuranceRepository: InsuranceRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository){

    /**
     * Only this class can post to the mutable holder, because callers get the read-only
     * listCategory view.
     */
    private val _listCategory = MutableLiveData<List<AsuransiModel.Category>>()
    val listCategory: LiveData<List<AsuransiModel.Category>>
        get() = _listCategory

    private val _listPartner = MutableLiveData<List<AsuransiModel.Partner>>()
    val listPartner: LiveData<List<AsuransiModel.Partner>>
        get() = _listPartner

    private val _listProduct = MutableLiveData<List<AsuransiModel.Product>>()
    val listProduct: LiveData<List<AsuransiModel.Product>>
        get() = _listProduct

    fun getListCategory() {
        launch {
            handle(
                insuranceRepository.getInsuranceCategory()
            ) {
                // postValue, unlike setValue, may be called from any thread, so the block need not
                // run on the main thread.
                _listCategory.postValue(it)
            }
        }
    }

    fun getListPartner(categoryId: Int) {
        launch {
            handle(
                insuranceRepository.getInsurancePartners(categoryId)
            ) {
                // If several calls post before observers are notified, only the last list is
                // delivered.
                _listPartner.postValue(it)
            }
        }
    }

    fun getListProduct(categoryId: Int, partnerId: Int) {
        launch {
            handle(
                insuranceRepository.getInsuranceProducts(categoryId, partnerId)
            ) {
                _listProduct.postValue(it)
            }
        }
    }

}
