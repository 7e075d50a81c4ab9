/*
 * Runs a camera screen that takes one photo of an identity card, selfie or signature and returns a
 * cropped copy to the caller. onCreate reads the int under EXTRA_TYPE, then sets the camera
 * facing, the guide texts and the size of the img_crop frame. onResume starts the preview and
 * onPause stops it. A capture goes to CameraPhotoCallback, which saves the raw bytes on a lazily
 * created background thread. It then decodes, crops and saves the image on the UI thread and
 * finishes with the new file's Uri as the result.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.MenuItem
import android.view.View

import com.google.android.cameraview.CameraView

import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_camera.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.textResource
import org.jetbrains.anko.sdk27.coroutines.onClick

open class CameraActivity : BaseActivity() {

    companion object {
        /**
         * Callers pass an int under this key. A missing value falls back to 101.
         */
        const val EXTRA_TYPE = "type"

        /**
         * Every capture writes its raw picture to this one fixed name, so each capture overwrites
         * the previous one.
         */
        private const val TEMP_IMAGE_NAME = "temp_image.jpg"
    }

    /**
     * Both the raw picture and the cropped results are written to this folder.
     */
    internal fun getFileDirectory() = "${getExternalFilesDir(null)}/MelmeRia"

    /**
     * Assigned in onCreate; onResume, onPause and the button handlers all depend on it.
     */
    lateinit var cameraView: CameraView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        setSupportActionBar(toolbar)
        showToolbarBack(true)
        showToolbarTitle(true)

        cameraView = findViewById(R.id.camera_view)

        with(intent) {
            if(this!=null) {
                // 101: KTP, 102: selfie, 103: signature
                when(getIntExtra(EXTRA_TYPE, 101)) {
                    // The card type uses the back camera and a wide 320x200 dp frame. The flip
                    // button is hidden, so the facing cannot be changed.
                    101 -> {
                        txt_title_capture?.textResource = R.string.foto_ktp_ektp
                        txt_info_capture?.textResource = R.string.txt_info_capture_ktp
                        btn_flip_camera?.visibility = View.INVISIBLE
                        cameraView.facing = CameraView.FACING_BACK
                        // Assigning layoutParams back to the view, and not only mutating them,
                        // makes the view lay itself out again at the new size.
                        with(img_crop?.layoutParams) {
                            this?.width = dip(320)
                            this?.height = dip(200)
                            img_crop?.layoutParams = this
                        }
                    }
                    // The front camera's picture is mirrored horizontally in onPictureTaken before
                    // cropping.
                    102 -> {
                        txt_title_capture?.textResource = R.string.foto_selfie
                        txt_info_capture?.textResource = R.string.txt_info_capture_selfie
                        btn_flip_camera?.visibility = View.INVISIBLE
                        cameraView.facing = CameraView.FACING_FRONT
                        with(img_crop?.layoutParams) {
                            this?.width = dip(250)
                            this?.height = dip(250)
                            img_crop?.layoutParams = this
                        }
                    }
                    // Signature is the only type that shows the flip button.
                    103 -> {
                        txt_title_capture?.textResource = R.string.foto_tanda_tangan
                        txt_info_capture?.textResource = R.string.txt_info_capture_signature
                        btn_flip_camera?.visibility = View.VISIBLE
                        cameraView.facing = CameraView.FACING_BACK
                        with(img_crop?.layoutParams) {
                            this?.width = dip(250)
                            this?.height = dip(250)
                            img_crop?.layoutParams = this
                        }
                    }
                    else -> {
                        txt_title_capture?.visibility = View.INVISIBLE
                        txt_info_capture?.visibility = View.INVISIBLE
                        img_crop?.visibility = View.INVISIBLE
                        cameraView.facing = CameraView.FACING_BACK
                    }
                }
            }
        }

        btn_capture.onClick {
            // Taps while the camera is not open are ignored.
            if(cameraView.isCameraOpened) {
                cameraView.takePicture()
            }
        }

        btn_flash.onClick {
            // Any mode other than FLASH_OFF, including auto, switches to off.
            cameraView.flash = if(cameraView.flash==CameraView.FLASH_OFF) {
                CameraView.FLASH_ON
            } else CameraView.FLASH_OFF
        }

        btn_flip_camera.onClick {
            cameraView.facing = if(cameraView.facing==CameraView.FACING_BACK) {
                CameraView.FACING_FRONT
            } else CameraView.FACING_BACK
        }

        cameraView.addCallback(cameraCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            // A RuntimeException from start is logged and the activity stays open.
            cameraView.start()
        } catch (ex: RuntimeException) {
            Log.e("CameraActivity", "Error ${ex.message}")
        }
    }

    override fun onPause() {
        super.onPause()
        cameraView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From API 18, quitSafely still runs messages that are already due, such as a pending
        // save, before stopping. quit drops everything still queued.
        mCameraHandler?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                it.looper.quitSafely()
            } else {
                it.looper.quit()
            }
            // Cleared so that a later getBackgroundHandler call starts a new thread.
            mCameraHandler = null
        }
    }

    /**
     * This single instance is registered with the camera in onCreate.
     */
    private val cameraCallback = CameraPhotoCallback()

    inner class CameraPhotoCallback : CameraView.Callback() {

        override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
            super.onPictureTaken(cameraView, data)
            // save the raw picture off the main thread, then crop it to the frame on the UI thread
            getBackgroundHandler().post {
                data?.let {
                    // The file write runs on the background thread. Decoding and cropping then go
                    // back to the UI thread.
                    val uri = BitmapHelper.saveByteArrayImage(data, getFileDirectory(), TEMP_IMAGE_NAME)
                    runOnUiThread {
                        // The view's height and width are passed as the sampling target, with 0
                        // when the view is null. If decoding returns null, no result is set and
                        // the activity does not finish.
                        val bitmap = BitmapHelper.handleSamplingAndRotationBitmap(this@CameraActivity,
                                uri, cameraView?.height ?: 0, cameraView?.width ?: 0)
                        bitmap?.let {
                            var rotatedBmp = if(cameraView?.facing == CameraView.FACING_FRONT)
                                BitmapHelper.flipHorizontal(it) else it
                            var croppedUri: android.net.Uri? = null
                            cameraView?.run {
                                val height = this.height
                                val width = this.width
                                // The smaller of the two ratios is kept, so the view-shaped
                                // rectangle fits inside the bitmap. Example: a 1080x1920 bitmap
                                // with a 1080x1700 view gives ratios 1.13 and 1.0. With ratio 1.0
                                // the first crop is 0,0,1080,1700.
                                var ratio: Float = (rotatedBmp.height.toFloat() / height.toFloat())
                                val ratioWidth = rotatedBmp.width.toFloat() / width.toFloat()
                                if(ratio>ratioWidth) ratio = ratioWidth
                                rotatedBmp = BitmapHelper.cropImageBitmap(rotatedBmp, 0, 0,
                                        (width * ratio).toInt(), (height * ratio).toInt())
                                // The ratio is recomputed from the cropped width. img_crop's
                                // position and size are then mapped into bitmap pixels, with the
                                // toolbar height subtracted from y.
                                ratio = rotatedBmp.width / width.toFloat()
                                rotatedBmp = BitmapHelper.cropImageBitmap(rotatedBmp, (img_crop.x * ratio).toInt(),
                                        ((img_crop.y - toolbar.height) * ratio).toInt(),
                                        (img_crop.width * ratio).toInt(), (img_crop.height * ratio).toInt())
                                // A timestamped name keeps each cropped result as a separate file,
                                // unlike the temp image.
                                croppedUri = BitmapHelper.saveBitmapToFile(rotatedBmp, getFileDirectory(),
                                        "img_${System.currentTimeMillis()}.jpg")
                            }
                            // croppedUri stays null when the callback's cameraView is null, and
                            // the caller then receives a null "data" extra.
                            setResult(RESULT_OK, Intent().putExtra("data", croppedUri))
                            finish()
                        }
                    }
                }
            }
        }

        override fun onCameraClosed(cameraView: CameraView?) {}

        override fun onCameraOpened(cameraView: CameraView?) {}

    }

    private var mCameraHandler: Handler? = null

    /**
     * The first call starts one HandlerThread; later calls reuse it until onDestroy clears it.
     */
    fun getBackgroundHandler(): Handler {
        if (mCameraHandler == null) {
            val thread = HandlerThread("background")
            thread.start()
            mCameraHandler = Handler(thread.looper)
        }
        return mCameraHandler as Handler
    }

}
