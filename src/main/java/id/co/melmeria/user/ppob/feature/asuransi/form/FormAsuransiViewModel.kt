/*
 * Runs an insurance registration form: it holds the field list, enables submit from the terms
 * checkbox, validates the fields, asks for a PIN and then sends the registration. Data flows in
 * one order: onTextChanged writes into the shared FormModel objects, submitForm validates them and
 * raises onRequestPin, and onPinResult builds the request body from those same objects.
 */
package id.co.melmeria.user.ppob.feature.asuransi.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.indonesianLocale
import kotlinx.coroutines.launch

class FormAsuransiViewModel(
    private val partner: AsuransiModel.Partner,
    private val product: AsuransiModel.Product,
    private val formFields: List<FormModel>,
    val insuranceRepository: InsuranceRepository,
    userRepository: UserRepository
) :BaseViewModel(userRepository){
    private val _formFieldsLd = MutableLiveData<List<FormModel>>()
    val formFieldsLd: LiveData<List<FormModel>> get() = _formFieldsLd
    private val _checkedTnc = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Submit tracks the checkbox value, starting disabled from the false set above.
     */
    val btnSubmitEnable: LiveData<Boolean> = _checkedTnc.map { it }
    private val _onRequestPin = SingleLiveEvent<Unit>()
    private val _onSuccessRegister = SingleLiveEvent<String>()

    init {
        _formFieldsLd.value = formFields
    }

    val onRequestPin: LiveData<Unit> get() = _onRequestPin

    val onSuccessRegister: LiveData<String> get() = _onSuccessRegister

    fun onTextChanged(position: Int, text: String){
        // The value is changed in place without republishing the LiveData, and position must be a
        // valid index into formFields.
        formFields[position].value = text
    }

    fun onCheckChange(isChecked: Boolean){
        _checkedTnc.value = isChecked
    }

    fun onPinResult(pin: String){
        val param: HashMap<String, String> = hashMapOf()
        param["product_id"] = product.id.toString()
        // the PIN is sent only as a lowercase SHA-256 hash
        param["password"] = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
        // Field keys are written after product_id and password, so a field with either key
        // replaces that entry. A field with no value is left out of the body.
        formFields.forEach {
            it.value?.let { value -> param[it.key] = value }
        }
        // The loading flag is posted true before the request and false once it returns, before
        // handle decides on success.
        launch {
            _isLoading.postValue(true)
            insuranceRepository.insuranceRegistration(param).also {
                _isLoading.postValue(false)
                handle(it) {
                    _onSuccessRegister.postValue(it)
                }
            }
        }
    }

    fun submitForm(){
        formFields.forEach { it.validate() }
        // Setting the same list again makes observers redraw the errors that validate just set.
        _formFieldsLd.value = formFields
        // If any field still has an error, no PIN is requested; an empty field list passes,
        // because all is true on empty.
        if(formFields.all { it.error == null })
            _onRequestPin.call()
    }
}
