/*
 * Asks the user for a date of birth, passes it to DobCheckViewModel, and reacts to the view
 * model's LiveData outputs. Tapping the date field asks the view model to open a picker. The
 * chosen date comes back through onDateSet, is shown in the field and is passed to setDob. A valid
 * result goes to the host activity's DobCheckListener, and errors become an alert or a field
 * error. A blocked result offers either a contact page or a return to HomeActivity with the task
 * cleared.
 */
package id.co.melmeria.user.ui.setting.pin

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentDobCheckBinding
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.util.ext.showDatePicker
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ext.readableDobFormat

import java.util.Calendar

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class DobCheckFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val TAG = "dobcheck"
    }

    private val dobCheckViewModel: DobCheckViewModel by viewModel()
    /**
     * Set in onAttach from the host activity; it is lateinit, so reading it before attach throws.
     */
    lateinit var dobListener: DobCheckListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast so that onValidDob never runs against a host that cannot receive it.
        if (context is DobCheckListener) {
            dobListener = context
        } else {
            throw IllegalStateException("Parent Activity should implement DobCheckListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: FragmentDobCheckBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dob_check, container, false)
        binding.lifecycleOwner = this
        binding.vm = dobCheckViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer uses the fragment as owner, so all of them stop delivering once the
        // fragment is destroyed.
        dobCheckViewModel.isValidDob.observe(this, Observer {
            dobListener.onValidDob()
        })

        dobCheckViewModel.showErrorDialog.observe(this, Observer {
            // The message needs a Context to be resolved, so when the fragment is detached the
            // update is dropped.
            it?.withContext(context ?: return@Observer)?.let {
                context?.showAppCompatAlert(message = it)
            }
        })

        dobCheckViewModel.errorField.observe(this, Observer {
            it?.withContext(context ?: return@Observer)?.let {
                view?.findViewById<TextInputLayout>(R.id.field_dob)?.error = it
            }
        })

        dobCheckViewModel.blockedDialog.observe(this, Observer {
            it?.let { wrapper ->
                // Fall back to the default blocked message when the error has no text
                var message: String? = context?.let { ctx ->
                    wrapper.withContext(ctx) ?: ctx.resources.getString(R.string.msg_blocked_dob_dialog)
                }
                // Second fallback for when no context was available above, so the dialog always
                // has text.
                if (message == null) {
                    message = resources.getString(R.string.msg_blocked_dob_dialog)
                }
                lifecycleActivity?.apply {
                    // Both buttons leave the flow and finish the hosting activity. The positive
                    // one opens WebViewActivity on the contact page, and the negative one restarts
                    // HomeActivity in a fresh task flagged as blocked.
                    showAppCompatAlertAction(message = message, positiveTitle = this@DobCheckFragment.resources.getString(R.string.ptpay_action_contact), positiveClicked = {
                        requireActivity().intentFor<WebViewActivity>("id.co.melmeria.user.network.Title" to this@DobCheckFragment.getString(R.string.msg_hello_melmeria))
                                .setData(Uri.parse("https://cms.payment-app.example/static/hubungi-kami"))
                                .putExtra("id.co.melmeria.user.network.Overflow", false)
                                .apply {
                                    this@DobCheckFragment.startActivity(this)
                                    lifecycleActivity?.finish()
                                }
                    }, negativeClicked = {
                        requireActivity().intentFor<HomeActivity>("id.co.melmeria.user.BlockedAccount" to true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .apply {
                                    this@DobCheckFragment.startActivity(this)
                                    lifecycleActivity?.finish()
                                }
                    })
                }
            }
        })

        dobCheckViewModel.dateDialog.observe(this, Observer {
            it?.let { calendar ->
                showDatePicker(calendar, this)
            }
        })

        view.findViewById<AppCompatEditText>(R.id.edit_dob)?.onClick {
            dobCheckViewModel.onDateClicked()
        }
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Clearing first zeroes the time fields, so the Date carries midnight rather than the
        // current time. Month is zero-based: 1990, 0, 15 gives 15 January 1990 00:00.
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        val dob = calendar.time

        view?.findViewById<AppCompatEditText>(R.id.edit_dob)?.setText(readableDobFormat.format(dob))
        // The field shows the formatted text, while the view model receives the Date itself for
        // checking.
        dobCheckViewModel.setDob(dob)
    }
}
