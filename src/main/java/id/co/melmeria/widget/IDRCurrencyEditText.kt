package id.co.melmeria.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewManager
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.custom.ankoView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * An amount field in rupiah. Whatever is typed is rewritten as "Rp" and the digits grouped by
 * dots ("Rp150.000"); once something was typed, emptying the digits leaves "Rp". An empty field
 * stays empty so its hint shows. amount reads the digits back as a Long.
 */
class IDRCurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null || s.isEmpty()) return
                val formatted = format(s.filter { it.isDigit() }.toString().toLongOrNull())
                if (formatted != s.toString()) {
                    formatting = true
                    // a number field's digit filter would take the "Rp" and the dots out again
                    val filters = s.filters
                    s.filters = arrayOf()
                    s.replace(0, s.length, formatted)
                    s.filters = filters
                    formatting = false
                }
                setSelection(s.length)
            }
        })
    }

    /**
     * The digits of the text as a number; 0 when there are none or they overflow a Long.
     */
    val amount: Long
        get() = text?.filter { it.isDigit() }?.toString()?.toLongOrNull() ?: 0L

    fun getNominal(): Long = amount

    /**
     * Shows the value formatted; zero or less empties the field.
     */
    fun setAmount(value: Long) {
        setText(if (value > 0) format(value) else "")
    }

    fun clearAmount() {
        setText("")
    }

    private fun format(value: Long?): String = if (value == null) PREFIX else PREFIX + FORMAT.format(value)

    companion object {
        private const val PREFIX = "Rp"
        private val FORMAT = DecimalFormat("#,###", DecimalFormatSymbols().apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        })
    }
}

inline fun ViewManager.idrCurrencyEditText(init: IDRCurrencyEditText.() -> Unit = {}): IDRCurrencyEditText =
    ankoView({ IDRCurrencyEditText(it) }, 0, init)
