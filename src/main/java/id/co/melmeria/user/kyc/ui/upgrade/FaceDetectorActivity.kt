/*
 * Shows a front-camera preview inside a 250 dp square frame and checks each capture for faces
 * before handing it back. onPicture writes the raw bytes to temp_selfie.jpg, decodes them sampled
 * to the preview size and turned upright, mirrors the result, and runs the ML Kit face detector on
 * it. Only a single face leads to a saved file and a finished activity. The camera starts in
 * onResume and stops in onPause, and the detector is closed in onDestroy.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.cameraview.CameraView
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import kotlinx.android.synthetic.main.activity_camera.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textResource

/**
 * The selfie camera: the front camera, with the face found by ML Kit face detection. A picture
 * holding exactly one face is saved and given back with RESULT_OK as a Uri in "data"; otherwise
 * an alert asks for another picture and the camera stays open.
 */
class FaceDetectorActivity : BaseActivity() {

    private lateinit var cameraView: CameraView

    /**
     * Lazy, so the client is built on first use with FaceDetection's default options.
     */
    private val faceDetector by lazy { FaceDetection.getClient() }

    /**
     * All files go to a MelmeRia folder under the app's external files directory.
     */
    private fun getFileDirectory() = "${getExternalFilesDir(null)}/MelmeRia"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        setSupportActionBar(toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)

        cameraView = findViewById(R.id.camera_view)
        // The facing is set here, before onResume starts the camera.
        cameraView.facing = CameraView.FACING_FRONT
        txt_title_capture.textResource = R.string.foto_selfie
        txt_info_capture.textResource = R.string.txt_info_capture_selfie
        // The flip button is hidden because the facing is fixed to the front camera.
        btn_flip_camera.visibility = View.INVISIBLE
        img_crop.layoutParams = img_crop.layoutParams.apply {
            width = dip(250)
            height = dip(250)
        }

        btn_capture.onClick {
            // A tap before the camera is open does nothing.
            if (cameraView.isCameraOpened) {
                cameraView.takePicture()
            }
        }
        btn_flash.onClick {
            // Only FLASH_OFF switches to FLASH_ON; any other mode, auto included, switches to
            // FLASH_OFF.
            cameraView.flash = if (cameraView.flash == CameraView.FLASH_OFF) CameraView.FLASH_ON else CameraView.FLASH_OFF
        }
        cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
                // A null byte array is dropped without any message.
                data?.let { onPicture(it) }
            }
        })
    }

    private fun onPicture(data: ByteArray) {
        // The same file name is used each time, so each capture overwrites the last one.
        val uri = BitmapHelper.saveByteArrayImage(data, getFileDirectory(), "temp_selfie.jpg")
        // The preview's height and width are the lower bounds for sampling. If decoding fails,
        // nothing happens and the camera stays open.
        val picture = BitmapHelper.handleSamplingAndRotationBitmap(this, uri, cameraView.height, cameraView.width)
            ?: return
        // The front camera's picture is mirrored back so that it matches the preview.
        val selfie = BitmapHelper.flipHorizontal(picture)
        // The rotation is 0 because the bitmap was already turned upright when decoded.
        faceDetector.process(InputImage.fromBitmap(selfie, 0))
            .addOnSuccessListener { faces ->
                when (faces.size) {
                    1 -> {
                        // The timestamp gives each accepted selfie its own file, unlike the temp
                        // file that is overwritten.
                        val selfieUri = BitmapHelper.saveBitmapToFile(
                            selfie, getFileDirectory(), "selfie_${System.currentTimeMillis()}.jpg"
                        )
                        setResult(RESULT_OK, Intent().putExtra("data", selfieUri))
                        finish()
                    }
                    // No face and several faces get different alerts, but both leave the camera
                    // open for another try.
                    0 -> showAppCompatAlert(getString(R.string.kyc_face_not_found))
                    else -> showAppCompatAlert(getString(R.string.kyc_face_more_than_one))
                }
            }
            .addOnFailureListener { showAppCompatAlert(it.message.orEmpty()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving by the home button sets no result, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        cameraView.start()
    }

    override fun onPause() {
        super.onPause()
        cameraView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        faceDetector.close()
    }
}
