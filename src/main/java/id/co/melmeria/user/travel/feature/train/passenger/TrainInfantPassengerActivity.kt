/*
 * Collects an infant train passenger's title, name and birth date. Field state and validation live
 * in TrainInfantPassengerViewModel; the activity only renders that state and forwards user input
 * to it. Intent extras seed the view model, and LiveData observers then drive the form fields,
 * error messages, save button state and suggestion list. The title is picked in
 * GenericListActivity and comes back through onActivityResult, while the birth date comes from a
 * spinner date picker. When the view model emits a return value, the activity passes it back as an
 * OK result and finishes.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.getDate
import id.co.melmeria.util.ext.getFullYear
import id.co.melmeria.util.ext.getMonth
import id.co.melmeria.util.ext.getReadableDobFormat
import id.co.melmeria.util.ext.toVisibilityGone
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_train_infant_passenger.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrainInfantPassengerActivity : BaseActivity() {

    /**
     * When the extras are missing, index defaults to 0 and passengerInfo to an empty Passenger;
     * method and title may be null.
     */
    val index by argumentNotNull("id.co.melmeria.user.travel.index", 0)
    val passengerInfo by argumentNotNull("id.co.melmeria.user.travel.passengerInfo", Passenger())
    val method by argument<Method>("id.co.melmeria.user.travel.method")
    val title by argument<String?>("id.co.melmeria.user.network.Title")

    /**
     * The three extras are passed positionally, so their order must match the parameters the view
     * model's Koin definition expects.
     */
    val trainPassengerViewModel by viewModel<TrainInfantPassengerViewModel> {
        parametersOf(index, passengerInfo, method)
    }

    lateinit var suggestPassengerAdapter: SuggestPassengerAdapter

    val REQ_TITLE = 1
    val REQ_IDENTITY_TYPE = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_infant_passenger)
        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        setToolbarTitle(title ?: getString(R.string.kai_infant_passenger))

        // Picking a suggestion fills the form through setPassenger, which fires the passenger
        // observer below, and then hides the list.
        suggestPassengerAdapter = SuggestPassengerAdapter {
            trainPassengerViewModel.setPassenger(it)
            rvSuggestPassenger.visibility = View.GONE
        }

        rvSuggestPassenger.layoutManager = LinearLayoutManager(this)
        rvSuggestPassenger.adapter = suggestPassengerAdapter

        // birthDate is read as yyyy-MM-dd and shown as d MMMM yyyy, so "2023-04-05" appears as "5
        // April 2023" in an English locale. When birthDate is null, the date field keeps its
        // previous text.
        trainPassengerViewModel.passenger.observe(this, {
            tvOptionTitle.text = it?.title ?: getString(R.string.kai_select_title)
            etName.setText(it?.fullName ?: "")
            it?.birthDate?.let { birthDate ->
                etBirthDate.setText(DateHelper.convertDateFormat(
                    birthDate,
                    "yyyy-MM-dd", "d MMMM yyyy"
                ))
            }
        })

        trainPassengerViewModel.onSelectTitle.observe(this, {
            startActivityForResult<GenericListActivity<*>>(
                REQ_TITLE,
                "id.co.melmeria.user.network.Title" to getString(R.string.kai_select_title),
                "id.co.melmeria.user.travel.items" to resources.getStringArray(R.array.title_infant).toList()
            )
        })

        trainPassengerViewModel.isButtonEnable.observe(this, {
            btnSave.isEnabled = it == true
        })

        trainPassengerViewModel.nameError.observe(this, {
            // When there is no error, an empty string is passed instead of a message, which clears
            // the previous error.
            tilName.setError(it?.withContext(this) ?: "")
        })

        trainPassengerViewModel.birthDateError.observe(this, {
            tilDob.setError(it?.withContext(this) ?: "")
        })

        trainPassengerViewModel.sugestedPassenger.observe(this, {
            suggestPassengerAdapter.listItem = it ?: listOf()
        })

        trainPassengerViewModel.returnValue.observe(this, {
            val intent = Intent()
            intent.putExtra("id.co.melmeria.user.travel.result", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        rlTitle.onClick { trainPassengerViewModel.selectTitle() }
        etName.textChangedListener {
            afterTextChanged {
                // The name is trimmed before it reaches the view model, so "  Ana " is stored as
                // "Ana".
                trainPassengerViewModel.setName(it?.trim()?.toString() ?: "")
            }
        }

        // Suggestions show only while the name field has focus and the method is FILL or
        // EDIT_FILL; otherwise the list is set to GONE.
        etName.onFocusChange { _, hasFocus ->
            rvSuggestPassenger.visibility = (listOf(Method.FILL, Method.EDIT_FILL).contains(trainPassengerViewModel.method) && hasFocus).toVisibilityGone()
        }

        etBirthDate.onClick {
            val now = Calendar.getInstance()
            val date = Calendar.getInstance()
            // The picker opens on the date currently shown, or on today when the field is empty.
            // Parsing that text depends on the displayed format matching getReadableDobFormat.
            date.time = if (etBirthDate.text.toString().isEmpty()) Date() else getReadableDobFormat().parse(etBirthDate.text.toString())
            SpinnerDatePickerDialogBuilder()
                .context(this@TrainInfantPassengerActivity)
                .callback(DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val newDate = Calendar.getInstance()
                    // Sets the year, month and day but keeps the current time of day; monthOfYear
                    // is zero-based, as Calendar expects.
                    newDate[year, monthOfYear] = dayOfMonth
                    trainPassengerViewModel.setBirthDate(newDate.time)
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .defaultDate(date.getFullYear(), date.getMonth(), date.getDate())
                .maxDate(now.getFullYear(), now.getMonth(), now.getDate())
                .showDaySpinner(true)
                .build()
                .show()
        }
        btnSave.onClick {
            trainPassengerViewModel.save()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the title request is handled, and a missing result string becomes an empty
                // title.
                REQ_TITLE -> trainPassengerViewModel.setTitlePassenger(data?.getStringExtra("id.co.melmeria.user.travel.result") ?: "")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the toolbar back arrow, closes the screen without setting a
        // result.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
