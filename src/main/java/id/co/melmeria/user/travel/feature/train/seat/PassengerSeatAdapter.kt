/*
 * Shows a horizontal strip of passenger seat cards for one leg of a train booking and highlights
 * the passenger whose seat is being chosen. The host sets listPassenger and currentActive, and
 * each setter rebinds every row. Only adult passengers get a visible card, showing the departure
 * or return seat depending on isReturn. Tapping a card reports its list position through
 * onitemClick so the host can make it active.
 */
package id.co.melmeria.user.travel.feature.train.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.PassengerType

import org.jetbrains.anko.sdk27.coroutines.onClick

class PassengerSeatAdapter(val isReturn: Boolean,
                           val onitemClick: (Int) -> Unit) : RecyclerView.Adapter<PassengerSeatAdapter.PassengerSeatViewHolder>(){
  /**
   * Index into listPassenger of the highlighted card; rebinding everything clears the old
   * highlight and draws the new one.
   */
  var currentActive = 0
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerSeatViewHolder {
    return PassengerSeatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_passenger_seat, parent, false))
  }

  var listPassenger: List<PassengerInfo> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemCount(): Int = listPassenger.size

  override fun onBindViewHolder(holder: PassengerSeatViewHolder, position: Int) {
    val item = listPassenger[position]
    if(item.passengerType == PassengerType.ADULT) {
      // A passenger with no seat yet for this leg gets empty seat number and wagon text.
      val seat = if(isReturn) item.seatRet else item.seat
      holder.llContainer.visibility = View.VISIBLE
      holder.tvSeatNumber.text = seat?.seatNumber ?: ""
      holder.tvSeatClass.text = seat?.seatWagon ?: ""
      // A blank name falls back to a position label, e.g. position 0 shows P1.
      holder.tvPassengerName.text = item.passenger.fullName.takeIf { it.isNotEmpty() } ?: "P${position + 1}"
      if(position == currentActive)
        holder.llParent.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_rounded_green)
      else
        holder.llParent.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_rounded_gray)
      // The position counts hidden non-adult rows too, so it stays a valid index into
      // listPassenger.
      holder.itemView.onClick { onitemClick(position) }
    } else
      holder.llContainer.visibility = View.GONE
  }

  class PassengerSeatViewHolder (v: View) : RecyclerView.ViewHolder(v) {
    val llParent: LinearLayout = itemView.findViewById(R.id.llParent)
    val llContainer: LinearLayout = itemView.findViewById(R.id.llContainer)
    val tvSeatNumber: TextView = itemView.findViewById(R.id.tvSeatNumber)
    val tvSeatClass: TextView= itemView.findViewById(R.id.tvSeatClass)
    val tvPassengerName: TextView = itemView.findViewById(R.id.tvPassengerName)

    fun reset() {
      llContainer.visibility = View.VISIBLE
      llParent.setOnClickListener(null)
    }
  }
}
