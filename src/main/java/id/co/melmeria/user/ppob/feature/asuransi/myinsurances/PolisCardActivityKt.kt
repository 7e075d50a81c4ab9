/*
 * Writes a bitmap as a quality-100 JPEG into the shared DCIM area and returns a Uri for it, or
 * null when nothing could be saved. Newer versions insert a MediaStore row with name, type and
 * relative path, then stream the compressed bytes into it. Older versions create the folder, write
 * a real file and wrap it in a FileProvider Uri. Either way, the toast appears only when a Uri was
 * obtained.
 */
@file:JvmName("PolisCardActivityKt")

package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Context.saveImage(bitmap: Bitmap, fileName: String): Uri? {
    var fileLocation: Uri? = null
    // Android 10+ saves through MediaStore under DCIM/Melmeria without a file path; older versions
    // write a file to DCIM/Melmeria/images.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Melmeria")
        }

        // If the insert returns null, nothing is written and the function returns null without a
        // toast.
        fileLocation = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        fileLocation?.also { uri ->
            contentResolver.openOutputStream(uri).use {
                // The whole JPEG is built in memory first, then written in one call; the safe
                // calls cover openOutputStream returning null.
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val bytes = stream.toByteArray()

                it?.write(bytes)
                it?.flush()
                it?.close()
            }
        }
    } else {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        // The file ends up at DCIM/Melmeria/images/<fileName>, for example
        // DCIM/Melmeria/images/Health-12.jpg.
        val storageDir = File("$root/Melmeria",  "images")
        try {
            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // throws an IOException that the catch below handles.
            storageDir.mkdirs()
            val file = File(storageDir, fileName).apply {
                FileOutputStream(this).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                }
            }
            fileLocation = FileProvider.getUriForFile(this, "${applicationContext.packageName}.melmeria.image.provider", file)
        } catch (e: IOException) {}
    }

    if (fileLocation != null){
        Toast.makeText(this, "Saved to Gallery", Toast.LENGTH_SHORT).show()
    }

    return fileLocation
}
