/*
 * Holds the state of the form for an upgrade without an e-KTP, as LiveData fields the screen binds
 * to. On construction it sets up a validity check and loads the religion, education, job, marital
 * and province lists. setUpgradeData pre-fills the form once. For the religion, job, education and
 * marital dropdowns to match, their lists must already be loaded when it runs. Region pickers
 * cascade province → kabkot → kecamatan → kelurahan, twice: once for the KTP address and once,
 * with the Dom-suffixed fields, for a separate domicile address. A MediatorLiveData recomputes
 * whether submit is enabled on every field change. submitData builds an Ektp and an UpgradeData
 * from the current values, stores them in the repository and launches SubmitDataDukcapilCheck.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.model.DomicileAddress
import id.co.melmeria.user.kyc.commons.data.model.EducationEntity
import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.kyc.commons.data.model.JobTypeEntity
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.MartialStatusEntity
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.user.kyc.commons.data.model.ReligionEntity
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository
import id.co.melmeria.user.kyc.commons.data.response.ErrorParam
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getDobFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * launch is called here with no receiver, so the coroutine scope comes from BaseViewModel, which
 * also receives authRepository.
 */
class UpgradeNonEktpViewModel(
    internal val authRepository: UserRepository,
    internal val upgradeRepository: UpgradeRepository,
    val cmsUrl: String
) : BaseViewModel(authRepository) {

    /**
     * Guards setUpgradeData so the pre-fill runs only once; a second call cannot overwrite values
     * the user has edited since.
     */
    private var isInitialized = false

    /**
     * Each reference list below is written only by its matching get function and exposed
     * read-only; it stays null until that request succeeds.
     */
    private val _listReligion = MutableLiveData<List<ReligionEntity>>()
    val listReligion: LiveData<List<ReligionEntity>> get() = _listReligion

    private val _listJobType = MutableLiveData<List<JobTypeEntity>>()
    val listJobType: LiveData<List<JobTypeEntity>> get() = _listJobType

    private val _listEducation = MutableLiveData<List<EducationEntity>>()
    val listEducation: LiveData<List<EducationEntity>> get() = _listEducation

    private val _listMartial = MutableLiveData<List<MartialStatusEntity>>()
    val listMartial: LiveData<List<MartialStatusEntity>> get() = _listMartial

    /**
     * Internal rather than private so other code in the module can set it; submitData hands this
     * ViewModel to SubmitDataDukcapilCheck.
     */
    internal val _errorParam = MutableLiveData<ErrorParam>()
    val errorParam: LiveData<ErrorParam> get() = _errorParam

    internal val _showInvalidKtpDialog = SingleLiveEvent<Pair<String, String>>()
    val showInvalidDialog: LiveData<Pair<String, String>> get() = _showInvalidKtpDialog

    /**
     * KTP-address region lists; each level is filled by the get function for the level above, from
     * the selection made there.
     */
    val listProvinsi = MutableLiveData<List<Provinsi>>()
    val listKabkot = MutableLiveData<List<KabKot>>()
    val listKecamatan = MutableLiveData<List<Kecamatan>>()
    val listKelurahan = MutableLiveData<List<Kelurahan>>()

    /**
     * Same cascade for the domicile address, fed by the same repository calls but kept separate so
     * the two addresses can differ.
     */
    val listKabkotDom = MutableLiveData<List<KabKot>>()
    val listKecamatanDom = MutableLiveData<List<Kecamatan>>()
    val listKelurahanDom = MutableLiveData<List<Kelurahan>>()

    /**
     * True only when every KTP field is valid and, if the domicile differs (cbAddress not true),
     * every domicile field is valid too.
     */
    val isSubmitEnable = MediatorLiveData<Boolean>()

    internal val _submitNonEktp = SingleLiveEvent<Unit>()
    val submitNonEktp: LiveData<Unit> get() = _submitNonEktp

    val nik = MutableLiveData<String>()
    private val _dataKtp = MutableLiveData<UpgradeData>()

    /**
     * Plain var rather than LiveData, so changing it does not trigger the submit check; it is sent
     * as-is in submitData and stays "" unless set from outside.
     */
    var ektpPictureUrl = ""
    val selfiePictureUrl = MutableLiveData<String>()
    private val _fullName = MutableLiveData<String>()
    val fullName = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val dateOfBirth = MutableLiveData<Date>()
    val placeOfBirth = MutableLiveData<String>()
    val motherName = MutableLiveData<String>()
    val addressDom = MutableLiveData<String>()
    /**
     * True means the domicile is the same as the KTP address; while true, the domicile fields are
     * ignored both for enablement and on submit.
     */
    val cbAddress = MutableLiveData<Boolean>()

    val religionSelected = MutableLiveData<ReligionEntity>()
    val occupationSelected = MutableLiveData<JobTypeEntity>()
    val educationSelected = MutableLiveData<EducationEntity>()
    val martialSelected = MutableLiveData<MartialStatusEntity>()
    val gender = MutableLiveData<String>()
    val kecamatanSelected = MutableLiveData<Kecamatan>()
    val provinsiSelected = MutableLiveData<Provinsi>()
    val kabkotSelected = MutableLiveData<KabKot>()
    val kelurahanSelected = MutableLiveData<Kelurahan>()
    val rtrw = MutableLiveData<String>()

    val kecamatanSelectedDom = MutableLiveData<Kecamatan>()
    val provinsiSelectedDom = MutableLiveData<Provinsi>()
    val kabkotSelectedDom = MutableLiveData<KabKot>()
    val kelurahanSelectedDom = MutableLiveData<Kelurahan>()

    private val _dateDialog = SingleLiveEvent<Calendar>()
    val dateDialog: LiveData<Calendar> get() = _dateDialog

    init {
        // Set before the sources are added, so the first recomputation already treats the domicile
        // as the same as the KTP address.
        cbAddress.value = true

        // Every source runs the same formula, so any change re-evaluates the whole form. A new
        // field must be added both here and in isValidFiled or isValidDom. Example: with all KTP
        // fields valid and cbAddress true, the result is true even with addressDom empty;
        // unticking cbAddress fires its source, isValidDom returns false, and the result becomes
        // false.
        isSubmitEnable.apply {
            addSource(nik) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(fullName) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(address) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(placeOfBirth) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(dateOfBirth) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(gender) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(martialSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(motherName) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(religionSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(occupationSelected) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
            addSource(educationSelected) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
            addSource(kecamatanSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(provinsiSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(kabkotSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(kelurahanSelected) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(rtrw) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(cbAddress) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(addressDom) { value = isValidFiled() && (cbAddress.value == true || isValidDom()) }
            addSource(provinsiSelectedDom) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
            addSource(kabkotSelectedDom) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
            addSource(kecamatanSelectedDom) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
            addSource(kelurahanSelectedDom) {
                value = isValidFiled() && (cbAddress.value == true || isValidDom())
            }
        }

        // The five requests run one after another, each suspending until the previous returns; a
        // failed request leaves only its own list unset and does not stop the rest.
        launch(Dispatchers.Main) {
            getReligion()
            getEducation()
            getJobType()
            getMartial()
            getProvinsi()
        }
    }

    /**
     * Dropdown values are matched by name against lists already loaded; if a list has not arrived
     * yet, find runs on null and the selection becomes null. Region selections are built directly
     * from the e-KTP number and name, so their child lists are not fetched here.
     */
    fun setUpgradeData(upgradeData: UpgradeData) {
        if (!this.isInitialized) {
            this.selfiePictureUrl.value = upgradeData.selfiePictureUrl

            this.nik.value = upgradeData.identificationNumber
            this.fullName.value = upgradeData.ektp?.fullName
            this.address.value = upgradeData.ektp?.address
            val birthDate = upgradeData.ektp?.birthDate
            // A null or empty birth date gives null, so dateOfBirth stays invalid and parsing is
            // skipped.
            this.dateOfBirth.value =
                if (birthDate.isNullOrEmpty()) null else getDobFormat().parse(birthDate)
            this.placeOfBirth.value = upgradeData.ektp?.birthPlace
            val religionName = upgradeData.ektp?.religion ?: ""
            // find returns the first entry whose name matches exactly, or null when none does.
            this.religionSelected.value = _listReligion.value?.find {
                it.religion == religionName
            }

            val jobName = upgradeData.ektp?.jobType ?: ""
            this.occupationSelected.value = _listJobType.value?.find {
                it.job == jobName
            }

            val educationName = upgradeData.ektp?.lastEducation ?: ""
            this.educationSelected.value = _listEducation.value?.find {
                it.education == educationName
            }

            val maritalName = upgradeData.ektp?.maritalStatus ?: ""
            this.martialSelected.value = _listMartial.value?.find {
                it.maritalStatus == maritalName
            }

            // Region objects are created even when the e-KTP has no data, using "" for number and
            // name; isValidFiled checks the ids, so such a selection counts as unfilled.
            this.gender.value = upgradeData.ektp?.gender
            this.kecamatanSelected.value = Kecamatan(
                upgradeData.ektp?.kecamatanNumber ?: "",
                upgradeData.ektp?.kecamatanName ?: ""
            )
            this.provinsiSelected.value = Provinsi(
                upgradeData.ektp?.provinceNumber ?: "",
                upgradeData.ektp?.provinceName ?: ""
            )
            this.kabkotSelected.value = KabKot(
                upgradeData.ektp?.kabupatenNumber ?: "",
                upgradeData.ektp?.kabupatenName ?: ""
            )
            this.kelurahanSelected.value = Kelurahan(
                upgradeData.ektp?.kelurahanNumber ?: "",
                upgradeData.ektp?.kelurahanName ?: ""
            )

            val rtNumber = upgradeData.ektp?.rtNumber
            val rwNumber = upgradeData.ektp?.rwNumber

            // Both parts must be present: rt "003" and rw "005" give "003/005". If either is
            // blank, rtrw is left as it was, so isValidFiled stays false until the user enters it.
            if (!(rtNumber.isNullOrBlank() || rwNumber.isNullOrBlank())) {
                this.rtrw.value = "$rtNumber/$rwNumber"
            }

            this.isInitialized = true
        }

    }

    fun setDob(date: Date) {
        dateOfBirth.value = date
    }

    /**
     * With no saved date, the calendar keeps today's month, day and time but moves to the year
     * 2000. The SingleLiveEvent delivers it once, so the dialog is not reopened on re-observation.
     */
    fun onDateClicked() {
        val savedDate = dateOfBirth.value

        val calendar = Calendar.getInstance()

        if (savedDate == null) {
            calendar.set(Calendar.YEAR, 2000)
        } else {
            calendar.time = savedDate
        }

        _dateDialog.value = calendar
    }

    /**
     * Any result other than Result.Ok is ignored and the list keeps its previous value. postValue
     * makes the update safe from any thread.
     */
    suspend fun getReligion() {
        when (val response = upgradeRepository.getListReligion()) {
            is Result.Ok -> _listReligion.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getJobType() {
        when (val response = upgradeRepository.getListJobType()) {
            is Result.Ok -> _listJobType.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getEducation() {
        when (val response = upgradeRepository.getListEducation()) {
            is Result.Ok -> _listEducation.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getMartial() {
        when (val response = upgradeRepository.getListMartialStatus()) {
            is Result.Ok -> _listMartial.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getProvinsi() {
        when (val response = upgradeRepository.getProvinsi()) {
            is Result.Ok -> listProvinsi.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    /**
     * The selection is set synchronously with .value, so this must be called on the main thread. A
     * null province or one with a blank id clears the child list to empty without a request.
     * Selections below this level are not reset here.
     */
    suspend fun getKabkot(provinsi: Provinsi?) {
        this.provinsiSelected.value = provinsi
        if (provinsi == null || provinsi.idProv.isBlank()) {
            listKabkot.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKabKot(provinsi.idProv)) {
            is Result.Ok -> listKabkot.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getKecamatan(kabkot: KabKot?) {
        this.kabkotSelected.value = kabkot
        if (kabkot == null || kabkot.idKabKot.isBlank()) {
            listKecamatan.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKecamatan(kabkot.idKabKot)) {
            is Result.Ok -> listKecamatan.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getKelurahan(kecamatan: Kecamatan?) {
        this.kecamatanSelected.value = kecamatan
        if (kecamatan == null || kecamatan.idKec.isBlank()) {
            listKelurahan.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKelurahan(kecamatan.idKec)) {
            is Result.Ok -> listKelurahan.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    /**
     * Mirrors getKabkot for the domicile cascade, writing only the Dom fields, so picking a
     * domicile province never changes the KTP lists.
     */
    suspend fun getKabkotDom(provinsi: Provinsi?) {
        this.provinsiSelectedDom.value = provinsi
        if (provinsi == null || provinsi.idProv.isBlank()) {
            listKabkotDom.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKabKot(provinsi.idProv)) {
            is Result.Ok -> listKabkotDom.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getKecamatanDom(kabkot: KabKot?) {
        this.kabkotSelectedDom.value = kabkot
        if (kabkot == null || kabkot.idKabKot.isBlank()) {
            listKecamatanDom.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKecamatan(kabkot.idKabKot)) {
            is Result.Ok -> listKecamatanDom.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    suspend fun getKelurahanDom(kecamatan: Kecamatan?) {
        this.kecamatanSelectedDom.value = kecamatan
        if (kecamatan == null || kecamatan.idKec.isBlank()) {
            listKelurahanDom.postValue(arrayListOf())
            return
        }
        when (val response = upgradeRepository.getKelurahan(kecamatan.idKec)) {
            is Result.Ok -> listKelurahanDom.postValue(response.data.toMutableList())
            else -> Unit
        }
    }

    /**
     * Reads the current value of every field at call time and sends whatever is present; it relies
     * on isSubmitEnable, not on checks of its own.
     */
    fun submitData() {

        val sdf = getDobFormat()
        // A null date of birth is formatted as the current date instead; with submit enabled it is
        // always non-null.
        val strDate = sdf.format(dateOfBirth.value ?: Date())

        // The local variable shadows the property. "003/005" splits into rt "003", rw "005"; "003"
        // gives rt "003", rw ""; a null value gives "" for both.
        val rtrw = rtrw.value?.split("/")
        val rt = if (!rtrw.isNullOrEmpty()) rtrw[0] else ""
        val rw = if (!rtrw.isNullOrEmpty()) rtrw.getOrNull(1) ?: "" else ""

        // The arguments are positional, so their order must match the Ektp constructor exactly.
        // Region values mix ids and names taken from the current selections.
        val ektp = Ektp(
            "",
            "",
            fullName.value,
            nik.value,
            kabkotSelected.value?.namaKabKot,
            religionSelected.value?.religion,
            rw,
            rt,
            kecamatanSelected.value?.namaKec,
            occupationSelected.value?.job,
            kelurahanSelected.value?.idKel,
            address.value,
            strDate,
            placeOfBirth.value,
            kecamatanSelected.value?.idKec,
            this.gender.value,
            educationSelected.value?.education,
            martialSelected.value?.maritalStatus,
            provinsiSelected.value?.idProv,
            motherName.value,
            provinsiSelected.value?.namaProv,
            kabkotSelected.value?.idKabKot,
            kelurahanSelected.value?.namaKel
        )

        // When the checkbox is ticked the domicile equals the KTP address, so no separate domicile is sent
        val dom = if (cbAddress.value == true) null else DomicileAddress(
            addressDom.value,
            provinsiSelectedDom.value,
            kabkotSelectedDom.value,
            kecamatanSelectedDom.value,
            kelurahanSelectedDom.value
        )


        // Stored in the repository before the check is launched. nik and the selfie URL fall back
        // to "" when null, and the four middle strings are always empty.
        this.upgradeRepository.setUpgradeData(
            UpgradeData(
                nik.value ?: "",
                ektpPictureUrl,
                selfiePictureUrl.value ?: "",
                "",
                "",
                "",
                "",
                ektp,
                dom
            )
        )

        // The data is first checked against the population register (SubmitDataDukcapilCheck):
        // submitNonEktp fires only when every field matched, after this call returns.
        launch(block = SubmitDataDukcapilCheck(this))
    }

    /**
     * Selections are checked by their id rather than by being non-null, so a placeholder with a
     * blank id fails. motherName uses isNullOrEmpty, so a value of spaces only passes. rtrw only
     * has to be non-blank; its "rt/rw" shape is not checked here.
     */
    internal fun isValidFiled(): Boolean {
        return !nik.value.isNullOrBlank() &&
            !fullName.value.isNullOrBlank() &&
            !address.value.isNullOrBlank() &&
            !gender.value.isNullOrBlank() &&
            !religionSelected.value?.id.isNullOrBlank() &&
            !occupationSelected.value?.id.isNullOrBlank() &&
            !martialSelected.value?.id.isNullOrBlank() &&
            !educationSelected.value?.id.isNullOrBlank() &&
            !placeOfBirth.value.isNullOrBlank() &&
            dateOfBirth.value != null &&
            !motherName.value.isNullOrEmpty() &&
            !provinsiSelected.value?.idProv.isNullOrBlank() &&
            !kecamatanSelected.value?.idKec.isNullOrBlank() &&
            !kabkotSelected.value?.idKabKot.isNullOrBlank() &&
            !kelurahanSelected.value?.idKel.isNullOrBlank() &&
            !rtrw.value.isNullOrBlank()
    }

    /**
     * Checked only when cbAddress is not true. It requires the domicile address text and an id at
     * all four region levels.
     */
    internal fun isValidDom(): Boolean {
        return !addressDom.value.isNullOrBlank() &&
            !provinsiSelectedDom.value?.idProv.isNullOrBlank() &&
            !kabkotSelectedDom.value?.idKabKot.isNullOrBlank() &&
            !kecamatanSelectedDom.value?.idKec.isNullOrBlank() &&
            !kelurahanSelectedDom.value?.idKel.isNullOrBlank()
    }

}
