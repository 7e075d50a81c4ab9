/*
 * Reads its index, passenger, method and title from the intent extras and passes the first three
 * to the view model, which holds the form state. Each text field sends its trimmed text to the
 * view model on every change. The title and identity pickers open GenericListActivity for a
 * result, and that result goes back into the view model. Errors come back as LiveData and are
 * shown on the input layouts. The screen closes when returnValue emits or when any menu item is
 * tapped.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.databinding.ActivityTrainPassengerBinding
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Adds, edits or fills in an adult train passenger. The layout binds the fields, the title and
 * identity pickers and the save button to the view model; the result goes back under
 * "id.co.melmeria.user.travel.result", null when the stored passenger was deleted.
 */
class TrainPassengerActivity : BaseActivity() {

    /**
     * index and passengerInfo get non-null values here, while method and title may be null.
     */
    val index by argumentNotNull("id.co.melmeria.user.travel.index", 0)
    val passengerInfo by argumentNotNull("id.co.melmeria.user.travel.passengerInfo", Passenger())
    val method by argument<Method>("id.co.melmeria.user.travel.method")
    val title by argument<String?>("id.co.melmeria.user.network.Title")

    /**
     * The lambda runs when the view model is first requested, so the extras read above become its
     * constructor parameters.
     */
    val trainPassengerViewModel by viewModel<TrainPassengerViewModel> {
        parametersOf(index, passengerInfo, method)
    }

    lateinit var suggestPassengerAdapter: SuggestPassengerAdapter

    /**
     * Request codes that tell the two GenericListActivity results apart in onActivityResult.
     */
    val REQ_TITLE = 1
    val REQ_IDENTITY_TYPE = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTrainPassengerBinding>(this, R.layout.activity_train_passenger)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        showToolbarBack(true)
        // Without a title extra, the adult passenger title is used.
        setToolbarTitle(title ?: getString(R.string.kai_adult_passenger))

        // Picking a suggestion loads that whole passenger and hides the list.
        suggestPassengerAdapter = SuggestPassengerAdapter {
            trainPassengerViewModel.setPassenger(it)
            binding.rvSuggestPassenger.visibility = View.GONE
        }
        binding.rvSuggestPassenger.layoutManager = LinearLayoutManager(this)
        binding.rvSuggestPassenger.adapter = suggestPassengerAdapter

        with(trainPassengerViewModel) {
            onSelectTitle.observe(this@TrainPassengerActivity) {
                // The list screen gets its heading under the Title key and its choices from the
                // adult title array; the pick comes back in onActivityResult as REQ_TITLE.
                startActivityForResult<GenericListActivity<*>>(
                    REQ_TITLE,
                    "id.co.melmeria.user.network.Title" to getString(R.string.kai_select_title),
                    "id.co.melmeria.user.travel.items" to resources.getStringArray(R.array.title_adult).toList()
                )
            }
            onSelectIdentityType.observe(this@TrainPassengerActivity) {
                startActivityForResult<GenericListActivity<*>>(
                    REQ_IDENTITY_TYPE,
                    "id.co.melmeria.user.network.Title" to getString(R.string.kai_select_identity),
                    "id.co.melmeria.user.travel.items" to resources.getStringArray(R.array.identity_type).toList()
                )
            }
            nameError.observe(this@TrainPassengerActivity) {
                // A null error passes an empty string, which clears the message on the layout.
                binding.tilFullName.setError(it?.withContext(this@TrainPassengerActivity) ?: "")
            }
            nikError.observe(this@TrainPassengerActivity) {
                binding.tilIdentityNumber.setError(it?.withContext(this@TrainPassengerActivity) ?: "")
            }
            phoneError.observe(this@TrainPassengerActivity) {
                binding.tilNumberPhone.setError(it?.withContext(this@TrainPassengerActivity) ?: "")
            }
            emailError.observe(this@TrainPassengerActivity) {
                binding.tilEmail.setError(it?.withContext(this@TrainPassengerActivity) ?: "")
            }
            // A null list empties the suggestions.
            sugestedPassenger.observe(this@TrainPassengerActivity) {
                suggestPassengerAdapter.listItem = it ?: listOf()
            }
            confirmDelete.observe(this@TrainPassengerActivity) {
                // delete runs only after the user confirms the alert.
                showAppCompatAlertAction(getString(R.string.kai_confirm_delete_passenger)) { delete() }
            }
            // Any emitted value ends the screen, returning it as an OK result.
            returnValue.observe(this@TrainPassengerActivity) {
                setResult(Activity.RESULT_OK, Intent().putExtra("id.co.melmeria.user.travel.result", it))
                finish()
            }
        }

        binding.etName.textChangedListener {
            // The text is trimmed before it reaches the view model, so " A B " is stored as "A B".
            afterTextChanged { trainPassengerViewModel.setName(it?.trim()?.toString() ?: "") }
        }
        // Suggestions show only while the name field has focus and the method is FILL or
        // EDIT_FILL; losing focus hides them.
        binding.etName.onFocusChange { _, hasFocus ->
            binding.rvSuggestPassenger.visibility =
                (listOf(Method.FILL, Method.EDIT_FILL).contains(trainPassengerViewModel.method) && hasFocus).toVisibilityGone()
        }
        binding.etIdentityNumber.textChangedListener {
            afterTextChanged { trainPassengerViewModel.setNik(it?.trim()?.toString() ?: "") }
        }
        binding.etPhoneNumber.textChangedListener {
            afterTextChanged { trainPassengerViewModel.setPhoneNumber(it?.trim()?.toString() ?: "") }
        }
        binding.etEmail.textChangedListener {
            afterTextChanged { trainPassengerViewModel.setEmail(it?.trim()?.toString() ?: "") }
        }

        binding.passengerViewModel = trainPassengerViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty string, which is still passed to the setter.
            val result = data?.getStringExtra("id.co.melmeria.user.travel.result") ?: ""
            // Any other request code gets no handling here and goes only to the superclass.
            when (requestCode) {
                REQ_TITLE -> trainPassengerViewModel.setTitlePassenger(result)
                REQ_IDENTITY_TYPE -> trainPassengerViewModel.setIdentityType(result)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar back arrow, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
