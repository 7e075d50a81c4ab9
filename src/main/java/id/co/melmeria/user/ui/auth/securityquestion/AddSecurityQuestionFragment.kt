/*
 * Lets the user pick a security question and type an answer, either to set one (Type.ADD) or to
 * check one (Type.VALIDATE), by passing input to AddSecurityQuestionViewModel and drawing its
 * LiveData. Card taps, answer edits and the next button go to the view model. Observers then
 * update button state, loading, errors, the chosen question and the success text. Choosing a
 * question is a round trip: the view model emits the list with the current index,
 * SecurityQuestionListActivity is started for a result, and onActivityResult hands the pick back.
 * The host activity gets toolbar titles and the validated callback only while attached, and a
 * blocked-account dialog sends the user to HomeActivity in a fresh task.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.R
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.ui.ToolbarHelper
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.spanWith
import id.co.melmeria.util.ext.toBoolean
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.setTextResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.support.v4.dial
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddSecurityQuestionFragment : Fragment() {

    companion object {
        const val TAG = "secqna"
        /**
         * Request code that links onActivityResult to the list screen started in
         * showSecurityQuestionListActivity; a result under any other code is ignored.
         */
        private const val RC_SEC_QUESTION = 102
        private const val ARG_TYPE = "arg_type"

        /**
         * The type goes into the arguments bundle as a Serializable, so it is read back from there
         * when the fragment is recreated, not only on first creation.
         */
        fun newInstance(type: Type): AddSecurityQuestionFragment = AddSecurityQuestionFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_security_question, container, false)

    private var toolbarHelper: ToolbarHelper? = null
    /**
     * Both casts use as?, so a host that does not implement ToolbarHelper or ValidateListener
     * leaves that field null, and every later call through it is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbarHelper = context as? ToolbarHelper
        validateListener = context as? ValidateListener
    }

    /**
     * Both references are dropped before super.onDetach so the fragment stops holding the activity
     * once it is detached.
     */
    override fun onDetach() {
        toolbarHelper = null
        validateListener = null
        super.onDetach()
    }

    private val type: Type by argumentNotNull(ARG_TYPE, Type.ADD)
    /**
     * The view model is created with type as its parameter, so the arguments must already hold
     * ARG_TYPE when viewModel is first read in onActivityCreated.
     */
    internal val viewModel: AddSecurityQuestionViewModel by viewModel { parametersOf(type) }

    /**
     * Observers use the fragment as lifecycle owner and reach views through view?, so a value that
     * arrives while there is no view changes nothing; listeners and type-specific texts are set up
     * after the observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.isNextButtonEnabled.observe(this, Observer<Boolean> { isEnabled ->
            view?.findViewById<Button>(R.id.btn_next)?.apply {
                // A null value is treated as disabled.
                this.isEnabled = isEnabled ?: false
            }
        })
        viewModel.isNextButtonVisible.observe(this, Observer<Boolean> { isVisible ->
            view?.findViewById<Button>(R.id.btn_next)?.apply {
                visibility = isVisible.toVisibility()
            }
        })
        // While loading, the progress bar shows and both the question card and the answer field
        // are disabled, so the input cannot change during a request.
        viewModel.isLoading.observe(this, Observer<Boolean> { isLoading ->
            val isLoad = isLoading.toBoolean()
            view?.findViewById<ProgressBar>(R.id.progress)?.apply {
                visibility = isLoad.toVisibilityGone()
            }
            view?.findViewById<CardView>(R.id.card_security_question)?.apply {
                isEnabled = !isLoad
            }
            view?.findViewById<AppCompatEditText>(R.id.txt_security_question_answer)?.apply {
                isEnabled = !isLoad
            }
        })
        // The wrapper becomes text through withContext; if that gives null, or the fragment has no
        // context, no alert is shown.
        viewModel.showErrorDialog.observe(this, Observer<ErrorWrapper?> { wrapper ->
            wrapper?.also {
                context?.let { c ->
                    it.withContext(c)?.apply {
                        showAppCompatAlert(
                            context ?: return@Observer,
                            this
                        )
                    }
                }
            }
        })

        viewModel.securityQuestions.observe(this, Observer<Pair<List<SecurityQuestion>, Int>?> { pair ->
            pair?.also { (securityQuestions, selectedSecurityQuestionPosition) ->
                showSecurityQuestionListActivity(
                    securityQuestions,
                    selectedSecurityQuestionPosition
                )
            }

        })
        viewModel.securityQuestion.observe(this, Observer<SecurityQuestion?> { securityQuestion ->
            view?.findViewById<TextView>(R.id.txt_security_question)?.apply {
                // Until a question is chosen, or after a null is emitted, the default prompt
                // string is shown.
                text = securityQuestion?.securityQuestion ?: getString(R.string.txt_security_question_default)
            }
        })
        viewModel.securityAnswerError.observe(this, Observer<Int?> { securityAnswerError ->
            view?.findViewById<TextInputLayout>(R.id.view_security_question)?.apply {
                // Zero counts the same as null and clears the error; any other value is used as a
                // string resource id, so 0 gives no error while a real id shows that message.
                error = if (securityAnswerError != null && securityAnswerError != 0) getString(securityAnswerError) else null
            }
        })
        viewModel.hideKeyboard.observe(this, Observer<Unit?> {
            hideKeyboard()
        })
        viewModel.successVisibility.observe(this, Observer<Boolean> { isSuccess ->
            view?.findViewById<TextView>(R.id.txt_success)?.apply {
                visibility = isSuccess.toVisibility()
            }
        })
        // The wrapper is never read: any emission, null included, tells the host that the answer
        // was validated.
        viewModel.navigateToLanding.observe(this, Observer<ErrorWrapper?> { wrapper ->
            validateListener?.onSecurityQuestionAnswerValidated()
        })
        // The message falls back to msg_blocked_security_dialog when withContext gives null or no
        // context is available.
        viewModel.blockedDialog.observe(this, Observer<ErrorWrapper?> { wrapper ->
            wrapper?.also { w ->
                val message = context?.let { c -> w.withContext(c) ?: c.resources.getString(R.string.msg_blocked_security_dialog) }
                    ?: resources.getString(R.string.msg_blocked_security_dialog)
                // Both dialog outcomes restart HomeActivity with the BlockedAccount extra set to
                // true and finish this activity. Only the positive action opens the dialer
                // afterwards.
                lifecycleActivity?.showAppCompatAlertAction(message,
                    action = resources.getString(R.string.ptpay_action_contact),
                    positive = {
                        // Back to home as a blocked account, then open the dialer with the call centre number
                        val intent = AnkoInternals.createIntent(
                            requireActivity(),
                            HomeActivity::class.java,
                            arrayOf("id.co.melmeria.user.BlockedAccount" to true)
                        ).apply {
                            // CLEAR_TASK only takes effect together with NEW_TASK; the pair
                            // empties the task, so pressing back cannot return to this screen.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                        lifecycleActivity?.finish()
                        dial(resources.getString(R.string.ptpay_call_centre_number))
                    },
                    onCancel = {
                        val intent = AnkoInternals.createIntent(
                            requireActivity(),
                            HomeActivity::class.java,
                            arrayOf("id.co.melmeria.user.BlockedAccount" to true)
                        ).apply {
                            // Same intent and flags as the positive action, without the dialer.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                        lifecycleActivity?.finish()
                    })
            }
        })

        // A tap only informs the view model; the list screen opens only when securityQuestions
        // emits.
        view?.findViewById<CardView>(R.id.card_security_question)?.onClick {
            viewModel.onSecurityQuestionClicked()
        }

        view?.findViewById<AppCompatEditText>(R.id.txt_security_question_answer)?.apply {
            textChangedListener {
                afterTextChanged {
                    // A null Editable becomes an empty string, so the view model gets a non-null
                    // answer after every edit.
                    val answer = it?.toString() ?: ""
                    viewModel.setSecurityAnswer(answer)
                }
            }
        }

        view?.findViewById<Button>(R.id.btn_next)?.apply {
            onClick {
                hideKeyboard()
                // The keyboard is hidden first, whatever the view model then does with the answer.
                viewModel.onNextClicked()
            }
        }


        // VALIDATE shows a charcoal intro ending in a tappable phrase that dials the call centre,
        // and labels both button and toolbar reset_pin. Any other type shows the apple-coloured
        // set-answer intro, with next on the button and the security question title.
        if (type == Type.VALIDATE) {
            val msg1 = getString(R.string.msg_validate_security_answer_ftue)
            val msg2 = getString(R.string.msg_hello_melmeria)
            view?.findViewById<TextView>(R.id.msg_ftue)?.apply {
                setTextColorResource(R.color.charcoal)
            }
            view?.findViewById<TextView>(R.id.msg_ftue)?.apply {
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
                text = SpannableStringBuilder(msg1).spanWith(msg2) {
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    what = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            dial(resources.getString(R.string.ptpay_call_centre_number))
                        }

                        // The link keeps the paint's link colour but drops the underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                            ds.color = ds.linkColor
                        }
                    }
                }
            }
            view?.findViewById<Button>(R.id.btn_next)?.apply {
                setTextResource(R.string.reset_pin)
            }
            toolbarHelper?.setToolbarTitle(R.string.reset_pin)
        } else {
            view?.findViewById<TextView>(R.id.msg_ftue)?.apply {
                setTextResource(R.string.msg_set_security_answer_ftue)
            }
            view?.findViewById<TextView>(R.id.msg_ftue)?.apply {
                setTextColorResource(R.color.apple)
            }
            view?.findViewById<Button>(R.id.btn_next)?.apply {
                setTextResource(R.string.next)
            }

            toolbarHelper?.setToolbarTitle(R.string.title_security_question)
        }

        // The powered-by image and the blue logo share one visibility taken from isB2B, so they
        // always show or hide together.
        val isB2BGone = viewModel.isB2B.toVisibilityGone()
        view?.findViewById<ImageView>(R.id.pt_img_powered_by)?.apply {
            visibility = isB2BGone
        }
        view?.findViewById<ImageView>(R.id.pt_img_logo_blue)?.apply {
            visibility = isB2BGone
        }
    }

    private var validateListener: ValidateListener? = null

    /**
     * Sends the full question list and the selected index under DenomPosition; the result comes
     * back to onActivityResult under RC_SEC_QUESTION.
     */
    private fun showSecurityQuestionListActivity(
        securityQuestions: List<SecurityQuestion>,
        selectedSecurityQuestionPosition: Int
    ) {
        val intent = AnkoInternals.createIntent(
            requireActivity(),
            SecurityQuestionListActivity::class.java,
            arrayOf(
                "id.co.melmeria.user.DenomPosition" to selectedSecurityQuestionPosition
            )
        // The list activity reads a parcelable array list, so the list goes in as one.
        ).putParcelableArrayListExtra("id.co.melmeria.user.List", ArrayList(securityQuestions))
        startActivityForResult(intent, RC_SEC_QUESTION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a foreign request code or a missing intent leaves the current
        // selection unchanged.
        if (requestCode == RC_SEC_QUESTION && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("id.co.melmeria.user.Denom")) {
                val securityQuestion: SecurityQuestion? =
                    data.getParcelableExtra("id.co.melmeria.user.Denom")
                // With no DenomPosition extra the position is -1. The question is passed on only
                // when the parcel reads back non-null, so a null question drops the position as
                // well.
                val position = data.getIntExtra("id.co.melmeria.user.DenomPosition", -1)
                securityQuestion?.also { viewModel.setSelectedSecurityQuestion(it, position) }
            }
        }
    }


}
