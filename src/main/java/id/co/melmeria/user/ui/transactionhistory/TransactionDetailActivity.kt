/*
 * Shows one transaction's details and offers to share, print or save its receipt as an image.
 * onCreate puts the parcelable detail and the PUT flag into TransactionDetailViewModel and asks it
 * to fill three info lists. It binds those lists to RecyclerViews and writes the balance-before
 * and balance-after texts. The share menu item first checks write-storage permission. Once it is
 * granted, doActionShare draws an off-screen receipt_save layout to a JPEG in the cache and
 * exposes it through FileProvider. It then opens a chooser with print and save intents placed
 * first, each carrying the detail as JSON and the image Uri.
 */
package id.co.melmeria.user.ui.transactionhistory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.co.melmeria.user.R
import id.co.melmeria.user.items.BasicInfoAdapter
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.createBitmapFromView
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.ext.toVisibilityGone

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_transaction_detail.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Splits on each single space, so "a  b" gives ["a", "", "b"].
 */
fun String.toEnterSpace(): List<String> {
    return this.split(' ')
}

class TransactionDetailActivity : BaseActivity() {
    companion object {
        /**
         * PrintReceiptActivity and SaveReceiptActivity read this same key; this screen receives
         * the detail as a Parcelable but passes it on to them as a JSON string.
         */
        const val EXTRA_DETAIL = "id.co.melmeria.user.Detail"
        const val EXTRA_IS_PUT = "id.co.melmeria.user.IsPUT"
        /**
         * Request code for the storage permission, matched again in onRequestPermissionsResult.
         */
        const val REQCODE_WRITE_EXTSTORAGE_ACCESS = 102;
    }

    private lateinit var adapterInfo : BasicInfoAdapter
    private lateinit var adapterInfoDetail : BasicInfoAdapter
    private lateinit var adapterInfoBefore : BasicInfoAdapter
    private lateinit var adapterReceipt : BasicInfoAdapter
    private lateinit var adapterReceiptShare : BasicInfoAdapter

    /**
     * Kept as fields so doActionShare can draw the same statement on the shared receipt.
     */
    private var isShowSteatment = false
    private var textSteatment : Int = R.string.receipt_pernyataan_pdam

    val viewModel: TransactionDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        // Null when the extra is missing; the statement block below is then skipped, and the
        // defaults (hidden, PDAM text) stay.
        viewModel.transactionHistory = intent.getParcelableExtra(EXTRA_DETAIL)
        viewModel.isPUT = intent.getBooleanExtra(EXTRA_IS_PUT, false)


        // Both receipt adapters wrap the same listReceipt; adapterReceiptShare is the one
        // doActionShare binds into the off-screen layout.
        adapterReceipt = BasicInfoAdapter(viewModel.listReceipt)
        adapterReceiptShare = BasicInfoAdapter(viewModel.listReceipt)

        adapterInfo = BasicInfoAdapter(viewModel.listInfo)
        adapterInfoDetail = BasicInfoAdapter(viewModel.listInfoDetail)
        adapterInfoBefore = BasicInfoAdapter(viewModel.listInfoBefore)

        if (viewModel.transactionHistory != null){
            textSteatment = viewModel.transactionHistory?.steatment ?: R.string.receipt_pernyataan_pdam
            isShowSteatment = viewModel.transactionHistory?.showSteatment() ?: false

            findViewById<TextView>(R.id.tv_pernyataan_pln_detail)?.setText(textSteatment)
            findViewById<TextView>(R.id.tv_pernyataan_pln_detail)?.visibility = isShowSteatment.toVisibilityGone()
        }

        // These calls fill the lists the adapters above already wrap, so the RecyclerViews show
        // the rows once they are attached below.
        viewModel.setListInfo()
        viewModel.setListInfoDetail()
        viewModel.setListInfoHistoryBefore()

        // Only the PUT flag picks the format: put_* strings with toCurrencyBlank for PUT, saldo_*
        // strings with toRupiah otherwise.
        val amountBalanceBeforeDesc = if (viewModel.isPUT) {
            String.format(getString(R.string.put_awal), viewModel.transactionHistory?.balanceBefore?.toCurrencyBlank())
        } else {
            String.format(
                getString(R.string.saldo_awal), viewModel.transactionHistory?.balanceBefore?.toRupiah()
            )
        }
        tv_saldo_awal.text = amountBalanceBeforeDesc
        val amountBalance = if (viewModel.isPUT) {
            String.format(
                getString(R.string.put_akhir), viewModel.transactionHistory?.balance?.toCurrencyBlank()
            )
        } else {
            String.format(
                getString(R.string.saldo_akhir), viewModel.transactionHistory?.balance?.toRupiah()
            )
        }
        tv_saldo_akhir.text = amountBalance


        showToolbar(true)
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(getString(R.string.transaction_detail))

        //Recycler Info List
        recycler_info.adapter = adapterInfo
        recycler_info.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_info.itemAnimator = DefaultItemAnimator()
        recycler_info.setHasFixedSize(true)

        //Recycler Info List Detail
        recycler_detail.adapter = adapterInfoDetail
        recycler_detail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_detail.itemAnimator = DefaultItemAnimator()
        recycler_detail.setHasFixedSize(true)

        btn_hitory_before?.visibility = viewModel.isShowButtonInfoBefore().toVisibilityGone()
        //Recycler Info Before Transaction
        recycler_history_before.adapter = adapterInfoBefore
        recycler_history_before.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_history_before.itemAnimator = DefaultItemAnimator()
        recycler_history_before.setHasFixedSize(true)

