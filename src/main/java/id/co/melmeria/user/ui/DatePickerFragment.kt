package id.co.melmeria.user.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Date-of-birth picker. Arguments (all optional):
 * - ARG_DEF_DATE (Calendar): the date shown first, today when absent;
 * - ARG_MIN_DATE (Calendar): the latest date that can be picked. Both callers pass today minus 12
 *   years under this key, a minimum age, so it bounds the picker from above;
 * - ARG_TITLE (String): the dialog title.
 * The picked date goes to the listener, set with `listener = ` or setListener before show.
 */
class DatePickerFragment : DialogFragment() {

    /**
     * Not kept across re-creation: a dialog restored after a configuration change reports to no
     * one until a listener is set again.
     */
    var listener: DatePickerDialog.OnDateSetListener? = null

    @JvmName("setDateSetListener")
    fun setListener(listener: DatePickerDialog.OnDateSetListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val defDate = args?.getSerializable(ARG_DEF_DATE) as? Calendar ?: Calendar.getInstance()
        val maxDate = args?.getSerializable(ARG_MIN_DATE) as? Calendar
        val title = args?.getString(ARG_TITLE)

        val dialog = DatePickerDialog(
            requireContext(),
            { view, year, month, dayOfMonth -> listener?.onDateSet(view, year, month, dayOfMonth) },
            defDate.get(Calendar.YEAR),
            defDate.get(Calendar.MONTH),
            defDate.get(Calendar.DAY_OF_MONTH)
        )
        maxDate?.let { dialog.datePicker.maxDate = it.timeInMillis }
        title?.let { dialog.setTitle(it) }
        return dialog
    }

    companion object {
        const val ARG_MIN_DATE = "ARG_MIN_DATE"
        const val ARG_DEF_DATE = "ARG_DEF_DATE"
        const val ARG_TITLE = "ARG_TITLE"
    }
}
