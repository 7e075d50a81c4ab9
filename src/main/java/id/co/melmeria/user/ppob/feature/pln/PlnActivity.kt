/*
 * Hosts the PLN purchase screen: it builds the layout around the view model, sets the toolbar
 * title, then reacts to view-model events by hiding the keyboard, showing errors, opening the
 * source-of-funds picker or opening confirmation through deep links. The picker's result flows
 * back into the view model through onActivityResult under request code 157. Observers are
 * registered before loadData so that the events loading emits reach them.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlnActivity : AppCompatActivity() {
    /**
     * Passed to the view model as its construction parameter.
     */
    private val allowedPUT by AllowPutDelegate()

    private val plnViewModel: PlnViewModel by viewModel {
        parametersOf(allowedPUT)
    }

    /**
     * Read from the Koin property "is_b2b", false when absent, and handed to the layout.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(PlnUI(plnViewModel, isB2B)) {
            setContentView(this@PlnActivity)
            setupActionBar(toolbarId) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)

                // Uses the title extra when present and not blank; otherwise, or when there is no
                // intent, falls back to the PLN title resource.
                intent?.apply {
                    if (hasExtra("id.co.melmeria.user.network.Title")) {
                        getStringExtra("id.co.melmeria.user.network.Title").let { title ->
                            if (title.isNullOrBlank()) setTitle(R.string.pln_title)
                            else setTitle(title)
                        }
                    } else setTitle(R.string.pln_title)
                } ?: setTitle(R.string.pln_title)
            }
        }
        navToComfirmation()
    }

    private fun navToComfirmation() {
        plnViewModel.hideKeyboard.observe(this, Observer {
            hideKeyboard()
        })

        plnViewModel.navigateToConfirmation.observe(this, Observer { result ->
            result?.also { (type, data) ->
                val pre = type == 0
                val denom = data.denomModel
                val receiptData = ReceiptData(
                    denom.mainProductCode,
                    data.recipient,
                    data.amount,
                    "${denom.transactionType} ${denom.shortProduct} ${denom.productGroupName
                        ?: denom.productGroup}",
                    denom.processingCode,
                    getString(R.string.pln_title),
                    data.titleRes,
                    null,
                    getString(R.string.pulsa_confirmation_header),
                    data.receipt,
                    getString(R.string.pulsa_confirmation_amount),
                    data.inquiryId,
                    null,
                    if (pre) "PLN_pre" else "PLN_post",
                    data.sof
                )

                // When the deep link cannot be resolved the call yields null and nothing is
                // started.
                canOpenDeepLinkUrl("treni://confirmation")?.let { intent ->
                    intent.putExtra("id.co.melmeria.user.network.ReceiptData", receiptData)
                    // Order matters: prepaid wins first, then processing code 1 gives PPOB1; code
                    // 2 and any other code, such as 3, give PPOB2.
                    when {
                        pre -> intent.putExtra(
                            "id.co.melmeria.user.network.Mode",
                            ConfirmationMode.PLNPRE
                        )
                        denom.processingCode == 1 -> intent.putExtra(
                            "id.co.melmeria.user.network.Mode",
                            ConfirmationMode.PPOB1
                        )
                        denom.processingCode == 2 -> intent.putExtra(
                            "id.co.melmeria.user.network.Mode",
                            ConfirmationMode.PPOB2
                        )
                        else -> intent.putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.PPOB2)
                    }
                    // True when the PUT status is either ALLOWED or BLOCKED, false for any other
                    // status.
                    intent.putExtra(
                        "id.co.melmeria.user.network.AllowedPut",
                        plnViewModel.putStatus == PutStatus.ALLOWED
                                || plnViewModel.putStatus == PutStatus.BLOCKED
                    )
                    startActivity(intent)
                }
            }
        })

        plnViewModel.goToSelectSOF.observe(this, Observer {
            it?.let { (sof, balance) ->
                goToSelectSOF(sof, balance)
            }
        })

        plnViewModel.showErrorDialog.observe(this, Observer { result ->
            result?.withContext(this@PlnActivity)?.let { message ->
                showAppCompatAlert(message)
            }
        })

        plnViewModel.loadData()
    }

    private fun goToSelectSOF(sof: SOF, balance: Balance) {
        canOpenDeepLinkUrl("treni://sof")?.let { intent ->
            intent.putExtra("id.co.melmeria.user.network.SOF", sof)
            intent.putExtra("id.co.melmeria.user.network.Balance", balance)
            startActivityForResult(intent, 157)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the current source of funds unchanged.
        if (requestCode == 157 && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                plnViewModel.setSOF(intent.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        onBackPressed()
        return true
    }
}
