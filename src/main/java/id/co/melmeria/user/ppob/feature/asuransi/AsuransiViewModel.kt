/*
 * Drives the insurance purchase screen: banners load once at construction, and the user picks a
 * category, then a partner, then a product, where each higher choice clears the ones below it.
 * Picking a product, or opening a banner link that presets all three, runs checkRegistration. That
 * check stores either the form fields or an error status in plain fields and then posts the
 * loading flag. The two button mediators recompute from the loading flag, that status and the
 * selected product only when one of their sources emits, so the status must be written before
 * loading is posted false. onRegisterClick then routes by the stored status.
 */
package id.co.melmeria.user.ppob.feature.asuransi

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.ErrorResponse
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.user.ppob.commons.data.model.BannerType
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.asuransi.form.FormModel
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.launch

class AsuransiViewModel(
    private val insuranceRepository: InsuranceRepository,
    private val productRepository: ProductRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    companion object {

        /**
         * Compared with ErrorResponse.status both in the button mediators and in onRegisterClick.
         */
        const val ERROR_NON_KYC_USER = "51"
        const val ERROR_INSUFFICIENT_BALANCE = "52"
        const val ERROR_ALREADY_REGISTERED = "53"
    }

    /**
     * A plain var, not LiveData, so changing it alone updates nothing; mediators read it only when
     * _isLoading or _selectedProduct emits.
     */
    private var _errorStatus: ErrorResponse? = null

    private val _banners = MutableLiveData<List<Banner>>()
    val banners: LiveData<List<Banner>> = _banners

    private val _onSelectCategory = SingleLiveEvent<Unit>()
    val onSelectCategory: LiveData<Unit> = _onSelectCategory

    private val _onSelectPartner = SingleLiveEvent<Int>()
    val onSelectCompany: LiveData<Int> = _onSelectPartner

    private val _onSelectProduct = SingleLiveEvent<Pair<Int, Int>>()
    val onSelectProduct: LiveData<Pair<Int, Int>> = _onSelectProduct

    private val _showTopUpDialog = SingleLiveEvent<String>()
    val showTopUpDialog: LiveData<String> = _showTopUpDialog

    private val _showUpgradeDialog = SingleLiveEvent<String>()
    val showUpgradeDialog: LiveData<String> = _showUpgradeDialog

    private val _navigateToFormRegistration =
        SingleLiveEvent<Triple<AsuransiModel.Partner, AsuransiModel.Product, List<FormModel>>>()
    val navigateToFormRegistration: LiveData<Triple<AsuransiModel.Partner, AsuransiModel.Product, List<FormModel>>> =
        _navigateToFormRegistration

    private val _navigateToAsuransiSaya = SingleLiveEvent<Unit>()
    val navigateToAsuransiSaya: LiveData<Unit> = _navigateToAsuransiSaya

    private val _selectedCategory = MutableLiveData<AsuransiModel.Category?>()
    val selectedCategory: LiveData<AsuransiModel.Category?> = _selectedCategory

    private val _selectedPartner = MutableLiveData<AsuransiModel.Partner?>()
    val selectedPartner: LiveData<AsuransiModel.Partner?> = _selectedPartner

    private val _selectedProduct = MutableLiveData<AsuransiModel.Product?>()
    val selectedProduct: LiveData<AsuransiModel.Product?> = _selectedProduct

    val selectPartnerVisible = _selectedCategory.map { it != null }

    val selectedProductVisible = _selectedPartner.map { it != null }

    /**
     * True only when no check is loading, a product is selected and the last status is not "53".
     * Example: loading false, status "52", product set gives true, and a click then opens the
     * top-up dialog.
     */
    val btnRegisterVisible = MediatorLiveData<Boolean>().apply {

        addSource(_isLoading) {
            value = !it && (_errorStatus?.status != ERROR_ALREADY_REGISTERED) && _selectedProduct.value != null
        }

        // Uses == false so a loading flag that was never set also keeps the button hidden.
        addSource(_selectedProduct) {
            // Hidden while a check runs.
            value = _isLoading.value == false && (_errorStatus?.status != ERROR_ALREADY_REGISTERED) && _selectedProduct.value != null
        }
    }

    /**
     * Mirror of btnRegisterVisible that requires status exactly "53", so with a product set and
     * loading finished just one of the two buttons is true.
     */
    val btnAlreadyRegistered = MediatorLiveData<Boolean>().apply {

        addSource(_isLoading) {
            value = !it && (_errorStatus?.status == ERROR_ALREADY_REGISTERED) && _selectedProduct.value != null
        }

        addSource(_selectedProduct) {
            value = _isLoading.value == false && (_errorStatus?.status == ERROR_ALREADY_REGISTERED) && _selectedProduct.value != null
        }
    }

    /**
     * Holds the form fields from the last successful check; it is handed to the registration
     * screen and emptied at the start of every check.
     */
    private var _formData: List<FormModel> = listOf()

    /**
     * Each check takes the next number; a response whose captured number is no longer current is
     * dropped, so only the latest product's result is applied.
     */
    @Volatile
    private var checkRequestId = 0

    init {
        loadBanners()
    }

    private fun loadBanners() {
        launch {
            val result = productRepository.getBanners(BannerType.ASURANSI)
            handle(result) { list ->
                _banners.postValue(list)
            }
        }
    }

    // The banner URL carries the preselected category, partner and product as query parameters.
    fun onBannerClicked(banner: Banner) {
        // A banner with no URL, or missing any of the six id and name parameters, changes nothing;
        // image_url alone may be absent.
        val url = banner.url
        if (url != null) {
            val uri = Uri.parse(url)
            if (uri != null) {
                val categoryId = uri.getQueryParameter("category_id")
                val categoryName = uri.getQueryParameter("category_name")
                val partnerId = uri.getQueryParameter("partner_id")
                val partnerName = uri.getQueryParameter("partner_name")
                val productId = uri.getQueryParameter("product_id")
                val productName = uri.getQueryParameter("product_name")
                val imageUrl = uri.getQueryParameter("image_url")

                if (categoryId != null && categoryName != null && partnerId != null && partnerName != null && productId != null && productName != null) {

                    // Placeholders built from the query strings let the selection show at once;
                    // the name also fills slug and company name, and tnc stays empty until the
                    // product fetch below replaces it.
                    _selectedCategory.value = AsuransiModel.Category(
                        id = categoryId.toInt(),
                        name = categoryName,
                        slug = categoryName
                    )
                    _selectedPartner.value = AsuransiModel.Partner(
                        id = partnerId.toInt(),
                        name = partnerName,
                        slug = partnerName,
                        companyName = partnerName,
                        imageUrl = imageUrl
                    )
                    _selectedProduct.value = AsuransiModel.Product(
                        id = productId.toInt(),
                        name = productName,
                        tnc = ""
                    )

                    // The partner placeholder is replaced only if the fetched list has an entry
                    // with the same id.
                    launch {
                        val result = insuranceRepository.getInsurancePartners(categoryId.toInt())
                        handle(result) { list ->
                            list.firstOrNull { it.id == partnerId.toInt() }
                                ?.let { _selectedPartner.postValue(it) }
                        }
                    }
                    launch {
                        val result = insuranceRepository.getInsuranceProducts(
                            categoryId.toInt(),
                            partnerId.toInt(),
                            productId.toInt()
                        )
                        // Posts the first fetched product, which is null for an empty list and
                        // then clears the selection.
                        handle(result) { list ->
                            _selectedProduct.postValue(list.firstOrNull())
                        }
                    }

                    // Runs right away because the placeholder product was just set, so the guard
                    // in checkRegistration passes.
                    checkRegistration(productId.toInt())
                }
            }
        }
    }

    fun onCategoryClicked() {
        _onSelectCategory.call()
    }

    fun onCategorySelected(category: AsuransiModel.Category) {
        // Clearing partner and product hides the product picker and both buttons through the
        // mapped and mediator LiveData.
        _selectedCategory.value = category
        _selectedPartner.value = null
        _selectedProduct.value = null
    }

    fun onPartnerClicked() {
        // Does nothing until a category exists; the partner picker receives the category id.
        _selectedCategory.value?.also {
            _onSelectPartner.value = it.id
        }
    }

    fun onPartnerSelected(partner: AsuransiModel.Partner) {
        _selectedPartner.value = partner
        _selectedProduct.value = null
    }

    fun onProductClicked() {
        // Emits the pair (categoryId, partnerId); the category id falls back to 0 if none is set.
        _selectedPartner.value?.also { partner ->
            _onSelectProduct.value = Pair(_selectedCategory.value?.id ?: 0, partner.id)
        }
    }

    fun onProductSelected(product: AsuransiModel.Product) {
        _selectedProduct.value = product
        checkRegistration(product.id)
    }

    /**
     * The guard looks at the selected product, not the argument. Status and form are reset before
     * loading is posted true, which hides both buttons. Example: picking A then B quickly gives
     * request ids 1 and 2, and A's late reply sees 1 ≠ 2 and is ignored.
     */
    fun checkRegistration(productId: Int) {
        if (_selectedProduct.value != null) {
            _errorStatus = null
            _formData = listOf()
            _isLoading.postValue(true)
            val requestId = ++checkRequestId
            launch {
                val result = insuranceRepository.checkInsuranceRegistration(productId)
                if (requestId != checkRequestId) return@launch
                when (result) {
                    is Result.Ok -> _formData = result.data
                    is Result.Error -> _errorStatus = result.errorResponse
                    is Result.Exception -> {
                        // An exception is given a default error status, so a register click shows
                        // the generic error dialog instead of the form.
                        _errorStatus = defaultError("asuransi")
                        onResultException(result)
                    }
                }
                // Posted after the status and form are written, so the mediators recompute with
                // the new values.
                _isLoading.postValue(false)
            }
        }
    }

    fun onAsuransiSayaClick() {
        _navigateToAsuransiSaya.call()
    }

    fun onRegisterClick() {
        if (_selectedProduct.value != null && _selectedPartner.value != null) {
            // Null status means the last check passed and opens the form with _formData. "52" and
            // "51" open the top-up and upgrade dialogs with the server message. Any other status,
            // "53" included, shows the error dialog, using an empty string when there is no
            // message.
            when (_errorStatus?.status) {
                null -> _navigateToFormRegistration.postValue(
                    Triple(
                        _selectedPartner.value!!,
                        _selectedProduct.value!!,
                        _formData
                    )
                )

                ERROR_INSUFFICIENT_BALANCE -> _showTopUpDialog.postValue(_errorStatus?.error)

                ERROR_NON_KYC_USER -> _showUpgradeDialog.postValue(_errorStatus?.error)

                else -> _showErrorDialog.postValue(ErrorWrapper(_errorStatus?.error ?: ""))
            }
        }
    }
}
