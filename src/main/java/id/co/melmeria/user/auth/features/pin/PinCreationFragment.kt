/*
 * Collects a PIN typed twice: Next passes the field's text to onPinEntered. isConfirming switches
 * the title to the confirm prompt, and clearPin empties the field between the two entries.
 * isLoading locks the field and the button while the save runs. pinCreated ends the screen by
 * handing the user to the host, or by closing the activity with RESULT_OK. Next is enabled only
 * for exactly PIN_LENGTH characters while nothing is loading, recomputed on each text and loading
 * change.
 */
package id.co.melmeria.user.auth.features.pin

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Makes a new PIN (ARG_PIN_MODE). When it is saved, the host's OtpNavigationManager.showHome
 * gets the user; a host that is none closes with RESULT_OK.
 */
class PinCreationFragment : Fragment() {

    /**
     * Missing arguments fall back to CREATE and to true for isRegister.
     */
    private val pinMode by argumentNotNull(ARG_PIN_MODE, PinMode.CREATE)
    private val isRegister by argumentNotNull(ARG_IS_REGISTER, true)

    /**
     * The mode decides which save request PinCreationViewModel sends.
     */
    private val pinCreationViewModel: PinCreationViewModel by viewModel { parametersOf(pinMode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pin_creation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tv_pin_creation_title)
        val input = view.findViewById<EditText>(R.id.et_new_pin)
        val next = view.findViewById<Button>(R.id.btn_pin_creation_next)

        fun updateNext() {
            next.isEnabled = pinCreationViewModel.isLoading.value != true &&
                input.text.length == PinCreationViewModel.PIN_LENGTH
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateNext()
        })
        next.setOnClickListener { pinCreationViewModel.onPinEntered(input.text.toString()) }
        input.requestFocus()

        with(pinCreationViewModel) {
            isConfirming.observe(viewLifecycleOwner, Observer {
                // Confirming takes precedence over the mode. Otherwise CREATE shows a register or
                // a plain prompt depending on isRegister, and RESET and CHANGE both show the
                // new-PIN prompt.
                title.setText(when {
                    it == true -> R.string.authui_pin_confirm
                    pinMode == PinMode.CREATE && isRegister -> R.string.authui_pin_create_register
                    pinMode == PinMode.CREATE -> R.string.authui_pin_create
                    else -> R.string.authui_pin_new
                })
            })
            // Setting empty text fires the watcher, so Next is disabled for the next entry.
            clearPin.observe(viewLifecycleOwner, Observer { input.setText("") })
            isLoading.observe(viewLifecycleOwner, Observer {
                view.findViewById<View>(R.id.progress_pin_creation).visibility = (it == true).toVisibility()
                // The field is locked during the save, so the text cannot change while the request
                // runs.
                input.isEnabled = it != true
                updateNext()
            })
            showErrorDialog.observe(viewLifecycleOwner, Observer {
                val message = it?.withContext(requireContext()) ?: return@Observer
                requireContext().showAppCompatAlert(message)
            })
            pinCreated.observe(viewLifecycleOwner, Observer { user ->
                user ?: return@Observer
                Toast.makeText(requireContext(), R.string.authui_pin_saved, Toast.LENGTH_SHORT).show()
                // activity is null once detached; then neither branch acts.
                val host = activity
                if (host is OtpNavigationManager) {
                    host.showHome(user)
                } else host?.run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    companion object {
        const val ARG_PIN_MODE = "ARG_PIN_MODE"
        const val ARG_IS_REGISTER = "ARG_IS_REGISTER"
    }
}
