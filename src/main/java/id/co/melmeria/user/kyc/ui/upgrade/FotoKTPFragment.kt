/*
 * Binds the shared UpgradeViewModel to a photo-capture screen in both directions. In onCreateView,
 * LiveData values drive the NIK field, the image preview, the button states and the progress bar.
 * In onViewCreated, clicks and text edits are sent back to the view model. The view model holds
 * all state, and the fragment only renders it and forwards events.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import id.co.melmeria.user.kyc.R
import id.co.melmeria.util.loadFitCenter

import kotlinx.android.synthetic.main.fragment_foto_kt.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FotoKTPFragment : Fragment() {

    // Shared with the hosting activity
    private val viewModel : UpgradeViewModel by sharedViewModel()
    companion object {
        const val TAG = "FotoKTPFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_foto_kt, container, false)
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // only fire while it exists, which keeps requireView() valid inside them.
        viewModel.inputNikEnable.observe(viewLifecycleOwner, Observer {
            // A null value falls back to disabled, and the visibility observers below fall back to
            // INVISIBLE.
            requireView().et_nik.isEnabled = it ?: false
        })
        viewModel.imageCaptureKtpUri.observe(viewLifecycleOwner, Observer {
            // Only a non-null URI replaces the preview, so a null leaves the last image showing.
            it?.let {
                requireView().img_ktp?.loadFitCenter(it)
            }
        })
        viewModel.isButtonKtpEnable.observe(viewLifecycleOwner, Observer {
            requireView().btn_save.isEnabled = it ?: false
        })
        viewModel.btnSaveKtpVisibility.observe(viewLifecycleOwner, Observer {
            requireView().btn_save.visibility = it ?: View.INVISIBLE
        })
        viewModel.progressVisibility.observe(viewLifecycleOwner, Observer {
            requireView().progress_bar.visibility = it ?: View.INVISIBLE
        })
        viewModel.isButtonCaptureEnable.observe(viewLifecycleOwner, Observer {
            requireView().btn_fotoUlang.isEnabled = it ?: false
        })
        // Label switches to "retake" once a photo has been captured
        viewModel.imageCaptureKtpUri.observe(viewLifecycleOwner, Observer {
            // A null URI gives ambil_foto, and any URI gives foto_ulang.
            requireView().btn_fotoUlang.text = getString(if(it == null) R.string.ambil_foto else R.string.foto_ulang)
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().btn_save?.onClick {
            viewModel.uploadKTP()
        }
        requireView().btn_fotoUlang?.onClick {
            viewModel.onCaptureKtp()
        }
        // Every edit sends the whole current text to setNik, not just the change.
        requireView().et_nik?.textChangedListener {
            afterTextChanged {
                viewModel.setNik(it.toString())
            }
        }
        requireView().btn_clearText?.onClick {
            // Clearing the field fires afterTextChanged, so setNik("") reaches the view model too.
            requireView().et_nik?.setText("")
        }
    }
}
