/*
 * Builds a registration form at runtime from the field list passed in the intent, along with the
 * partner and product, and all three also become the view model's parameters. Each field gets a
 * label and an input: a spinner for a choice field and a text box otherwise. Every edit reports
 * the field's position and new value to the view model. The view model then drives the screen: it
 * enables submit, shows progress, writes errors into the labels by the same position, asks for the
 * PIN and reports success. The PIN comes back through onActivityResult, and success returns
 * RESULT_OK to the caller.
 */
package id.co.melmeria.user.ppob.feature.asuransi.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.toVisibilityGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The registration form of an insurance product: one input for each field the server asks for
 * (a drop-down for a choice), the terms, then the PIN; the server's message ends it.
 */
class FormAsuransiActivity : BaseActivity() {

    companion object {
        const val EXTRA_PARTNER = "partner"
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_FIELDS = "form_fields"
        const val REQUEST_PIN = 101
    }

    private val partner: AsuransiModel.Partner by argument(EXTRA_PARTNER)
    private val product: AsuransiModel.Product by argument(EXTRA_PRODUCT)
    private val fields: ArrayList<FormModel> by argument(EXTRA_FIELDS)

    /**
     * The view model is created on first use, which is in fieldView during onCreate, and only then
     * are the intent arguments read.
     */
    private val formViewModel: FormAsuransiViewModel by viewModel { parametersOf(partner, product, fields) }

    /** The label of each field, which shows its error. */
    private val labels = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_asuransi)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        setToolbarTitle(partner.name)
        findViewById<TextView>(R.id.tv_product).text = product.name
        findViewById<TextView>(R.id.tv_tnc).text = product.tnc

        val container = findViewById<LinearLayout>(R.id.ll_form_fields)
        // Views are added in list order, so each label's index in labels equals its field's
        // position, and the formFieldsLd observer depends on that.
        fields.forEachIndexed { position, field -> container.addView(fieldView(position, field)) }

        val button = findViewById<Button>(R.id.btn_submit)
        button.setOnClickListener { formViewModel.submitForm() }
        // The checkbox only reports to the view model, and the button's enabled state is set only
        // by the btnSubmitEnable observer.
        findViewById<CheckBox>(R.id.cb_tnc).setOnCheckedChangeListener { _, checked -> formViewModel.onCheckChange(checked) }

        with(formViewModel) {
            // A null value disables the button.
            btnSubmitEnable.observe(this@FormAsuransiActivity, Observer { button.isEnabled = it == true })
            isLoading.observe(this@FormAsuransiActivity, Observer {
                findViewById<ProgressBar>(R.id.progress).visibility = (it == true).toVisibilityGone()
            })
            // Each entry is matched to labels by position, so the emitted list must be no longer
            // than the fields built in onCreate. A field with an error shows it in brackets: for
            // example, label "Nama" with error "wajib" reads "Nama (wajib)".
            formFieldsLd.observe(this@FormAsuransiActivity, Observer { list ->
                list.forEachIndexed { position, field ->
                    labels[position].text = if (field.error == null) field.label else "${field.label} (${field.error})"
                }
            })
            onRequestPin.observe(this@FormAsuransiActivity, Observer {
                // If canOpenDeepLinkUrl gives null, nothing is started.
                canOpenDeepLinkUrl("treni://pin")?.let { startActivityForResult(it, REQUEST_PIN) }
            })
            // RESULT_OK is set only when the user confirms the success message, and it makes
            // AsuransiActivity check the product again.
            onSuccessRegister.observe(this@FormAsuransiActivity, Observer { message ->
                showAppCompatAlert(message, onPositive = {
                    setResult(Activity.RESULT_OK)
                    finish()
                })
            })
            showErrorDialog.observe(this@FormAsuransiActivity, Observer {
                it?.withContext(this@FormAsuransiActivity)?.let { message -> showAppCompatAlert(message) }
            })
        }
    }

    /** The field's label and its input; the label is the input's, so a reader (or a test) finds one from the other. */
    private fun fieldView(position: Int, field: FormModel): View = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(0, 24, 0, 0)
        // A value the view model already holds wins over the field's initial value, so the inputs
        // show what the view model has.
        val current = formViewModel.formFieldsLd.value?.getOrNull(position)?.value ?: field.value
        val input: View = if (field.getInputTypeEnum() == FormModel.InputType.ENUM) {
            val choices = field.inputValues.orEmpty()
            Spinner(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, choices.map { it.label })
                // The spinner starts on the choice whose value matches the current one; with no
                // match, it stays on the first item.
                choices.indexOfFirst { it.value == current }.takeIf { it >= 0 }?.let { setSelection(it) }
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // The index counts into the same choices list the adapter was built from, so
                    // it maps straight to a value; the spinner's first selection is reported here
                    // too.
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) =
                        formViewModel.onTextChanged(position, choices[index].value)

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        } else {
            EditText(context).apply {
                inputType = when (field.getInputTypeEnum()) {
                    FormModel.InputType.NUMBER -> InputType.TYPE_CLASS_NUMBER
                    FormModel.InputType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    // Password fields take digits only and hide them as they are typed.
                    FormModel.InputType.PASSWORD -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    FormModel.InputType.DATE, FormModel.InputType.DATETIME -> InputType.TYPE_CLASS_DATETIME
                    FormModel.InputType.TEXTFIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    else -> InputType.TYPE_CLASS_TEXT
                }
                // A missing, zero or negative maxLength leaves the length unlimited; a value of 16
                // caps the input at 16 characters.
                field.maxLength?.takeIf { it > 0 }?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
                // setText runs before the listener is added, so filling in the current value does
                // not report a change back.
                setText(current)
                // A read-only field still shows its value but cannot be edited.
                isEnabled = !field.isReadOnly
                doAfterTextChanged { formViewModel.onTextChanged(position, it?.toString().orEmpty()) }
            }
        }
        // The generated id lets the label's labelFor point at this input.
        input.id = View.generateViewId()
        val label = TextView(context).apply {
            text = field.label
            labelFor = input.id
        }
        // Labels are appended in call order, which is the field order from onCreate.
        labels.add(label)
        addView(label)
        addView(input)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN screen, or a result without the pin extra, leaves the form as it is.
        if (requestCode == REQUEST_PIN && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("id.co.melmeria.user.auth.Pin")?.let { formViewModel.onPinResult(it) }
        }
    }

    /**
     * Every menu item closes the form without setting a result, so AsuransiActivity sees a
     * cancelled result and does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
