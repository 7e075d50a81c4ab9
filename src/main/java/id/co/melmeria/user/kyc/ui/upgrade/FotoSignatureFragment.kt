/*
 * Shows the signature-photo step of the upgrade flow and keeps its views in sync with the view
 * model it shares with the hosting activity. Observers registered in onCreateView copy LiveData
 * values onto the save button, the retake button, the progress bar and the signature image. Button
 * clicks only forward to the view model, which owns capture and upload.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.R
import id.co.melmeria.util.loadFitCenter
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FotoSignatureFragment : Fragment() {

    // Shared with the hosting activity
    val viewmodel: UpgradeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_foto_signature,
            container,
            false
        )
        // LiveData delivers to these observers only once the view lifecycle is started, so
        // requireView() already has the inflated layout even though it is called before this
        // method returns.
        viewmodel.isButtonSignatureEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = it ?: false
        })
        // A null value falls back to INVISIBLE, which hides the button but keeps its layout space.
        viewmodel.btnSaveSelfieVisibility.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_save).visibility = it ?: View.INVISIBLE
        })
        viewmodel.progressVisibility.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = it ?: View.INVISIBLE
        })
        viewmodel.isButtonCaptureEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_fotoUlang).isEnabled = it ?: false
        })
        viewmodel.imageCaptureSignatureUri.observe(viewLifecycleOwner, Observer {
            // The label reads "ambil_foto" until a signature URI exists, then "foto_ulang".
            requireView().findViewById<Button>(R.id.btn_fotoUlang).setText(if (it == null) R.string.ambil_foto else R.string.foto_ulang)
        })
        viewmodel.imageCaptureSignatureUri.observe(viewLifecycleOwner, Observer {
            // A null URI skips loading, so clearing it leaves the previous image on screen.
            if (it != null) {
                requireView().findViewById<ImageView>(R.id.img_signature)
                    .loadFitCenter(it)
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_save)?.onClick {
            viewmodel.uploadSignature()
        }
        requireView().findViewById<Button>(R.id.btn_fotoUlang)?.onClick {
            viewmodel.captureSignature()
        }
    }

    companion object {
        const val TAG = "FotoSignatureFragment"
    }
}
