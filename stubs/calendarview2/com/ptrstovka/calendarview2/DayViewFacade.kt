// Stand-in for CalendarView2 (com.ptrstovka.calendarview2): only the members this app calls.
package com.ptrstovka.calendarview2

import android.graphics.drawable.Drawable

/** What decorators set for one day: the drawable shown when it is selected, and text spans. */
class DayViewFacade internal constructor() {
    internal var selectionDrawable: Drawable? = null
        private set
    internal val spans = mutableListOf<Any>()

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }

    fun addSpan(span: Any) {
        spans += span
    }
}
