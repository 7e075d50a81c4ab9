/*
 * Hosts the payment confirmation screen. It reads the mode and PUT flag from the launching intent
 * and has Koin build the confirmation view model from them and the receipt data. It then sets up
 * the ConfirmationUI layout and the toolbar before calling the base init().
 */
package id.co.melmeria.user.payment.features.confirmation

import android.os.Bundle
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmationActivity : BaseConfirmationActivity() {
    /**
     * The parameter order (mode, receipt, source-of-fund label, allowedPUT) must match the Koin
     * definition; the view model is created on first access.
     */
    override val viewModel: BasePpobConfirmationViewModel by viewModel {
        parametersOf(mode, receiptData, getString(receiptData.sof.textResourceId), allowedPUT)
    }

    /**
     * Falls back to OTHER when the extra is absent or holds something that is not a
     * ConfirmationMode.
     */
    private val mode: ConfirmationMode by lazy {
        if (intent?.hasExtra("id.co.melmeria.user.network.Mode") == true) {
            intent?.getSerializableExtra("id.co.melmeria.user.network.Mode") as? ConfirmationMode?
                    ?: ConfirmationMode.OTHER
        } else {
            ConfirmationMode.OTHER
        }
    }

    private val allowedPUT by lazy {
        if (intent?.hasExtra("id.co.melmeria.user.network.AllowedPut") == true) {
            intent?.getBooleanExtra("id.co.melmeria.user.network.AllowedPut", false) ?: false
        } else {
            false
        }
    }

    /**
     * Read from Koin properties, false when unset, and passed to ConfirmationUI.
     */
    private val isB2B by property("is_b2b", false)

    private var confirmationUI: ConfirmationUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first use of viewModel creates it, which in turn evaluates mode and allowedPUT from
        // the intent.
        confirmationUI = ConfirmationUI(viewModel, isB2B).apply { setContentView(this@ConfirmationActivity) }

        setupActionBar(
                R.id.pt_toolbar
        ) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The title is set only when the receipt supplies one.
            receiptData.title?.let { setTitle(it) }
        }

        // init() runs last, after the content view and toolbar exist.
        init()
    }
}
