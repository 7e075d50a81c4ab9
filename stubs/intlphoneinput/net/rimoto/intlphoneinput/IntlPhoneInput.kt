// Stand-in for IntlPhoneInput (net.rimoto.intlphoneinput): only the members this app calls.
package net.rimoto.intlphoneinput

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * A phone number field for one country, Indonesia (region "ID"): its calling code, then an
 * EditText for the number. The typed text is parsed with libphonenumber.
 */
class IntlPhoneInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    private val countryCode = TextView(context).apply {
        text = "+" + util.getCountryCodeForRegion(REGION)
        gravity = Gravity.CENTER_VERTICAL
    }

    /** The field the number is typed in. */
    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(countryCode, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** The typed number parsed for region ID, or null when it is not a phone number. */
    val phoneNumber: Phonenumber.PhoneNumber?
        get() = try {
            util.parse(editText.text.toString(), REGION)
        } catch (e: NumberParseException) {
            null
        }

    /** True when the typed number is a valid number. */
    val isValid: Boolean
        get() = phoneNumber?.let { util.isValidNumber(it) } ?: false

    /** Shows number in the field, in national format when it parses. */
    fun setNumber(number: String) {
        val text = try {
            util.format(util.parse(number, REGION), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (e: NumberParseException) {
            number
        }
        editText.setText(text)
    }

    /** Shows an example mobile number of the region as the hint, or no hint. */
    fun setUsePhoneHint(usePhoneHint: Boolean) {
        editText.hint = if (usePhoneHint) {
            util.getExampleNumberForType(REGION, PhoneNumberUtil.PhoneNumberType.MOBILE)
                ?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }
        } else {
            null
        }
    }

    /** Shows error on the field; null or empty clears it. */
    fun setError(error: CharSequence?) {
        editText.error = if (error.isNullOrEmpty()) null else error
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        countryCode.isEnabled = enabled
    }

    private companion object {
        const val REGION = "ID"
    }
}
