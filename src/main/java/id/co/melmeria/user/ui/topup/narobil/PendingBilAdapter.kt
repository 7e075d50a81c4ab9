/*
 * Shows pending bills as rows with creation date, spaced payment code, amount and a live countdown
 * to expiry, with delete and copy actions. A new listItem rebinds every row. Each bind restarts
 * the holder's timer from the bill's expiry. The holder keeps that expiry so it can cancel its
 * timer when detached and start it again when re-attached, and the delete tap goes to the callback
 * given at construction.
 */
package id.co.melmeria.user.ui.topup.narobil

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.R
import id.co.melmeria.user.model.NaroBilHistory
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.copyText
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.ext.secondToMinuteSecondString

import java.text.SimpleDateFormat
import java.util.TimeZone

import org.jetbrains.anko.sdk27.coroutines.onClick

class PendingBilAdapter(
    private val onDeleteListener: (NaroBilHistory) -> Unit
) : RecyclerView.Adapter<PendingBilAdapter.PendingBillViewHolder>() {
    /**
     * Assigning a list swaps it whole and redraws every row, so callers must pass a new list
     * rather than change one in place.
     */
    var listItem = listOf<NaroBilHistory>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingBillViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_narobil_history, parent, false)
        return PendingBillViewHolder(view)
    }

    class PendingBillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val expired: TextView = itemView.findViewById(R.id.tvExpired)
        val paymentCode: TextView = itemView.findViewById(R.id.tvCode)
        val amount: TextView = itemView.findViewById(R.id.tvAmount)
        val delete: TextView = itemView.findViewById(R.id.tvDelete)
        val copyVa: TextView = itemView.findViewById(R.id.tvCopy)
        /**
         * Each holder has at most one live timer; it is cancelled on detach and replaced on every
         * startCountDown.
         */
        private var timer: CountDownTimer? = null
        private var countDownExpiredAt: String? = null

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A re-attached row that was already bound gets a fresh timer from the stored
                    // expiry, since the old one was cancelled on detach.
                    countDownExpiredAt?.let { startCountDown(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                }
            })
        }

        fun startCountDown(expiredAt: String) {
            countDownExpiredAt = expiredAt
            // Expiry is read to the minute in Jakarta time, so the device's own zone does not
            // shift it.
            val expDate = SimpleDateFormat("yyyy-MM-dd HH:mm", indonesianLocale).apply {
                timeZone = TimeZone.getTimeZone("Asia/Jakarta")
            }.parse(expiredAt)!!.time
            val now = System.currentTimeMillis()
            // Milliseconds left until expiry; this value seeds the timer.
            val timeout = expDate - now
            // Recycled holders are rebound, so the old timer must stop first or two timers would
            // write to the same label.
            timer?.cancel()
            timer = object : CountDownTimer(timeout, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Remaining time is cut to whole seconds, e.g. 125400 ms gives 125 s, before
                    // formatting.
                    val value = (millisUntilFinished / 1000).toInt().secondToMinuteSecondString()
                    expired.text = "($value)"
                }

                override fun onFinish() {
                    expired.text = "(${0.secondToMinuteSecondString()})"
                }
            }.apply {
                start()
            }
        }
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: PendingBillViewHolder, position: Int) {
        val history = listItem[position]
        // Whatever DateHelper.formatString returns from createdAt is then formatted back with the
        // same pattern for display.
        val date = DateHelper.formatString(history.createdAt, "yyyy-MM-dd HH:mm", "in")
        holder.date.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        // Split the payment code into groups of four characters
        holder.paymentCode.text = history.paymentCode.replace("....".toRegex(), "$0 ")
        // Amounts already carrying "Rp" are shown as given. Otherwise the text is read as an Int
        // and formatted as Rupiah, and any text that does not parse, such as "1500.00", is shown
        // raw.
        val amount = history.amount
        holder.amount.text = if (amount.startsWith("Rp")) amount else try {
            amount.toInt().toRupiah()
        } catch (e: Exception) {
            amount
        }
        // Both click handlers are reset on every bind so they act on the item now in this row.
        holder.delete.onClick {
            onDeleteListener.invoke(history)
        }
        holder.copyVa.onClick {
            // The raw code is copied, without the display spaces.
            holder.itemView.context.copyText(history.paymentCode)
        }
        holder.startCountDown(history.expiredAt)
    }
}
