/*
 * Shows the phone-and-date-of-birth form and binds it to a ChangeMobileFormViewModel taken from
 * the host activity's ViewModelStore, so every user of that store shares one instance. Text edits
 * and date-field clicks are sent to the view model, which answers through LiveData: dateDialog
 * opens a date picker with this fragment as listener, and inputUsernameError sets or clears the
 * phone field's error. onDateSet writes the chosen date both to the field and back to the view
 * model.
 */
package id.co.melmeria.user.ui.profile.mobilenumber

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentChangeMobileFormBinding
import id.co.melmeria.user.util.ext.showDatePicker
import id.co.melmeria.util.ext.readableDobFormat
import java.util.Calendar
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMobileFormFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val TAG = "ChangeMobileFormFragment"
    }

    /**
     * Activity scope keeps the entered values when this fragment's view is recreated.
     */
    internal val changeMobileFormViewModel: ChangeMobileFormViewModel by sharedViewModel(
        from = { lifecycleActivity as ViewModelStoreOwner }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentChangeMobileFormBinding>(
            inflater,
            R.layout.fragment_change_mobile_form,
            container,
            false
        )
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding?.lifecycleOwner = this
        binding?.vm = changeMobileFormViewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not register them twice.
        changeMobileFormViewModel.dateDialog.observe(viewLifecycleOwner, Observer {
            it?.let { calendar ->
                showDatePicker(calendar, this)
            }
        })
        changeMobileFormViewModel.inputUsernameError.observe(viewLifecycleOwner, Observer {
            // A null or 0 resource id means no error and the empty string clears it; any other
            // value is a string resource id.
            requireView().findViewById<TextInputLayout>(R.id.til_phone)?.error =
                if (it == null || it == 0) {
                    ""
                } else {
                    getString(it)
                }
        })
        view.findViewById<AppCompatEditText>(R.id.edit_phone)?.textChangedListener {
            afterTextChanged {
                // Trimmed so leading or trailing spaces never reach the view model.
                changeMobileFormViewModel.setPhoneOrId(it.toString().trim())
            }
        }

        view.findViewById<AppCompatEditText>(R.id.edit_dob)?.onClick {
            changeMobileFormViewModel.onDateClicked()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        with(Calendar.getInstance()) {
            // clear wipes the current time fields, so the Date holds only the picked day at
            // midnight; the picker's zero-based month matches Calendar's.
            this.clear()
            set(year, month, dayOfMonth)
            val selectedDate = time
            requireView().findViewById<AppCompatEditText>(R.id.edit_dob)
                    ?.setText(readableDobFormat.format(selectedDate))
            // The same Date that is shown in the field is stored in the view model.
            changeMobileFormViewModel.setDate(selectedDate)
        }
    }
}
