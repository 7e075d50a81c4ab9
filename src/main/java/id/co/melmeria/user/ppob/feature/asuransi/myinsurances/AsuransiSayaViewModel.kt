/*
 * Backs the user's insurance screens. It loads the policy list on creation, emits a chosen policy
 * id for navigation, and then loads that policy's detail. The detail and the shared loading flag
 * together decide which of the unregister, cancel-unregister and claim buttons are visible.
 * Unregistering or cancelling runs in order: a PIN request event, then the call with the PIN, then
 * a dialog with the response message and a reload of the detail.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.launch

class AsuransiSayaViewModel(private val insuranceRepository: InsuranceRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {

    private val _listPolis = MutableLiveData<List<AsuransiModel.Polis>>()
    private val _polisDetail = MutableLiveData<AsuransiModel.Polis>()
    private val _showClaimInfo = SingleLiveEvent<String>()
    private val _showMemberCard = SingleLiveEvent<AsuransiModel.Polis>()
    private val _navigateToDetail = SingleLiveEvent<Long>()

    /**
     * Listens to both the detail and the loading flag, so the button hides while a request runs
     * and is re-evaluated when it ends. A null loading value counts as loading, so it stays hidden
     * until loading is explicitly false.
     */
    val btnUnregVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(_polisDetail) {
            // Hidden while loading, or before any detail arrives; shown
            // only for an active status with no unreg date whose status can change.
            this.value = if(_isLoading.value != false || it == null) false
            else it.status?.equals("aktif", true) == true
                    && it.unregDate.isNullOrEmpty()
                    && it.isStatusChangeable
        }

        addSource(_isLoading){
            this.value = if(it != false || _polisDetail.value == null) false
            else  _polisDetail.value?.status?.equals("aktif", true) == true
                    && _polisDetail.value?.unregDate.isNullOrEmpty()
                    && _polisDetail.value?.isStatusChangeable == true
        }
    }

    /**
     * Mirrors the unregister button but requires a non-empty unreg date. For the same detail, at
     * most one of the two buttons is ever true.
     */
    val btnCancelUnregVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(_polisDetail) {
            this.value = if(_isLoading.value != false || it == null) false
            else it.status?.equals("aktif", true) == true
                    && !it.unregDate.isNullOrEmpty()
                    && it.isStatusChangeable
        }

        addSource(_isLoading){
            this.value = if(it != false || _polisDetail.value == null) false
            else  _polisDetail.value?.status?.equals("aktif", true) == true
                    && !_polisDetail.value?.unregDate.isNullOrEmpty()
                    && _polisDetail.value?.isStatusChangeable == true
        }
    }

    /**
     * Uses isActive rather than the status text, and ignores the loading flag.
     */
    val btnClaimVisibility: LiveData<Boolean> = _polisDetail.map {
            it != null && it.isActive && it.isStatusChangeable
    }



    private val _onReqPinUnreg = SingleLiveEvent<AsuransiModel.Polis>()
    private val _onReqPinCancelUnreg = SingleLiveEvent<AsuransiModel.Polis>()


    val listPolis: LiveData<List<AsuransiModel.Polis>>
        get() = _listPolis

    val polisDetail: LiveData<AsuransiModel.Polis>
        get() = _polisDetail

    val onShowClaimInfo: LiveData<String>
        get() = _showClaimInfo

    val navigateToCard: LiveData<AsuransiModel.Polis>
        get() = _showMemberCard

    val navigateToDetail: LiveData<Long>
        get() = _navigateToDetail

    val onReqPinUnreg: LiveData<AsuransiModel.Polis>
        get() = _onReqPinUnreg

    val onReqPinCancelUnreg: LiveData<AsuransiModel.Polis>
        get() = _onReqPinCancelUnreg


    /**
     * Runs once per ViewModel instance; the list is not reloaded afterwards by this class.
     */
    init {
        loadListPolis()
    }

    fun showClaimInfo(polis: AsuransiModel.Polis){
        _showClaimInfo.value = polis.claimInstruction
    }

    fun showMemberCard(){
        // Emits nothing when no detail is loaded yet or the policy has no member card.
        if(_polisDetail.value?.hasMemberCard == true){
            _showMemberCard.value = _polisDetail.value
        }
    }

    private fun loadListPolis(){
        launch{
            insuranceRepository.getInsurancePolicies().handle {
                // postValue can be called from any thread, so this does not depend on which
                // dispatcher the coroutine uses.
                _listPolis.postValue(it)
            }
        }
    }

    fun showDetailPolis(polisId: Long){
        _navigateToDetail.value = polisId
    }

    fun getPolisDetail(polisId: Long){
        launch {
            insuranceRepository.getPolicyDetail(polisId).handle {
                _polisDetail.postValue(it)
            }
        }
    }


    fun reqPinUnreg(){
        // Passes the current detail, which is null if getPolisDetail has not delivered yet.
        _onReqPinUnreg.postValue(_polisDetail.value)
    }

    fun reqPinCancelUnreq(){
        _onReqPinCancelUnreg.postValue(_polisDetail.value)
    }

    fun reqUnreg(pin: String){
        if(_polisDetail.value != null) {
            launch {
                _isLoading.postValue(true)
                // The also block clears loading on whatever the call returns, before handle runs,
                // so the buttons are re-evaluated even when handle does not invoke its block.
                insuranceRepository.reqUnreg(_polisDetail.value!!.id, pin).also {
                    _isLoading.postValue(false)
                }.handle {
                    // The server's response message is shown through the error dialog channel.
                    _showErrorDialog.postValue(ErrorWrapper(it.responseMessage))
                    // Reloads so the new unreg date flips the visible button; the id is read again
                    // from the current detail, not captured earlier.
                    getPolisDetail(_polisDetail.value!!.id)
                }
            }
        }
    }

    fun cancelUnreg(pin: String){
        if(_polisDetail.value != null) {
            launch {
                _isLoading.postValue(true)
                insuranceRepository.cancelUnreg(_polisDetail.value!!.id, pin).also {
                    _isLoading.postValue(false)
                }.handle {
                    _showErrorDialog.postValue(ErrorWrapper(it.responseMessage))
                    getPolisDetail(_polisDetail.value!!.id)
                }
            }
        }
    }

}
