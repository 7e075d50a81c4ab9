/*
 * Runs the multi-step upgrade flow in one activity. View-model events swap fragments in
 * frame_container and launch the camera, face-detector, crop, terms and PIN screens;
 * onActivityResult then feeds the returned image URIs or confirmations back into the view model.
 * viewModel.actionType is set just before a capture starts and later decides which picture (KTP,
 * selfie or signature) a result updates and which crop ratio applies. Request codes 101–104 and
 * 300 route the results. These numbers overlap the actionType values but are a separate scheme, so
 * request 101 means the PIN screen, not the KTP picture.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.theartofdev.edmodo.cropper.CropImage
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAll
import id.co.melmeria.util.ext.requestPermissions
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.ankox.support.v4.withArguments
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class UpgradeActivity : BaseActivity() {



    /**
     * Holds the URI of the latest capture target. It is set before an ACTION_IMAGE_CAPTURE launch
     * so that request 102 can crop it, and it is overwritten by the URI returned under request
     * 104.
     */
    private var imageCaptureUri: Uri? = null
    private val viewModel: UpgradeViewModel by viewModel()
    /**
     * Used here only for its submitNonEktp event, which opens the same PIN screen as the e-KTP
     * submission.
     */
    private val viewModelNonEktp: UpgradeNonEktpViewModel by viewModel()


    /**
     * Recomputed on each read from the app-specific external files directory; the file-capture
     * branch of openCamera writes its temporary JPEGs here.
     */
    private val fileDirectory
        get() = "${getExternalFilesDir(null)}/MelmeRia"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)
        intiView()
    }

    /**
     * Registers every observer before committing the first fragment, so events fired while
     * UpgradeFragment starts are already handled.
     */
    private fun intiView() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
        }

        showToolbar(true)
        showToolbarBack(true)
        showToolbarTitle(true)

        setToolbarTitle(R.string.upgrade_member_registered)

        viewModel.skUmumEvent.observe(this, Observer {
            // The terms page URL is cmsURL with a fixed path appended. When canOpenDeepLinkUrl
            // gives no intent, nothing opens; an OK result under REQ_TERMS_AND_CONDITION moves the
            // stepper on.
            canOpenDeepLinkUrl("${viewModel.cmsURL}static/syarat-dan-ketentuan-upgrade-pengguna-khusus")?.run {
                putExtra("id.co.melmeria.user.network.Overflow",false)
                putExtra("id.co.melmeria.user.network.ButtonText",getString(R.string.kyc_upgrade_user))
                startActivityForResult(this,REQ_TERMS_AND_CONDITION)

            }
        })

        viewModel.stepper.observe(this, Observer {
            it?.let {
                // The step name doubles as the back-stack entry name. Unlike replaceFragment, no
                // earlier entry with that name is popped first, so repeated steps add further
                // entries.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right)
                    .replace(R.id.frame_container, StepperFragment.newInstance(it))
                    .addToBackStack(it).commit()
            }

        })

        viewModel.pictureKtpEvent.observe(this, Observer {
            replaceFragment(FotoKTPFragment())
        })

        viewModel.pictureSelfieEvent.observe(this, Observer {
            replaceFragment(FotoSelfieFragment())
        })

        viewModel.toSignatureEvent.observe(this, Observer {
            replaceFragment(FotoSignatureFragment())
        })

        // Action types: 101 = KTP, 102 = selfie, 103 = signature
        viewModel.captureKtpEvent.observe(this, Observer {
            // Set before the permission check so that openCamera and the later result both see the
            // picture kind; 104 is the request code whose result carries the URI in the "data"
            // extra.
            viewModel.actionType = 101
            checkPermissionOrOpenCamera(104)
        })

        viewModel.captureSelfieEvent.observe(this, Observer {
            viewModel.actionType = 102
            // The selfie goes to the face detector without the camera permission check, and its
            // result also returns under request 104.
            startActivityForResult<FaceDetectorActivity>(104)
        })

        viewModel.captureSignatureEvent.observe(this, Observer {
            viewModel.actionType = 103
            checkPermissionOrOpenCamera(104)
        })


        viewModel.detailEktpEvent.observe(this, Observer {
            replaceFragment(DetailEktpFragment())
        })
        viewModel.dataNotValidEvent.observe(this, Observer {
            // Popping with a null name and INCLUSIVE clears the whole back stack, so after invalid
            // data the user restarts from the KTP photo with only the root UpgradeFragment beneath
            // it.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            replaceFragment(FotoKTPFragment())
        })
        viewModel.confirmSubmitEvent.observe(this, Observer {
            // Request 101 is answered in onActivityResult by onFinishSubmit and clearData; a
            // cancelled PIN entry leaves the data in place.
            canOpenDeepLinkUrl("treni://pin")?.run {
                putExtra("id.co.melmeria.user.network.PinVerifyType", PinVerifyType.UPGRADE)
                startActivityForResult(this, 101)
            }
        })
        viewModel.finishSubmit.observe(this, Observer {
            replaceFragment(StepperFragment.newInstance("STEP_ALMOST_DONE"))
        })

        viewModel.toStepperEvent.observe(this, Observer {
            supportFragmentManager.let {
                // popBackStack only queues each pop. The loop queues one pop per current entry,
                // and they run when replaceFragment calls popBackStackImmediate, before its own
                // transaction, leaving UpgradeFragment as the single entry above the root.
                for (i in 0 until it.backStackEntryCount) {
                    it.popBackStack()
                }
            }
            replaceFragment(UpgradeFragment())
        })

        viewModel.upgradeNonEktpEvent.observe(this, Observer {
            // The dataEktp value current when the event fires, possibly null, is passed as
            // ARG_DATA_UPGRADE.
            replaceFragment(UpgradeNonEKtpFragment().withArguments(
                "ARG_DATA_UPGRADE" to viewModel.dataEktp.value
            ))
        })

        viewModel.errorMessage.observe(this, Observer {
            // A null message still shows an alert, with empty text.
            showAppCompatAlert(it ?: "")
        })

        viewModelNonEktp.submitNonEktp.observe(this, Observer {
            canOpenDeepLinkUrl("treni://pin")?.run {
                putExtra("id.co.melmeria.user.network.PinVerifyType", PinVerifyType.UPGRADE)
                startActivityForResult(this, 101)
            }
        })


        // Added without a back-stack entry, so UpgradeFragment is the root that back navigation
        // returns to; pressing back from it finishes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, UpgradeFragment())
            .commit()

    }

    /**
     * The home arrow goes through onBackPressed so that the isSubmitted check applies; super's
     * result is still returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The actionType argument is also the request code for both the permission request and the
     * camera launch. DialogNeeded and NeedRequest both just request the permissions, and any other
     * result opens nothing.
     */
    private fun checkPermissionOrOpenCamera(actionType: Int) {
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        when (checkPermissionsAll(this, permissions)) {
            PermissionResult.DialogNeeded,
            PermissionResult.NeedRequest -> {
                requestPermissions(
                    this, actionType, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            PermissionResult.Granted -> {
                openCamera(actionType)
            }

            else -> Unit
        }
    }

    private fun openCamera(actionType: Int){
        // Request 104 launches an in-app camera (CameraX from Lollipop up) and passes the picture
        // kind as "type". Any other code uses the system capture intent writing to a FileProvider
        // file; a result under request code 102 is then cropped from imageCaptureUri.
        if(actionType == 104){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult<CameraXActivity>(actionType, "type" to viewModel.actionType)
            } else {
                startActivityForResult<CameraActivity>(actionType, "type" to viewModel.actionType)
            }
        }else {


            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                val directory = File(fileDirectory)
                if (!directory.exists()) {
                    // mkdir creates only the last path segment, so the external files directory
                    // itself must already exist.
                    directory.mkdir()
                }
                // Timestamped names such as tmp_avatar_<millis>.jpg keep each capture in a
                // separate file.
                val fileName = "tmp_avatar_${System.currentTimeMillis()}.jpg"
                val file = File(directory, fileName)
                imageCaptureUri = FileProvider.getUriForFile(
                    this, applicationContext.packageName + ".melmeria.image.provider",
                    file
                )
                //Need To Set Image Capture Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri)
                //Grant Permission To Access Uri
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    // Up to KitKat the grant flag on the intent does not reach the EXTRA_OUTPUT
                    // URI, so read and write access is granted explicitly to each package that can
                    // handle the capture intent.
                    val resInfoList: List<ResolveInfo> =
                        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        this.grantUriPermission(packageName, imageCaptureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                } else {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }

                startActivityForResult(intent, actionType)
            } catch (e: Exception) {
                // Any failure while preparing the file or launching the camera is only logged; no
                // camera opens and the flow stays on the current screen.
                Log.e("UpgradeActivity", "Failed Open Camera: ", e)
            }
        }

    }

    private fun openCropActivity(uri: Uri?){

        // The crop ratio follows the picture kind: 16:9 for KTP, 1:1 for selfie and signature. Any
        // other actionType starts no crop, so no crop result arrives.
        if (viewModel.actionType == 101) {
            CropImage.activity(uri)
                .setAspectRatio(16, 9)
                .start(this)
        }
        else if (viewModel.actionType == 102 || viewModel.actionType == 103) {
            CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code, including the PIN and terms
        // screens; a failed crop is logged.
        if (resultCode == Activity.RESULT_OK) {
            // Crop results arrive under the library's own request code, and the saved actionType
            // picks which picture setter and follow-up call the view model gets.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                val result = CropImage.getActivityResult(data)
                val uri = result.uri
                if (uri != null) {
                    if (viewModel.actionType == 101) {
                        viewModel.setPictureKtpUri(uri)
                        viewModel.onChangeFotoKtp()
                    }
                    else if (viewModel.actionType == 102) {
                        viewModel.setPictureSelfieUri(uri)
                        viewModel.onChangeFotoSelfie()
                    }
                    else if (viewModel.actionType == 103) {
                        viewModel.setPictureSignatureUri(uri)
                        viewModel.showUploadSignature()
                    }
                }
            }
            else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val result = CropImage.getActivityResult(data)
                Log.e("UpgradeActivity", "Failed To Crop: ", result.error)
            }
            else if(requestCode == REQ_TERMS_AND_CONDITION){
                // The terms screen returning OK counts as acceptance and moves the stepper to
                // STEP_KTP.
                viewModel.setStepper("STEP_KTP")
            }
            else {
                when (requestCode) {
                    101 -> {
                        viewModel.onFinishSubmit()
                        viewModel.clearData()

                    }
                    102 -> {
                        // Request 102 is the file-capture launch, so the photo is read from
                        // imageCaptureUri rather than from the returned intent.
                        openCropActivity(imageCaptureUri)
                    }
                    103 -> {
                        // Request 103 takes the picture URI from the returned intent's data before
                        // cropping.
                        openCropActivity(data?.data)
                    }
                    104 -> {
                        // The in-app camera and the face detector return a finished URI in the
                        // "data" extra, so this path skips cropping; a missing intent or extra
                        // ends handling silently.
                        if (data == null) {
                            return
                        }
                        val uri = data.getParcelableExtra<Uri>("data") ?: return
                        imageCaptureUri = uri
                        if (viewModel.actionType == 101) {
                            viewModel.setPictureKtpUri(uri)
                            viewModel.onChangeFotoKtp()
                        }
                        else if (viewModel.actionType == 102) {
                            viewModel.setPictureSelfieUri(uri)
                            viewModel.onChangeFotoSelfie()
                        }
                        else if (viewModel.actionType == 103) {
                            viewModel.setPictureSignatureUri(uri)
                            viewModel.showUploadSignature()
                        }
                    }
                }
            }
        }
        else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            Log.e("UpgradeActivity", "Failed To Crop: ", result?.error)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Requests 102 and 104 reopen the camera with the same request code, so its result returns
        // under that code.
        when (requestCode) {
            102,
            104 -> {
                // The camera opens when the camera permission was granted.
                val isGranted = permissions.indices.any {
                    // For example, permissions [CAMERA, WRITE_EXTERNAL_STORAGE] with results
                    // [GRANTED, DENIED] still open the camera, since only the camera entry is
                    // checked.
                    permissions[it] == Manifest.permission.CAMERA &&
                        grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED
                }
                if (isGranted) {
                    openCamera(requestCode)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Once isSubmitted is true, back closes the whole activity instead of popping fragments,
        // so the user cannot step back into a submitted form.
        if (viewModel.isSubmitted.value == true){
            finish()
        }else{
           super.onBackPressed()
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val name = fragment::class.java.name

        // Popping any entry with the same class name first, synchronously, keeps each fragment
        // class on the back stack at most once. For example, opening FotoKTPFragment again after
        // FotoSelfieFragment drops both entries and pushes a fresh KTP entry.
        supportFragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right)
            .replace(R.id.frame_container, fragment)
            .addToBackStack(name).commit()
    }

    companion object{
        /**
         * Request code for the terms page, distinct from the 101–104 codes used for PIN and
         * capture results.
         */
        const val REQ_TERMS_AND_CONDITION = 300
    }

}
