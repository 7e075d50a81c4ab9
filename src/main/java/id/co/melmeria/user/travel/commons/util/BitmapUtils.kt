/*
 * Renders views to bitmaps, stores bitmaps as PNG files in the app cache and shares them, and
 * encodes text as a PDF 417 barcode bitmap. Sharing runs in a fixed order. The view is drawn to a
 * bitmap on the calling thread, then saveImage writes the file on an IO coroutine and returns a
 * FileProvider content URI. A null URI shows a failure toast on the main thread, and any other URI
 * opens a share chooser. The functions taking Context as their first parameter forward to the
 * extensions and get separate JVM names, so the two forms don't clash when called from Java.
 */
package id.co.melmeria.user.travel.commons.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import id.co.melmeria.user.travel.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip

/**
 * Drops the view's existing layout params and measures it with UNSPECIFIED, so the view takes its
 * natural size; a view measuring 200 by 80 px gives a 200 by 80 ARGB_8888 bitmap of 64,000 bytes,
 * and a zero width or height makes Bitmap.createBitmap throw.
 */
fun createBitmapFromView(v: View): Bitmap {
    v.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT
    )
    v.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // Lays the view out at the origin so that drawing uses exactly the measured bounds.
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    v.layout(v.left, v.top, v.right, v.bottom)
    v.draw(c)
    return bitmap
}

/**
 * Writes the bitmap as cacheDir/images/name, replacing any file of the same name, and returns a
 * content URI for it; any IOException is swallowed and gives null, while other exceptions
 * propagate.
 */
fun Context.saveImage(name: String, image: Bitmap): Uri? {
    val path = File(cacheDir, "images")
    var imageUri: Uri? = null
    try {
        // The result of mkdirs is ignored; if the folder is missing, the FileOutputStream below
        // throws FileNotFoundException, which is an IOException, so the function returns null.
        path.mkdirs()
        val imageFile = File(path, name)
        val fOut = FileOutputStream(imageFile)
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
        } finally {
            fOut.close()
        }
        // The URI is built only after the stream is closed; its authority is the package name plus
        // a fixed suffix.
        imageUri = FileProvider.getUriForFile(
            this, applicationContext.packageName + ".melmeria.image.provider",
            imageFile
        )
    } catch (e: IOException) {
    }

    return imageUri
}

/**
 * drawToBitmap needs a view that is already laid out and runs on the caller's thread before the IO
 * switch; the default name means each share overwrites the previous sc.png.
 */
fun Context.doShareSc(view: View, fileName : String = "sc.png") {
    val bitmap = view.drawToBitmap()
    GlobalScope.launch(Dispatchers.IO) {
        val uri = saveImage(fileName, bitmap)
        if(uri == null){
            // Toasts need a Looper thread
            withContext(Dispatchers.Main) {
                val toast = Toast.makeText(
                    this@doShareSc, getString(R.string.share_failed),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
        } else {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // Lets the app that receives the share read the content URI without storage
                // permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            this@doShareSc.startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.kai_share)
                )
            )
        }
    }
}

/** The same share, called with the context as the first argument. */
@JvmName("doShareScOf")
fun doShareSc(context: Context, view: View, fileName: String = "sc.png") = context.doShareSc(view, fileName)

/**
 * dip converts to pixels for the screen density, so on a density of 2.0 the bitmap is 700 by 140
 * px; any encoding exception is printed and gives null.
 */
fun Context.generateBarcode(code: String): Bitmap? {
    val multiFormatWriter = BarcodeEncoder()
    try {
        return multiFormatWriter.encodeBitmap(
            code,
            BarcodeFormat.PDF_417,
            dip(350),
            dip(70)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The same barcode, called with the context as the first argument. */
@JvmName("generateBarcodeOf")
fun generateBarcode(context: Context, code: String): Bitmap? = context.generateBarcode(code)
