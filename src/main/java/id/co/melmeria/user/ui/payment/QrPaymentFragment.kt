/*
 * Reads QR codes from the live camera or from an image the user picks, sends the decoded text to
 * the view model's inquiry, and then opens the matching payment or transfer screen by deep link.
 * Both decode paths pause the scanner before calling inquiry, and dismissing an error dialog
 * resumes it. The observers set up in onViewCreated decide where to go: goToConfirmation leads to
 * the dynamic QR flow, goToInputAmount to the static one, and goToTransfer to transfer. Torch
 * changes reported by the scanner update the checked state and icon of the torch menu item.
 */
package id.co.melmeria.user.ui.payment

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.theartofdev.edmodo.cropper.CropImage

import id.co.melmeria.user.R
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLink
import id.co.melmeria.util.ext.decodeQRImage
import id.co.melmeria.util.ext.getBitmapFromUri
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class QrPaymentFragment : Fragment(), BarcodeCallback, DecoratedBarcodeView.TorchListener {
    private val vm: QrPaymentViewModel by viewModel()
    /**
     * Set in onCreateOptionsMenu, so torch callbacks that arrive before the menu exists do
     * nothing.
     */
    private var torchMenu: MenuItem? = null
    private var uploadQrMenu: MenuItem? = null

    /**
     * Read once from the Koin property "is_b2b", with false when it is absent, and fixed after
     * that first read.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu never runs, and the torch and upload items would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(vm) {
            // A non-null result opens the dynamic QR confirmation, which carries the amount from
            // the inquiry. Null values are ignored, as they are in every observer here.
            goToConfirmation.observe(this@QrPaymentFragment, Observer { result ->
                if (result != null) {
                    goToDynamicQrPay(result)
                }
            })

            // Static QR results go to confirmation with zero amounts.
            goToInputAmount.observe(this@QrPaymentFragment, Observer { result ->
                if (result != null) {
                    goToStaticQrPay(result)
                }
            })

            goToTransfer.observe(this@QrPaymentFragment, Observer { result ->
                if (result != null) {
                    this@QrPaymentFragment.goToTransfer(result)
                }
            })

            // If the fragment has no context, the observer returns without showing anything.
            // Dismissing the alert resumes the scanner that barcodeResult paused.
            showErrorDialog.observe(this@QrPaymentFragment, Observer { result ->
                result?.withContext(context ?: return@Observer)
                    ?.also {
                        (context ?: return@Observer).showAppCompatAlert(it) {
                            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)
                                ?.barcodeView?.resume()
                        }
                    }
            })

            isLoading().observe(this@QrPaymentFragment, Observer { })
        }

        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.apply {
            // Only QR_CODE is decoded. Continuous mode keeps calling barcodeResult for each read,
            // which is why that method pauses the scanner first.
            barcodeView?.decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
            barcodeView?.decodeContinuous(this@QrPaymentFragment)

            // Clears the status text overlaid on the scanner view.
            setStatusText("")
            setTorchListener(this@QrPaymentFragment)
        }

        // Both branding images get the same visibility, derived from isB2B.
        val visibility = isB2B.toVisibilityGone()

        val poweredByImage = requireView().findViewById<ImageView>(R.id.pt_img_powered_by)
        poweredByImage?.visibility = visibility

        val logoImage = requireView().findViewById<ImageView>(R.id.pt_img_logo_blue)
        logoImage?.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        // Restarts the camera each time the fragment resumes, including after a successful inquiry
        // left it paused.
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.barcodeView?.resume()
    }

    override fun onPause() {
        super.onPause()
        // Waits until the camera is fully paused before the fragment goes on pausing.
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)
            ?.barcodeView?.pauseAndWait()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.scan, menu)
        torchMenu = menu.findItem(R.id.action_torch)
        // Clicks on a custom action view do not reach onOptionsItemSelected on their own. Each
        // item's view therefore copies the item's title and icon and forwards its click by hand.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            item.actionView?.apply {
                findViewById<TextView>(R.id.title).text = item.title
                findViewById<ImageView>(R.id.icon).setImageDrawable(item.icon)
                onClick {
                    onOptionsItemSelected(item)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The choice rests on isChecked, which only onTorchOn and onTorchOff change, so the
            // menu follows what the scanner reports rather than the tap.
            R.id.action_torch ->
                if (item.isChecked) requireView()
                    .findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.setTorchOff()
                else requireView()
                    .findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.setTorchOn()

            R.id.action_upload_qr -> {
                val intent = Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)
                // Request code 200 is the one onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select a file"), 200)
            }
        }
        // Returns the superclass result for every id, including the two handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    override fun barcodeResult(result: BarcodeResult?) {
        // Pausing first stops further continuous reads while the inquiry or a dialog is pending.
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.barcodeView?.pauseAndWait()

        // A null result or null text shows the wrong-format dialog and returns. Blank text is
        // handled the same way below.
        val caption = result?.text ?: run {
            showFormatNotSupportedDialog()
            return
        }

        if (caption.isBlank()) {
            showFormatNotSupportedDialog()
        } else {
            // On this path the scanner stays paused until a dialog is dismissed or onResume runs.
            this.vm.inquiry(caption)
        }
    }

    override fun onTorchOn() {
        torchMenu?.apply {
            isChecked = true
            // The icon view's selected state mirrors isChecked. findViewById may return null,
            // hence the safe call inside apply.
            actionView?.findViewById<ImageView>(R.id.icon).apply {
                this?.isSelected = isChecked
            }
            // Sets the state list to checked and uses its current drawable as a fixed icon. If the
            // resource is not a StateListDrawable, the icon becomes null.
            this.icon = (context?.resources?.getDrawable(R.drawable.ic_button_flash_blue) as? StateListDrawable)
                ?.apply { setState(intArrayOf(android.R.attr.state_checked)) }
                ?.current
        }
    }

    override fun onTorchOff() {
        torchMenu?.apply {
            isChecked = false
            actionView?.findViewById<ImageView>(R.id.icon).apply {
                this?.isSelected = isChecked
            }
            // With state_empty the state list picks its unchecked drawable.
            this.icon = (context?.resources?.getDrawable(R.drawable.ic_button_flash_blue) as? StateListDrawable)
                ?.apply { setState(intArrayOf(android.R.attr.state_empty)) }
                ?.current
        }
    }

    private fun showFormatNotSupportedDialog() {
        context?.showAppCompatAlert(
            getString(R.string.ptpay_message_wrong_qr)
        ) {
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.barcodeView?.resume()
        }
    }

    /**
     * Shown when no deep-link handler exists. The app name is formatted into the message.
     */
    private fun showApplicationNotSupportedDialog() {
        val appname = getString(R.string.app_name)
        context?.showAppCompatAlert(
            getString(R.string.update_via_playstore, appname)
        ) {
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)?.barcodeView?.resume()
        }
    }

    private fun goToStaticQrPay(qrFormat: InquiryQrisResult) {
        // A null result, meaning no context or no activity for the URL, shows the dialog and skips
        // navigation.
        val intent = context?.canOpenDeepLinkUrl("treni://qrpay") ?: run {
            showApplicationNotSupportedDialog()
            return
        }

        intent.apply {
            putExtra("qr_data", qrFormat)
            // A static QR has no amount yet, so the amount, price and tips are all zero.
            val price = 0L.toRupiah()
            val tips = 0L.toRupiah()
            // data holds key:value pairs separated by ";".
            putExtra("id.co.melmeria.user.network.ReceiptData", ReceiptData(
                productCode = qrFormat.paymentId.orEmpty(),
                recipient = qrFormat.qrData.merchantName.orEmpty(),
                amount = 0L,
                transactionType = getString(R.string.payment),
                title = getString(R.string.bayar),
                buttonLabel = getString(R.string.pay),
                data = "Harga:$price;Tips:$tips",
            ))
            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.STATICQR)
            putExtra("id.co.melmeria.user.network.Amount", 0)
            startActivity(this)
        }

        // Finishing the host activity means the scanner does not reappear behind the confirmation
        // screen.
        lifecycleActivity?.finish()
    }

    private fun goToDynamicQrPay(qrFormat: InquiryQrisResult) {
        val intent = context?.canOpenDeepLinkUrl("treni://qrpay") ?: run {
            showApplicationNotSupportedDialog()
            return
        }

        intent.apply {
            putExtra("qr_data", qrFormat)
            // Unparsable strings fall back to zero. For example, totalAmount "15000" gives 15000,
            // "abc" gives 0, and a null tipAmount gives 0 before rupiah formatting.
            val amount = qrFormat.totalAmount.toLongOrNull() ?: 0L
            val price = (qrFormat.qrData.trxAmount?.toLongOrNull() ?: 0L).toRupiah()
            val tips = (qrFormat.qrData.tipAmount?.toLongOrNull() ?: 0L).toRupiah()
            // The receipt's amount and the separate Amount extra both use the same parsed total.
            putExtra("id.co.melmeria.user.network.ReceiptData", ReceiptData(
                productCode = qrFormat.paymentId.orEmpty(),
                recipient = qrFormat.qrData.merchantName.orEmpty(),
                amount = amount,
                transactionType = getString(R.string.payment),
                title = getString(R.string.bayar),
                buttonLabel = getString(R.string.pay),
                data = "Harga:$price;Tips:$tips",
            ))
            putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.DYNAMICQR)
            putExtra("id.co.melmeria.user.network.Amount", amount)
            startActivity(this)
        }

        lifecycleActivity?.finish()
    }

    private fun goToTransfer(targetPhoneNumber: String) {
        // The phone number goes into the query string as it is. If the link cannot open, the
        // activity stays and the dialog is shown.
        val opened = openDeepLink("treni://transfer?p=trf_p2p&recipient=$targetPhoneNumber")
        if (!opened) {
            showApplicationNotSupportedDialog()
        } else {
            lifecycleActivity?.finish()
        }
    }

    /**
     * Only request code 200 from the image chooser is handled. Every other code goes straight to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 200) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = data?.data
                    if (resultUri != null) {
                        // The picked image is loaded as a bitmap and decoded. Null or empty text
                        // shows the wrong-QR alert with no resume callback, since this path never
                        // paused the scanner.
                        val bitmap = requireContext().getBitmapFromUri(resultUri)
                        val result = decodeQRImage(bitmap)

                        if (result.isNullOrEmpty()) {
                            context?.showAppCompatAlert(
                                getString(R.string.ptpay_message_wrong_qr)
                            )
                        } else {
                            // Pauses the live scanner before the inquiry, as barcodeResult does,
                            // so camera reads don't compete with the image result.
                            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)
                                ?.barcodeView?.pauseAndWait()
                            this.vm.inquiry(result)
                        }
                    }
                }
                // Shows the error message from the CropImage result only when one is present.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    result.error?.message?.also { message ->
                        context?.showAppCompatAlert(message)
                    }
                }
            }
        }
        // The superclass is called for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
