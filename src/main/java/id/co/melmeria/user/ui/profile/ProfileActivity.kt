/*
 * Runs the profile screen, bound to ProfileViewModel, and handles changing the profile photo and
 * contact details. For a new photo, the view model's source event shows a bottom sheet. Choosing
 * the camera checks permissions, then captures into a FileProvider Uri held in imageCaptureUri.
 * Choosing the gallery launches a pick. Either result goes to a square crop, and the cropped file
 * is uploaded through the view model and shown circle-cropped. The change-number and change-email
 * events open deep links for a result, and a successful return reloads the profile.
 */
package id.co.melmeria.user.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.theartofdev.edmodo.cropper.CropImage
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.ActivityProfileBinding
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.setBitmapWithCircleCrop
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAll
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.openDeepLinkWithResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class ProfileActivity : BaseActivity() {
	/**
	 * Set by openCamera before capture starts and read back in onActivityResult, because the
	 * capture writes to this Uri rather than returning the image in the result data.
	 */
	private var imageCaptureUri: Uri? = null
	private val profileViewModel : ProfileViewModel by viewModel()
	/**
	 * The layout is inflated on first access, which is the lifecycleOwner assignment in onCreate
	 * after super.onCreate.
	 */
	private val binding: ActivityProfileBinding by lazy {
		DataBindingUtil.setContentView<ActivityProfileBinding>(this, R.layout.activity_profile)
	}

	/**
	 * Folder under the external storage root where camera captures are written; openCamera creates
	 * it when absent.
	 */
	private val fileDirectory = Environment.getExternalStorageDirectory().path + "/MelmeRia"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.lifecycleOwner = this
		// Each emission builds a new sheet. The code it passes back is reused as the request code,
		// so onActivityResult can tell camera results from gallery results.
		profileViewModel.uploadPhotoSourceDialog.observe(this, Observer {
			ProfileBottomSheetDialog(this) {
				if (it == ACTION_OPEN_CAMERA){
					checkPermissionOrOpenCamera(it)
				} else {
					openGallery(it)
				}
			}.show()
		})

		// The event value is ignored; a RESULT_OK return with CHANGE_MOBILE_REQUEST_CODE triggers
		// refreshProfile.
		profileViewModel.changeNumberEvent.observe(this, Observer { ev ->
		    openDeepLinkWithResult(this, "treni://changemobile", CHANGE_MOBILE_REQUEST_CODE)
		})

		profileViewModel.changeEmailEvent.observe(this, Observer { ev ->
			openDeepLinkWithResult(this, "treni://changeemail", CHANGE_EMAIL_REQUEST_CODE)
		})

		binding.vm = profileViewModel
		setSupportActionBar(binding.toolbar)
		showToolbarBack(true)
		showToolbarTitle(true)
	}

	internal fun checkPermissionOrOpenCamera(actionType: Int) {
		// Camera capture needs both permissions; requesting with actionType as the request code
		// lets onRequestPermissionsResult reopen the camera once access is granted.
		when (checkPermissionsAll(this, listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
			PermissionResult.Granted -> {
				openCamera(actionType)
			}
			PermissionResult.DialogNeeded, PermissionResult.NeedRequest  -> {
				requestPermissions(this, actionType, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			}
			else -> {

			}
		}
	}

	internal fun openGallery(actionType: Int) {
		try {
			val intent = Intent()
			intent.type = "image/*"
			intent.action = "android.intent.action.PICK"
			intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
			startActivityForResult(intent, actionType)
		} catch (e: Exception) {
			Log.e("ProfileActivity", "Failed Open Gallery: ", e)
		}
	}

	private fun openCamera(actionType: Int) {
		try {
			val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			val file = File(fileDirectory)
			if (!file.exists()) {
				file.mkdir()
			}

			// The timestamp gives each capture its own file, for example tmp_avatar_123456789.jpg.
			val newFile = File(file, "tmp_avatar_${java.lang.String.valueOf(System.currentTimeMillis())}.jpg")
			// The authority is the package name plus a fixed suffix and must match a FileProvider
			// declared for the app; otherwise getUriForFile throws and the catch below only logs
			// it.
			imageCaptureUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.melmeria.image.provider", newFile)
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri)
			// On KITKAT and below, every activity able to handle the capture intent is granted
			// read and write access to the output Uri directly; on later versions the write grant
			// travels as an intent flag.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				val resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
				for (resolveInfo in resInfoList) {
					val packageName = resolveInfo.activityInfo.packageName
					grantUriPermission(packageName, imageCaptureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
            } else {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}

			startActivityForResult(intent, actionType)
		} catch (e: Exception) {
			Log.e("ProfileActivity", "Failed Open Camera: ", e)
		}
	}

	/**
	 * The crop is locked to 1:1, and its result returns to onActivityResult under
	 * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
	 */
	private fun openCropActivity(uri: Uri?) {
		CropImage
			.activity(uri)
			.setAspectRatio(1,1)
			.start(this)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled camera, gallery or deep-link results fall outside this branch and change
		// nothing.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				ACTION_OPEN_CAMERA -> openCropActivity(imageCaptureUri)
				ACTION_OPEN_GALLERY -> openCropActivity(data?.data)
				CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
					val result = CropImage.getActivityResult(data)
					val resultUri = result.uri
					if (resultUri != null) {
						// The cropped Uri's path is used as a file path for the upload, and the
						// same Uri is decoded again for the on-screen preview.
						profileViewModel.uploadFile(File(resultUri.path))
						val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
						binding.ivProfilePicture.setBitmapWithCircleCrop(bitmap)
					}
				}
				CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
					val result = CropImage.getActivityResult(data)
					Log.e("ProfileActivity", "Failed To Crop: ", result.error)
				}
				CHANGE_MOBILE_REQUEST_CODE -> {
					// Both contact-change flows only reload the profile after returning.
					profileViewModel.refreshProfile()
				}
				CHANGE_EMAIL_REQUEST_CODE -> {
					profileViewModel.refreshProfile()
				}
			}
		} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
			// A failed crop returns the cropper's error result code instead of RESULT_OK, so it is
			// handled here; the result may be null, hence the safe call.
			val result = CropImage.getActivityResult(data)
			Log.e("ProfileActivity", "Failed To Crop: ", result?.error)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {

			ACTION_OPEN_CAMERA -> {
				// The camera opens when the camera permission was granted.
				val isGranted = permissions.indices.any {
					permissions[it] == Manifest.permission.CAMERA &&
						grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED
				}
				if (isGranted) {
					openCamera(ACTION_OPEN_CAMERA)
				}
			}
		}

	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar up arrow enabled by showToolbarBack acts as back; super still runs and its
		// value is returned.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	companion object {
		const val CHANGE_MOBILE_REQUEST_CODE = 200
		private const val CHANGE_EMAIL_REQUEST_CODE = 201
	}
}
