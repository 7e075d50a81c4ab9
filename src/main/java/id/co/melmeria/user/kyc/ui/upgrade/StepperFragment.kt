/*
 * Shows one screen of a multi-step upgrade flow, picked by a step string passed in the fragment
 * arguments. newInstance stores the string, onCreate reads it back, and onViewCreated fills the
 * title, description, image and button of one shared layout for that step. Button clicks go to an
 * UpgradeViewModel scoped to the host activity, so the step fragments share one instance. The
 * almost-done step instead closes the activity.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import id.co.melmeria.user.ui.lifecycleActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.co.melmeria.user.kyc.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textResource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Key under which newInstance writes the step name and onCreate reads it back.
 */
private const val ARG_STEP = "arg_step"

class StepperFragment : Fragment() {
    private var step: String? = null
    /**
     * sharedViewModel resolves the activity-scoped instance, so state changed from here is seen by
     * sibling step fragments in the same activity.
     */
    val viewModel: UpgradeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is created without arguments, step stays null and onViewCreated leaves
        // the layout exactly as inflated.
        arguments?.let {
            step = it.getString(ARG_STEP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stepper_foto_kt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A step string matching none of the four cases takes no branch, so the layout keeps its
        // defaults and the button gets no click handler.
        when(step) {
            "STEP_ALMOST_DONE" -> {
                // Each lookup uses ?. so a view missing from the layout is skipped instead of
                // throwing.
                requireView().findViewById<TextView>(R.id.txt_title)?.textResource = R.string.step_almost_done_title
                requireView().findViewById<TextView>(R.id.txt_desc)?.textResource = R.string.step_almost_done_desc
                requireView().findViewById<ImageView>(R.id.img_stepper)?.setImageResource(R.drawable.ic_art_kunjungi_agen)
                requireView().findViewById<Button>(R.id.btn_next)?.let {
                    it.textResource = R.string.kyc_kembali_ke_menu
                    // This is the only step whose button does not call the view model; it finishes
                    // the host activity, if the fragment is still attached to one.
                    it.onClick {
                        lifecycleActivity?.finish()
                    }
                }
            }
            "STEP_KTP" -> {
                requireView().findViewById<TextView>(R.id.txt_title)?.textResource = R.string.foto_ktp_ektp
                requireView().findViewById<TextView>(R.id.txt_desc)?.textResource = R.string.step_ktp_desc
                requireView().findViewById<ImageView>(R.id.img_stepper)?.setImageResource(R.drawable.ic_art_foto_ktp)
                requireView().findViewById<Button>(R.id.btn_next)?.onClick {
                    viewModel.onCaptureKtp()
                }
            }
            "STEP_SELFIE" -> {
                requireView().findViewById<TextView>(R.id.txt_title)?.textResource = R.string.foto_selfie
                requireView().findViewById<TextView>(R.id.txt_desc)?.textResource = R.string.step_selfie_desc
                requireView().findViewById<ImageView>(R.id.img_stepper)?.setImageResource(R.drawable.ic_art_foto_selfie)
                requireView().findViewById<Button>(R.id.btn_next)?.onClick {
                    viewModel.onCaptureSelfie()
                }
            }
            "STEP_SIGNATURE" -> {
                requireView().findViewById<TextView>(R.id.txt_title)?.textResource = R.string.foto_tanda_tangan
                requireView().findViewById<TextView>(R.id.txt_desc)?.textResource = R.string.step_signature_desc
                requireView().findViewById<ImageView>(R.id.img_stepper)?.setImageResource(R.drawable.ic_art_foto_ttd)
                requireView().findViewById<Button>(R.id.btn_next)?.onClick {
                    viewModel.captureSignature()
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param step Step to show.
         * @return A new instance of fragment StepperFragment.
         */
        @JvmStatic
        fun newInstance(step: String) =
            StepperFragment().apply {
                // The argument bundle survives fragment recreation, which is why onCreate reads
                // step from it instead of relying on the field alone.
                arguments = Bundle().apply {
                    putString(ARG_STEP, step)
                }
            }
    }
}
