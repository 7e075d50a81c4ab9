/*
 * Lists holiday events as rows, each showing an event's note and a short form of its date. The
 * activity replaces the whole list through changeData whenever the shown month changes or fetched
 * data arrives, and every row is then redrawn.
 */
package id.co.melmeria.user.travel.widget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.EventsCalendar
import id.co.melmeria.user.travel.commons.util.DateHelper

internal class CalendarEventsAdapter(val context: Context, private var listEvent: List<EventsCalendar>) :
    RecyclerView.Adapter<CalendarEventsAdapter.MyViewHolder>() {

    /**
     * A null list is stored as empty, so getItemCount and binding never see null.
     */
    fun changeData(listEvent: List<EventsCalendar>?) {
        this.listEvent = listEvent ?: listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ticket_item_events_calendar, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listEvent.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = listEvent[position]
        holder.tvEvents.text = data.notesId

        // Reformats the "dd/MM/yyyy" date into day number and short month name; a null date is
        // passed on as an empty string.
        holder.tvDateEvents.text = DateHelper.formatDate(DateHelper.formatString(data.holidayDate ?: "","dd/MM/yyyy", "en"),"d MMM", "en")
    }

    /**
     * Both text views are looked up once per holder, so binding only sets their text.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tvEvents: TextView = itemView.findViewById(R.id.tvEvents)
        var tvDateEvents: TextView = itemView.findViewById(R.id.tvDateEvents)
    }
}
