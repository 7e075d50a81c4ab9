/*
 * Bitmap helpers built on ZXing and FileProvider: one encodes a string as a screen-wide CODE_128
 * barcode, one decodes a barcode from a bitmap, one renders a detached View into a bitmap, and the
 * last two write a bitmap to the cache as a shareable URI and read a bitmap back from a content
 * URI. The functions share no state and can be called in any order. Failures are mostly turned
 * into null results, except in getBitmapFromUri, which lets IOException reach the caller.
 */
package id.co.melmeria.util.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.jetbrains.anko.dip

/**
 * Width is the display width minus 40dp, and height is one fifth of that; for example, 1080px at
 * density 2.625 gives 1080 − 105 = 975 by 195. Returns null, after logging, if encoding throws.
 */
fun generateBarcode(context: Context, barcodeId: String) : Bitmap?{
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val display = manager.defaultDisplay
    val width = display.width - context.dip(40)
    val height = width / 5
    val barcodeEncoder = BarcodeEncoder()

    var bitmap: Bitmap? = null
    try {
        bitmap = barcodeEncoder.encodeBitmap(barcodeId, BarcodeFormat.CODE_128, width, height)
    } catch (e: Exception) {
        Log.e("BitmapUtils", "Failed to encode", e)
    }

    return bitmap
}

/**
 * MultiFormatReader tries each format it supports and returns the text of the first match;
 * not-found, checksum and format errors yield null, while other exceptions propagate.
 */
fun decodeQRImage(bMap: Bitmap): String? {
    var contents: String? = null

    // Holds one ARGB int per pixel, so a 1000×1000 bitmap needs a 4 MB array.
    val intArray = IntArray(bMap.width * bMap.height)
    //copy pixel data from the Bitmap into the 'intArray' array
    bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)

    val source = RGBLuminanceSource(bMap.width, bMap.height, intArray)
    // HybridBinarizer picks black/white thresholds per local block, which copes with uneven
    // lighting.
    val bitmap = BinaryBitmap(HybridBinarizer(source))

    val reader = MultiFormatReader()
    try {
        val result = reader.decode(bitmap)
        contents = result.text
    } catch (e: NotFoundException) {
        e.printStackTrace()
    } catch (e: ChecksumException) {
        e.printStackTrace()
    } catch (e: FormatException) {
        e.printStackTrace()
    }

    return contents
}

/**
 * The view's layout params are replaced with WRAP_CONTENT, and it is measured unconstrained so the
 * bitmap takes its natural content size; a view that measures to zero makes createBitmap throw
 * IllegalArgumentException.
 */
fun createBitmapFromView(v: View): Bitmap {
    v.layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    v.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )


    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // These are the bounds just set above, so the view stays at 0,0 when drawn.
    v.layout(v.left, v.top, v.right, v.bottom)
    v.draw(canvas)
    return bitmap
}

/**
 * Writes a PNG into cacheDir/images, overwriting any file with the same name. The returned content
 * URI uses the "<package>.melmeria.image.provider" authority, which must match the declared
 * FileProvider. Returns null on IOException.
 */
fun Context.saveImage(name: String, image: Bitmap) : Uri? {
    val mediaStorage = File(cacheDir, "images")

    //Create a storage directory if it does not exist
    try {
        // The result of mkdirs is not checked; if the directory is missing, opening the stream
        // throws FileNotFoundException, which the catch turns into null.
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs()
        }

        //Create a new file
        val imageFile = File(mediaStorage, name)

        //Save the bitmap
        val fos = FileOutputStream(imageFile)
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } finally {
            fos.close()
        }
        // FileProvider throws IllegalArgumentException, which is not caught here, if the file lies
        // outside the provider's configured paths.
        return FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".melmeria.image.provider", imageFile
        )
    } catch (e: IOException) {
        return null
    }

}

@Throws(IOException::class)
fun Context.getBitmapFromUri(uri: Uri): Bitmap {
    // Throws FileNotFoundException when the URI cannot be opened for reading.
    val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
    val fileDescriptor = parcelFileDescriptor?.fileDescriptor
    val image: Bitmap = try {
        BitmapFactory.decodeFileDescriptor(fileDescriptor)
    } finally {
        // The descriptor is closed whether or not decoding succeeds.
        parcelFileDescriptor?.close()
    }
    return image
}
