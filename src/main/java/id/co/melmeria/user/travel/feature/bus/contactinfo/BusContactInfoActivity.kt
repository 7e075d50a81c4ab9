/*
 * Collects a bus booking's contact name, phone and email through BusContactInfoViewModel and hands
 * the saved passenger back to the calling screen. The inputs are prefilled from the view model's
 * contactPerson, each edit pushes trimmed text into the view model, and its error and button-state
 * LiveData drive the field errors and the save button. Save asks the view model to save, and when
 * returnValue emits, the screen returns RESULT_OK with that passenger and finishes.
 */
package id.co.melmeria.user.travel.feature.bus.contactinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.widget.CustomTextInputLayout
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.hideKeyboard
import java.io.Serializable
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusContactInfoActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin's viewModel delegate, so it is first created when onCreate
     * reads it.
     */
    val busContactInfoViewModel: BusContactInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_contact_info)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        setToolbarTitle(R.string.bus_input_data)

        with(busContactInfoViewModel) {
            // Prefilling runs before the text listeners are attached, so these setText calls do
            // not push values back through setName, setPhone or setEmail.
            findViewById<AppCompatEditText>(R.id.etName).setText(contactPerson.name ?: "")
            findViewById<AppCompatEditText>(R.id.etPhone).setText(contactPerson.mobile ?: "")
            findViewById<AppCompatEditText>(R.id.etEmail).setText(contactPerson.email ?: "")

            findViewById<AppCompatEditText>(R.id.etName).textChangedListener {
                afterTextChanged {
                    // A null Editable becomes an empty string, and surrounding spaces are trimmed
                    // before the value reaches the view model.
                    busContactInfoViewModel.setName(it?.toString()?.trim() ?: "")
                }
            }

            findViewById<AppCompatEditText>(R.id.etPhone).textChangedListener {
                afterTextChanged {
                    busContactInfoViewModel.setPhone(it?.toString()?.trim() ?: "")
                }
            }

            findViewById<AppCompatEditText>(R.id.etEmail).textChangedListener {
                afterTextChanged {
                    busContactInfoViewModel.setEmail(it?.toString()?.trim() ?: "")
                }
            }

            nameError.observe(this@BusContactInfoActivity, androidx.lifecycle.Observer {
                // A null error is turned into an empty string by orEmpty.
                findViewById<CustomTextInputLayout>(R.id.tilName).error = it?.withContext(this@BusContactInfoActivity).orEmpty()
            })
            phoneError.observe(this@BusContactInfoActivity, androidx.lifecycle.Observer {
                findViewById<CustomTextInputLayout>(R.id.tilPhone).error = it?.withContext(this@BusContactInfoActivity).orEmpty()
            })
            emailError.observe(this@BusContactInfoActivity, androidx.lifecycle.Observer {
                findViewById<CustomTextInputLayout>(R.id.tilEmail).error = it?.withContext(this@BusContactInfoActivity).orEmpty()
            })
            isButtonEnable.observe(this@BusContactInfoActivity, androidx.lifecycle.Observer {
                // A null value counts as false, so the button stays disabled until the view model
                // emits true.
                findViewById<Button>(R.id.btnSave).isEnabled = it == true
            })

            findViewById<Button>(R.id.btnSave).onClick {
                hideKeyboard()
                busContactInfoViewModel.save()
            }

            returnValue.observe(this@BusContactInfoActivity, androidx.lifecycle.Observer<BusPassenger> {
                // The passenger is stored under this key, and the cast requires BusPassenger to be
                // Serializable. A null value is stored as a null extra.
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("id.co.melmeria.user.travel.result", it as Serializable?) })
                finish()
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only the toolbar back arrow, closes the screen without setting a
        // result.
        hideKeyboard()
        finish()
        return super.onOptionsItemSelected(item)
    }
}
