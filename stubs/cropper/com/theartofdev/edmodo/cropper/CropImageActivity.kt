// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper): only the members this app calls.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Crops the source image to the largest centred rectangle of the asked aspect ratio (the whole
 * image when none is set), saves it as a JPEG in the cache folder and returns its file Uri; on
 * failure it returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val source = intent.getParcelableExtra<Uri>(CropImage.EXTRA_SOURCE) ?: throw IOException("No image to crop")
            val image = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot read an image from $source")
            val cropped = crop(image, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0))
            val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            setResult(RESULT_OK, CropImage.resultIntent(Uri.fromFile(file), null))
        } catch (e: Exception) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, CropImage.resultIntent(null, e))
        }
        finish()
    }

    private fun crop(image: Bitmap, aspectX: Int, aspectY: Int): Bitmap {
        if (aspectX <= 0 || aspectY <= 0) return image
        var width = image.width
        var height = width * aspectY / aspectX
        if (height > image.height) {
            height = image.height
            width = height * aspectX / aspectY
        }
        return Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
