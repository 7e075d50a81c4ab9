/*
 * Shows a selfie step: the save button, progress bar, retake button and selfie image mirror
 * LiveData from a view model shared with the host activity, and the two button taps are passed
 * back to that view model. The fragment keeps no state of its own, so the view model alone decides
 * what is enabled, visible or loaded.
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

class FotoSelfieFragment : Fragment() {

    /**
     * sharedViewModel scopes the instance to the activity, so other fragments there read and
     * change the same selfie URI and flags.
     */
    val viewModel: UpgradeViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_foto_selfie, container, false)

        // LiveData delivers values only once the view lifecycle has started, after onCreateView
        // returns, so requireView() finds the inflated layout here; a null value disables the
        // button.
        viewModel.isButtonSelfieEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_save)
                    .isEnabled = it ?: false
        })

        viewModel.btnSaveSelfieVisibility.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_save)
                    .visibility = it ?: View.INVISIBLE
        })

        viewModel.progressVisibility.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .visibility = it ?: View.INVISIBLE
        })

        // A null URI means no photo yet, so the label asks to take one; any URI switches it to a
        // retake.
        viewModel.imageCaptureSelfieUri.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_fotoUlang)
                    .text = getString(if (it == null) R.string.ambil_foto else R.string.foto_ulang)
        })

        viewModel.isButtonCaptureEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btn_fotoUlang)
                    .isEnabled = it ?: false
        })

        viewModel.imageCaptureSelfieUri.observe(viewLifecycleOwner, Observer {
            // A null URI leaves the image view showing whatever it already had.
            if (it != null) {
                requireView().findViewById<ImageView>(R.id.img_selfie)?.loadFitCenter(it)
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_save)?.onClick {
            viewModel.uploadFotoSelfie()
        }

        requireView().findViewById<Button>(R.id.btn_fotoUlang)?.onClick {
            viewModel.onCaptureSelfie()
        }
    }


    companion object {

        const val TAG = "FotoSelfieFragment"

    }
}
