/*
 * Shows a dialog whose single number picker offers a day of the month from 1 to 28. It reports the
 * choice through a DatePickerDialog.OnDateSetListener. newInstance stores the starting day in the
 * arguments, onCreate reads it into selectedDate, and onCreateDialog seeds the picker with it. The
 * listener is set from outside through setListener and cleared in onDestroy, so a recreated dialog
 * has none until it is set again.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import id.co.melmeria.user.ppob.R

import kotlinx.android.synthetic.main.layout_custom_date_picker.view.*

class DateOnlyDialog : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null
    // Day to preselect; stays 1 when no argument was given.
    private var selectedDate = 1

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 when there are no arguments or the key is absent.
        selectedDate = arguments?.getInt("SELECTED_DATE", 1) ?: 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireActivity())
        val view: View = inflater.inflate(R.layout.layout_custom_date_picker, null, false)
        // The synthetic lookup may yield null, hence the safe calls. Without a picker, the
        // positive button reports day 1.
        val datePicker: NumberPicker? = view.picker_date
        datePicker?.run {
            minValue = 1
            // 1 to 28 holds only days that exist in every month, February included.
            maxValue = 28
            value = selectedDate
        }

        // Only the last listener argument carries data: the view is null and the year and month
        // are 0.
        builder
            .setView(view)
            .setTitle("Setiap Tanggal")
            .setPositiveButton("Pilih") { _, _ ->
                listener?.onDateSet(null, 0, 0, datePicker?.value ?: 1)
            }
            .setNegativeButton("Batalkan") { _, _ ->
                dialog?.dismiss()
            }

        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    companion object {
        const val SELECTED_DATE = "SELECTED_DATE"

        fun newInstance(date: Int): DateOnlyDialog {
            val dialog = DateOnlyDialog()
            val bundle = Bundle()

            // Uses the same text as SELECTED_DATE, so onCreate finds the value.
            bundle.putInt("SELECTED_DATE", date)
            dialog.arguments = bundle
            return dialog
        }
    }
}
