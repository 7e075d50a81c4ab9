/*
 * Holds the state of a staged account upgrade: the user enters a NIK and KTP photo, then uploads a
 * selfie and a signature through UpgradeRepository, while LiveData fields drive buttons, progress
 * and one-shot navigation events. The KTP upload's outcome sets a type flag that uploadSignature
 * later reads to choose between the e-KTP detail event and the non-e-KTP event, so uploadKTP is
 * expected to run first on the same instance. Server status data in _dataEktp feeds a set of
 * mapped string fields. A province, kabkot, kecamatan and kelurahan cascade plus a domicile
 * address feeds isSubmitEnable, and confirmSubmit packs everything into the repository.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.GenericEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.model.DomicileAddress
import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.toVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Stage and status names kept as constants; the value of APPROVED differs from its name.
 */
const val STAGE1_EKTP = "STAGE1_EKTP"

const val STAGE1_NONEKTP = "STAGE1_NONEKTP"

const val STAGE2_EKTP = "STAGE2_EKTP"

const val STAGE2_NONEKTP = "STAGE2_NONEKTP"

const val STAGE3_EKTP = "STAGE3_EKTP"

const val STAGE3_NONEKTP = "STAGE3_NONEKTP"

const val APPROVED = "UPGRADED"

const val PENDING_CONFIRMATION = "PENDING_CONFIRMATION"

/**
 * Stepper step names; uploadKTP and uploadFotoSelfie post matching string literals, so renaming a
 * value here must be mirrored there.
 */
const val STEP_KTP = "STEP_KTP"

const val STEP_SELFIE = "STEP_SELFIE"

const val STEP_SIGNATURE = "STEP_SIGNATURE"

const val STEP_ALMOST_DONE = "STEP_ALMOST_DONE"

/**
 * Action codes; ACTION_TYPE_KTP equals the starting value of actionType.
 */
const val ACTION_TYPE_KTP = 101

const val ACTION_TYPE_SELFIE = 102

const val ACTION_TYPE_SIGNATURE = 103

/**
 * Same values as _typeKTP: 1 sends uploadSignature to the e-KTP detail event, 2 to the non-e-KTP
 * event.
 */
const val TYPE_EKTP = 1

const val TYPE_NONEKTP = 2

