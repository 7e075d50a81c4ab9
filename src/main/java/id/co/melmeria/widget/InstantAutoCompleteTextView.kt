package id.co.melmeria.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import org.jetbrains.anko.custom.ankoView

/**
 * An AutoCompleteTextView whose suggestions need no typed character: any text, even empty, is
 * enough to filter, and gaining focus filters at once so the list can open on an empty field.
 */
class InstantAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && adapter != null) performFiltering(text, 0)
    }
}

inline fun ViewManager.instantAutoCompleteTextView(
    init: InstantAutoCompleteTextView.() -> Unit = {}
): InstantAutoCompleteTextView = ankoView({ InstantAutoCompleteTextView(it) }, 0, init)
