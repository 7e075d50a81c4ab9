/*
 * Shows a list of security questions in a RecyclerView and marks one of them with a check image.
 * The adapter holds the index of the marked row, and each bind compares the row's position with
 * that index to show or hide the check. A row tap only reports the question and its adapter
 * position to the optional listener. The caller must then call updateState with the new position
 * for the mark to move.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.R
import id.co.melmeria.user.model.SecurityQuestion

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * selectedPosition is the one row shown as checked. A value outside the list range leaves every
 * row unchecked, because bind only tests equality.
 */
class SecurityQuestionAdapter(
        private val listSecurityQuestion: List<SecurityQuestion>,
        private var selectedPosition: Int,
        private val listener: ((SecurityQuestion, Int) -> Unit)? = null
) : RecyclerView.Adapter<SecurityQuestionAdapter.SecurityQuestionViewHolder>() {

    init {
        // Stable ids come from each question's id, so ids should be unique within the list for
        // RecyclerView to match rows to items.
        setHasStableIds(true)
    }

    fun updateState(position: Int) {
        selectedPosition = position
        // The whole list is rebound because both the old and the new checked row need their mark
        // redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityQuestionViewHolder {
        return SecurityQuestionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_security_question, parent, false),
                listener
        )
    }

    override fun getItemId(position: Int) = listSecurityQuestion[position].id.toLong()

    override fun getItemCount() = listSecurityQuestion.size

    override fun onBindViewHolder(holder: SecurityQuestionViewHolder, position: Int) {
        holder.bind(listSecurityQuestion[position], selectedPosition == position)
    }

    inner class SecurityQuestionViewHolder(
            view: View,
            private val listener: ((SecurityQuestion, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(view) {
        private val txtSecurityQuestion: TextView? = view.findViewById(R.id.txt_security_question)
        private val imgChecked: ImageView? = view.findViewById(R.id.img_checked)

        fun bind(securityQuestion: SecurityQuestion, showCheckedMark: Boolean) {
            txtSecurityQuestion?.text = securityQuestion.securityQuestion
            // INVISIBLE rather than GONE keeps the check's space, so the row layout does not shift
            // when the mark moves.
            imgChecked?.visibility = if (showCheckedMark) View.VISIBLE else View.INVISIBLE

            // The click handler is set again on each bind, so a recycled view reports the question
            // it now shows.
            itemView.onClick { listener?.invoke(securityQuestion, adapterPosition) }
        }
    }
}
