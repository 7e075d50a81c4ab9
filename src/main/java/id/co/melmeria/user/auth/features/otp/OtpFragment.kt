/*
 * Reads the type, PIN, phone, destination and SMS flag from the arguments set by the new*Instance
 * factories. It builds the OtpViewModel through Koin with these and the host activity cast to
 * OtpNavigationManager. The view wires the input, verify and two resend buttons to the view model
 * and shows its LiveData: the spinner, countdown text, resend enablement, toasts and the error
 * alert. Verify is recomputed on every text change and every loading change, so it is enabled only
 * while nothing is loading and at least MIN_OTP_LENGTH characters are typed.
 */
package id.co.melmeria.user.auth.features.otp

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
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.util.ext.withSerializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks for the code sent by SMS, call or e-mail. The host activity is the OtpNavigationManager;
 * the view model is picked by the OtpType argument.
 */
class OtpFragment : Fragment() {

    private val type by argument<OtpType>(ARG_TYPE)
    private val pin by argument<String?>(ARG_PIN)
    private val phone by argument<String?>(ARG_PHONE)
    private val sendTo by argument<String?>(ARG_SEND_TO)
    /**
     * Defaults to true when the argument is missing, as in newRegisterSmsInstance and
     * newChangeMobileInstance.
     */
    private val isSms by argumentNotNull(ARG_IS_SMS, true)

    /**
     * Runs lazily on first access, after the view exists. The requireActivity cast throws
     * ClassCastException if the host does not implement OtpNavigationManager, and the parameter
     * order must match the Koin definition.
     */
    private val otpViewModel: OtpViewModel by viewModel {
        parametersOf(type, requireActivity() as OtpNavigationManager, pin, phone, isSms)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.et_otp)
        val verify = view.findViewById<Button>(R.id.btn_otp_verify)
        val resendSms = view.findViewById<Button>(R.id.btn_otp_resend)
        val resendCall = view.findViewById<Button>(R.id.btn_otp_resend_call)
        val countdown = view.findViewById<TextView>(R.id.tv_otp_countdown)
        // sendTo takes precedence over phone; when both are null the destination is blank and the
        // generic message is shown.
        val destination = sendTo ?: phone.orEmpty()

        view.findViewById<TextView>(R.id.tv_otp_title).setText(otpViewModel.titleRes)
        // Example: newRegisterEmailInstance passes isSms false, so the message is
        // authui_otp_sent_other formatted with the e-mail address.
        view.findViewById<TextView>(R.id.tv_otp_message).text = when {
            destination.isBlank() -> getString(R.string.authui_otp_sent)
            else -> getString(if (isSms) R.string.authui_otp_sent_sms else R.string.authui_otp_sent_other, destination)
        }
        // An e-mail code cannot come by call.
        resendCall.visibility = (type != OtpType.REGISTER_EMAIL).toVisibilityGone()

        // Local function, called both from the text watcher and from the loading observer.
        fun updateVerify() {
            // Example: "123" leaves verify disabled; "1234" enables it unless a request is
            // loading.
            verify.isEnabled = otpViewModel.isLoading.value != true && input.text.length >= MIN_OTP_LENGTH
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateVerify()
        })
        verify.setOnClickListener {
            hideKeyboard()
            otpViewModel.onOtpEntered(input.text.toString())
        }
        // onResendClicked ignores taps while canResend is not true, so the view model also guards
        // against taps the button state lets through.
        resendSms.setOnClickListener { otpViewModel.onResendClicked(byCall = false) }
        resendCall.setOnClickListener { otpViewModel.onResendClicked(byCall = true) }

        with(otpViewModel) {
            isLoading.observe(viewLifecycleOwner, Observer {
                view.findViewById<View>(R.id.progress_otp).visibility = (it == true).toVisibility()
                updateVerify()
            })
            resendCountdown.observe(viewLifecycleOwner, Observer {
                // Null or 0 seconds gives empty text rather than a zero countdown.
                countdown.text = if (it != null && it > 0) getString(R.string.authui_otp_resend_in, it) else ""
            })
            canResend.observe(viewLifecycleOwner, Observer {
                resendSms.isEnabled = it == true
                resendCall.isEnabled = it == true
            })
            resendSuccess.observe(viewLifecycleOwner, Observer {
                // A null event is skipped; true shows the SMS toast and false the call toast.
                it ?: return@Observer
                Toast.makeText(requireContext(),
                    if (it) R.string.authui_otp_resent else R.string.authui_otp_resent_call, Toast.LENGTH_SHORT).show()
            })
            successMessage.observe(viewLifecycleOwner, Observer {
                val message = it?.withContext(requireContext()) ?: return@Observer
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            })
            showErrorDialog.observe(viewLifecycleOwner, Observer {
                val message = it?.withContext(requireContext()) ?: return@Observer
                // Emptying the field fires the text watcher, which disables verify again.
                requireContext().showAppCompatAlert(message, onPositiveClick = { input.setText("") })
            })
        }
    }

    companion object {
        private const val ARG_TYPE = "ARG_OTP_TYPE"
        private const val ARG_PIN = "ARG_PIN"
        private const val ARG_PHONE = "ARG_PHONE"
        private const val ARG_SEND_TO = "ARG_SEND_TO"
        private const val ARG_IS_SMS = "ARG_IS_SMS"
        private const val MIN_OTP_LENGTH = 4

        /** The login code; [pin] is blank for a user who has no PIN yet. */
        fun newLoginInstance(pin: String, isSms: Boolean, sendTo: String?) = OtpFragment().withSerializable(
            ARG_TYPE to OtpType.LOGIN, ARG_PIN to pin, ARG_IS_SMS to isSms, ARG_SEND_TO to sendTo
        )

        /** The registration SMS code; [extras] adds to the arguments. */
        fun newRegisterSmsInstance(sendTo: String, extras: Bundle.() -> Unit) = OtpFragment().withSerializable(
            ARG_TYPE to OtpType.REGISTER, ARG_SEND_TO to sendTo
        ).apply { arguments?.extras() }

        /**
         * isSms false picks the "sent other" message and no call resend, since the type is
         * REGISTER_EMAIL.
         */
        fun newRegisterEmailInstance(sendTo: String) = OtpFragment().withSerializable(
            ARG_TYPE to OtpType.REGISTER_EMAIL, ARG_SEND_TO to sendTo, ARG_IS_SMS to false
        )

        /** The code sent to the new number [phone], checked with the PIN given before. */
        fun newChangeMobileInstance(pin: String, phone: String) = OtpFragment().withSerializable(
            ARG_TYPE to OtpType.CHANGE_MOBILE, ARG_PIN to pin, ARG_PHONE to phone
        )

        /**
         * No PIN, phone or sendTo, so the destination is blank and the generic "sent" message is
         * shown.
         */
        fun newResetPinInstance() = OtpFragment().withSerializable(ARG_TYPE to OtpType.RESET_PIN)
    }
}
