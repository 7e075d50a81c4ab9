/*
 * Collects a person's identity and address data in a form, keeping every field two-way bound to a
 * view model shared with the host activity. onCreateView hands the argument data to the view model
 * and registers observers that rebuild spinner adapters, lock inputs while loading, show field
 * errors and open the date picker. onViewCreated then fills the inputs from the view model and
 * only afterwards attaches the listeners that write user edits back. Each spinner shows a copy of
 * a view-model list with a hint row at position 0, and a domicile spinner selection asks the view
 * model for the next level's list, whose observer rebuilds the next spinner.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.kyc.adapter.GeneralDataAdapter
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
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.ui.DatePickerFragment
import id.co.melmeria.util.loadWithCircleCrop
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.readableDobFormat
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.util.ext.withSerializable

import java.util.Calendar

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onItemSelectedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Also acts as the date-set listener for the birth-date picker it opens, so onDateSet is called
 * back on this instance.
 */
class UpgradeNonEKtpFragment  : BaseFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val TAG = "UpgradeNonEktpFragment"
        /**
         * Compared with the result of an adapter's getPosition, so a saved selection that is
         * absent from the rebuilt list falls back to the hint row at position 0.
         */
        const val ITEM_NOT_FOUND = -1
    }

    /**
     * The eight address adapters are reassigned each time their view-model list changes, so
     * spinner listeners must read these fields at event time rather than capture an adapter once.
     */
    lateinit var adapterProvinsi: GeneralDataAdapter<Provinsi>
    lateinit var adapterKabkot: GeneralDataAdapter<KabKot>
    lateinit var adapterKecamatan: GeneralDataAdapter<Kecamatan>
    lateinit var adapterKelurahan: GeneralDataAdapter<Kelurahan>

    lateinit var adapterProvinsiDom: GeneralDataAdapter<Provinsi>
    lateinit var adapterKabkotDom: GeneralDataAdapter<KabKot>
    lateinit var adapterKecamatanDom: GeneralDataAdapter<Kecamatan>
    lateinit var adapterKelurahanDom: GeneralDataAdapter<Kelurahan>

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the typed values and selections
     * outlive this fragment's view and are read back in onViewCreated.
     */
    val viewModel: UpgradeNonEktpViewModel by sharedViewModel()
    val selfiePictureUrl: String by argumentNotNull("ARG_SELFIE_PICTURE_URL", "")
    val nik: String by argumentNotNull("ARG_NIK", "")
    val upgradeData: UpgradeData by argumentNotNull("ARG_DATA_UPGRADE", UpgradeData( "",  "",  "",
            "",  "", "",  "", Ektp()))

    /**
     * Like the address adapters, these are replaced whenever the matching list changes; lateinit
     * means reading one before its setter has run with a context throws.
     */
    lateinit var religionAdapter: GeneralDataAdapter<ReligionEntity>
    lateinit var jobTypeAdapter: GeneralDataAdapter<JobTypeEntity>
    lateinit var educationAdapter: GeneralDataAdapter<EducationEntity>
    lateinit var martialStatusAdapter: GeneralDataAdapter<MartialStatusEntity>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade_non_ektp, container, false)

        // Runs before any observer is registered, so the first values the observers receive
        // already come from this data.
        viewModel.setUpgradeData(upgradeData)
        viewModel.selfiePictureUrl.observe(viewLifecycleOwner, Observer {
            view.findViewById<ImageView>(R.id.iv_selfie).loadWithCircleCrop(it.toString())
        })

        // it == true treats null as not loading: progress hidden, submit shown and every input
        // enabled; true reverses all of these at once.
        viewModel.isLoading().observe(viewLifecycleOwner, Observer {
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = (it == true).toVisibility()
            view.findViewById<Button>(R.id.btn_submit).visibility = (it != true).toVisibility()
            view.findViewById<TextInputLayout>(R.id.lbl_nik).isEnabled =it !=true
            view.findViewById<TextInputLayout>(R.id.lbl_name).isEnabled =it!=true
            view.findViewById<RadioGroup>(R.id.rg_gender).isEnabled =it!=true
            view.findViewById<View>(R.id.rb_male).isEnabled =it!=true
            view.findViewById<View>(R.id.rb_female).isEnabled =it!=true
            view.findViewById<TextInputLayout>(R.id.lbl_birthPlace).isEnabled =it!=true
            view.findViewById<TextInputLayout>(R.id.lbl_birthDate).isEnabled =it!=true
            view.findViewById<TextInputLayout>(R.id.lbl_ibukandung).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_religion).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_martial).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_occupation).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_education).isEnabled =it!=true
            view.findViewById<TextInputLayout>(R.id.lbl_address).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_province).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_city).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_kecamatan).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_kelurahan).isEnabled =it!=true
            view.findViewById<TextInputLayout>(R.id.lbl_rtrw).isEnabled =it!=true
            view.findViewById<CheckBox>(R.id.cb_domisili).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_province_domisili).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_city_domisili).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_kecamatan_domisili).isEnabled =it!=true
            view.findViewById<Spinner>(R.id.sp_kelurahan_domisili).isEnabled =it!=true
        })

       // When the checkbox is checked, the domicile block's visibility is taken from false and
       // lbl_domisili is disabled; unchecked or null gives the opposite.
       viewModel.cbAddress.observe(viewLifecycleOwner, Observer {
            view.findViewById<ConstraintLayout>(R.id.ll_domisili).visibility = (it != true).toVisibilityGone()
            view.findViewById<TextInputLayout>(R.id.lbl_domisili).isEnabled = it != true
        })

        viewModel.isSubmitEnable.observe(viewLifecycleOwner, Observer {
            // A null value leaves the button disabled.
            view.findViewById<Button>(R.id.btn_submit).isEnabled = it ?: false
        })

        viewModel.listReligion.observe(viewLifecycleOwner, Observer {
            setReligionAdapter()
        })

        viewModel.listJobType.observe(viewLifecycleOwner, Observer {
            setJobTypeAdapter()
        })

        viewModel.listEducation.observe(viewLifecycleOwner, Observer {
            setEducationAdapter()
        })

        viewModel.listMartial.observe(viewLifecycleOwner, Observer {
            setMartialStatus()
        })

        // Both the address and the domicile province spinners share one province list, so a single
        // update rebuilds both.
        viewModel.listProvinsi.observe(viewLifecycleOwner, Observer {
            setProvinceAdapter()
            setProvinceDomAdapter()
        })

        viewModel.listKabkot.observe(viewLifecycleOwner, Observer {
            setKabkotAdapter()
        })

        viewModel.listKecamatan.observe(viewLifecycleOwner, Observer {
            setKecamatanAdapter()
        })

        viewModel.listKelurahan.observe(viewLifecycleOwner, Observer {
            setKelurahanAdapter()
        })

        viewModel.listKabkotDom.observe(viewLifecycleOwner, Observer {
            setKabkotDomAdapter()
        })

        viewModel.listKecamatanDom.observe(viewLifecycleOwner, Observer {
            setKecamatanDomAdapter()
        })

        viewModel.listKelurahanDom.observe(viewLifecycleOwner, Observer {
            setKelurahanDomAdapter()
        })

        // A null calendar is ignored, so the picker only opens when the view model posts a date to
        // start from.
        viewModel.dateDialog.observe(viewLifecycleOwner, Observer { calendar ->
            calendar?.let {
                showDatePicker(it)
            }
        })

        viewModel.errorParam.observe(viewLifecycleOwner, Observer {

            with(view){
                // it?. gives null for every field when errorParam is null, so a null value clears
                // all four errors together.
                findViewById<TextInputLayout>(R.id.lbl_ibukandung).error = it?.motherName
                findViewById<TextInputLayout>(R.id.lbl_birthDate).error = it?.birthDate
                findViewById<TextInputLayout>(R.id.lbl_nik).error = it?.nik
                findViewById<TextInputLayout>(R.id.lbl_name).error = it?.fullName
            }
        })

        // Alerts are delegated to a separate observer built with this fragment.
        viewModel.showInvalidDialog.observe(viewLifecycleOwner, UpgradeNonEKtpFragmentAlertObserver(this))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In each text field below, setText runs before onTextChange is attached, so filling the
        // field from the view model does not write the same value straight back into it.
        view.findViewById<AppCompatEditText>(R.id.et_nik)?.apply {
            setText(viewModel.nik.value ?: "")
            onTextChange {
                viewModel.nik.value = it.toString()
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_fullname)?.apply {
            setText(viewModel.fullName.value ?: "")
            onTextChange {
                viewModel.fullName.value = it.toString()
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_birthPlace)?.apply {
            setText(viewModel.placeOfBirth.value ?: "")
            onTextChange {
                viewModel.placeOfBirth.value = it.toString()
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_ibukandung)?.apply {
            setText(viewModel.motherName.value ?: "")
            onTextChange {
                viewModel.motherName.value = it?.toString() ?: ""
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_address)?.apply {
            // The filter is added before setText, and TextView applies input filters to setText as
            // well, so a restored address also loses its line breaks.
            filters += InputFilter { source, start, end, _, _, _ ->
                // keeps the address on a single line
                source.subSequence(start, end).filterNot { it == '\n' }
            }
            setText(viewModel.address.value ?: "")
            onTextChange {
                viewModel.address.value = it.toString()
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_rtrw)?.apply {
            setText(viewModel.rtrw.value ?: "")
            onTextChange {
                viewModel.rtrw.value = it.toString()
            }
        }
        view.findViewById<AppCompatEditText>(R.id.et_domisili)?.apply {
            setText(viewModel.addressDom.value ?: "")
            onTextChange {
                viewModel.addressDom.value = it.toString()
            }
        }

        //Address =================================================================
        view.findViewById<AppCompatEditText>(R.id.et_address)?.apply {
            setText(viewModel.address.value ?: "")
            onTextChange {
                viewModel.address.value = it.toString()
            }
        }
        //Address =================================================================

        view.findViewById<AppCompatEditText>(R.id.et_birthDate)?.apply {
            // The field only opens the picker through the view model; the chosen date arrives in
            // onDateSet.
            onClick {
                viewModel.onDateClicked()
            }
        }

        view.findViewById<CheckBox>(R.id.cb_domisili)?.apply {
            isChecked = viewModel.cbAddress.value ?: false
            // Attached after isChecked is restored, so restoring the state does not fire a write
            // back to cbAddress.
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(btn: CompoundButton?, checked: Boolean) {
                    viewModel.cbAddress.value = checked
                }
            })
        }

        view.findViewById<Button>(R.id.btn_submit)?.apply {
            onClick {
                viewModel.submitData()
            }
        }

        // Builds every adapter once now, so the lateinit fields read by the listeners attached
        // below are assigned before any selection event; the observers rebuild them again when
        // lists arrive.
        setMartialStatus()
        setEducationAdapter()
        setReligionAdapter()
        setJobTypeAdapter()
        setKabkotAdapter()
        setKecamatanAdapter()
        setKelurahanAdapter()

        setKabkotDomAdapter()
        setKecamatanDomAdapter()
        setKelurahanDomAdapter()

        // Any non-empty value other than "Laki-Laki" checks rb_female; an empty or null value
        // leaves both radio buttons unchecked.
        if (viewModel.gender.value.isNullOrEmpty().not()) {
            view.findViewById<RadioGroup>(R.id.rg_gender)?.apply {
                check(if (viewModel.gender.value == "Laki-Laki") R.id.rb_male else R.id.rb_female)
            }
        }

        // Restores the formatted birth date, since onDateSet is the only other place that writes
        // this field.
        if (viewModel.dateOfBirth.value != null) {
            view.findViewById<AppCompatEditText>(R.id.et_birthDate)?.apply {
                setText(readableDobFormat.format(viewModel.dateOfBirth.value))
            }
        }

        // The religion, occupation, marital and education spinners hand selection handling to
        // helper objects built with this fragment.
        view.findViewById<Spinner>(R.id.sp_religion)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentReligionSelection(this))

        view.findViewById<Spinner>(R.id.sp_occupation)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentJobTypeSelection(this))

        view.findViewById<Spinner>(R.id.sp_martial)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentMartialStatusSelection(this))

        view.findViewById<Spinner>(R.id.sp_education)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentEducationSelection(this))

        //Address =================================================================
        // Position 0 is the hint row, whose id is empty: choosing it empties the lists below.
        view.findViewById<Spinner>(R.id.sp_province)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentProvinceSelection(this))

        view.findViewById<Spinner>(R.id.sp_city)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentCitySelection(this))

        view.findViewById<Spinner>(R.id.sp_kecamatan)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentDistrictSelection(this))

        view.findViewById<Spinner>(R.id.sp_kelurahan)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentSubdistrictSelection(this))
        //Address =================================================================

        //Domisili ================================================================
        view.findViewById<Spinner>(R.id.sp_province_domisili)?.onItemSelectedListener(init = UpgradeNonEKtpFragmentDomicileProvinceSelection(this))

        // Every selection, including the hint row at position 0, is passed to getKecamatanDom, and
        // the item comes from whichever adapterKabkotDom is current at that moment.
        view.findViewById<Spinner>(R.id.sp_city_domisili)?.onItemSelectedListener {
            onItemSelected { _, _, position, _ ->
                viewModel.getKecamatanDom(adapterKabkotDom.getItem(position))
            }
        }

        view.findViewById<Spinner>(R.id.sp_kecamatan_domisili)?.onItemSelectedListener {
            onItemSelected { _, _, position, _ ->
                viewModel.getKelurahanDom(adapterKecamatanDom.getItem(position))
            }
        }

        // The last level only stores the chosen item; nothing further is loaded.
        view.findViewById<Spinner>(R.id.sp_kelurahan_domisili)?.onItemSelectedListener {
            onItemSelected { _, _, position, _ ->
                viewModel.kelurahanSelectedDom.value = adapterKelurahanDom.getItem(position)
            }
        }
        //Domisili ================================================================

        view.findViewById<RadioGroup>(R.id.rg_gender)?.apply {
            // Attached after the saved gender is checked above, so the restore does not write the
            // same value back; any other checkedId is ignored.
            setOnCheckedChangeListener { _, checkedId ->
                when(checkedId) {
                    R.id.rb_male -> {
                        viewModel.gender.value = "Laki-Laki"
                    }

                    R.id.rb_female -> {
                        viewModel.gender.value = "Perempuan"
                    }
                }
            }
        }

        view.findViewById<AppCompatEditText>(R.id.et_nik).apply {
            setOnTouchListener { _, event ->
                // a tap on the end drawable clears the field
                val endDrawable = compoundDrawables[2]
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the end
                // drawable; with width 600 and totalPaddingRight 80, a release at x 520 or beyond
                // clears the text, and returning false otherwise keeps normal touch handling.
                if (event.action == MotionEvent.ACTION_UP && endDrawable != null && event.x >= width - totalPaddingRight) {
                    setText("")
                    true
                } else {
                    false
                }
            }
        }

        // Called last here, after the province listener is attached, and again by the listProvinsi
        // observer.
        setProvinceAdapter()
    }

    /**
     * toMutableList copies the view-model list, so inserting the hint row at 0 leaves the view
     * model's list untouched; a saved item at index 2 of the list therefore shows at position 3.
     * Nothing happens while the fragment has no context or view. The other adapter setters below
     * follow the same steps with their own list, hint text and saved selection.
     */
    fun setReligionAdapter() {
        context?.let {
            val mutableList = viewModel.listReligion.value?.toMutableList() ?: mutableListOf()
            religionAdapter = GeneralDataAdapter(it, mutableList)
            religionAdapter.insert(ReligionEntity("", getString(R.string.agama)),0)

            view?.findViewById<Spinner>(R.id.sp_religion)?.apply {
                adapter = religionAdapter
                // getPosition of the saved religion is used when found; ITEM_NOT_FOUND falls back
                // to the hint row at 0.
                setSelection(religionAdapter.getPosition(viewModel.religionSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setJobTypeAdapter() {
        context?.let {
            val mutableList = viewModel.listJobType.value?.toMutableList() ?: mutableListOf()
            jobTypeAdapter = GeneralDataAdapter(it, mutableList)
            jobTypeAdapter.insert(JobTypeEntity("", getString(R.string.jenis_pekerjaan)),0)

            view?.findViewById<Spinner>(R.id.sp_occupation)?.apply {
                adapter = jobTypeAdapter
                setSelection(jobTypeAdapter.getPosition(viewModel.occupationSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setEducationAdapter() {
        context?.let {
            val mutableList = viewModel.listEducation.value?.toMutableList() ?: mutableListOf()
            educationAdapter = GeneralDataAdapter(it, mutableList)
            educationAdapter.insert(EducationEntity("", getString(R.string.pendidikan_terakhir)),0)

            view?.findViewById<Spinner>(R.id.sp_education)?.apply {
                adapter = educationAdapter
                setSelection(educationAdapter.getPosition(viewModel.educationSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setMartialStatus() {
        context?.let {
            val mutableList = viewModel.listMartial.value?.toMutableList() ?: mutableListOf()
            martialStatusAdapter = GeneralDataAdapter(it, mutableList)
            martialStatusAdapter.insert(MartialStatusEntity("", getString(R.string.status_perkawinan)),0)

            view?.findViewById<Spinner>(R.id.sp_martial)?.apply {
                adapter = martialStatusAdapter
                setSelection(martialStatusAdapter.getPosition(viewModel.martialSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    /**
     * Builds the province adapter from the same steps as the other setters; the domicile version
     * below reads the same list but restores provinsiSelectedDom instead.
     */
    fun setProvinceAdapter() {
        context?.let {
            val mutableList = viewModel.listProvinsi.value?.toMutableList() ?: mutableListOf()
            adapterProvinsi = GeneralDataAdapter(it, mutableList)
            adapterProvinsi.insert(Provinsi("", getString(R.string.provinsi)),0)

            view?.findViewById<Spinner>(R.id.sp_province)?.apply {
                adapter = adapterProvinsi
                setSelection(adapterProvinsi.getPosition(viewModel.provinsiSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKabkotAdapter() {
        context?.let {
            val mutableList = viewModel.listKabkot.value?.toMutableList() ?: mutableListOf()
            adapterKabkot = GeneralDataAdapter(it, mutableList)
            adapterKabkot.insert(KabKot("", getString(R.string.kota_kabupaten)),0)

            view?.findViewById<Spinner>(R.id.sp_city)?.apply {
                adapter = adapterKabkot
                setSelection(adapterKabkot.getPosition(viewModel.kabkotSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKecamatanAdapter() {
        context?.let {
            val mutableList = viewModel.listKecamatan.value?.toMutableList() ?: mutableListOf()
            adapterKecamatan = GeneralDataAdapter(it, mutableList)
            adapterKecamatan.insert(Kecamatan("", getString(R.string.kecamatan)),0)

            view?.findViewById<Spinner>(R.id.sp_kecamatan)?.apply {
                adapter = adapterKecamatan
                setSelection(adapterKecamatan.getPosition(viewModel.kecamatanSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKelurahanAdapter() {
        context?.let {
            val mutableList = viewModel.listKelurahan.value?.toMutableList() ?: mutableListOf()
            adapterKelurahan = GeneralDataAdapter(it, mutableList)
            adapterKelurahan.insert(Kelurahan("", getString(R.string.kelurahan)),0)

            view?.findViewById<Spinner>(R.id.sp_kelurahan)?.apply {
                adapter = adapterKelurahan
                setSelection(adapterKelurahan.getPosition(viewModel.kelurahanSelected.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    /**
     * Gets its own adapter instance, so the two province spinners keep separate selections over
     * the same data.
     */
    fun setProvinceDomAdapter() {
        context?.let {
            val mutableList = viewModel.listProvinsi.value?.toMutableList() ?: mutableListOf()
            adapterProvinsiDom = GeneralDataAdapter(it, mutableList)
            adapterProvinsiDom.insert(Provinsi("", getString(R.string.provinsi)),0)

            view?.findViewById<Spinner>(R.id.sp_province_domisili)?.apply {
                adapter = adapterProvinsiDom
                setSelection(adapterProvinsiDom.getPosition(viewModel.provinsiSelectedDom.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKabkotDomAdapter() {
        context?.let {
            val mutableList = viewModel.listKabkotDom.value?.toMutableList() ?: mutableListOf()
            adapterKabkotDom = GeneralDataAdapter(it, mutableList)
            adapterKabkotDom.insert(KabKot("", getString(R.string.kota_kabupaten)),0)

            view?.findViewById<Spinner>(R.id.sp_city_domisili)?.apply {
                adapter = adapterKabkotDom
                setSelection(adapterKabkotDom.getPosition(viewModel.kabkotSelectedDom.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKecamatanDomAdapter() {
        context?.let {
            val mutableList = viewModel.listKecamatanDom.value?.toMutableList() ?: mutableListOf()
            adapterKecamatanDom = GeneralDataAdapter(it, mutableList)
            adapterKecamatanDom.insert(Kecamatan("", getString(R.string.kecamatan)),0)

            view?.findViewById<Spinner>(R.id.sp_kecamatan_domisili)?.apply {
                adapter = adapterKecamatanDom
                setSelection(adapterKecamatanDom.getPosition(viewModel.kecamatanSelectedDom.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    fun setKelurahanDomAdapter() {
        context?.let {
            val mutableList = viewModel.listKelurahanDom.value?.toMutableList() ?: mutableListOf()
            adapterKelurahanDom = GeneralDataAdapter(it, mutableList)
            adapterKelurahanDom.insert(Kelurahan("", getString(R.string.kelurahan)),0)

            view?.findViewById<Spinner>(R.id.sp_kelurahan_domisili)?.apply {
                adapter = adapterKelurahanDom
                setSelection(adapterKelurahanDom.getPosition(viewModel.kelurahanSelectedDom.value).takeIf { it != ITEM_NOT_FOUND } ?: 0)
            }
        }
    }

    /**
     * Does nothing when there is no host activity to supply a fragment manager.
     */
    private fun showDatePicker(date: Calendar) {
        lifecycleActivity?.supportFragmentManager?.let {
            // Holds the date twelve years before now; it is passed to DatePickerFragment under
            // ARG_MIN_DATE, with the view model's date as the starting value.
            val maxDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, -12)
            }
            withSerializable(DatePickerFragment(),
                    "ARG_MIN_DATE" to maxDate,
                    "ARG_DEF_DATE" to date,
                    "ARG_TITLE" to getString(R.string.title_dob))
                    .apply {
                        // Registers this fragment so the chosen date comes back through onDateSet.
                        listener = this@UpgradeNonEKtpFragment
                    }.show(it,"datepicker")
        }
    }

    /**
     * month is zero-based as the picker reports it, so March arrives as 2 and goes straight into
     * Calendar.set unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance().apply {
            // clear() drops the current time of day left over from getInstance, so the stored date
            // falls at midnight of the chosen day.
            clear()
            set(year, month, dayOfMonth)
        }
        val date = calendar.time

        this.view?.findViewById<AppCompatEditText>(R.id.et_birthDate)?.apply {
            setText(readableDobFormat.format(date))
        }

        // The field text is set directly here because the birth-date field has no text watcher
        // feeding the view model.
        viewModel.setDob(date)
    }

    /**
     * crossinline is needed because action is called from inside the anonymous TextWatcher; only
     * afterTextChanged forwards the text, and the other two callbacks do nothing.
     */
    private inline fun TextView.onTextChange(crossinline action: (Editable?) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                action(editable)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

}
