/*
 * Collects the registration details. Each field writes its text to the view model through a change
 * listener, and taps on date of birth, security question and register go to the view model as
 * well. The fragment shows the view model's LiveData: error resources on their input layouts, the
 * button and progress state, and events that open the date picker, the security-question list or
 * an alert. Picked values come back through onDateSet and onActivityResult and go to the view
 * model. The host is taken as the navigation manager in onAttach, before the view model is created
 * with it.
 */
package id.co.melmeria.user.ui.auth

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.user.R
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.auth.securityquestion.SecurityQuestionListActivity
import id.co.melmeria.user.util.ext.showDatePicker
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.readableDobFormat
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
import java.util.Calendar
import net.rimoto.intlphoneinput.IntlPhoneInput
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The registration form. The user handed in (from a Google sign-in or a number not found on the
 * landing) fills name, e-mail and phone in advance; the host activity takes the next steps.
 */
class RegisterFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        private const val ARG_USER = "ARG_USER"
        /**
         * Request code for the security-question list; onActivityResult reads a result only when
         * it carries this code.
         */
        private const val RC_SEC_QUESTION = 102

        /**
         * A null user is stored too. The argument delegate then yields null and the form starts
         * empty.
         */
        fun newInstance(user: User?) = RegisterFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_USER, user) }
        }
    }

    /**
     * Read from the arguments, so it comes back after re-creation just as it was passed to
     * newInstance.
     */
    private val user: User? by argument(ARG_USER, null)

    /**
     * Stays null when the host does not implement RegisterNavigationManager, and the view model
     * then gets null.
     */
    private var navigationManager: RegisterNavigationManager? = null

    /**
     * Created lazily. Its first use is in onViewCreated, which runs after onAttach, so
     * navigationManager is already set when the parameters are built. A view model kept across
     * re-creation keeps the parameters it was first built with.
     */
    private val viewModel: RegisterViewModel by viewModel { parametersOf(user, navigationManager) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationManager = context as? RegisterNavigationManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val txtName = view.findViewById<AppCompatEditText>(R.id.txt_name)
        val txtEmail = view.findViewById<AppCompatEditText>(R.id.txt_email)
        val txtReferral = view.findViewById<AppCompatEditText>(R.id.txt_referral_code)
        val phoneInput = view.findViewById<IntlPhoneInput>(R.id.view_phone)

        // Prefilled values go in before the listeners, and the view model already holds them.
        user?.let {
            txtName.setText(it.fullName ?: "")
            txtEmail.setText(it.email ?: "")
            // Only the label is filled here. The date already in the view model stays unchanged
            // until onDateSet.
            it.birthDate?.let { dob -> view.findViewById<TextView>(R.id.txt_dob).text = readableDobFormat.format(dob) }
            // mobile is non-null and is passed only when it has text, so an empty phone field
            // keeps the input's own default.
            if (it.mobile.isNotBlank()) phoneInput.setNumber(it.mobile)
        }

        txtName.textChangedListener { afterTextChanged { viewModel.setName(it?.toString() ?: "") } }
        txtEmail.textChangedListener { afterTextChanged { viewModel.setEmail(it?.toString() ?: "") } }
        txtReferral.textChangedListener { afterTextChanged { viewModel.setReferralCode(it?.toString() ?: "") } }
        view.findViewById<AppCompatEditText>(R.id.txt_security_question_answer).textChangedListener {
            afterTextChanged { viewModel.setSecurityAnswer(it?.toString() ?: "") }
        }
        phoneInput.editText.textChangedListener {
            afterTextChanged {
                // Sends the national number with a leading "0": a parsed national number of
                // 8121234567 becomes "08121234567". With nothing parsed, only "0" is sent,
                // together with the input's validity flag.
                viewModel.setPhoneNumber("0" + (phoneInput.phoneNumber?.nationalNumber ?: ""), phoneInput.isValid)
            }
        }

        // The tap only notifies the view model. It answers through dateDialog with the calendar to
        // show, observed below.
        view.findViewById<View>(R.id.txt_dob).onClick { viewModel.onDateClicked() }
        view.findViewById<CardView>(R.id.card_security_question).onClick { viewModel.onSecurityQuestionClicked() }
        view.findViewById<Button>(R.id.btn_register).onClick {
            // The keyboard is hidden before the request so it does not cover the progress bar or
            // an error dialog.
            hideKeyboard()
            viewModel.onRegisterClicked()
        }

        // Each field's error resource id goes to its TextInputLayout; observeError treats 0 and
        // null as no error.
        observeError(viewModel.nameError, R.id.view_name)
        observeError(viewModel.emailError, R.id.view_email)
        observeError(viewModel.referralCodeError, R.id.view_referral_code)
        observeError(viewModel.securityAnswerError, R.id.view_security_question)
        observeError(viewModel.dobError, R.id.view_dob)
        viewModel.phoneError.observe(viewLifecycleOwner, Observer {
            // 0 or null clears the phone error with an empty string, while the other fields use
            // null.
            phoneInput.setError(if (it != null && it != 0) getString(it) else "")
        })

        viewModel.isPhoneNumberEnabled.observe(viewLifecycleOwner, Observer {
            // A null value counts as disabled.
            phoneInput.isEnabled = it ?: false
        })
        viewModel.isRegisterButtonEnabled.observe(viewLifecycleOwner, Observer {
            view.findViewById<Button>(R.id.btn_register).isEnabled = it ?: false
        })
        viewModel.isRegisterButtonVisible.observe(viewLifecycleOwner, Observer {
            // A null value counts as visible, while enabled (above) falls back to false.
            view.findViewById<Button>(R.id.btn_register).visibility = (it ?: true).toVisibility()
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // The progress bar is GONE whenever the value is false or null.
            view.findViewById<ProgressBar>(R.id.progress).visibility = (it ?: false).toVisibilityGone()
        })
        viewModel.dateDialog.observe(viewLifecycleOwner, Observer { calendar ->
            calendar?.let { showDatePicker(it, this) }
        })
        viewModel.securityQuestions.observe(viewLifecycleOwner, Observer { pair ->
            pair?.let { (questions, position) ->
                val intent = Intent(requireContext(), SecurityQuestionListActivity::class.java)
                    .putParcelableArrayListExtra(SecurityQuestionListActivity.EXTRA_LIST, ArrayList(questions))
                    .putExtra(SecurityQuestionListActivity.EXTRA_SECURITY_QUESTION_POSITION, position)
                // The list is copied into an ArrayList because the Intent extra needs one. The
                // position of the current choice goes with it, and the answer is handled in
                // onActivityResult under RC_SEC_QUESTION.
                startActivityForResult(intent, RC_SEC_QUESTION)
            }
        })
        viewModel.securityQuestion.observe(viewLifecycleOwner, Observer {
            // With no question chosen, the default prompt text is shown.
            view.findViewById<TextView>(R.id.txt_security_question).text =
                it?.securityQuestion ?: getString(R.string.txt_security_question_default)
        })
        viewModel.blockedNameError.observe(viewLifecycleOwner, Observer { wrapper ->
            wrapper?.withContext(requireContext())?.let { view.findViewById<TextInputLayout>(R.id.view_name).error = it }
        })
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { wrapper ->
            wrapper?.withContext(requireContext())?.let { requireContext().showAppCompatAlert(it) }
        })
    }

    private fun observeError(error: LiveData<Int>, layoutId: Int) {
        error.observe(viewLifecycleOwner, Observer {
            // view is read at delivery time because this helper has no view parameter. A null
            // resolved error clears the layout's error.
            view?.findViewById<TextInputLayout>(layoutId)?.error = if (it != null && it != 0) getString(it) else null
        })
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based, as Calendar's are: 5 March arrives as month 2. The
        // current time of day is kept in the date.
        val date = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
        // this.view is used because the parameter named view is the DatePicker.
        this.view?.findViewById<TextView>(R.id.txt_dob)?.text = readableDobFormat.format(date)
        viewModel.setDob(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SEC_QUESTION && resultCode == Activity.RESULT_OK && data != null) {
            // The position falls back to -1 when the extra is missing. Without a question in the
            // result, nothing is set.
            val position = data.getIntExtra(SecurityQuestionListActivity.EXTRA_SECURITY_QUESTION_POSITION, -1)
            data.getParcelableExtra<SecurityQuestion>(SecurityQuestionListActivity.EXTRA_SECURITY_QUESTION)
                ?.let { viewModel.setSelectedSecurityQuestion(it, position) }
        }
    }
}
