/*
 * Shows the e-KTP data held in the shared UpgradeViewModel and collects a domicile address through
 * four cascading spinners: province, city/regency, kecamatan and kelurahan. LiveData observers set
 * up in onCreateView push view-model values into the views. The listeners set up in onViewCreated
 * send user input back to the view model. Picking a province calls getKabkot. When the view model
 * publishes a new listKabkot, the city adapter is rebuilt, and the lower levels follow the same
 * chain. Each rebuild puts a placeholder at position 0 and then restores the stored selection.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.kyc.adapter.GeneralDataAdapter
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.util.loadWithCircleCrop

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onItemSelected
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailEktpFragment : Fragment() {
    /**
     * The view model is shared with the host's other fragments, so the selections and lists it
     * holds outlive this fragment's view.
     */
    val viewModel by sharedViewModel<UpgradeViewModel>()

    companion object {
        const val TAG = "DetailEktpFragment"
    }

    /**
     * Each adapter is replaced by its set…Adapter method, so a listener reads whichever adapter is
     * currently attached to its spinner.
     */
    lateinit var adapterKabkotDom: GeneralDataAdapter<KabKot>
    lateinit var adapterProvinsiDom: GeneralDataAdapter<Provinsi>
    lateinit var adapterKecamatanDom: GeneralDataAdapter<Kecamatan>
    lateinit var adapterKelurahanDom: GeneralDataAdapter<Kelurahan>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rv = inflater.inflate(R.layout.fragment_detail_ektp, container, false)

        // The observers use viewLifecycleOwner. LiveData only delivers to them while that owner is
        // at least started, so the view already exists whenever requireView() runs inside them,
        // and they are removed when the view is destroyed.
        with(viewModel) {
            selfiePictureUrl.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<ImageView>(R.id.iv_selfie)
                    .loadWithCircleCrop(it ?: "")
            })

            nik.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TextView>(R.id.tv_nik)
                    .text = it
            })

            fullName.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TextView>(R.id.tv_name)
                    .text = it
            })

            // Each birthPlace emission first drops every birtDate observer tied to this owner and
            // then adds a new one that captures the latest place. This keeps a single observer
            // that always joins the newest pair. For example, "Bandung" and "01-01-1990" give
            // "Bandung, 01-01-1990 " with a trailing space. A null value becomes an empty string.
            birthPlace.observe(viewLifecycleOwner, Observer { birthPlace ->
                birtDate.removeObservers(viewLifecycleOwner)
                birtDate.observe(viewLifecycleOwner, Observer { birthDate ->
                    requireView().findViewById<TextView>(R.id.tv_ttl)
                        .text = "${birthPlace ?: ""}, ${birthDate ?: ""} "
                })
            })

            address.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TextView>(R.id.tv_alamat)
                    .text = it
            })

            // Uses the same replace-then-observe pattern as the birth line. For example, rt "003"
            // and rw "005" give "003/005", and a null rw gives "003/".
            rtNumber.observe(viewLifecycleOwner, Observer { rt ->
                rwNumber.removeObservers(viewLifecycleOwner)
                rwNumber.observe(viewLifecycleOwner, Observer { rw ->
                    requireView().findViewById<TextView>(R.id.tv_rtrw)
                        .text = "${rt ?: ""}/${rw ?: ""}"
                })

            })

            kelurahanName.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TextView>(R.id.tv_kelurahan)
                    .text = it
            })

            kecamatanName.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TextView>(R.id.tv_kecamatan)
                    .text = it
            })

            // When the value is null, the checkbox is unchecked, but `it == false` is false. The
            // domicile section and label therefore get the same values as when the box is checked.
            cbAlamat.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<CheckBox>(R.id.cb_alamatsekarang)
                    .isChecked = it ?: false
                requireView().findViewById<ConstraintLayout>(R.id.ll_domisili)
                    .visibility = (it == false).toVisibilityGone()

                requireView().findViewById<TextInputLayout>(R.id.lbl_domisili).isEnabled = it == false
            })

            isSubmitEnable.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<Button>(R.id.btn_confirm).isEnabled = it ?: false
            })

            // The list value itself is ignored here, because each set…Adapter method reads the
            // current list straight from the view model.
            listProvinsi.observe(viewLifecycleOwner, Observer {
                setProvinceAdapter()
            })

            listKabkot.observe(viewLifecycleOwner, Observer {
                setKabkotAdapter()
            })

            listKecamatan.observe(viewLifecycleOwner, Observer {
                setKecamatanAdapter()
            })

            listKelurahan.observe(viewLifecycleOwner, Observer {
                setKelurahanAdapter()
            })
        }

        return rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The province adapter is built only when listProvinsi emits. The three lower spinners get
        // their placeholder-only adapters here, before any data arrives.
        setKabkotAdapter()
        setKecamatanAdapter()
        setKelurahanAdapter()
        requireView().findViewById<AppCompatEditText>(R.id.et_domisili)
            ?.textChangedListener {
                afterTextChanged {
                    // Every edit is written to the view model, so alamatDomisili always mirrors
                    // the field's full current text.
                    viewModel.alamatDomisili.value = it.toString()
                }
            }

        requireView().findViewById<Button>(R.id.btn_confirm)
            ?.onClick {
                viewModel.confirmSubmit()
            }

        requireView().findViewById<Button>(R.id.btn_datatidakbenar)
            ?.onClick {
                viewModel.onDataEktpNotValid()
            }

        // checkAlamat decides what cbAlamat becomes. The observer above then sets the checkbox
        // state and the domicile section from that value.
        requireView().findViewById<CheckBox>(R.id.cb_alamatsekarang)
            ?.setOnCheckedChangeListener { _, checked ->
                viewModel.checkAlamat(checked)
            }

        requireView().findViewById<Spinner>(R.id.sp_province_domisili)
            ?.onItemSelected { _, _, selected, _ ->
                if (selected < adapterProvinsiDom.count) {
                    val selected = adapterProvinsiDom.getItem(selected)
                    viewModel.getKabkot(selected)
                }
            }

        requireView().findViewById<Spinner>(R.id.sp_city_domisili)
            ?.onItemSelected { _, _, selected, _ ->
                if (selected < adapterKabkotDom.count) {
                    val selected = adapterKabkotDom.getItem(selected)
                    viewModel.getKecamatan(selected)
                }
            }

        requireView().findViewById<Spinner>(R.id.sp_kecamatan_domisili)
            ?.onItemSelected { _, _, selected, _ ->
                if (selected < adapterKecamatanDom.count) {
                    val selected = adapterKecamatanDom.getItem(selected)
                    viewModel.getKelurahan(selected)
                }
            }

        requireView().findViewById<Spinner>(R.id.sp_kelurahan_domisili)
            ?.onItemSelected { _, _, selected, _ ->
                if (selected < adapterKelurahanDom.count) {
                    val selected = adapterKelurahanDom.getItem(selected)
                    // The kelurahan is the last level, so it is stored directly instead of
                    // starting another fetch.
                    viewModel.kelurahanSelected.value = selected
                }
            }
    }

    fun setProvinceAdapter() {
        // If the fragment is not attached to a context, the method returns before anything is
        // built, and the previous adapter stays in place. The list is copied into a new mutable
        // list, so the insert below does not touch the view model's list.
        adapterProvinsiDom = GeneralDataAdapter(
            context ?: return,
            viewModel.listProvinsi.value?.toMutableList() ?: mutableListOf()
        )
        // Because the placeholder sits at index 0, every real entry moves down one position. A
        // list of 34 provinces occupies positions 1 to 34.
        adapterProvinsiDom.insert(Provinsi("", getString(R.string.provinsi)), 0)
        requireView().findViewById<Spinner>(R.id.sp_province_domisili)
            ?.adapter = adapterProvinsiDom

        // getPosition looks up the stored provinsiSelected by equality. If it is null or missing
        // from the new list, the result is -1 and the spinner falls back to the placeholder at 0.
        requireView().findViewById<Spinner>(R.id.sp_province_domisili)
            ?.setSelection(
                if (adapterProvinsiDom.getPosition(viewModel.provinsiSelected.value) != -1
                ) adapterProvinsiDom.getPosition(viewModel.provinsiSelected.value)
                else 0
            )
    }

    fun setKabkotAdapter() {
        // Built the same way as the province adapter, from listKabkot. When the list is null, only
        // the placeholder is shown.
        adapterKabkotDom = GeneralDataAdapter(
            context ?: return,
            viewModel.listKabkot.value?.toMutableList() ?: mutableListOf()
        )
        adapterKabkotDom.insert(KabKot("", getString(R.string.kota_kabupaten)), 0)
        requireView().findViewById<Spinner>(R.id.sp_city_domisili)
            ?.adapter = adapterKabkotDom

        // This restores kabkotSelected when it is still in the rebuilt list. Otherwise the
        // selection resets to the placeholder.
        requireView().findViewById<Spinner>(R.id.sp_city_domisili)
            ?.setSelection(
                if (adapterKabkotDom.getPosition(viewModel.kabkotSelected.value) != -1
                ) adapterKabkotDom.getPosition(viewModel.kabkotSelected.value)
                else 0
            )
    }

    fun setKecamatanAdapter() {
        // Built from listKecamatan, which reaches this adapter through its observer after a city
        // is selected.
        adapterKecamatanDom = GeneralDataAdapter(
            context ?: return,
            viewModel.listKecamatan.value?.toMutableList() ?: mutableListOf()
        )
        adapterKecamatanDom.insert(Kecamatan("", getString(R.string.kecamatan)), 0)
        requireView().findViewById<Spinner>(R.id.sp_kecamatan_domisili)
            ?.adapter = adapterKecamatanDom

        // Selection falls back to 0 when kecamatanSelected is not in the new list.
        requireView().findViewById<Spinner>(R.id.sp_kecamatan_domisili)
            ?.setSelection(
                if (adapterKecamatanDom.getPosition(viewModel.kecamatanSelected.value) != -1
                ) adapterKecamatanDom.getPosition(viewModel.kecamatanSelected.value)
                else 0
            )
    }

    fun setKelurahanAdapter() {
        // Built from listKelurahan, which reaches this adapter through its observer after a
        // kecamatan is selected.
        adapterKelurahanDom = GeneralDataAdapter(
            context ?: return,
            viewModel.listKelurahan.value?.toMutableList() ?: mutableListOf()
        )
        adapterKelurahanDom.insert(Kelurahan("", getString(R.string.kelurahan)), 0)
        requireView().findViewById<Spinner>(R.id.sp_kelurahan_domisili)
            ?.adapter = adapterKelurahanDom

        // kelurahanSelected is written by the kelurahan spinner listener. That lets this method
        // reselect the same entry after a rebuild when it is still in the list.
        requireView().findViewById<Spinner>(R.id.sp_kelurahan_domisili)
            ?.setSelection(
                if (adapterKelurahanDom.getPosition(viewModel.kelurahanSelected.value) != -1
                ) adapterKelurahanDom.getPosition(viewModel.kelurahanSelected.value)
                else 0
            )
    }
}
