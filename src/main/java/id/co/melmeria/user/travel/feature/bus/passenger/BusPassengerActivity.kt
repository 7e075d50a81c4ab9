/*
 * Provides a screen for entering or editing one bus passenger. It reads an index, a method, a
 * passenger and a title from the launching intent, and passes the first three to a Koin-supplied
 * BusPassengerViewModel. Text and gender edits are pushed into that view model, and errors,
 * suggestions, age and the finished passenger come back through observed LiveData. Title and
 * identity type are chosen in GenericListActivity, and their string results are routed back by
 * request code. When the view model emits a return value, the activity returns it with RESULT_OK
 * and finishes.
 */
package id.co.melmeria.user.travel.feature.bus.passenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.databinding.ActivityBusPassengerBinding
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.travel.feature.train.passenger.SuggestPassengerAdapter
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibilityGone
import java.io.Serializable
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BusPassengerActivity : BaseActivity() {

    /**
     * Each argument is read from an intent extra under its key, with a default when the extra is
     * absent: index 0, Method.ADD, an empty BusPassenger and an empty title.
     */
    val index: Int by argumentNotNull("id.co.melmeria.user.travel.index", 0)
    val method: Method by argumentNotNull("id.co.melmeria.user.travel.method", Method.ADD)
    val passengerInfo: BusPassenger by argumentNotNull("id.co.melmeria.user.travel.passengerInfo", BusPassenger())
    val passengerTitle: String by argumentNotNull("id.co.melmeria.user.network.Title", "")

    /**
     * Assigned in onCreate before the suggestion observer that fills it is registered.
     */
    lateinit var suggestPassengerAdapter: SuggestPassengerAdapter

    /**
     * These codes tell the two GenericListActivity results apart in onActivityResult.
     */
    private val REQ_TITLE = 1
    private val REQ_IDENTITY_TYPE = 2

    /**
     * Resolved on first access with index, passengerInfo and method as constructor parameters, so
     * the intent extras are read at that moment.
     */
    val busPassengerViewModel: BusPassengerViewModel by viewModel {
        parametersOf(
            index,
            passengerInfo,
            method
        )
    }

    /**
     * The first access calls setContentView, so whichever line touches binding first also inflates
     * the screen.
     */
    val binding: ActivityBusPassengerBinding by lazy {
        DataBindingUtil
            .setContentView<ActivityBusPassengerBinding>(this, R.layout.activity_bus_passenger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first use of binding, which inflates the layout before any view is looked
        // up.
        setSupportActionBar(binding.toolbar)

        showToolbarBack(true)
        setToolbarTitle(passengerTitle)

        binding.lifecycleOwner = this

        // Choosing a suggestion hands the whole passenger to the view model and hides the list.
        suggestPassengerAdapter = SuggestPassengerAdapter {
            busPassengerViewModel.setPassenger(it)
            binding.rvSuggestPassenger.visibility = View.GONE
        }

        binding.rvSuggestPassenger.layoutManager = LinearLayoutManager(this)
        binding.rvSuggestPassenger.adapter = suggestPassengerAdapter

        // A null Editable is treated as an empty name.
        binding.etName.textChangedListener {
            afterTextChanged {
                busPassengerViewModel.setName(it?.toString() ?: "")
            }
        }

        // Suggestions are only shown while filling in a passenger and the name field has focus
        binding.etName.onFocusChange { _, hasFocus ->
            binding.rvSuggestPassenger.visibility = listOf(Method.FILL, Method.EDIT_FILL)
                .contains(method)
                .and(hasFocus)
                .toVisibilityGone()
        }

        binding.etPhone.textChangedListener {
            afterTextChanged {
                busPassengerViewModel.setPhoneNumber(it?.toString() ?: "")
            }
        }

        binding.etEmail.textChangedListener {
            afterTextChanged {
                busPassengerViewModel.setEmail(it?.toString() ?: "")
            }
        }

        binding.etIdentityNumber.textChangedListener {
            afterTextChanged {
                busPassengerViewModel.setNik(it?.toString() ?: "")
            }
        }

        // Any checked id other than rbMale maps to FEMALE, including -1, which RadioGroup reports
        // when the check is cleared.
        binding.rgGender.onCheckedChange { _, checkedId ->
            busPassengerViewModel.setGender(
                if (checkedId == R.id.rbMale) "MALE"
                else "FEMALE"
            )

        }

        busPassengerViewModel.sugestedPassenger.observe(this) {
            suggestPassengerAdapter.listItem = it
        }

        // A null error restores the default identity hint in dust colour. Otherwise the resolved
        // message is shown in apple colour, falling back to empty text if it resolves to null.
        busPassengerViewModel.nameError.observe(this) {
            if (it == null) {
                binding.tvInfoName.text = getString(R.string.kai_info_exacly_same_with_identity)
                binding.tvInfoName.setTextColor(ContextCompat.getColor(this, R.color.dust))
            } else {
                binding.tvInfoName.text = it.withContext(this) ?: ""
                binding.tvInfoName.setTextColor(ContextCompat.getColor(this, R.color.apple))
            }
        }

        busPassengerViewModel.nikError.observe(this) {
            // A null error sets an empty string rather than null.
            binding.tilIdentityNumber.error = it?.withContext(this) ?: ""
        }

        busPassengerViewModel.phoneError.observe(this) {
            binding.tilPhone.error = it?.withContext(this) ?: ""
        }

        // The emitted value is ignored, and each emission opens the adult title list.
        busPassengerViewModel.onSelectTitle.observe(this) {
            val arrayList = resources.getStringArray(R.array.title_adult).toList()

            startActivityForResult<GenericListActivity<*>>(
                REQ_TITLE,
                "id.co.melmeria.user.network.Title" to getString(R.string.kai_select_title),
                "id.co.melmeria.user.travel.items" to arrayList
            )
        }

        busPassengerViewModel.onSelectIdentityType.observe(this) {
            val arrayList = resources.getStringArray(R.array.identity_type).toList()

            startActivityForResult<GenericListActivity<*>>(
                REQ_IDENTITY_TYPE,
                "id.co.melmeria.user.network.Title" to getString(R.string.kai_select_identity),
                "id.co.melmeria.user.travel.items" to arrayList
            )
        }

        binding.etAge.setOnClickListener {
            showAgeDialog()
        }

        binding.ivAge.setOnClickListener {
            showAgeDialog()
        }

        busPassengerViewModel.emailError.observe(this) {
            binding.tilEmail.error = it?.withContext(this) ?: ""
        }

        // The age field is written only from here. Its value comes from the dialog through
        // setPassengerAge.
        busPassengerViewModel.passengerAge.observe(this) {
            binding.etAge.setText(it.toString())
        }

        // The emitted passenger is returned under the result key, cast to Serializable, and the
        // screen then closes.
        busPassengerViewModel.returnValue.observe(this) {
            hideKeyboard()

            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("id.co.melmeria.user.travel.result", it as Serializable?)
                }
            )

            finish()
        }

        // The layout expressions receive the view model only at the end of onCreate, after every
        // listener and observer is in place.
        binding.inputBusPassengerVm = busPassengerViewModel
    }

    private fun showAgeDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(
                R.layout.dialog_age_passenger,
                findViewById(android.R.id.content),
                false
            )

        // No starting value is set, so the picker opens at 3. Wrapping makes scrolling past 80
        // continue at 3.
        val npAge = dialogView.findViewById<NumberPicker>(R.id.npAge)
        npAge.minValue = 3
        npAge.maxValue = 80
        npAge.wrapSelectorWheel = true

        val builder = AlertDialog.Builder(this@BusPassengerActivity).apply {
            setView(dialogView)
        }

        val dialog = builder.create()

        dialogView.findViewById<TextView>(R.id.tvCancel).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }

        dialogView.findViewById<TextView>(R.id.tvUse).apply {
            setOnClickListener {
                // Only this button commits the age, while Cancel dismisses the dialog without
                // changing it.
                val age = npAge.value
                busPassengerViewModel.setPassengerAge(age)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Non-OK results are ignored. A missing intent or extra yields an empty string, which
            // is still passed to the view model.
            val result = data?.getStringExtra("id.co.melmeria.user.travel.result") ?: ""

            if (requestCode == REQ_TITLE) {
                busPassengerViewModel.setTitlePassenger(result)
            } else if (requestCode == REQ_IDENTITY_TYPE) {
                busPassengerViewModel.setIdentityType(result)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every menu item, not only the toolbar back arrow, hides the keyboard and triggers back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard()

        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
