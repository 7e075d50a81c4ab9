/*
 * Runs the data-package purchase screen: onCreate builds PaketDataUI around the view model, sets
 * the toolbar title, asks the view model to load data and then subscribes to its LiveData events.
 * Each event opens another screen: the contacts picker (after a permission check), the
 * denomination list, the source-of-funds picker or the confirmation screen. Error events show an
 * alert instead. Picked values come back through onActivityResult, matched by request code, and
 * are passed to the view model, which can then emit the next event. Request codes tie each launch
 * to its result branch, so a launch and its branch must use the same number.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.PurchaseModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.paketdata.listpaket.ListPaketDataActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.widget.PutStatus
import java.util.ArrayList
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaketDataActivity : AppCompatActivity() {

    lateinit var paketDataUI: PaketDataUI
    /**
     * The view model receives this value through the Koin parameter on the next line, so it is
     * read when the view model is first created.
     */
    private val allowedPUT by AllowPutDelegate()
    private val paketDataViewModel: PaketDataViewModel by viewModel { parametersOf(allowedPUT) }

    /**
     * Koin property "is_b2b", which is false when it is not defined. It is passed to PaketDataUI.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paketDataUI = PaketDataUI(paketDataViewModel, isB2B)
        paketDataUI.setContentView(this)
        setupActionBar(paketDataUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)

            val title = intent?.getStringExtra("id.co.melmeria.user.network.Title")

            // The title extra is used only when it is present and not blank. Otherwise the title
            // falls back to the paket_data_title resource.
            if (intent == null || !intent.hasExtra("id.co.melmeria.user.network.Title") || title.isNullOrBlank()) {
                setTitle(R.string.paket_data_title)
            } else {
                setTitle(title)
            }
        }

        // loadData is called before the observers below are registered.
        initData()
        openContact()
        observeMsgStatus()
        navToComfirmation()

        observeNavigateToList()
        observeGoToSelectSOF()
    }

    private fun navToComfirmation() {
        paketDataViewModel.navigateToConfirmation.observe(this, Observer {
            val denomModel = it.denomModel
            // SOF has two cases here, and they pick different prices and formats. EMONEY uses
            // mainProductPrice shown with toRupiah. PUT uses putProductPrice shown with
            // toCurrencyBlank. The fee is always userCharge, formatted the same way as the price.
            val amount = when (it.sof) {
                SOF.EMONEY -> denomModel.mainProductPrice
                SOF.PUT -> denomModel.putProductPrice
            }
            val formattedAmount = when (it.sof) {
                SOF.EMONEY -> denomModel.mainProductPrice.toRupiah()
                SOF.PUT -> denomModel.putProductPrice.toCurrencyBlank()
            }
            val formattedCharge = when (it.sof) {
                SOF.EMONEY -> denomModel.userCharge.toRupiah()
                SOF.PUT -> denomModel.userCharge.toCurrencyBlank()
            }

            // canOpenDeepLinkUrl returns a nullable Intent. When no handler resolves the
            // confirmation link, apply is skipped and the event opens nothing.
            val intent = canOpenDeepLinkUrl("treni://confirmation")
            intent?.apply {
                val receipt = ReceiptData(
                    productCode = denomModel.mainProductCode,
                    recipient = it.recipient,
                    amount = amount,
                    transactionType = String.format(
                        "%s %s %s",
                        denomModel.transactionType,
                        denomModel.shortProduct,
                        denomModel.productGroupName ?: denomModel.productGroup
                    ),
                    processingCode = denomModel.processingCode,
                    title = getString(R.string.paket_data_title),
                    recipientTitle = R.string.pulsa_tv_text_nomor_ponsel,
                    iconUrl = denomModel.pictureUrl,
                    header = getString(R.string.pulsa_confirmation_header),
                    data = buildString {
                        // Builds four label:value pairs separated by ';' in this order: provider,
                        // product, price and fee. With EMONEY, the price part is mainProductPrice
                        // in rupiah format.
                        append(getString(R.string.pulsa_confirmation_provider))
                        append(':')
                        append(denomModel.productGroupName ?: denomModel.productGroup)
                        append(';')
                        append(getString(R.string.pulsa_confirmation_produk))
                        append(':')
                        append(denomModel.mainProductName)
                        append(';')
                        append(getString(R.string.pulsa_confirmation_harga))
                        append(':')
                        append(formattedAmount)
                        append(';')
                        append(getString(R.string.pulsa_confirmation_biaya))
                        append(':')
                        append(formattedCharge)
                    },
                    amountTitle = getString(R.string.pulsa_confirmation_amount),
                    category = paketDataViewModel.category,
                    sof = it.sof
                )

                putExtra("id.co.melmeria.user.network.ReceiptData", receipt)
                // processingCode 2 selects PPOB2. Code 1 and any other value select PPOB1.
                when {
                    denomModel.processingCode == 1 -> {
                        putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                    }
                    denomModel.processingCode == 2 -> {
                        putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                    }
                    else -> putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
                }

                // The flag is true when putStatus is either ALLOWED or BLOCKED, and false for any
                // other status.
                putExtra("id.co.melmeria.user.network.AllowedPut",
                    paketDataViewModel.putStatus == PutStatus.ALLOWED ||
                            paketDataViewModel.putStatus == PutStatus.BLOCKED)
                startActivity(this)
            }
        })
    }

    private fun openContact() {
        paketDataViewModel.openContact.observe(this, Observer {
            checkContactPermission()
        })

    }

    private fun checkContactPermission() {
        // Permission check for READ_CONTACTS. Granted opens the picker straight away. DialogNeeded
        // and NeedRequest both go to a system permission request.
        val permissionResult = checkPermissionsAny(Manifest.permission.READ_CONTACTS)
        when (permissionResult) {
            PermissionResult.Granted -> {
                openContactScreen()
            }
            PermissionResult.DialogNeeded, PermissionResult.NeedRequest -> {
                requestPermissions(RC_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS)
            }
        }
    }

    private fun openContactScreen() {
        openDeepLinkWithResult("treni://contacts", RC_CONTACT)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // RC_CONTACT and RC_PERMISSION_CONTACT are both 101, so this branch handles the permission
        // request's result.
        when (requestCode) {
            RC_CONTACT -> {
                // Any granted entry in the results is enough to open the contact picker. If none
                // is granted, nothing happens.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    openContactScreen()
                }
            }
        }
    }

    private fun initData() {
        paketDataViewModel.loadData()
    }

    private fun observeMsgStatus() {
        paketDataViewModel.showErrorDialog.observe(this, Observer { err ->
            err?.apply {
                // Resolves the error's message text with this activity as the context. Null or
                // blank text shows no alert.
                val content = withContext(this@PaketDataActivity)
                if (!content.isNullOrBlank()) {
                    showAppCompatAlert(content)
                }
            }
        })
    }

    private fun observeNavigateToList() {
        paketDataViewModel.navigateToListDenom.observe(this, Observer {
            it?.apply {
                // The event is destructured into the denomination list and the chosen SOF. The
                // list is copied into an ArrayList before it is put in the intent extra. The list
                // screen's result comes back under REQUEST_CODE.
                val (denoms, sof) = it
                startActivityForResult<ListPaketDataActivity>(
                    REQUEST_CODE,
                    "id.co.melmeria.user.ppob.List" to ArrayList(denoms),
                    "id.co.melmeria.user.network.SOF" to sof
                )
            }
        })
    }

    private fun observeGoToSelectSOF() {
        paketDataViewModel.goToSelectSOF.observe(this, Observer {
            it?.apply {
                val (sof, balance) = it
                goToSelectSOF(sof, balance)
            }
        })
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        // Sends the current SOF and balance to the picker. Its result returns under 157, which
        // matches the third branch of onActivityResult.
        canOpenDeepLinkUrl("treni://sof")?.apply {
            putExtra("id.co.melmeria.user.network.SOF", sof)
            putExtra("id.co.melmeria.user.network.Balance", balance)
            startActivityForResult(this, 157)
        }
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Results are ignored unless resultCode is RESULT_OK and data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        val denom = getParcelableExtra<DenomModel>("id.co.melmeria.user.ppob.Denom")
                        paketDataViewModel.onDenomSelected(denom)
                    }
                }
            }
            RC_CONTACT -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        // A missing contact extra leaves the view model unchanged.
                        val contact = getParcelableExtra<ContactData>("id.co.melmeria.user.network.Contact")
                        if (contact != null) {
                            paketDataViewModel.onContactSelected(contact)
                        }
                    }
                }
            }
            157 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        // The picker's chosen SOF is read back as a Serializable and stored with
                        // setSOF.
                        val sof = getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
                        paketDataViewModel.setSOF(sof)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * REQUEST_CODE is used for the denomination list. The two contact codes share 101, and the
         * SOF picker uses the literal 157.
         */
        private const val REQUEST_CODE = 123
        private const val RC_CONTACT = 101
        private const val RC_PERMISSION_CONTACT = 101
    }
}
