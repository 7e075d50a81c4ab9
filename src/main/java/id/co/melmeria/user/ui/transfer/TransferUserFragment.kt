/*
 * Collects a transfer's recipient phone number, amount and message, and feeds them into
 * TransferUserViewModel through data binding and text listeners. The host must implement
 * FocusListener and be a TransferActivity. The fragment registers with it as a
 * TransferUpdateListener, so the host pushes in balance, the transfer-enabled flag and recipients.
 * A recipient can come from the host, from typing, or from a contact picker deep link opened after
 * a READ_CONTACTS check. The ViewModel's LiveData drives the error text, the nominal field errors
 * and alert dialogs. When it emits receipt data, the fragment opens the confirmation deep link in
 * TRANSFER mode.
 */
package id.co.melmeria.user.ui.transfer

import id.co.melmeria.user.ui.lifecycleActivity
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentTransferUserBinding
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.sanitizeMobileNumber
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.checkPermissionsAny
import id.co.melmeria.util.ext.requestPermissions
import id.co.melmeria.util.openDeepLinkWithResult
import kotlinx.android.synthetic.main.fragment_transfer_user.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferUserFragment : BaseFragment(), TransferUpdateListener {
    private lateinit var focusListener: FocusListener

    /**
     * Holds at most one recipient that arrived before the view existed; a later early call
     * overwrites it, and it is cleared once applied in onViewCreated.
     */
    private var pendingRecipient: String? = null

    private val viewModel: TransferUserViewModel by viewModel()
    /**
     * Read from the "ARG_MENU" argument and copied into the ViewModel in onCreateView.
     */
    val menu: MenuApp by argument("ARG_MENU")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The checks run in this order, so a host missing FocusListener fails first; either
        // failure throws and aborts the attach.
        if (context !is FocusListener){
            throw IllegalStateException("Parent context should implement Focus listener")
        } else {
            focusListener = context
        }
        if (context !is TransferActivity){
            throw IllegalStateException("Parent activity should be TransferActivity")
        } else {
            context.addBalanceListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentTransferUserBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_user, null, false)
        // The menu is set before the binding gets its ViewModel, so bound expressions see it on
        // the first binding pass.
        viewModel.menuApp.value = menu
        binding.transferViewModel = viewModel
        // The lifecycle owner lets LiveData-backed binding expressions refresh the views as values
        // change.
        binding.apply { lifecycleOwner = this@TransferUserFragment }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A non-OK result, such as a cancelled contact picker, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == RC_CONTACT && intent != null) {
            val data = intent.getParcelableExtra<ContactData>("id.co.melmeria.user.network.Contact")
            data?.apply {
                // Setting the text fires the phone field's afterTextChanged listener, which
                // forwards the value to the ViewModel; if the extra is missing, the field is left
                // unchanged.
                edit_phone_number?.setText(sanitizeMobileNumber(phoneNumber))
            }
        }
    }

    override fun setRecipient(recipient: String) {
        // Host callbacks can arrive before the view exists. The recipient is kept until then.
        if (!isAdded || view == null) {
            pendingRecipient = recipient
            return
        }
        edit_phone_number?.setText(sanitizeMobileNumber(recipient))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != RC_PERMISSION_CONTACT) return
        // An empty result array, from an interrupted request, does nothing; only one permission is
        // requested, so "any granted" means READ_CONTACTS was granted.
        if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED })
            openContactScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Assigning the array replaces any filters already on the field; the message is capped at
        // 180 characters.
        edit_message?.filters =
            arrayOf(filterBlockCharMessage, InputFilter.LengthFilter(180))
        edit_message?.apply {
            onFocusChange { _, hasFocus ->
                if (hasFocus) {
                    focusListener.onFocusLastView()
                }
            }
            // A click while the field already has focus raises no focus change, so this path calls
            // onFocusLastView in that case too.
            onClick { view ->
                if (view?.hasFocus() == true) {
                    focusListener.onFocusLastView()
                }
            }
        }

        edit_nominal.apply {
            textChangedListener { afterTextChanged {
                // Every text change overwrites the ViewModel's nominal with the field's current
                // amount.
                viewModel.nominal = amount
            }
            }

            // A tap on the right drawable clears the amount
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                    // right drawable.
                    val drawableRight = 2
                    val tv = v as TextView
                    val drawable = tv.compoundDrawables.get(drawableRight)
                    if (drawable == null) {
                        return@setOnTouchListener false
                    }
                    // The hit area is the rightmost drawable-width strip. For example, with a
                    // width of 600 and a drawable 48 wide, a touch released at x >= 552 clears the
                    // amount. Returning true consumes that release; other touches fall through to
                    // normal editing.
                    if (event.x >= (tv.width -
                                drawable.bounds.width())
                    ) {
                        clearAmount()
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        }

        edit_phone_number.apply {
            // The raw text goes to the ViewModel on every change, including text set
            // programmatically by setRecipient or the contact result.
            textChangedListener { afterTextChanged { viewModel.setPhoneNumber(it.toString()) } }
            // A tap on the right drawable opens the contact picker
            setOnTouchListener { v, event ->

                if (event.action == MotionEvent.ACTION_UP) {
                    val drawableRight = 2
                    val tv = v as TextView
                    val drawable = tv.compoundDrawables.get(drawableRight)
                    if (drawable == null) {
                        return@setOnTouchListener false
                    }
                    // This is the same right-edge hit test as the amount field, but a hit here
                    // starts the contact permission check instead.
                    if (event.x >= (tv.width -
                                drawable.bounds.width())
                    ) {
                        checkContactPermission()
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        }

        // This runs after the text listener is installed, so the buffered recipient reaches the
        // ViewModel. The field is cleared first, and since the view now exists, setRecipient sets
        // the text instead of buffering again.
        pendingRecipient?.let {
            pendingRecipient = null
            setRecipient(it)
        }
    }

    private fun checkContactPermission() {
        // The result is null when there is no activity, which falls into the no-op branch.
        val result = lifecycleActivity?.checkPermissionsAny(Manifest.permission.READ_CONTACTS)
        when (result) {
            PermissionResult.Granted -> openContactScreen()
            PermissionResult.DialogNeeded, PermissionResult.NeedRequest -> lifecycleActivity?.requestPermissions(
                RC_PERMISSION_CONTACT,
                Manifest.permission.READ_CONTACTS
            )
            else -> {}
        }
    }

    private fun openContactScreen() {
        // The picker's answer returns through onActivityResult under RC_CONTACT.
        openDeepLinkWithResult(this, "treni://contacts", RC_CONTACT)
    }

    private fun observeData() {
        viewModel.inputError.observe(viewLifecycleOwner, Observer { stringRes ->
            txt_error.text =
                if (stringRes != null && stringRes != 0) getString(stringRes) else ""

        })
        viewModel.errorBalanceNotEnough.observe(viewLifecycleOwner, Observer { hasError ->
            hasError?.apply {
                // This observer and the minimum-nominal one both write this field's error, so
                // whichever emits last decides what is shown; a false value writes an empty
                // string, and a null value is skipped.
                field_nominal.error = when (this) {
                    true -> getString(R.string.error_balance_not_enough)
                    else -> ""
                }

            }
        })

        viewModel.errorMinNominal.observe(viewLifecycleOwner, Observer { hasError ->
            hasError?.apply {
                field_nominal.error = when (this) {
                    true -> getString(R.string.error_min_transfer)
                    else -> ""
                }

            }
        })
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { e ->
            e?.apply {
                context?.apply {
                    // If withContext yields null, no alert is shown.
                    e.withContext(this)?.let { message ->
                        context?.showAppCompatAlert(message)
                    }
                }
            }
        })
        viewModel.receiptData.observe(viewLifecycleOwner, Observer { receiptData ->
            receiptData?.also {
                context?.apply {
                    // If the deep link cannot be resolved, nothing is launched; otherwise each
                    // non-null receipt emission starts a new confirmation screen.
                    canOpenDeepLinkUrl("treni://confirmation")?.let { intent ->
                        intent.putExtra(
                            "id.co.melmeria.user.network.ReceiptData",
                            it
                        )
                        intent.putExtra(
                            "id.co.melmeria.user.network.Mode",
                            ConfirmationMode.TRANSFER
                        )

                        this@TransferUserFragment.startActivity(intent)
                    }
                }
            }
        })
    }

    override fun onBalanceUpdate(balance: Long) {
        // Unlike setRecipient, balance and enable updates are dropped rather than buffered while
        // the fragment is not added.
        if (!isAdded) return
        viewModel.setBalance(balance)
    }

    override fun onTransferStateUpdate(isEnable: Boolean) {
        if (!isAdded) return
        viewModel.isEnableTransfer.value = isEnable
    }


    companion object {
        /**
         * These request codes route activity results and permission results back to the right
         * handler.
         */
        const val RC_CONTACT = 120
        const val RC_PERMISSION_CONTACT = 102
    }

    override fun getPageTitle(): String {
        // Uses the application context rather than the fragment's own context to load the title
        // string.
        return MelmeRiaApplication.applicationContext().getString(R.string.transfer_user_title)
    }
}
