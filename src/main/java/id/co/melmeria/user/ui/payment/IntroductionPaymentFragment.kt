/*
 * Shows a first-run payment introduction and holds the user there until the camera permission is
 * granted. The host activity must implement IntroductionListener, which is checked when the
 * fragment attaches. Tapping next reports completion straight away if the camera is already
 * allowed; otherwise it asks for the permission through the activity with request code 101.
 * Because the request goes through the activity, the answer reaches this fragment only when the
 * activity forwards it. A grant then reports completion and asks the host for a new fragment.
 */
package id.co.melmeria.user.ui.payment

import id.co.melmeria.user.ui.lifecycleActivity
import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import id.co.melmeria.user.R
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.property

class IntroductionPaymentFragment : Fragment() {

    lateinit var listener: IntroductionListener

    private val RC_CAMERA = 101

    /**
     * Read from the Koin properties under "is_b2b", with false when it is unset; it decides
     * whether the branding images are visible.
     */
    private val isB2B by property("is_b2b", false)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is IntroductionListener) throw IllegalArgumentException("Context should implement introduction listener")
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_introduction_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_next)?.onClick {
            // This is null while the fragment has no activity, which leads to the empty branch
            // below, so the tap does nothing.
            val permissionResult = lifecycleActivity?.let {
                //checking camera permission
                it.checkPermissionsAny(CAMERA)
            }

            when (permissionResult) {
                PermissionResult.Granted -> {
                    listener.onFinishIntroduction(true)
                }

                // Both of these outcomes are handled alike, by asking the system for the
                // permission through the activity.
                PermissionResult.DialogNeeded,
                PermissionResult.NeedRequest -> {
                    lifecycleActivity?.requestPermissions(RC_CAMERA, CAMERA)
                }
                null -> {}
            }
        }

        val visibility = isB2B.toVisibilityGone()
        requireView().findViewById<ImageView>(R.id.pt_img_powered_by)?.visibility = visibility
        requireView().findViewById<ImageView>(R.id.pt_img_logo_blue)?.visibility = visibility

        val customerName = resources.getString(R.string.customer_name)
        requireView().findViewById<TextView>(R.id.txt_intro_payment)?.text =
            resources.getString(R.string.msg_introduction_payment, customerName)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            RC_CAMERA -> {
                // A denial leaves the user on this screen, so they can tap next again.
                if (!grantResults.isEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    listener.onFinishIntroduction(true)
                }
            }
        }
    }
}
