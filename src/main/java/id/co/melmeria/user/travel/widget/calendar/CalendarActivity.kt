/*
 * Lets the user pick a departure or return date for a trip and hands both dates back to the
 * calling screen as a result. The dates arrive as "dd-MMM-yyyy" strings in intent extras and are
 * parsed into fields, which seed the selector and range decorators. A tap updates those fields,
 * pushes them into the same decorator instances, returns both dates and closes the screen.
 * Holidays are fetched once in a coroutine and refiltered to the displayed month on every month
 * change, and each filtered list goes to both the holiday decorator and the list adapter.
 */
package id.co.melmeria.user.travel.widget.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.CalendarView2
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.IntentCode
import id.co.melmeria.user.travel.commons.data.model.EventsCalendar
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.widget.decorator.HolidayDecorator
import id.co.melmeria.user.travel.widget.decorator.MySelectorDecorator
import id.co.melmeria.user.travel.widget.decorator.RangeDecorator
import id.co.melmeria.user.travel.widget.decorator.TodayDecorator
import id.co.melmeria.user.travel.widget.decorator.WeekendDecorator
import id.co.melmeria.user.ui.BaseActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CalendarActivity : BaseActivity() {

    /**
     * Starts at the current moment and becomes the calendar's minimum date when picking a
     * departure.
     */
    private val cal: Calendar = Calendar.getInstance()
    /**
     * Also starts now; initView moves it forward to the last selectable day.
     */
    private val calMax: Calendar = Calendar.getInstance()
    private var dateOfDeparture: Date? = null
    private var dateOfReturn: Date? = null
    private var isRoundTrip = false
    private var isReturn = false
    /**
     * Captured at construction and only used to refresh the decorators for that day once they are
     * installed.
     */
    private var dates: Date = Date()
    private var calendarAdapter: CalendarEventsAdapter? = null

    private val ticketRepository: TrainRepository by inject()

    /**
     * Holidays of the shown month; it stays null until the fetch succeeds or the month changes.
     */
    private var filter: List<EventsCalendar>? = null

    /**
     * Kept so onDestroy can cancel a fetch that is still running when the screen closes.
     */
    private var eventsJob: Job? = null

    private var mySelectorDecorator: MySelectorDecorator? = null
    private var eventDecorator: HolidayDecorator? = null
    private var todayDecorator: TodayDecorator? = null
    private var weekendDecorator: WeekendDecorator? = null
    private var rangeDecorator: RangeDecorator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.flight_activity_calendar)

        // initData must run first because initView builds the decorators from the parsed dates,
        // and the fetch reads the current month from the calendar view that initView configures.
        initData()
        initView()
        getEventsCalendar()
        initListener()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        eventsJob?.cancel()
        super.onDestroy()
    }

    private fun initData() {
        isReturn = intent.getBooleanExtra(IntentCode.IS_RETURN, false)
        isRoundTrip = intent.getBooleanExtra(IntentCode.IS_ROUND_TRIP, false)
        val dateOfDepartureExtra = intent.getStringExtra(IntentCode.DATE_OF_DEPARTURE) ?: ""
        val dateOfReturnExtra = intent.getStringExtra(IntentCode.DATE_OF_RETURN)
        dateOfDeparture = DateHelper.formatString(dateOfDepartureExtra, "dd-MMM-yyyy", "in")
        // With no return extra, the return date is parsed from the departure string, so both dates
        // start equal.
        dateOfReturn = DateHelper.formatString(dateOfReturnExtra ?: dateOfDepartureExtra, "dd-MMM-yyyy", "in")
    }

    private fun initView() {
        if (intent.getBooleanExtra(IntentCode.IS_RETURN, false)) setTitle(getString(R.string.ticket_select_return_date))
        findViewById<TextView>(R.id.tvDate).text = DateHelper.formatDate(Date(), "EEEE, d MMM yyyy", "in")

        // The IS_CALENDAR_FLIGHT extra allows picking up to 365 days ahead; without it the limit
        // is 90 days from today.
        if (intent.getBooleanExtra(IntentCode.IS_CALENDAR_FLIGHT, false)) {
            calMax.add(Calendar.DATE, 365)
        } else {
            calMax.add(Calendar.DATE, 90)
        }

        findViewById<RecyclerView>(R.id.rvEvents).layoutManager = LinearLayoutManager(this@CalendarActivity)

        calendarAdapter = CalendarEventsAdapter(this@CalendarActivity, filter ?: listOf())
        findViewById<RecyclerView>(R.id.rvEvents).adapter = calendarAdapter

        // The return date is passed only when choosing a return, so a departure pick marks just
        // the departure.
        mySelectorDecorator = MySelectorDecorator(
            this@CalendarActivity,
            dateOfDeparture,
            if (isReturn) dateOfReturn else null
        )

        // Starts with no holidays; updateEventDate replaces its list later.
        eventDecorator = HolidayDecorator(this@CalendarActivity, listOf())
        weekendDecorator = WeekendDecorator(this@CalendarActivity)
        todayDecorator = TodayDecorator(this@CalendarActivity)
        rangeDecorator = RangeDecorator(this@CalendarActivity, dateOfDeparture, if (isReturn) dateOfReturn else null)

        // A return cannot be earlier than the departure, and today is used when the departure is
        // null; a departure pick starts from today.
        if (isReturn) {
            cal.time = dateOfDeparture ?:Date()
            findViewById<CalendarView2>(R.id.cvCalendarDate).state().edit().setMinimumDate(cal.time).setMaximumDate(calMax.time).commit()
        } else {
            findViewById<CalendarView2>(R.id.cvCalendarDate).state().edit().setMinimumDate(cal.time).setMaximumDate(calMax.time).commit()
        }

        // Clearing first means repeated setup replaces the decorator set rather than adding to it.
        findViewById<CalendarView2>(R.id.cvCalendarDate).removeDecorators()
        findViewById<CalendarView2>(R.id.cvCalendarDate).addDecorators(
            todayDecorator,
            weekendDecorator,
            rangeDecorator,
            eventDecorator,
            mySelectorDecorator
        )
        findViewById<CalendarView2>(R.id.cvCalendarDate).invalidateDecorator(CalendarDay.from(dates))
    }

    private fun initListener() {
        findViewById<CalendarView2>(R.id.cvCalendarDate).selectionMode = CalendarView2.SELECTION_MODE_SINGLE
        // Every tap updates the fields, refreshes the decorators, returns both dates with
        // RESULT_OK and finishes, so only one date is chosen per visit.
        findViewById<CalendarView2>(R.id.cvCalendarDate).setOnDateChangedListener { _, date, _ ->
            if (isReturn) {
                this.dateOfReturn = date.date
            } else {
                this.dateOfDeparture = date.date
                // On a round trip the return moves only if it now falls before the new departure:
                // with the return on day 12, a departure of day 15 makes the return day 15, while
                // a departure of day 8 keeps day 12. On a one-way trip the return always follows
                // the departure.
                if (isRoundTrip) {
                    if (dateOfReturn?.before(this.dateOfDeparture) == true) this.dateOfReturn = this.dateOfDeparture
                } else {
                    this.dateOfReturn = this.dateOfDeparture
                }
            }

            // The decorators keep their own date fields, so these must be set before
            // invalidateDecorators redraws them.
            mySelectorDecorator?.dateOfDeparture = this.dateOfDeparture
            mySelectorDecorator?.dateOfReturn = this.dateOfReturn
            rangeDecorator?.dateOfDeparture = this.dateOfDeparture
            rangeDecorator?.dateOfReturn = this.dateOfReturn
            findViewById<CalendarView2>(R.id.cvCalendarDate).invalidateDecorators()

            // A null date is sent as today, in the same "dd-MMM-yyyy" pattern that initData
            // parses.
            val intent = Intent()
            intent.putExtra(
                IntentCode.DATE_OF_DEPARTURE,
                DateHelper.formatDate(dateOfDeparture ?: Date(), "dd-MMM-yyyy", "in")
            )
            intent.putExtra(
                IntentCode.DATE_OF_RETURN,
                DateHelper.formatDate(dateOfReturn ?: Date(), "dd-MMM-yyyy", "in")
            )
            intent.putExtra(IntentCode.IS_RETURN, isReturn)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Show only the holidays of the month being displayed
        findViewById<CalendarView2>(R.id.cvCalendarDate).setOnMonthChangedListener { _, date ->
            filter = ticketRepository.listEventCalendar.filter {
                // Holiday dates are "dd/MM/yyyy" strings; each one's month and year are compared
                // with the month now being shown.
                DateHelper.getMonthInt(it.holidayDate,"dd/MM/yyyy", "en")==date.month && DateHelper.getYearInt(it.holidayDate, "dd/MM/yyyy", "en")==date.year
            }
            updateEventDate(filter)
        }

    }

    /**
     * The same list goes to both the decorator and the adapter so the marked days and the rows
     * agree; the adapter turns null into an empty list.
     */
    fun updateEventDate(listEvent: List<EventsCalendar>?) {
        eventDecorator?.listEventsCallendar = listEvent
        findViewById<CalendarView2>(R.id.cvCalendarDate).invalidateDecorators()
        calendarAdapter?.changeData(listEvent)
    }


    private fun getEventsCalendar() {
        // If the request does not return Ok, nothing is updated and the holiday list stays empty.
        // The result updates the calendar and the list, so it is handled on the main thread.
        eventsJob = GlobalScope.launch(Dispatchers.Main) {
            val result = ticketRepository.getEventsCalendar()
            if (result is Result.Ok) {
                // Filters against the month the calendar shows when the result arrives, which is
                // the same rule the month listener applies later.
                val curMonth = findViewById<CalendarView2>(R.id.cvCalendarDate).currentDate.month
                val curYear = findViewById<CalendarView2>(R.id.cvCalendarDate).currentDate.year

                filter = result.data.filter {
                    DateHelper.getMonthInt(it.holidayDate, "dd/MM/yyyy", "en") == curMonth && DateHelper.getYearInt(
                        it.holidayDate,
                        "dd/MM/yyyy",
                        "en"
                    ) == curYear
                }
                updateEventDate(filter)
            }
        }
    }
}
