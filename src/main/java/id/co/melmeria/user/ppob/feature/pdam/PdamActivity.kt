/*
 * Runs the PDAM payment screen, where a Koin view model drives all navigation and this activity
 * turns its LiveData events into dialogs and screen launches. onCreate builds PdamUI around the
 * view model, sets the title, asks the view model to load data, then subscribes to error,
 * source-of-funds, confirmation, product-list and keyboard events. The product picker and the SOF
 * picker return through onActivityResult under request codes 103 and 157, and their results are
 * fed back into the view model. The confirmation step receives a ReceiptData built from the view
 * model's data, plus a confirmation mode and a put flag.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ppob.feature.pdam.listproduct.ListProductPdamActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PdamActivity : AppCompatActivity() {

  companion object {
    private const val REQUEST_CODE = 103
  }

  /**
   * Passed into the view model's Koin factory through parametersOf when pdamViewModel is first
   * accessed.
   */
  private val allowedPUT by AllowPutDelegate()
  private lateinit var pdamUI: PdamUI
  private val pdamViewModel: PdamViewModel by viewModel {
    parametersOf(allowedPUT)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    pdamUI = PdamUI(pdamViewModel, isB2B)
    pdamUI.setContentView(this)
    setupActionBar(this, pdamUI.toolbarId) {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      // Uses the intent's title extra only when it is present and not blank; a missing, null or
      // blank extra falls back to the PDAM title resource.
      intent?.takeIf { it.hasExtra("id.co.melmeria.user.network.Title") }?.let { intent ->
        intent.getStringExtra("id.co.melmeria.user.network.Title").takeIf { !it.isNullOrBlank() }
          ?.let { title = it }
          ?: setTitle(R.string.pdam_title)
      } ?: setTitle(R.string.pdam_title)
    }

    initData()
    observeNavigation()
  }

  private fun observeNavigation() {
    pdamViewModel.showErrorDialog.observe(this, Observer {
      it ?: return@Observer
      // When withContext yields null, no alert is shown.
      it.withContext(this)?.let {
        showAppCompatAlert(it)
      }
    })


    pdamViewModel.goToSelectSOF.observe(this, Observer {
      it ?: return@Observer
      goToSelectSOF(it.first, it.second)
    })

    pdamViewModel.navigateToConfirmation.observe(this, Observer { data ->
      data ?: return@Observer
      val denomModel = data.denomModel
      // Falls back to productGroup when productGroupName is null.
      val title = denomModel.productGroupName ?: denomModel.productGroup
      ReceiptData(
        productCode = denomModel.mainProductCode,
        recipient = data.recipient,
        amount = data.amount,
        transactionType = "${denomModel.transactionType} ${denomModel.shortProduct} $title",
        processingCode = denomModel.processingCode,
        title = getString(R.string.pdam_title),
        recipientTitle = data.titleRes,
        header = getString(R.string.pulsa_confirmation_header),
        data = data.receipt,
        amountTitle = getString(R.string.pulsa_confirmation_amount),
        inquiryId = data.inquiryId,
        category = "PDAM",
        sof = data.sof
      ).let { receiptData ->
        canOpenDeepLinkUrl("treni://confirmation")?.let { intent ->
          intent.putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
          // Processing code 1 selects PPOB1; code 2 and every other value, such as 0 or 3, select
          // PPOB2.
          when {
            denomModel.processingCode == 1 -> intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB1)
            denomModel.processingCode == 2 -> intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
            else -> intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
          }

          // The flag is true only when putStatus is ALLOWED or BLOCKED; any other status sends
          // false.
          intent.putExtra(
            "id.co.melmeria.user.network.AllowedPut",
            pdamViewModel.putStatus == PutStatus.ALLOWED || pdamViewModel.putStatus == PutStatus.BLOCKED
          )

          startActivity(intent)
        }
      }
    })

    // The list and title keys are the same strings ListPaketDataActivity uses for its extras. The
    // chosen product comes back through onActivityResult under REQUEST_CODE.
    pdamViewModel.navGetListProduct.observe(this, Observer {
      startActivityForResult(
        intentFor<ListProductPdamActivity>()
          .putParcelableArrayListExtra("id.co.melmeria.user.ppob.List", ArrayList(it))
          .putExtra("id.co.melmeria.user.network.Title", getString(R.string.pdam_title)),
        REQUEST_CODE
      )
    })

    pdamViewModel.hideKeyboard.observe(this, Observer {
      this.hideKeyboard()
    })
  }

  private fun initData() {
    pdamViewModel.loadData()
  }

  private fun onSelectedDenom(denom: DenomModel?) {
    pdamUI.textDenomTitle.text = denom?.mainProductName
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  private val isB2B: Boolean by property("is_b2b", false)

  /**
   * Opens the SOF picker deep link with the current source of funds and balance under request code
   * 157. When canOpenDeepLinkUrl yields no intent, nothing is launched.
   */
  private fun goToSelectSOF(sof: SOF, balance: Balance) {
    canOpenDeepLinkUrl("treni://sof")?.let {
      it.putExtra("id.co.melmeria.user.network.SOF", sof)
      it.putExtra("id.co.melmeria.user.network.Balance", balance)
      startActivityForResult(it, 157)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results that are not RESULT_OK are dropped for both request codes before the code is
    // checked.
    if (resultCode != RESULT_OK) return

    when (requestCode) {
      REQUEST_CODE -> {
        data ?: return
        // A null denom is still forwarded to the view model, and onSelectedDenom then sets the
        // denomination label to null.
        data.getParcelableExtra<DenomModel?>("id.co.melmeria.user.ppob.Denom")
          .also {
            pdamViewModel.onSelectedProduct(it)
            onSelectedDenom(it)
          }
      }
      // This is the result of goToSelectSOF; the returned SOF is handed to the view model through
      // setSOF.
      157 -> {
        data ?: return
        (data.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF)
          .also {
            pdamViewModel.setSOF(it)
          }
      }
    }
  }

}
