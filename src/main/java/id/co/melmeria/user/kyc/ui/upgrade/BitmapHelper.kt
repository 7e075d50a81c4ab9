package id.co.melmeria.user.kyc.ui.upgrade

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Reads, turns, cuts and saves the camera's pictures. Files go to the given directory, which is
 * made when missing; the Uris given back are file Uris.
 */
object BitmapHelper {

    fun saveByteArrayImage(data: ByteArray, directory: String, fileName: String): Uri {
        val file = File(directory, fileName)
        file.parentFile?.mkdirs()
        file.writeBytes(data)
        return Uri.fromFile(file)
    }

    /**
     * Decodes the picture at uri, sampled down by powers of two while it stays at least
     * maxWidth x maxHeight (no sampling when either is 0), and turned upright as its EXIF
     * orientation says. Null when it cannot be read.
     */
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri, maxHeight: Int, maxWidth: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads only the size: decodeStream gives null here.
        (open(context, uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2
            }
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = open(context, uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val degrees = when (orientation(uri)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The mirror image, as a front camera's picture must be turned to match its preview. */
    fun flipHorizontal(bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply { preScale(-1f, 1f) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The width x height part from (x, y), kept inside the bitmap and at least one pixel. */
    fun cropImageBitmap(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        val left = x.coerceIn(0, bitmap.width - 1)
        val top = y.coerceIn(0, bitmap.height - 1)
        return Bitmap.createBitmap(
            bitmap, left, top,
            width.coerceIn(1, bitmap.width - left), height.coerceIn(1, bitmap.height - top)
        )
    }

    /** Saves the bitmap as a JPEG. */
    fun saveBitmapToFile(bitmap: Bitmap, directory: String, fileName: String): Uri {
        val file = File(directory, fileName)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun open(context: Context, uri: Uri): InputStream? =
        if (uri.scheme == "file") uri.path?.let { FileInputStream(it) } else context.contentResolver.openInputStream(uri)

    /** The EXIF orientation of a file picture; normal when there is none or it cannot be read. */
    private fun orientation(uri: Uri): Int {
        val path = uri.path?.takeIf { uri.scheme == "file" } ?: return ExifInterface.ORIENTATION_NORMAL
        return try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
    }
}