class UpgradeViewModel(
    authRepository: UserRepository,
    val upgradeRepository: UpgradeRepository,
    val cmsURL: String,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(authRepository, analyticsRepository) {

    private val _isTncChecked = MutableLiveData<Boolean>()
    private val _isButtonKtpEnable = MutableLiveData<Boolean>()
    private val _isButtonSelfieEnable = MutableLiveData<Boolean>()
    private val _isButtonSignatureEnable = MutableLiveData<Boolean>()
    private val _isButtonClearEnable = MutableLiveData<Boolean>()
    private val _isButtonCaptureEnable = MutableLiveData<Boolean>()
    private val _isProgressVisible = MutableLiveData<Int>()
    private val _btnSaveKtpVisibility = MutableLiveData<Int>()
    private val _btnSaveSelfieVisibility = MutableLiveData<Int>()
    /**
     * One-shot events are raised through call() and carry no payload.
     */
    private val _pictureKtpEvent = SingleLiveEvent<Unit>()
    private val _pictureSelfieEvent = SingleLiveEvent<Unit>()
    private val _detailEktpEvent = SingleLiveEvent<Unit>()
    private val _confirmSubmitEvent = SingleLiveEvent<Unit>()
    private val _btnClearVisibility = MutableLiveData<Int>()
    private val _captureKtpEvent = SingleLiveEvent<Unit>()
    private val _captureSelfieEvent = SingleLiveEvent<Unit>()
    private val _captureSignatureEvent = SingleLiveEvent<Unit>()
    private val _upgradeNonEktpEvent = SingleLiveEvent<Unit>()
    private val _inputNikEnable = MutableLiveData<Boolean>()
    private val _imageCaptureKtpUri = MutableLiveData<Uri>()
    private val _imageCaptureSelfieUri = MutableLiveData<Uri>()
    private val _imageCaptureSignatureUri = MutableLiveData<Uri>()
    private val _finishSubmit = SingleLiveEvent<Unit>()
    private val _isSubmitted = MutableLiveData<Boolean>()
    private val _cmsUrl = MutableLiveData<String>()
    private val _dataEktp = MutableLiveData<UpgradeData>()
    private val _inputAddressEnable = MutableLiveData<Boolean>()
    private val _toStepperEvent = SingleLiveEvent<Unit>()
    private val _skUmumEvent = SingleLiveEvent<Unit>()
    val skUmumEvent: LiveData<Unit>
        get() = _skUmumEvent
    private val _toSignatureEvent = SingleLiveEvent<Unit>()
    val toSignatureEvent: LiveData<Unit>
        get() = _toSignatureEvent
    private val _dataNotValidEvent = SingleLiveEvent<Unit>()
    val dataNotValidEvent: LiveData<Unit>
        get() = _dataNotValidEvent

    private val _stepper = MutableLiveData<String>()
    val stepper: LiveData<String>
        get() = _stepper

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _cbAlamat = MutableLiveData<Boolean>()
    private val _btnClearAlamatVisibility = MutableLiveData<Int>()
    private val _btnConfirmEnable = MutableLiveData<Boolean>()
    /**
     * Recomputed in init from the address checkbox and each address field; see isValidField.
     */
    val isSubmitEnable = MediatorLiveData<Boolean>()

    /**
     * Starts at ACTION_TYPE_KTP (101); a public var that callers set.
     */
    var actionType = 101

    /**
     * NIK typed by the user, exposed as editNik; unlike nik below, which is mapped from the
     * server's e-KTP data.
     */
    private val _nik = MutableLiveData<String>()
    val editNik: LiveData<String>
        get() = _nik

    /**
     * Domicile address text written directly by the view; it is a source of isSubmitEnable and
     * goes into DomicileAddress on confirmSubmit.
     */
    val alamatDomisili = MutableLiveData<String>()

    val isTncChecked: LiveData<Boolean>
        get() = _isTncChecked

    val pictureKtpEvent: LiveData<Unit>
        get() = _pictureKtpEvent

    val pictureSelfieEvent: LiveData<Unit>
        get() = _pictureSelfieEvent

    val isButtonKtpEnable: LiveData<Boolean>
        get() = _isButtonKtpEnable

    val isButtonSelfieEnable: LiveData<Boolean>
        get() = _isButtonSelfieEnable

    val isButtonSignatureEnable: LiveData<Boolean>
        get() = _isButtonSignatureEnable

    val isButtonCaptureEnable: LiveData<Boolean>
        get() = _isButtonCaptureEnable

    val isButtonClearEnable: LiveData<Boolean>
        get() = _isButtonClearEnable

    val progressVisibility: LiveData<Int>
        get() = _isProgressVisible

    val btnClearVisibility: LiveData<Int>
        get() = _btnClearVisibility

    val btnSaveKtpVisibility: LiveData<Int>
        get() = _btnSaveKtpVisibility

    val btnSaveSelfieVisibility: LiveData<Int>
        get() = _btnSaveSelfieVisibility

    val captureKtpEvent: LiveData<Unit>
        get() = _captureKtpEvent

    val captureSelfieEvent: LiveData<Unit>
        get() = _captureSelfieEvent

    val captureSignatureEvent: LiveData<Unit>
        get() = _captureSignatureEvent

    val detailEktpEvent: LiveData<Unit>
        get() = _detailEktpEvent

    val inputNikEnable: LiveData<Boolean>
        get() = _inputNikEnable

    val imageCaptureKtpUri: LiveData<Uri>
        get() = _imageCaptureKtpUri

    val imageCaptureSelfieUri: LiveData<Uri>
        get() = _imageCaptureSelfieUri

    val imageCaptureSignatureUri: LiveData<Uri>
        get() = _imageCaptureSignatureUri

    val finishSubmit: LiveData<Unit>
        get() = _finishSubmit

    val isSubmitted: LiveData<Boolean>
        get() = _isSubmitted

    val cmsUrl: LiveData<String>
        get() = _cmsUrl

    // 1 = e-KTP, 2 = non e-KTP
    private var _typeKTP = 1

    val dataEktp: LiveData<UpgradeData>
        get() = _dataEktp

    /**
     * Each mapped field turns a null _dataEktp, as after a failed status check, or a missing part
     * into an empty string.
     */
    val selfiePictureUrl: LiveData<String> = _dataEktp.map {
        it?.selfiePictureUrl ?: ""
    }

    val fullName: LiveData<String> = _dataEktp.map {
        it?.ektp?.fullName ?: ""
    }
    val nik: LiveData<String> = _dataEktp.map {
        it?.ektp?.nik ?: ""
    }
    val birtDate: LiveData<String> = _dataEktp.map {
        it?.ektp?.birthDate ?: ""
    }
    val birthPlace: LiveData<String> = _dataEktp.map {
        it?.ektp?.birthPlace ?: ""
    }
    val address: LiveData<String> = _dataEktp.map {
        it?.ektp?.address ?: ""
    }
    val rtNumber: LiveData<String> = _dataEktp.map {
        it?.ektp?.rtNumber ?: ""
    }
    val rwNumber: LiveData<String> = _dataEktp.map {
        it?.ektp?.rwNumber ?: ""
    }
    val kelurahanName: LiveData<String> = _dataEktp.map {
        it?.ektp?.kelurahanName ?: ""
    }
    val kecamatanName: LiveData<String> = _dataEktp.map {
        it?.ektp?.kecamatanName ?: ""
    }

    val confirmSubmitEvent: LiveData<Unit>
    get() = _confirmSubmitEvent

    val inputAddressEnable: LiveData<Boolean>
        get() = _inputAddressEnable

    val toStepperEvent: LiveData<Unit>
    get() =  _toStepperEvent

    val upgradeNonEktpEvent: LiveData<Unit>
        get() = _upgradeNonEktpEvent

    val cbAlamat: LiveData<Boolean>
    get() = _cbAlamat

    val btnClearAlamatVisibility: LiveData<Int>
        get() = _btnClearAlamatVisibility

    val btnConfirmEnable: LiveData<Boolean>
    get() = _btnConfirmEnable

    /**
     * Appends the path straight onto cmsURL with no separator, so cmsURL must end with a slash;
     * step is inserted unencoded. Sets value, so call it on the main thread.
     */
    fun initWebView(step : String){
        val url = "$cmsURL" + "static/upgrade-mitra-pengguna-registered?step=$step"
        _cmsUrl.value = url
    }

    /**
     * Posts, so it may be called from any thread; the upload methods instead set _stepper.value
     * directly on Main.
     */
    fun setStepper(step: String) {
        _stepper.postValue(step)
    }

    fun showSkUmum(){
        _skUmumEvent.call()
    }

    fun onChangeFotoKtp() {
        _pictureKtpEvent.call()
    }

    fun onChangeFotoSelfie() {
        _pictureSelfieEvent.call()
    }

    fun onCaptureKtp() {
        _captureKtpEvent.call()
    }

    fun onCaptureSelfie() {
        _captureSelfieEvent.call()
    }

    fun onDataEktpNotValid(){
        _dataNotValidEvent.call()
    }

    fun captureSignature() {
        _captureSignatureEvent.call()
    }

    fun showDetailEktp() {
        _detailEktpEvent.call()
    }

    fun showNonEktp() {
        _upgradeNonEktpEvent.call()
    }

    fun showUploadSignature() {
        _toSignatureEvent.call()
    }

    /**
     * Builds the upgrade payload from the server-derived nik, selfiePictureUrl and e-KTP data,
     * stores it in the repository and only then fires confirmSubmitEvent; the other positional
     * fields go in as empty strings.
     */
    fun confirmSubmit(){
        // Without status data, an Ektp with all 23 fields empty is used.
        val ektpData = _dataEktp.value?.ektp ?: Ektp(
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        )
        // A checked address box means the e-KTP address is used and no domicile is sent; otherwise
        // the current selections are copied as they are, nulls included.
        val dataAddress = if (_cbAlamat.value == true) null
        else DomicileAddress(
            address = alamatDomisili.value,
            provinsi = provinsiSelected.value,
            kabkot = kabkotSelected.value,
            kecamatan  = kecamatanSelected.value,
            kelurahan =  kelurahanSelected.value
        )

        upgradeRepository.setUpgradeData(
            UpgradeData(
                nik.value?: "",
                "",
                selfiePictureUrl.value?: "",
                "",
                "","",
                "",
                ektpData,
                dataAddress)
        )
        _confirmSubmitEvent.call()
    }

    /**
     * Replaces the repository's stored upgrade data with a default UpgradeData.
     */
    fun clearData(){
        upgradeRepository.setUpgradeData(UpgradeData())
    }

    /**
     * Marks the flow as submitted, then fires finishSubmit.
     */
    fun onFinishSubmit() {
        _isSubmitted.postValue(true)
        _finishSubmit.call()
    }

    /**
     * The status refresh runs in its own coroutine, so toStepperEvent fires before _dataEktp is
     * updated.
     */
    fun goToStepper() {
        checkStatusUpgrade()
        _toStepperEvent.call()
    }

    /**
     * setNik applies the same enable rule, so the order in which photo and NIK arrive does not
     * matter.
     */
    fun setPictureKtpUri(uri: Uri) {
        _imageCaptureKtpUri.value = uri
        // The KTP button needs a chosen photo and a NIK of exactly 16 characters.
        _isButtonKtpEnable.value = _imageCaptureKtpUri.value != null && _nik.value?.length == 16
    }

    /**
     * Because uri is non-nullable, setting it always enables the selfie button.
     */
    fun setPictureSelfieUri(uri: Uri) {
        _imageCaptureSelfieUri.value = uri
        _isButtonSelfieEnable.value = _imageCaptureSelfieUri.value != null
    }

    /**
     * Same pattern as the selfie: any set signature uri enables its button.
     */
    fun setPictureSignatureUri(uri: Uri) {
        _imageCaptureSignatureUri.value = uri
        _isButtonSignatureEnable.value = _imageCaptureSignatureUri.value != null
    }

    /**
     * The clear button shows for any non-empty NIK; the KTP button needs exactly 16 characters
     * plus a photo, so 15 characters keep it disabled.
     */
    fun setNik(nikValue: String) {
        _nik.value = nikValue

        _btnClearVisibility.value =
            if (_nik.value?.isEmpty() == true) View.GONE else View.VISIBLE

        _isButtonKtpEnable.value = nikValue.length == 16 && _imageCaptureKtpUri.value != null
    }

    /**
     * Overrides the type that uploadKTP records; uploadSignature reads it to pick the next screen.
     */
    fun setTypeKtp(type: Int) {
        this._typeKTP = type
    }

    /**
     * Toggles the capture controls as a group: loading disables the buttons and NIK input, shows
     * progress and hides the save buttons, and false reverses each. Uses postValue, so it works
     * off the main thread.
     */
    fun showLoading(loading: Boolean) {
        _isButtonKtpEnable.postValue(!loading)
        _isProgressVisible.postValue(loading.toVisibility())
        _inputNikEnable.postValue(!loading)
        _btnSaveKtpVisibility.postValue((!loading).toVisibility())
        _btnSaveSelfieVisibility.postValue((!loading).toVisibility())
        _isButtonClearEnable.postValue(!loading)
        _isButtonCaptureEnable.postValue(!loading)
    }

    /**
     * Posts the checkbox state; its isSubmitEnable source then recomputes.
     */
    fun checkAlamat(check: Boolean){
        _cbAlamat.postValue(check)
    }

    /**
     * Launch returns at once, so callers don't wait. Ok stores the data and logs its status as a
     * KYC event; Error sets null so the mapped fields go empty; other results leave the old data.
     */
    private fun checkStatusUpgrade() {
        launch(Dispatchers.Main) {
            when (val result = upgradeRepository.checkStatusUpgrade()) {
                is Result.Ok -> {
                    _dataEktp.value = result.data
                    logEvent(
                        "KYC",
                        GenericEvent("check"),
                        "status" to result.data.status
                    )
                }
                is Result.Error -> {
                    _dataEktp.value = null
                }
                else -> Unit
            }
        }
    }



    /**
     * Does nothing without a picked KTP uri; the uri's path is opened as a File, so it must name a
     * local file. A missing NIK is sent as an empty string.
     */
    fun uploadKTP() {
        val photoFilePath = _imageCaptureKtpUri.value?.path
        photoFilePath ?: return

        launch(Dispatchers.Main) {

            showLoading(true)

            val photoFile = File(photoFilePath)

            val result = upgradeRepository.uploadKtp(photoFile, _nik.value.orEmpty())
            showLoading(false)

            when (result) {

                is Result.Ok -> {
                    // Marks e-KTP so that uploadSignature later fires the detail event.
                    _typeKTP = 1
                    _stepper.value = "STEP_SELFIE"
                }
                is Result.Error -> {

                    // status 99 continues the flow with KTP type 2
                    if (result.errorResponse.status == "99") {
                        _typeKTP = 2
                        _stepper.value = "STEP_SELFIE"
                    } else {
                        _errorMessage.value = result.errorResponse.error
                    }
                }

                is Result.Exception -> {
                    _errorMessage.value = result.errorMessage
                }
            }
        }
    }

    /**
     * Same guard and loading steps as uploadKTP; on success the response replaces _dataEktp.
     */
    fun uploadFotoSelfie() {
        val photoFilePath = _imageCaptureSelfieUri.value?.path
        photoFilePath ?: return

        launch(Dispatchers.Main) {

            showLoading(true)
            val photoFile = File(photoFilePath)

            val result = upgradeRepository.uploadSelfie(photoFile)
            showLoading(false)

            when (result) {
                is Result.Ok -> {
                    // The signature comes next, for both KTP types; after it the type picks the form.
                    _dataEktp.postValue(result.data)
                    _stepper.value = "STEP_SIGNATURE"
                }
                is Result.Error -> {
                    _errorMessage.value = result.errorResponse.error
                }
                is Result.Exception -> {
                    _errorMessage.value = result.errorMessage
                }
            }
        }
    }

    /**
     * On success stores the response and picks the next screen from _typeKTP, which stays 1 if
     * neither uploadKTP nor setTypeKtp changed it.
     */
    fun uploadSignature() {
        val photoFilePath = _imageCaptureSignatureUri.value?.path
        photoFilePath ?: return

        launch(Dispatchers.Main) {

            showLoading(true)
            val photoFile = File(photoFilePath)

            val result = upgradeRepository.uploadSignature(photoFile)
            showLoading(false)

            when (result) {
                is Result.Ok -> {
                    _dataEktp.postValue(result.data)
                    if (_typeKTP == 1) {
                        showDetailEktp()
                    } else {
                        showNonEktp()
                    }
                }
                is Result.Error -> {
                    _errorMessage.value = result.errorResponse.error
                }
                is Result.Exception -> {
                    _errorMessage.value = result.errorMessage
                }
            }
        }
    }

    /**
     * Option lists and selections for the domicile address cascade; each getX call records its
     * selection and reloads the next level's list.
     */
    val listProvinsi = MutableLiveData<List<Provinsi>>()
    val listKabkot = MutableLiveData<List<KabKot>>()
    val listKecamatan = MutableLiveData<List<Kecamatan>>()
    val listKelurahan = MutableLiveData<List<Kelurahan>>()
    /**
     * The four selections are isSubmitEnable sources and are copied into DomicileAddress by
     * confirmSubmit.
     */
    val kecamatanSelected = MutableLiveData<Kecamatan>()
    val provinsiSelected = MutableLiveData<Provinsi>()
    val kabkotSelected = MutableLiveData<KabKot>()
    val kelurahanSelected = MutableLiveData<Kelurahan>()
    val rtrw = MutableLiveData<String>()

    /**
     * Only an Ok result replaces the list; other results leave the previous list in place.
     */
    suspend fun getProvinsi() {
        when (val result = upgradeRepository.getProvinsi()) {
            is Result.Ok -> {
                listProvinsi.postValue(result.data.toMutableList())
            }
            else -> Unit
        }
    }

    /**
     * Sets the selections with value, so it must be called on the main thread; the list is posted.
     */
    suspend fun getKabkot(provinsi: Provinsi?) {
        // Compares by idProv, so another object with the same id keeps the lower selections;
        // clearing them fires isSubmitEnable, which turns false unless the address box is checked.
        if (provinsiSelected.value?.idProv != provinsi?.idProv) {
            kabkotSelected.value = null
            kecamatanSelected.value = null
            kelurahanSelected.value = null
        }
        provinsiSelected.value = provinsi
        // A null or blank-id province empties the kabkot list instead of querying the repository.
        // Picking a different province clears the lower selections.
        if (provinsi == null || provinsi.idProv.isNullOrBlank()) {
            listKabkot.postValue(ArrayList())
            return
        }

        when (val result = upgradeRepository.getKabKot(provinsi.idProv)) {
            is Result.Ok -> {
                listKabkot.postValue(result.data.toMutableList())
            }
            else -> Unit
        }
    }

    /**
     * Same pattern one level down: records the kabkot, empties the kecamatan list for a null or
     * blank id, otherwise loads it; only Ok results replace the list.
     */
    suspend fun getKecamatan(kabkot: KabKot?) {
        kabkotSelected.value = kabkot
        if (kabkot == null || kabkot.idKabKot.isNullOrBlank()) {
            listKecamatan.postValue(ArrayList())
            return
        }

        when (val result = upgradeRepository.getKecamatan(kabkot.idKabKot)) {
            is Result.Ok -> {
                listKecamatan.postValue(result.data.toMutableList())
            }
            else -> Unit
        }
    }

    /**
     * Same pattern for the kecamatan and its kelurahan list.
     */
    suspend fun getKelurahan(kecamatan: Kecamatan?) {
        kecamatanSelected.value = kecamatan
        if (kecamatan == null || kecamatan.idKec.isNullOrBlank()) {
            listKelurahan.postValue(ArrayList())
            return
        }

        when (val result = upgradeRepository.getKelurahan(kecamatan.idKec)) {
            is Result.Ok -> {
                listKelurahan.postValue(result.data.toMutableList())
            }
            else -> Unit
        }
    }

    /**
     * Computed once at construction; later changes to userData are not reflected.
     */
    val isEmailVerified = (authRepository.userData.verifiedEmail && !authRepository.userData.email.isNullOrBlank())

    /**
     * Defaults are set before the mediator sources are added, so the first recompute sees a
     * checked box and yields true; sources feed isSubmitEnable only while it has an active
     * observer.
     */
    init {
        _nik.value = ""
        _isTncChecked.value = false
        _inputNikEnable.value = true
        _btnClearVisibility.value = View.GONE
        _imageCaptureKtpUri.value = null
        _imageCaptureSelfieUri.value = null
        _isProgressVisible.value = View.INVISIBLE
        _isButtonClearEnable.value = true
        _isButtonCaptureEnable.value = true
        _isSubmitted.value = false
        _cbAlamat.value = true
        _btnClearAlamatVisibility.value = View.GONE

        // The e-KTP address checkbox starts checked, so submit starts enabled.
        isSubmitEnable.apply {
            // submit is allowed with the e-KTP address, or with a complete domicile address
            addSource(_cbAlamat) {
                // With the box checked, submit is allowed whatever the address fields hold;
                // unchecked, all four areas chosen but a blank address gives false.
                if (it) {
                    value = true
                } else {
                    value = isValidField()
                }
            }
            // Every address field change reruns the same rule.
            addSource(alamatDomisili) { value = _cbAlamat.value == true || isValidField() }
            addSource(provinsiSelected) { value = _cbAlamat.value == true || isValidField() }
            addSource(kabkotSelected) { value = _cbAlamat.value == true || isValidField() }
            addSource(kecamatanSelected) { value = _cbAlamat.value == true || isValidField() }
            addSource(kelurahanSelected) { value = _cbAlamat.value == true || isValidField() }
        }

        // checkStatusUpgrade launches its own coroutine, so getProvinsi starts without waiting for
        // the status.
        launch(Dispatchers.Main) {
            checkStatusUpgrade()
            getProvinsi()
        }
    }

    /**
     * Checks only the ids of the selected areas plus non-blank address text; any null selection
     * fails it.
     */
    fun isValidField(): Boolean {
        return !provinsiSelected.value?.idProv.isNullOrBlank() &&
                !kabkotSelected.value?.idKabKot.isNullOrBlank() &&
                !kecamatanSelected.value?.idKec.isNullOrBlank() &&
                !kelurahanSelected.value?.idKel.isNullOrBlank() &&
                !alamatDomisili.value.isNullOrBlank()
    }
}
