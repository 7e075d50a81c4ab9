/*
 * Screen for editing a contact person's full name, phone number and email, backed by
 * ContactInfoViewModel. Each trimmed edit goes to the view model, and the view model's error and
 * enable LiveData drive the input layouts and the save button. When returnValue emits after save,
 * the value goes back to the caller as a Serializable extra with RESULT_OK, and the screen closes.
 */
package id.co.melmeria.user.travel.feature.train.contactinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.widget.CustomTextInputLayout
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class ContactInfoActivity : BaseActivity() {
    val contactInfoViewModel: ContactInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        setToolbarTitle(R.string.kai_input_data)
        contactInfoViewModel.run {
            // The fields are filled before their watchers are attached, so this prefill does not
            // call setName, setPhone or setEmail.
            findViewById<AppCompatEditText>(R.id.etFullName).setText(contactPerson.fullName)
            findViewById<AppCompatEditText>(R.id.etPhoneNumber).setText(contactPerson.phoneNumber.orEmpty())
            findViewById<AppCompatEditText>(R.id.etEmail).setText(contactPerson.email.orEmpty())

            findViewById<AppCompatEditText>(R.id.etFullName).textChangedListener {
                afterTextChanged { editable ->
                    setName(editable?.trim()?.toString().orEmpty())
                }
            }

            findViewById<AppCompatEditText>(R.id.etPhoneNumber).textChangedListener {
                afterTextChanged { editable ->
                    setPhone(editable?.trim()?.toString().orEmpty())
                }
            }

            findViewById<AppCompatEditText>(R.id.etEmail).textChangedListener {
                afterTextChanged { editable ->
                    setEmail(editable?.trim()?.toString().orEmpty())
                }
            }

            nameError.observe(this@ContactInfoActivity) {
                findViewById<CustomTextInputLayout>(R.id.tilFullName)
                    .setError(it?.withContext(this@ContactInfoActivity).orEmpty())
            }

            phoneError.observe(this@ContactInfoActivity) {
                findViewById<CustomTextInputLayout>(R.id.tilNumberPhone)
                    .setError(it?.withContext(this@ContactInfoActivity).orEmpty())
            }

            emailError.observe(this@ContactInfoActivity) {
                findViewById<CustomTextInputLayout>(R.id.tilEmail)
                    .setError(it?.withContext(this@ContactInfoActivity).orEmpty())
            }

            isButtonEnable.observe(this@ContactInfoActivity) {
                // Only an explicit true enables the button; null or false disables it.
                findViewById<Button>(R.id.btnSave).isEnabled = it == true
            }

            findViewById<Button>(R.id.btnSave).onClick {
                save()
            }

            returnValue.observe(this@ContactInfoActivity) {
                val data = Intent()
                // A null value passes the cast, but a non-null value that is not Serializable
                // throws a ClassCastException here.
                data.putExtra("id.co.melmeria.user.travel.result", it as Serializable?)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item closes the screen without calling setResult, so the caller receives
        // RESULT_CANCELED.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
