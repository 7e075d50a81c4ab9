/*
 * Bank-transfer form screen: it inflates a data-bound layout backed by TransferBankViewModel,
 * wires listeners on the message, amount and account-number fields, and copies the view model's
 * error LiveData into TextInputLayout errors. The host must be a TransferActivity that also
 * implements FocusListener. onAttach registers the fragment for the host's callbacks, and those
 * callbacks push values into the view model or the view. A recipient sent before the view exists
 * is held in pendingRecipient and applied at the end of onViewCreated. The chosen bank comes back
 * through onActivityResult, and a non-null receipt opens a confirmation screen.
 */
package id.co.melmeria.user.ui.transfer

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentTransferBankBinding
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.argument
import id.co.melmeria.widget.IDRCurrencyEditText
import java.io.Serializable
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.support.v4.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferBankFragment : BaseFragment(), TransferUpdateListener {

    /**
     * Assigned in onAttach. Because it is lateinit, reading it before attach throws.
     */
    private lateinit var focusListener: FocusListener

    /**
     * Holds a recipient that arrived while the view was missing. onViewCreated uses it once and
     * then clears it.
     */
    private var pendingRecipient: String? = null

    internal val viewModel : TransferBankViewModel by viewModel()

    /**
     * Read from the fragment arguments under "ARG_MENU" and copied into viewModel.menuApp in
     * onCreateView.
     */
    val menu : MenuApp by argument("ARG_MENU")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both host checks throw. A host that implements FocusListener but is not a
        // TransferActivity fails after focusListener has already been set.
        if (context !is FocusListener) throw IllegalStateException("Parent context should implement Focus listener")
        focusListener = context

        if (context is TransferActivity) {
            context.addBalanceListener(this)
        } else throw IllegalStateException("Parent activity should be TransferActivity")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentTransferBankBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_bank, container, false)
        viewModel.menuApp.value = menu
        binding.transferViewModel = viewModel
        // Without a lifecycle owner, LiveData used in layout expressions would not update the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        view.findViewById<AppCompatEditText>(R.id.edit_message).apply {
            // Filters run in array order, so filterBlockCharMessage is applied before the
            // 40-character cap.
            filters = arrayOf(filterBlockCharMessage, InputFilter.LengthFilter(40))
            onFocusChange { _, hasFocus ->
                if (hasFocus) focusListener.onFocusLastView()
            }

            // This lets a tap on a field that already has focus still notify the host. A focus
            // change alone would not fire again in that case.
            onClick { v ->
                if (v?.hasFocus() == true) focusListener.onFocusLastView()
            }
        }

        view.findViewById<IDRCurrencyEditText>(R.id.edit_nominal).apply {
            textChangedListener {
                afterTextChanged {
                    // Each edit copies the parsed amount into viewModel.nominal.
                    viewModel.nominal = amount
                }
            }

            // Tapping the trailing drawable clears the entered amount
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the right-hand drawable.
                    val clearIcon = (v as TextView).compoundDrawables[2]
                    // Hit test on the icon strip. For example, on a 600px-wide field with a 48px
                    // icon, touches at x >= 552 clear the amount. Returning true consumes the
                    // touch, and false lets normal editing go on.
                    if (clearIcon != null && event.x >= (v.width - clearIcon.bounds.width())) {
                        clearAmount()
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        view.findViewById<AppCompatEditText>(R.id.edit_account_number)
                ?.textChangedListener {
                    afterTextChanged {
                        // Any edit clears the error that the errorNoRek observer shows.
                        view.findViewById<TextInputLayout>(R.id.field_account_number_title)?.error = ""
                    }
                }

        view.findViewById<CardView>(R.id.card_bank)?.onClick {
            startActivityForResult(intentFor<SearchBankActivity>(), RC_BANK)
        }

        pendingRecipient?.let {
            pendingRecipient = null
            setRecipient(it)
        }

    }

    private fun observeData() {
        // Both nominal observers write to the same field_nominal. The latest emission decides the
        // message, and a false value clears it.
        viewModel.errorBalanceNotEnough.observe(this) {
            it?.run {
                if (it) {
                    view!!.findViewById<TextInputLayout>(R.id.field_nominal).error = getString(R.string.error_balance_not_enough)
                } else {
                    view!!.findViewById<TextInputLayout>(R.id.field_nominal).error = ""
                }
            }
        }

        viewModel.errorMinNominal.observe(this) {
            it?.run {
                if (it) {
                    view!!.findViewById<TextInputLayout>(R.id.field_nominal).error = getString(R.string.error_min_transfer)
                } else {
                    view!!.findViewById<TextInputLayout>(R.id.field_nominal).error = ""
                }
            }
        }

        viewModel.errorNoRek.observe(this) { lWrapper ->
            lWrapper?.let {
                // If the fragment has no context, the empty string clears the error.
                val str = context?.let { lWrapper.withContext(it) } ?: ""
                view!!.findViewById<TextInputLayout>(R.id.field_account_number_title)?.apply {
                    error = str
                }
            }
        }

        // The alert appears only when both the message and a context are available.
        viewModel.showErrorDialog.observe(this) { wrapper ->
            wrapper?.run { context?.let { wrapper.withContext(it) }
                    ?.run {
                        context?.let { showAppCompatAlert(it, this) }
                    }
            }
        }

        // Nothing starts if canOpenDeepLinkUrl gives no intent. Otherwise the receipt and the
        // TRFBANK mode travel as extras.
        viewModel.receiptData.observe(viewLifecycleOwner) { receiptData ->
            receiptData?.let {
                context?.canOpenDeepLinkUrl("treni://confirmation")?.apply {
                    putExtra("id.co.melmeria.user.network.ReceiptData", it)
                    putExtra("id.co.melmeria.user.network.Mode", ConfirmationMode.TRFBANK as Serializable)
                    startActivity(this)
                }
            }
        }
    }

    override fun setRecipient(recipient: String) {
        // Host callbacks can arrive before the view exists. The recipient is kept until then.
        if (!isAdded || view == null) {
            pendingRecipient = recipient
            return
        }
        // setText fires the afterTextChanged listener above, which also clears the account-number
        // error.
        view!!.findViewById<AppCompatEditText>(R.id.edit_account_number)?.setText(recipient)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored before the request code is checked.
        if (resultCode != RESULT_OK) return
        when(requestCode) {
            RC_BANK -> data?.apply {
                // Stores the parcelable from SearchBankActivity, or null when that extra is
                // absent.
                viewModel.bank.value = getParcelableExtra(SearchBankActivity.SEARCH_BANK_RESULT)
            }
        }
    }

    override fun onBalanceUpdate(balance: Long) {
        // Unlike setRecipient, updates that arrive while the fragment is not added are dropped
        // rather than held.
        if (!isAdded) return
        viewModel.setBalance(balance)
    }

    override fun onTransferStateUpdate(isEnable: Boolean) {
        if (!isAdded) return
        viewModel.isEnableTransfer.value = isEnable
    }

    /**
     * Uses the application context, so the title does not depend on this fragment being attached.
     */
    override fun getPageTitle(): String = MelmeRiaApplication.applicationContext().getString(R.string.bank)

    companion object {
        // Links the bank search launched from card_bank to its result in onActivityResult.
        const val RC_BANK = 130
    }
}
