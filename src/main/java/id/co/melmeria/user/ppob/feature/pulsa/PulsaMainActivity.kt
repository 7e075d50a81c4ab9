/*
 * Hosts the mobile credit top-up purchase screen: it builds the UI from a view model, sets the
 * toolbar title, and turns the view model's observable events into alerts, deep-link navigation
 * and permission requests. All observers are registered in onCreate before loadData is called.
 * Picks from the source-of-funds screen and the contacts screen come back through onActivityResult
 * and go to the view model via setSOF or onContactSelected. Contact access is gated by the
 * READ_CONTACTS permission, which is checked first and requested when missing.
 */
package id.co.melmeria.user.ppob.feature.pulsa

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
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PulsaMainActivity : AppCompatActivity() {
  /**
   * Passed into the view model through parametersOf, so it is read once, when the view model is
   * first created.
   */
  private val allowedPUT by AllowPutDelegate()

  private val pulsaViewModel by viewModel<PulsaViewModel> { parametersOf(allowedPUT) }

  /**
   * Falls back to false when the "is_b2b" Koin property is not set; lazy, so it is read on first
   * use in onCreate.
   */
  private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val ui = PulsaMainUI(pulsaViewModel, isB2B)
    ui.setContentView(this)

    setupActionBar(ui.toolbarId) {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      // The title falls back to pulsa_title when there is no intent, no title extra, or an extra
      // that is null or blank; only a non-blank extra such as "Paket Data" replaces it.
      intent?.let {
        if (it.hasExtra("id.co.melmeria.user.network.Title")) {
          val title = it.getStringExtra("id.co.melmeria.user.network.Title")
          if (title.isNullOrBlank()) {
            setTitle(R.string.pulsa_title)
          } else {
            setTitle(title)
          }
        } else {
          setTitle(R.string.pulsa_title)
        }
      } ?: setTitle(R.string.pulsa_title)
    }
    observeMsgStatus()
  }

  /**
   * Registers every view model observer, then calls loadData last.
   */
  private fun observeMsgStatus() {
    pulsaViewModel.showErrorDialog.observe(this, Observer { errorWrapper ->
      if (errorWrapper == null) return@Observer
      val message = errorWrapper.withContext(this)
      if (message.isNullOrBlank()) return@Observer

      showAppCompatAlert(message)
    })
    // The pair carries the current SOF first and the Balance second.
    pulsaViewModel.goToSelectSOF.observe(this, Observer { balData ->
      if (balData != null) {
        goToSelectSOF(balData.first, balData.second)
      }
    })

    pulsaViewModel.openContact.observe(this, Observer {
      checkContactPermission()
    })

    pulsaViewModel.navigateToConfirmation.observe(this, Observer { purchaseModel ->
      val denomModel = purchaseModel.denomModel

      // The price is chosen by source of funds: EMONEY uses mainProductPrice and PUT uses
      // putProductPrice. The fee below always comes from userCharge, formatted as Rupiah for
      // EMONEY and with toCurrencyBlank for PUT.
      val amount = when (purchaseModel.sof) {
        SOF.EMONEY -> denomModel.mainProductPrice
        SOF.PUT -> denomModel.putProductPrice
      }

      val formattedAmount = when (purchaseModel.sof) {
        SOF.EMONEY -> denomModel.mainProductPrice.toRupiah()
        SOF.PUT -> denomModel.putProductPrice.toCurrencyBlank()
      }

      val formattedFee = when (purchaseModel.sof) {
        SOF.EMONEY -> denomModel.userCharge.toRupiah()
        SOF.PUT -> denomModel.userCharge.toCurrencyBlank()
      }
      // data is a semicolon-separated list of label:value pairs: provider, product, price and fee.
      // The provider is productGroupName, or productGroup when that is null, the same fallback
      // used in transactionType.
      val receiptData = ReceiptData(
        productCode = denomModel.mainProductCode,
        recipient = purchaseModel.recipient,
        amount = amount,
        transactionType = "${denomModel.transactionType} ${denomModel.shortProduct} ${denomModel.productGroupName ?: denomModel.productGroup}",
        processingCode = denomModel.processingCode,
        title = getString(R.string.pulsa_title),
        recipientTitle = R.string.pulsa_tv_text_nomor_ponsel,
        iconUrl = denomModel.pictureUrl,
        header = getString(R.string.pulsa_confirmation_header),
        data = "${getString(R.string.pulsa_confirmation_provider)}:${denomModel.productGroupName
            ?: denomModel.productGroup};${getString(R.string.pulsa_confirmation_produk)}:${denomModel.mainProductName};${getString(
            R.string.pulsa_confirmation_harga
        )}:$formattedAmount;${getString(R.string.pulsa_confirmation_biaya)}:$formattedFee",
        amountTitle = getString(R.string.pulsa_confirmation_amount),
        category = pulsaViewModel.category,
        sof = purchaseModel.sof
      )

      // When canOpenDeepLinkUrl returns null, the let block is skipped and no confirmation screen
      // opens.
      canOpenDeepLinkUrl("treni://confirmation")?.let {
        it.putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
        // processingCode 2 maps to PPOB2; 1 and any other value map to PPOB1.
        if (denomModel.processingCode == 1) {
          it.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
        } else if (denomModel.processingCode == 2) {
          it.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
        } else {
          it.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
        }

        // True for ALLOWED and for BLOCKED; false for any other PutStatus.
        it.putExtra(
          "id.co.melmeria.user.network.AllowedPut",
          pulsaViewModel.putStatus == PutStatus.ALLOWED || pulsaViewModel.putStatus == PutStatus.BLOCKED
        )

        startActivity(it)
      }
    })

    pulsaViewModel.loadData()
  }

  private fun goToSelectSOF(sof: SOF, balData: Balance) {
    canOpenDeepLinkUrl("treni://sof")?.let {
      it.putExtra("id.co.melmeria.user.network.SOF", sof)
      it.putExtra("id.co.melmeria.user.network.Balance", balData)

      // 157 is the request code that onActivityResult matches to read the chosen SOF back.
      startActivityForResult(it, 157)
    }
  }

  /**
   * The toolbar's up button acts the same as the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  private fun checkContactPermission() {
    // Granted opens contacts right away; DialogNeeded or NeedRequest asks for the permission; any
    // other result does nothing.
    val result = checkPermissionsAny(Manifest.permission.READ_CONTACTS)
    if (result == PermissionResult.Granted) {
      openContactScreen()
    } else if (result == PermissionResult.DialogNeeded || result == PermissionResult.NeedRequest) {
      requestPermissions(RC_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS)
    }
  }

  private fun openContactScreen() {
    openDeepLinkWithResult("treni://contacts", RC_CONTACT)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // One granted entry is enough to open the contacts screen; an empty result array, as when the
    // request is cancelled, opens nothing.
    if (requestCode == RC_PERMISSION_CONTACT && grantResults.isNotEmpty()) {
      var granted = false
      grantResults.forEach {
        if (it == PackageManager.PERMISSION_GRANTED) {
          granted = true
          return@forEach
        }
      }

      if (granted) {
        openContactScreen()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // RC_CONTACT and RC_PERMISSION_CONTACT share the value 101, but they arrive through different
    // callbacks, so they do not clash.
    if (requestCode == RC_CONTACT) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        val contactData = data.getParcelableExtra<ContactData>("id.co.melmeria.user.network.Contact")
        // A missing contact extra is ignored rather than passed on.
        if (contactData != null) {
          pulsaViewModel.onContactSelected(contactData)
        }
      }
    } else if (requestCode == 157 && resultCode == Activity.RESULT_OK && data != null) {
      // The SOF picked on the screen opened by goToSelectSOF is handed to the view model.
      val sof = data.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
      pulsaViewModel.setSOF(sof)
    }
  }


  companion object {
    private const val RC_CONTACT = 101
    private const val RC_PERMISSION_CONTACT = 101
  }
}
