// Stand-in for CalendarView2 (com.ptrstovka.calendarview2): only the members this app calls.
package com.ptrstovka.calendarview2;

/** Changes how the days it accepts are drawn by CalendarView2. */
public abstract class DayViewDecorator {

    /** True when decorate should be applied to day. */
    public abstract boolean shouldDecorate(CalendarDay day);

    /** Sets the look of an accepted day on view. */
    public abstract void decorate(DayViewFacade view);
}
