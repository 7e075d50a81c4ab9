/*
 * A fragment that shows the overseas transfer form and is bound to TransferOverseasViewModel. On
 * attach it requires a host that is both a FocusListener and a TransferActivity, and it registers
 * with that host for balance updates. The amount field copies its parsed amount into the view
 * model on every edit, and the field clears when its end icon is tapped. Two error flags from the
 * view model write messages onto the nominal field. Recipient, balance and transfer-enabled
 * callbacks from the host are ignored while the fragment is not added.
 */
package id.co.melmeria.user.ui.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentTransferOverseasBinding
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.util.ext.argument
import id.co.melmeria.widget.IDRCurrencyEditText

import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferOverseasFragment() : BaseFragment(), TransferUpdateListener {
    override fun getPageTitle(): String = MelmeRiaApplication.applicationContext().getString(R.string.overseas)

    val viewModel: TransferOverseasViewModel by viewModel()

    /**
     * This key must match the one used when the fragment's arguments are built.
     */
    val menu: MenuApp by argument("ARG_MENU")

    private var focusListener: FocusListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is checked twice, first as a FocusListener and then as a TransferActivity. If
        // either check fails, attach throws, so this fragment can only live in a host that is
        // both.
        focusListener = if (context is FocusListener){
            context
        } else {
            throw IllegalStateException("Parent context should implement Focus listener")
        }
        (context as? TransferActivity)?.addBalanceListener(this)
            ?: throw IllegalStateException("Parent activity should be TransferActivity")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentTransferOverseasBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_transfer_overseas, container,
            false)

        // The menu is set before the view model is bound, so the layout sees it on the first bind.
        viewModel.menuApp.value = menu
        binding.transferViewModel = viewModel
        // Specify this fragment as the lifecycle owner of the binding.
        // This is necessary so that the binding can observe LiveData updates.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        val amountInput = requireView().findViewById<IDRCurrencyEditText>(R.id.edit_nominal)
        amountInput.textChangedListener {
            afterTextChanged {
                // Runs after every change, clearing included, so nominal always follows the field.
                viewModel.nominal = amountInput.amount
            }
        }

        // Index 2 of compoundDrawables is the right drawable (the order is left, top, right,
        // bottom). For example, on a 600 px field with a 48 px icon, releasing the touch at x ≥
        // 552 clears the amount.
        amountInput.setOnTouchListener { v, event ->
            val DRAWABLE_RIGHT = 2

            if (event.action == MotionEvent.ACTION_UP) {
                val editText = v as TextView
                // If there is no end icon, the handler returns false so the EditText handles the
                // touch as usual.
                val drawableEnd = editText.compoundDrawables[DRAWABLE_RIGHT] ?: return@setOnTouchListener false
                if (event.x >= (editText.width - drawableEnd.bounds.width())) {

                    requireView().findViewById<IDRCurrencyEditText>(R.id.edit_nominal).clearAmount()
                    // Returning true consumes the release, so the EditText's own touch handling
                    // does not run for this tap.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

    }

    private fun observeData() {
        // Both observers write to the same field's error. Whichever flag emits last wins, and a
        // false from one clears a message set by the other. Null values are ignored.
        viewModel.errorBalanceNotEnough.observe(this@TransferOverseasFragment, Observer {
            if (it != null){
                if (it) {
                    requireView().findViewById<TextInputLayout>(R.id.field_nominal).error = "Saldo MelmeRia eMoney kamu tidak mencukupi"
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.field_nominal).error = ""
                }
            }
        })

        viewModel.errorMinNominal.observe(this@TransferOverseasFragment, Observer {
            if (it != null){
                if (it) {
                    requireView().findViewById<TextInputLayout>(R.id.field_nominal).error = "Minimal transfer Rp50.000"
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.field_nominal).error = ""
                }
            }
        })
    }

    override fun setRecipient(recipient: String) {
        // The host may call this while the fragment is not added, and such calls are dropped.
        if (!isAdded) return
        val accountNumberField = requireView().findViewById<AppCompatEditText>(R.id.edit_account_number)
        accountNumberField?.setText(recipient)
    }

    override fun onBalanceUpdate(balance: Long) {
        if (!isAdded) return
        viewModel.setBalance(balance)
    }

    override fun onTransferStateUpdate(isEnable: Boolean) {
        if (!isAdded) return
        // The host decides whether a transfer is enabled. The fragment only passes the value on.
        viewModel.isEnableTransfer.value = isEnable
    }
}
