/*
 * Backs a donation screen by holding the chosen pengelola, donation group, entry, amount and donor
 * details, and exposing them as LiveData and one-shot events. Selection runs from pengelola
 * (onSelectedPengelola) to group (onDenomGroupSelected, showDenoms) to entry (onSelectedDenom),
 * and each step resets the later ones. Four MediatorLiveData inner classes each cache the latest
 * value of several sources and recompute one combined result. Together they turn the balance,
 * amount, selections, subscription info and donor errors into listDenomByGroup,
 * inputJumlahLainVisibility, insufficientAmountVisibility and nextButtonEnable. onNextClicked and
 * toConfirmPage read the same private state to choose between the doa page, the subscribe dialog
 * and the confirm page.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.user.ppob.commons.data.model.CommodityPrice
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.indonesianLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Fields marked internal are open to the rest of the module; within this class _balance, _banners,
 * _listGroupNameLd and _listAllDenom are only initialised, never reassigned.
 */
class DonasiViewModel(
    userRepository: UserRepository,
    internal val productRepository: ProductRepository,
    internal val ppobRepository: PpobRepository,
    analyticsRepository: AnalyticsRepository?
) : BaseViewModel(userRepository, analyticsRepository) {

    /**
     * Starts at 0, so userBalanceLd and insufficientAmountVisibility have a value before any
     * balance arrives.
     */
    internal val _balance = MutableLiveData<Long>().apply { value = 0L }
    /**
     * Wraps the formatted balance in parentheses with a leading space, for appending to a label.
     */
    val userBalanceLd: LiveData<String> = _balance.map { " (${it.toRupiah()})" }

    internal val _donationBalance = MutableLiveData<Long>().apply { value = 0L }
    val donationBalance: LiveData<String> = _donationBalance.map { it.toRupiah() }

    /**
     * Captured once when the ViewModel is built, so date and month do not change if the screen
     * stays open past midnight.
     */
    private val _todayDate = MutableLiveData<Date>().apply { value = Calendar.getInstance(indonesianLocale).time }
    /**
     * Two-digit day, so the 5th becomes "05"; month below is the full month name in the Indonesian
     * locale.
     */
    val date: LiveData<String> = _todayDate.map { SimpleDateFormat("dd", indonesianLocale).format(it) }
    val month: LiveData<String> = _todayDate.map { SimpleDateFormat("MMMM", indonesianLocale).format(it) }

    private val _selectedPengelola = MutableLiveData<DenomModel>()
    /**
     * Has no value until a pengelola is picked, so the title stays empty until then.
     */
    val pengelolaTitleText: LiveData<ErrorWrapper> = _selectedPengelola.map {
        ErrorWrapper(R.string.label_pengelola, it.billerName)
    }

    /**
     * Starts as an explicit null so denomTitleText and kalkulatorZakatVisibility emit at once; a
     * null group maps to a null title.
     */
    private val _selectedGroupDenomModel = MutableLiveData<DenomModel?>().apply { value = null }
    val denomTitleText: LiveData<ErrorWrapper?> = _selectedGroupDenomModel.map {
        it?.let { ErrorWrapper(R.string.label_jenis_donasi, it.shortProduct) }
    }

    internal val _banners = MutableLiveData<List<Banner>>()
    fun getBanners(): LiveData<List<Banner>> = _banners

    /**
     * Searched by selectProductById, which compares each id with the product id parsed to an Int.
     */
    internal var _listAllDenom: List<DenomModel> = emptyList()
    /**
     * onGroupClicked looks groups up here by the selected pengelola's billerName.
     */
    internal val _listGroupNameLd = MutableLiveData<Map<String, List<DenomModel>>>()
    internal val _listDenomByGroupLd = MutableLiveData<List<DenomModel>>()
    /**
     * A null or empty map gives false.
     */
    val denomEnabled: LiveData<Boolean> = _listGroupNameLd.map { it?.isNotEmpty() ?: false }

    private val _showPengelolaList = SingleLiveEvent<List<DenomModel>?>()
    val showPengelolaList: LiveData<List<DenomModel>?> = _showPengelolaList

    private val _showDenomList = SingleLiveEvent<List<DenomModel>?>()
    val showDenomList: LiveData<List<DenomModel>?> = _showDenomList

    /**
     * Carries the entry to subscribe to and the amount at the moment Next was pressed.
     */
    private val _showDialogSubscribe = SingleLiveEvent<Pair<DenomModel, Long>>()
    val showDialogSubscribe: LiveData<Pair<DenomModel, Long>> = _showDialogSubscribe

    private val _showDialogUnSubscribe = SingleLiveEvent<Unit>()
    val showDialogUnSubscribe: LiveData<Unit> = _showDialogUnSubscribe

    private val _navigateToConfirm = SingleLiveEvent<Pair<DenomModel, Long>>()
    val navigateToConfirm: LiveData<Pair<DenomModel, Long>> = _navigateToConfirm

    /**
     * A single-entry list, as showDenoms builds for groups without a price list, hides the picker.
     */
    val denomVisibility: LiveData<Boolean> = _listDenomByGroupLd.map { it.size > 1 }

    /**
     * Zero means no manual amount; onSelectedDenom resets it to zero when a different entry is
     * picked.
     */
    internal val _amount = MutableLiveData<Long>().apply { value = 0L }
    val amount: LiveData<Long> = _amount

    /**
     * The entry within the chosen group; for a group without a price list it is the group itself.
     */
    internal val _selectedDenomModel = MutableLiveData<DenomModel?>().apply { value = null }

    internal val _infoSubscribe = MutableLiveData<InfoSubscribeModel>()
    val infoSubscribe: LiveData<InfoSubscribeModel> = _infoSubscribe
    /**
     * Compared ignoring case, so a "subscribe" status also shows the edit option.
     */
    val showEditAmount: LiveData<Boolean> = _infoSubscribe.map { it.status.equals("SUBSCRIBE", true) }

    /**
     * Starts false, so Next stays disabled until a group selection or a subscription response
     * unlocks editing.
     */
    private val _editAmountEnable = MutableLiveData<Boolean>().apply { value = false }
    val editAmountEnable: LiveData<Boolean> = _editAmountEnable

    val userData: User = userRepository.userData

    /**
     * Seeded from the stored user; the getters below fall back to an empty string when a value is
     * null.
     */
    private val _donaturName = MutableLiveData<String>().apply { value = userRepository.userData.fullName }
    private val _donaturPhone = MutableLiveData<String>().apply { value = userRepository.userData.mobile }
    private val _donaturEmail = MutableLiveData<String>().apply { value = userRepository.userData.email }

    fun getDonaturName(): String = _donaturName.value ?: ""
    fun getDonaturPhone(): String = _donaturPhone.value ?: ""
    fun getDonaturEmail(): String = _donaturEmail.value ?: ""
    var donaturDoa: String = ""

    /**
     * Any digit, as in "A1", gives the error; an empty name passes.
     */
    val donaturNameError: LiveData<ErrorWrapper?> = _donaturName.map {
        if (it.any { c -> c.isDigit() }) ErrorWrapper(R.string.nama_error_digit) else null
    }
    /**
     * Uses Android's EMAIL_ADDRESS pattern, so an empty email is an error.
     */
    val donaturEmailError: LiveData<ErrorWrapper?> = _donaturEmail.map {
        if (!it.isValidEmail())
            ErrorWrapper(R.string.email_tidak_valid)
        else
            null
    }
    /**
     * Any non-digit, such as a leading "+" or a space, gives the error; an empty string passes
     * because any() finds nothing.
     */
    val donaturPhoneError: LiveData<ErrorWrapper?> = _donaturPhone.map {
        if (it.any { c -> !c.isDigit() }) ErrorWrapper(R.string.phone_digit_error) else null
    }

    val kalkulatorZakatVisibility: LiveData<Boolean> =
        _selectedGroupDenomModel.map { it != null && it.isZakat() }

    val bannerVisibility: LiveData<Boolean> = _banners.map {
        it.isNotEmpty()
    }

    /**
     * Read by name in openKalkulatorZakatPage; a name not found there gives a price of 0.
     */
    internal val commodityPrices: MutableList<CommodityPrice> = ArrayList()

    private val _navigateToKalkulatorZakat = SingleLiveEvent<Pair<ZakatType, Long>>()
    val navigateToKalkulatotZakat: LiveData<Pair<ZakatType, Long>> = _navigateToKalkulatorZakat

    private val _navigateToDoa = SingleLiveEvent<String>()
    val navigateToDoa: LiveData<String> = _navigateToDoa

    /**
     * Starts five independent coroutines with no ordering between them, so balance, denoms,
     * banners and commodity prices may arrive in any order. The first three run on Main with the
     * base class's handler; the last two use the scope's own context.
     */
    fun loadData(initialProduct: String?) {
        launch(Dispatchers.Main + handler) {
            LoadDataRequest(this@DonasiViewModel)()
        }

        launch(Dispatchers.Main + handler) {
            loadDonationBalance()
        }

        launch(Dispatchers.Main + handler) {
            loadDenom(initialProduct)
        }

        launch {
            loadBanners()
        }

        launch {
            loadCommodityPrices()
        }
    }

    /**
     * Locks editing first, so Next stays disabled while the request runs.
     */
    fun infoSubscribe(denomModel: DenomModel) {
        enableEditAmount(false)
        launch(Dispatchers.Main + handler) {
            // InfoSubscribeResult unlocks editing unless a subscription is active
            InfoSubscribeRequest(this@DonasiViewModel, denomModel)()
        }
    }

    /**
     * Sends the group to toConfirmPage, which uses the selected entry instead for list groups;
     * with no group chosen nothing happens.
     */
    fun subscribe() {
        _selectedGroupDenomModel.value?.let {
            toConfirmPage(it)
        }
    }

    fun unsubscribe() {
        // The selected denom's product code is used. The returned status and the denoms are shown
        // again, and editing is unlocked.
        _selectedDenomModel.value?.let {
            launch(Dispatchers.Main + handler) {
                unsubscribe(it)
                enableEditAmount(true)
            }
        }
    }

    /**
     * For list groups the given entry becomes the selection, and a typed amount is cleared when
     * the entry changes, for example moving from 25000 to 50000. For other groups the argument is
     * ignored and the group itself stays selected. With no group chosen nothing happens.
     */
    fun onSelectedDenom(denomModel: DenomModel?) {
        _selectedGroupDenomModel.value?.let { groupDenomModel ->
            if (groupDenomModel.hasPredefinedDenom() || groupDenomModel.denom != null) {
                if (denomModel != _selectedDenomModel.value ||
                    denomModel?.mainProductPrice != _selectedDenomModel.value?.mainProductPrice
                ) {
                    _amount.value = 0L
                }

                _selectedDenomModel.value = denomModel
            } else {
                _selectedDenomModel.value = groupDenomModel
            }
        }
    }

    /**
     * Only a url with a productId query, such as "?productId=12", selects a product; a null url
     * returns early.
     */
    fun onBannerClick(banner: Banner) {
        val uri = Uri.parse(banner.url ?: return)
        uri?.getQueryParameter("productId")?.let { productId ->
            selectProductById(productId)
        }
    }

    /**
     * Selects the pengelola first, which clears group and entry, then the group, as the pickers
     * would; an unknown id changes nothing.
     */
    internal fun selectProductById(productId: String) {
        _listAllDenom.firstOrNull { it.id == productId.toInt() }?.let {
            onSelectedPengelola(it)
            onDenomGroupSelected(it)
        }
    }

    /**
     * postValue, so observers see the new amount on a later main-thread pass, not during this
     * call.
     */
    fun onInputManualNominalDonasiChanged(amount: Long) {
        _amount.postValue(amount)
    }

    fun onInputDonaturName(name: String) {
        _donaturName.value = name
    }

    fun onInputDonaturEmail(email: String) {
        _donaturEmail.value = email
    }

    fun onInputDonaturPhone(phone: String) {
        _donaturPhone.value = phone
    }

    /**
     * Subscription groups wait for the info request to unlock editing; other groups unlock at
     * once, clear the subscription info and build the entry list.
     */
    fun onDenomGroupSelected(denomModel: DenomModel) {
        _selectedGroupDenomModel.value = denomModel

        if (denomModel.subscription == true) {
            infoSubscribe(denomModel)
        } else {
            enableEditAmount(true)
            _infoSubscribe.postValue(InfoSubscribeModel())
            showDenoms(denomModel)
        }
    }

    /**
     * A predefined group without its own denom gets one copy per predefinedDenoms price plus one
     * unchanged copy. A denom string such as "10000,50000," splits into 10000, 50000 and a price-0
     * entry from the trailing empty part. Any other group becomes a one-entry list and is selected
     * at once.
     */
    fun showDenoms(denomModel: DenomModel) {
        if (denomModel.hasPredefinedDenom() && denomModel.denom == null) {
            val denoms = predefinedDenoms.map {
                denomModel.copy(mainProductPrice = it, denom = it.toRupiah())
            } + denomModel.copy()

            _listDenomByGroupLd.postValue(denoms)
            // Cleared so the user must pick an entry; Next stays disabled until then.
            _selectedDenomModel.value = null
        } else if (denomModel.denom != null) {
            val denoms = denomModel.denom!!.split(",").map {
                if (it.isEmpty()) {
                    denomModel.copy(mainProductPrice = 0, denom = null)
                } else {
                    denomModel.copy(mainProductPrice = it.toLong(), denom = it.toLong().toRupiah())
                }
            }
            _listDenomByGroupLd.postValue(denoms)
            _selectedDenomModel.value = null
        } else {
            _listDenomByGroupLd.postValue(listOf(denomModel))
            _selectedDenomModel.value = denomModel
        }
    }

    /**
     * Exact match ignoring case; these groups get the fixed price list when they carry no denom
     * string.
     */
    private fun DenomModel.hasPredefinedDenom(): Boolean =
        productGroup.equals("SEDEKAH", ignoreCase = true) ||
                productGroup.equals("WAKAF", ignoreCase = true) ||
                productGroup.equals("SEDEKAH HARIAN", ignoreCase = true)

    private fun DenomModel.isZakat(): Boolean =
        productGroup.equals("ZAKAT", ignoreCase = true)

    /**
     * Substring match, so "SEDEKAH HARIAN" and any group name containing infaq also count.
     */
    private fun DenomModel.isInfaqSedekah(): Boolean =
        productGroup.contains("infaq", ignoreCase = true) ||
                productGroup.contains("sedekah", ignoreCase = true)

    /**
     * Shows an error until a pengelola is chosen; otherwise opens the groups stored under its
     * billerName.
     */
    fun onGroupClicked() {
        if (_selectedPengelola.value?.billerName == null) {
            _showErrorDialog.postValue(ErrorWrapper("Pilih Pengelola Terlebih dahulu"))
        } else {
            val list = _listGroupNameLd.value?.get(_selectedPengelola.value?.billerName.toString())
            _showDenomList.postValue(list)
        }
    }

    /**
     * Offers one entry per map key, the first denom of that group, with a null billerName replaced
     * by an empty string.
     */
    fun onPengelolaClicked() {
        _listGroupNameLd.value?.entries?.map { map ->
            map.value[0].copy(billerName = (map.value[0].billerName ?: ""))
        }.let {
            _showPengelolaList.postValue(it)
        }
    }

    /**
     * Clears group, entry and subscription info synchronously, so titles, visibility flags and
     * Next reset before a new group is picked.
     */
    fun onSelectedPengelola(pengelola: DenomModel) {
        _selectedPengelola.value = pengelola
        _selectedGroupDenomModel.value = null
        _selectedDenomModel.value = null
        _infoSubscribe.value = InfoSubscribeModel()
    }

    /**
     * Nothing happens with no entry chosen. A zakat entry opens a doa page picked by its product
     * code. Otherwise a subscription group shows the subscribe dialog with the amount and either
     * the entry (list groups) or the group, and any other group goes to the confirm page.
     */
    fun onNextClicked() {
        _selectedDenomModel.value?.let { denom ->
            if (denom.isZakat()) {
                _navigateToDoa.value =
                    if (denom.mainProductCode.contains("ZKTFIT"))
                        "static/doa-zakat-fitrah"
                    else
                        "static/doa-sedekah"
            } else {
                _selectedGroupDenomModel.value?.let { group ->
                    if (group.subscription == true) {
                        if (group.hasPredefinedDenom() || group.denom != null) {
                            val amount = _amount.value ?: 0L
                            _showDialogSubscribe.postValue(denom to amount)
                        } else {
                            val amount = _amount.value ?: 0L
                            _showDialogSubscribe.postValue(group to amount)
                        }
                    } else {
                        toConfirmPage(group)
                    }
                }
            }
        }
    }

    /**
     * Argument-free entry point; with no group chosen nothing is sent.
     */
    fun toConfirmPage() {
        _selectedGroupDenomModel.value?.let { toConfirmPage(it) }
    }

    private fun toConfirmPage(group: DenomModel) {
        // List groups need a selected entry, or nothing is sent.
        if (group.hasPredefinedDenom() || group.denom != null) {
            _selectedDenomModel.value?.let {
                val amount = _amount.value ?: 0L
                // The logged price is _amount, so a fixed-price entry with no typed amount logs
                // "0".
                logEvent(
                    group.mainProductCode,
                    AddToCartEvent,
                    "price" to amount.toString(),
                    "sof" to "eMoney",
                    "type" to "donasi"
                )
                _navigateToConfirm.postValue(it to amount)
            }
        } else {
            val amount = _amount.value ?: 0L
            logEvent(
                group.mainProductCode,
                AddToCartEvent,
                "price" to amount.toString(),
                "sof" to "eMoney",
                "type" to "donasi"
            )
            _navigateToConfirm.postValue(group to amount)
        }
    }

    fun onUnsubscribeClicked() {
        _showDialogUnSubscribe.call()
    }

    /**
     * postValue, so the flag reaches nextButtonEnable on a later main-thread pass.
     */
    fun enableEditAmount(enable: Boolean) {
        _editAmountEnable.postValue(enable)
    }

    /**
     * An unknown product code returns without navigating. Emas prices serve three types, Perak
     * one, and Beras serves fitrah and every other type; a missing commodity sends 0.
     */
    fun openKalkulatorZakatPage() {
        _selectedGroupDenomModel.value?.let {
            val type = ZakatType.getType(it.mainProductCode) ?: return

            val commodity = when (type) {
                is ZakatType.ZakatEmas,
                is ZakatType.ZakatPerdagangan,
                is ZakatType.ZakatTabungan -> {
                    commodityPrices.firstOrNull { it.name.equals("Emas", true) }
                }
                is ZakatType.ZakatPerak -> {
                    commodityPrices.firstOrNull { it.name.equals("Perak", true) }
                }
                is ZakatType.ZakatFitrah -> {
                    commodityPrices.firstOrNull { it.name.equals("Beras", true) }
                }
                else -> {
                    commodityPrices.firstOrNull { it.name.equals("Beras", true) }
                }
            }

            val value = commodity?.price ?: 0L

            _navigateToKalkulatorZakat.value = type to value
        }
    }

    /**
     * Used by donaturEmailError.
     */
    fun CharSequence.isValidEmail() =
        Patterns.EMAIL_ADDRESS.matcher(this).matches()

    // Marks each denom as affordable when its price is covered by the balance
    inner class DenomStateLiveData : MediatorLiveData<List<DenomModel>>() {

        private var balance: Long = 0

        private var denoms: List<DenomModel> = emptyList()

        // A balance of 30000 marks 10000 and 25000 active and 50000 inactive; a price-0 entry is
        // always active.
        private fun update() {
            value = denoms.map {
                it.copy(active = it.mainProductPrice <= balance)
            }
        }

        fun update(denoms: List<DenomModel>) {
            // Equal lists and equal balances are ignored, so repeated emissions do not re-post the
            // same list.
            if (this.denoms == denoms) return
            this.denoms = denoms
            update()
        }

        fun update(balance: Long) {
            if (this.balance == balance) return
            this.balance = balance
            update()
        }

    }

    /**
     * Hidden with no group and shown while subscribed; a group without a price list shows it. A
     * list group shows it only when the chosen entry's price is 0 or less, such as the trailing
     * empty part of "10000,".
     */
    inner class AmountVisibilityLiveData : MediatorLiveData<Boolean>() {

        private var infoSubscribe: InfoSubscribeModel? = null
        private var groupDenomModel: DenomModel? = null
        private var denomModel: DenomModel? = null

        private fun update() {
            val groupDenomModel = groupDenomModel
            if (groupDenomModel == null) {
                value = false
                return
            }

            value = if (infoSubscribe?.status.equals("SUBSCRIBE", true)) {
                true
            } else {
                if (groupDenomModel.hasPredefinedDenom() || groupDenomModel.denom != null) {
                    val denomModel = denomModel
                    if (denomModel == null) {
                        // Assigns and returns inside the expression, so the outer assignment is
                        // skipped.
                        value = false
                        return
                    }
                    denomModel.mainProductPrice <= 0L
                } else {
                    true
                }
            }
        }

        fun updateGroupDenom(denomModel: DenomModel?) {
            if (groupDenomModel == denomModel) return
            groupDenomModel = denomModel
            update()
        }

        fun updateSubscribe(infoSubscribeModel: InfoSubscribeModel?) {
            if (infoSubscribe == infoSubscribeModel) return
            infoSubscribe = infoSubscribeModel
            update()
        }

        fun updateDenom(denomModel: DenomModel?) {
            // Skips only when both the entry and its price match; any other change recomputes.
            if ((this.denomModel == denomModel) && (this.denomModel?.mainProductPrice == denomModel?.mainProductPrice)) return
            this.denomModel = denomModel
            update()
        }

    }

    /**
     * True when the amount exceeds the balance, such as 60000 against 50000; nulls count as 0 and
     * unchanged values are ignored.
     */
    inner class InsufficientVisibilityLiveData : MediatorLiveData<Boolean>() {

        private var balance: Long = 0L
        private var amount: Long = 0L

        private fun update() {
            value = amount > balance
        }

        fun updateBalance(balance: Long?) {
            val balanceValue = balance ?: 0L
            if (this.balance == balanceValue) return
            this.balance = balanceValue
            update()
        }

        fun updateAmount(amount: Long?) {
            val amountValue = amount ?: 0L
            if (this.amount == amountValue) return
            this.amount = amountValue
            update()
        }

    }

    /**
     * Needs a group, editing enabled, no insufficient flag and no donor errors; list groups also
     * need a chosen entry. The amount must be above 0 unless the entry has its own price, so a
     * 25000 entry enables Next with amount 0, while the price-0 entry needs a typed amount.
     */
    inner class NextEnableLiveData : MediatorLiveData<Boolean>() {

        private var _denomModel: DenomModel? = null
        private var _groupDenomModel: DenomModel? = null
        private var _amount: Long = 0L
        private var _insufficient: Boolean = false
        private var _donaturNameError: ErrorWrapper? = null
        private var _donaturPhoneError: ErrorWrapper? = null
        private var _donaturEmailError: ErrorWrapper? = null
        private var _editEnable: Boolean = false

        private fun update() {
            _groupDenomModel?.let { group ->
                value = if (group.hasPredefinedDenom() || group.denom != null) {
                    val denomModel = _denomModel
                    if (denomModel == null) {
                        value = false
                        return
                    }

                    if (denomModel.mainProductPrice > 0L) {
                        !_insufficient && _editEnable && _donaturNameError == null && _donaturEmailError == null && _donaturPhoneError == null
                    } else {
                        _amount > 0L && !_insufficient && _editEnable && _donaturNameError == null && _donaturEmailError == null && _donaturPhoneError == null
                    }
                } else {
                    _amount > 0L && !_insufficient && _editEnable && _donaturNameError == null && _donaturEmailError == null && _donaturPhoneError == null
                }
                return
            }
            value = false
        }

        fun updateGroupDenom(denomModel: DenomModel?) {
            if (_groupDenomModel == denomModel) return
            _groupDenomModel = denomModel
            update()
        }

        /**
         * No equality guard here, unlike the group update, so every emission recomputes.
         */
        fun updateDenom(denomModel: DenomModel?) {
            _denomModel = denomModel
            update()
        }

        fun updateAmount(amount: Long?) {
            val amountValue = amount ?: 0L
            if (_amount == amountValue) return
            _amount = amountValue
            update()
        }

        fun updateInsufficient(insufficient: Boolean?) {
            val insufficientValue = insufficient ?: false
            if (_insufficient == insufficientValue) return
            _insufficient = insufficientValue
            update()
        }

        fun updateAmountEnable(isEnable: Boolean) {
            _editEnable = isEnable
            update()
        }

        fun updateDonaturNameError(error: ErrorWrapper?) {
            _donaturNameError = error
            update()
        }

        fun updateDonaturPhoneError(error: ErrorWrapper?) {
            _donaturPhoneError = error
            update()
        }

        fun updateDonaturEmailError(error: ErrorWrapper?) {
            _donaturEmailError = error
            update()
        }

    }


    /**
     * Recomputes affordability whenever the entry list or the balance changes.
     */
    val listDenomByGroup: LiveData<List<DenomModel>> = DenomStateLiveData().apply {
        addSource(_listDenomByGroupLd) {
            update(it)
        }

        addSource(_balance) {
            update(it)
        }
    }

    /**
     * Starts false before any source emits.
     */
    val inputJumlahLainVisibility: LiveData<Boolean> = AmountVisibilityLiveData().apply {
        value = false
        addSource(_selectedDenomModel) {
            updateDenom(it)
        }

        addSource(_selectedGroupDenomModel) {
            updateGroupDenom(it)
        }

        addSource(_infoSubscribe) {
            updateSubscribe(it)
        }
    }

    /**
     * Checks the selected entry, not the group, so any infaq or sedekah entry shows the doa input.
     */
    val inputDoaVisibility: LiveData<Boolean> =
        _selectedDenomModel.map { it != null && it.isInfaqSedekah() }

    val insufficientAmountVisibility: LiveData<Boolean> = InsufficientVisibilityLiveData().apply {
        value = false
        addSource(_balance) {
            updateBalance(it)
        }

        addSource(_amount) {
            updateAmount(it)
        }
    }

    /**
     * Declared after insufficientAmountVisibility and the three donor error LiveData because
     * properties initialise in order; moving it above them would hand addSource a null reference.
     */
    val nextButtonEnable: LiveData<Boolean> = NextEnableLiveData().apply {
        value = false
        addSource(insufficientAmountVisibility) {
            updateInsufficient(it)
        }
        addSource(_amount) {
            updateAmount(it)
        }
        addSource(_selectedDenomModel) {
            updateDenom(it)
        }
        addSource(_selectedGroupDenomModel) {
            updateGroupDenom(it)
        }
        addSource(_editAmountEnable) {
            updateAmountEnable(it)
        }
        addSource(donaturNameError) {
            updateDonaturNameError(it)
        }
        addSource(donaturEmailError) {
            updateDonaturEmailError(it)
        }
        addSource(donaturPhoneError) {
            updateDonaturPhoneError(it)
        }
    }

    companion object {
        /**
         * Public copy of the status that showEditAmount and AmountVisibilityLiveData compare as a
         * literal.
         */
        const val SUBSCRIBE = "SUBSCRIBE"

        private const val CATEGORY = "Donasi"
        private const val SEDEKAH = "SEDEKAH"
        private const val SEDEKAH_HARIAN = "SEDEKAH HARIAN"
        private const val WAKAF = "WAKAF"
        private const val ZAKAT = "ZAKAT"

        /**
         * Prices showDenoms offers for SEDEKAH, WAKAF and SEDEKAH HARIAN groups that carry no
         * denom string.
         */
        private val predefinedDenoms = listOf(10000L, 25000L, 50000L, 100000L)

    }

}
