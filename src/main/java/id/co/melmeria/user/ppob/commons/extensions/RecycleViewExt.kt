package id.co.melmeria.user.ppob.commons.extensions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setOnSupporItemClickListener(mListener: OnSupportItemClickListener?) {
    val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val viewHolder = getChildViewHolder(view)
            mListener?.let {
                // This can be RecyclerView.NO_POSITION while an adapter update is pending layout.
                val actualPosition = viewHolder.adapterPosition
                it.onItemListClicked(this@setOnSupporItemClickListener, actualPosition, view)
            } ?: throw NullPointerException()
        }
    }

    // Children get the click listener when attached and lose it when detached, so recycled views
    // never keep an old listener.
    val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(clickListener)
        }

    }

    if (mListener != null) {
        this.addOnChildAttachStateChangeListener(attachListener)
    } else {
        // The listener added by an earlier call is not this one, so every attach listener goes,
        // and the attached children lose the click listener it gave them.
        this.clearOnChildAttachStateChangeListeners()
        for (i in 0 until childCount) getChildAt(i).setOnClickListener(null)
    }
}
