/*
 * Builds the after-text-changed handler for the number input. Each change is first forwarded to
 * the view model. Then the end drawable is set to a delete icon while there is text and cleared
 * when the field is empty, and an empty field reopens the autocomplete suggestions.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.EditText
import androidx.core.content.ContextCompat
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

class InputNumberWatcherAction(
  private val instantAutoCompleteTextView: InstantAutoCompleteTextView,

  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) : (__TextWatcher) -> Unit {
  override fun invoke(textWatcher: __TextWatcher) {
    with(textWatcher) {
      afterTextChanged {
        ui.viewModel.onInputtedNumber(it)
        val editText = ui.inputNumberId as EditText
        // The leading drawable comes from the view at ui.inputNumberId and is kept as it is, so
        // only the end slot changes.
        val drawableOld = editText.compoundDrawables[0]

        if (it.isNullOrEmpty()) {
          instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
              drawableOld,
              null,
              null,
              null
          )
        } else {
          val drawableNew = ContextCompat.getDrawable(
              ankoContext.ctx,
              R.drawable.ic_delete_blue
          )
          instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
              drawableOld,
              null,
              drawableNew,
              null
          )
        }

        // Only empty, non-null text opens the suggestions; null leaves the dropdown as it is.
        if (it?.isEmpty() == true) instantAutoCompleteTextView.showDropDown()
      }
    }
  }
}