        // One B2B flag drives both the powered-by image and the blue logo, here and again in
        // doActionShare.
        val isVisibleB2BImg = viewModel.isB2B.toVisibilityGone()
        findViewById<ImageView>(R.id.pt_img_powered_by)?.let {
            it.visibility = isVisibleB2BImg
        }
        findViewById<ImageView>(R.id.pt_img_logo_blue)?.let {
            it.visibility = isVisibleB2BImg
        }

        // Each tap flips the button's selected state and passes it to showInfoBefore; the observer
        // below turns the result into the list's visibility.
        btn_hitory_before.onClick {
            if (it?.isSelected == true) {
                viewModel.showInfoBefore(false)
                it.isSelected = false
            } else {
                viewModel.showInfoBefore(true)
                it?.isSelected = true
            }
        }

        viewModel.isShowListInfoBefore.observe(this, Observer {
            recycler_history_before?.visibility = it.toVisibilityGone()
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_share -> {
                checkPermissionWriteOrCheckRead(REQCODE_WRITE_EXTSTORAGE_ACCESS)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkPermissionWriteOrCheckRead(actionType: Int) {
        // DialogNeeded and NeedRequest both just request the permission, using actionType as the
        // request code.
        when (checkPermissionsAny(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionResult.Granted -> {
                doActionShare()
            }
            PermissionResult.DialogNeeded,
            PermissionResult.NeedRequest -> {
                requestPermissions(this, actionType, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Any granted entry is enough to share; a denial or an empty result does nothing.
            REQCODE_WRITE_EXTSTORAGE_ACCESS -> if (grantResults.isNotEmpty()) {
                val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
                if (granted) {
                    doActionShare()
                }
            }
        }
    }

    /**
     * The share image does not reuse the on-screen views, so only the amount, receipt rows,
     * statement and logos set here appear on it.
     */
    private fun doActionShare() {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.receipt_save, null)
        layout.findViewById<TextView>(R.id.tv_receipt_save_amount_value)?.apply {
            // A PUT amount is formatted with toCurrencyBlank; otherwise a missing amount shows
            // "Rp0".
            text = if (viewModel.isPUT) {
                viewModel.transactionHistory?.amount?.toCurrencyBlank()
            } else {
                viewModel.transactionHistory?.amount?.toRupiah() ?: "Rp0"
            }
        }
        layout.findViewById<RecyclerView>(R.id.recycler_receipt_save)?.adapter = adapterReceiptShare
        layout.findViewById<RecyclerView>(R.id.recycler_receipt_save)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.recycler_receipt_save)?.itemAnimator = DefaultItemAnimator()
        layout.findViewById<RecyclerView>(R.id.recycler_receipt_save)?.setHasFixedSize(true)

       layout.findViewById<TextView>(R.id.tv_pernyataan_save)?.setText(textSteatment)
       layout.findViewById<TextView>(R.id.tv_pernyataan_save)?.visibility = isShowSteatment.toVisibilityGone()


        val isShowB2B = viewModel.isB2B.toVisibilityGone()
        layout.findViewById<ImageView>(R.id.pt_img_powered_by)?.let {
            it.visibility = isShowB2B
        }
        layout.findViewById<ImageView>(R.id.pt_img_logo_blue)?.let {
            it.visibility = isShowB2B
        }

        // The bitmap is drawn from the inflated, never-attached layout; both output files go in
        // cache/images, which is created if absent.
        val bitmap = layout.findViewById<ConstraintLayout>(R.id.receipt_save_parent)?.createBitmapFromView()
        val path: File = File(cacheDir, "images")
        val pathSharePhoto: File = File(cacheDir, "images")
        if (!path.exists())
            path.mkdirs()
        if (!pathSharePhoto.exists())
            pathSharePhoto.mkdirs()

        // The name comes from the invoice number, e.g. invoice "123" gives melmeria_123.jpg.
        // Sharing the same invoice again overwrites that file.
        val storage = File(path, "melmeria_" + viewModel.transactionHistory?.invoiceNumber + ".jpg")
        val storageSharePhoto = File(pathSharePhoto, "melmeria_" + viewModel.transactionHistory?.invoiceNumber + "_receipt.jpg")
        try {
            val fileOutputStream = FileOutputStream(storage)
            val fileOutputStreamSharePhoto = FileOutputStream(storageSharePhoto)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            fileOutputStreamSharePhoto.flush()
            fileOutputStreamSharePhoto.close()

            // Same provider authority string as SaveReceiptActivity uses.
            val uri = FileProvider.getUriForFile(this,  applicationContext.packageName + ".melmeria.image.provider", storage)

            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the cache file through
            // the content Uri.
            val intent = Intent(Intent.ACTION_SEND).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/*"
                putExtra(EXTRA_DETAIL, Gson().toJson(viewModel.transactionHistory))
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            val chooserIntent = Intent.createChooser(intent, getString(R.string.action_share))
            // The intent from canOpenDeepLinkUrl is used when one is returned; otherwise
            // PrintReceiptActivity is opened directly.
            val printIntent = canOpenDeepLinkUrl("treni://receiptprint")
                    ?: Intent(this, PrintReceiptActivity::class.java)
            // No type here: setting one would clear the deep-link data the intent resolves by.
            printIntent.apply{
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(EXTRA_DETAIL, Gson().toJson(viewModel.transactionHistory))
                putExtra(Intent.EXTRA_STREAM, uri)
            }


            // Same fallback as for printing, here to SaveReceiptActivity.
            val saveIntent = canOpenDeepLinkUrl("treni://receiptsave")
                    ?: Intent(this, SaveReceiptActivity::class.java)
            saveIntent.apply{
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(EXTRA_DETAIL, Gson().toJson(viewModel.transactionHistory))
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(printIntent, saveIntent))
            startActivity(chooserIntent)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.transaction_detail, menu)
        return true
    }
}
