/*
 * Builds the receipt image either from an incoming image Uri or by drawing an inflated
 * receipt_save layout filled from intent extras. Receipt lines come from the JSON detail or, when
 * present, from the ReceiptData extra. All lines but the last go into listReceipt for the layout's
 * list, and the total comes from the Amount extra or from the last line. The bitmap is written as
 * a JPEG named after the Uri's last path segment or the RefNo extra. On success, a FileProvider
 * Uri for that file becomes the result.
 */
package id.co.melmeria.user.ui.transactionhistory

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.items.BasicInfoAdapter
import id.co.melmeria.user.model.BasicInfo
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.toReceipt
import id.co.melmeria.util.ext.createBitmapFromView
import id.co.melmeria.util.ext.toVisibilityGone

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.receipt_save.view.*

import org.koin.android.ext.android.property

/**
 * Turns a receipt into a JPEG under Pictures/MelmeRia. It returns the file's content Uri as the
 * result and always finishes without staying on screen.
 */
class SaveReceiptActivity : BaseActivity() {

    lateinit var adapterReceiptShare: BasicInfoAdapter
    var listReceipt: MutableList<BasicInfo> = arrayListOf()
    var transactionHistory: TransactionHistory? = TransactionHistory()
    var amountTrx: Pair<String, String> = Pair("", "")
    /**
     * Read from Koin properties under "is_b2b", and false when that property is unset.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_receipt)
        if (intent.hasExtra("id.co.melmeria.user.Detail")) {
            this.transactionHistory = Gson().fromJson(
                intent.getStringExtra("id.co.melmeria.user.Detail"),
                TransactionHistory::class.java
            )
        }
        // The layout is inflated without a parent and never shown; it only serves as the source
        // for the bitmap.
        val receiptLayout =
            LayoutInflater.from(this)
                .inflate(R.layout.receipt_save, null)

        val dataReceipt = intent.getStringExtra("id.co.melmeria.user.network.ReceiptData")
        val refNo = intent.getStringExtra("id.co.melmeria.user.network.RefNo")

        var receiptItem = transactionHistory?.receipt?.toReceipt() ?: listOf()

        if (dataReceipt != null) {
            // A ReceiptData extra takes precedence over the receipt stored in the detail.
            receiptItem = dataReceipt.toReceipt()
        }

        // The last receipt entry is the total and is shown separately
        for (i in 0..receiptItem.lastIndex - 1) {
            listReceipt.add(BasicInfo(receiptItem[i].first, receiptItem[i].second))
        }

        if (intent.hasExtra("id.co.melmeria.user.network.Amount")) {
            // An Amount extra that is present but holds no string falls back to "0".
            amountTrx =
                Pair("Total", intent.getStringExtra("id.co.melmeria.user.network.Amount") ?: "0")
        } else {
            // Without an Amount extra, the last receipt entry is used; an empty list leaves the
            // amount blank.
            amountTrx =
                Pair("Total", receiptItem.lastOrNull()?.second ?: "")
        }

        adapterReceiptShare =
            BasicInfoAdapter(
                listReceipt
            )

        // The statement text and its visibility follow the detail's own values, with the PDAM
        // statement resource as the fallback text.
        val showSteatement = transactionHistory?.showSteatment()
        val steatementID = transactionHistory?.steatment ?: R.string.receipt_pernyataan_pdam

        receiptLayout?.tv_pernyataan_save?.setText(steatementID)
        receiptLayout?.tv_pernyataan_save?.visibility = showSteatement.toVisibilityGone()
        receiptLayout?.tv_receipt_print_amount_title?.text = amountTrx.first
        receiptLayout?.tv_receipt_save_amount_value?.text = amountTrx.second
        receiptLayout?.recycler_receipt_save?.adapter =
            adapterReceiptShare
        receiptLayout?.recycler_receipt_save?.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        receiptLayout?.recycler_receipt_save?.itemAnimator = DefaultItemAnimator()
        receiptLayout?.recycler_receipt_save?.setHasFixedSize(true)

        receiptLayout?.pt_img_powered_by?.visibility = isB2B.toVisibilityGone()
        receiptLayout?.pt_img_powered_by?.visibility = isB2B.toVisibilityGone()

        // When this screen is opened from TransactionDetailActivity's share chooser, EXTRA_STREAM
        // carries the receipt image already drawn there, so that image is decoded instead of
        // redrawing the layout.
        val imageUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        var bitmap: Bitmap?
        if (imageUri != null) {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        } else {
            val linearLayout = receiptLayout.findViewById<ConstraintLayout>(R.id.receipt_save_parent)
            bitmap = createBitmapFromView(linearLayout)
        }


        // Files go to the shared Pictures directory, in a MelmeRia subfolder created on first use.
        val imagesPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).absolutePath + "/MelmeRia"
        val dirPath = File(imagesPath)
        if (!dirPath.exists()) {
            dirPath.mkdirs()
        }
        // Keeps the last path segment of the given Uri. A null refNo yields "melmeria_null.jpg".
        val fileName = if (imageUri != null){
            (imageUri.path ?: "").substring((imageUri.path ?: "").lastIndexOf("/")+1)
        } else {
            "melmeria_${refNo}.jpg"
        }
        val cacheFile = File(dirPath, fileName)
        try {
            val stream =
                FileOutputStream(cacheFile)
            // compress is false when there is no bitmap or compression fails; no result is then
            // set, and the caller receives the Activity default, RESULT_CANCELED.
            val compress = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream) == true
            // The authority is the package name plus ".melmeria.image.provider", the same string
            // TransactionDetailActivity uses.
            val shareIntent = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".melmeria.image.provider",
                cacheFile
            )

            stream.flush()
            stream.close()
            if (compress) {
                setResult(Activity.RESULT_OK, Intent().setData(shareIntent))

                // The saved toast appears only for an incoming image; the drawn case returns
                // without a message.
                if (imageUri != null) {
                    val toast =
                        Toast.makeText(
                            this,
                            getString(R.string.ptpay_receipt_saved),
                            Toast.LENGTH_SHORT
                        )
                    toast.show()
                }
            }
            finish()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
