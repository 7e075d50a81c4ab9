/*
 * Holds the station list itself; setListStation replaces the whole list and redraws every row.
 * Each bind fills one row's three text views and sets its click listener.
 */
package id.co.melmeria.user.travel.feature.train.station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Station
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * One row per station: its code, name and city. Tapping a row hands that station to
 * onItemClick.
 */
class StationAdapter(private val onItemClick: (Station) -> Unit) :
    RecyclerView.Adapter<StationAdapter.StationViewHolder>() {

    /**
     * Empty until setListStation is called, so the list starts with no rows.
     */
    private var listStation: List<Station> = emptyList()

    fun setListStation(list: List<Station>) {
        listStation = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_station, parent, false))

    override fun getItemCount(): Int = listStation.size

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = listStation[position]
        holder.code.text = station.code
        holder.name.text = station.name
        holder.city.text = station.city
        // The listener is set again on every bind, so a recycled row reports the station that is
        // bound to it now.
        holder.itemView.onClick { onItemClick(station) }
    }

    class StationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val code: TextView = v.findViewById(R.id.tvStationCode)
        val name: TextView = v.findViewById(R.id.tvStationName)
        val city: TextView = v.findViewById(R.id.tvStationCity)
    }
}
