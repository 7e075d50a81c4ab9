/*
 * Builds the PIN confirmation panel in code through Anko's createView and keeps the field, button
 * and progress bar in lateinit fields for the setters to use. createView must therefore run first,
 * and any setter called before it throws. The button starts disabled until setNextEnabled(true).
 * setLoading swaps the button for the progress bar and locks the field.
 */
package id.co.melmeria.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import id.co.melmeria.user.network.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * The PIN box at the bottom of a confirmation screen: a label, a 6-digit hidden PIN field
 * (id pt_confirm_pin_input) and the pay button, which a progress bar replaces while loading.
 * The setters below act on the built view, so they are called after createView.
 */
class ConfirmPinView : AnkoComponent<Context> {

    /**
     * Set only in createView; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pinInput: EditText
    private lateinit var nextButton: Button
    private lateinit var progress: ProgressBar

    override fun createView(ui: AnkoContext<Context>): LinearLayout {
        val ctx = ui.ctx
        // One medium space serves as the padding and as the button's top margin.
        val space = ctx.resources.getDimensionPixelSize(R.dimen.space_medium)
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(space, space, space, space)

            addView(TextView(ctx).apply {
                setText(R.string.pt_label_confirm_pin)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_medium))
                setTextColor(ContextCompat.getColor(ctx, R.color.charcoal))
            })

            pinInput = EditText(ctx).apply {
                // A fixed id lets the view system save and restore the field's text.
                id = R.id.pt_confirm_pin_input
                // Digits only, shown hidden like a password.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // Typing or pasting past 6 characters is cut to 6.
                filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
                gravity = Gravity.CENTER
            }
            addView(pinInput, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

            nextButton = Button(ctx).apply {
                setText(R.string.pt_btn_bayar)
                isAllCaps = false
                isEnabled = false
            }
            addView(nextButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.pt_button_height)).apply {
                topMargin = space
            })

            // Hidden until setLoading(true).
            progress = ProgressBar(ctx).apply { visibility = View.GONE }
            addView(progress)
        }
    }

    fun setPinTextChangedListener(listener: (String) -> Unit) {
        // Each call adds another watcher and none are removed, so calling twice fires both
        // listeners.
        pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Called after every edit with the whole text, or the empty string when cleared.
                listener(s?.toString().orEmpty())
            }
        })
    }

    fun setFocusChangedListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier focus listener, unlike the text watcher.
        pinInput.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    fun setNextClickedListener(listener: View.OnClickListener) {
        nextButton.setOnClickListener(listener)
    }

    /**
     * Null keeps the current text.
     */
    fun setNextText(text: String?) {
        text?.let { nextButton.text = it }
    }

    fun setNextEnabled(enabled: Boolean?) {
        // Null counts as false, so the button is disabled.
        nextButton.isEnabled = enabled == true
    }

    /**
     * While loading the PIN cannot be edited and the button gives way to the progress bar.
     */
    fun setLoading(loading: Boolean?) {
        val isLoading = loading == true
        // The field is locked while loading and unlocked when loading ends; null counts as not
        // loading.
        pinInput.isEnabled = !isLoading
        // GONE rather than INVISIBLE, so the progress bar takes the button's place in the column.
        nextButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val PIN_LENGTH = 6
    }
}
