package id.co.melmeria.user.ppob.commons.view.adapter

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.TextView

import id.co.melmeria.util.ext.getIndonesianLocale

/**
 * ListAdapter over a fixed list of suggestions. Its filter keeps the entries that contain the
 * typed text and bolds each match.
 */
class FavoriteAdapter(objects: List<CharSequence>) : ListAdapter, Filterable {
    private var autofillOptions: Array<CharSequence>? = null

    /**
     * The objects to represent in the ListView.
     */
    private var objects: List<CharSequence> = objects
    private val dataSetObservable = DataSetObservable()
    private val containsFilter by lazyOf(ContainsFilter())

    /**
     * A copy of the original values.
     *
     * @see .ContainsFilter
     */
    private val originalValues:List<CharSequence> = ArrayList(objects)

    private var notifyOnChange = true

    override fun isEmpty(): Boolean = count == 0

    /**
     * Keeps the original values that contain the constraint, ignoring case,
     * with the matching parts in bold.
     */
    private inner class ContainsFilter : Filter() {
        /**
         * Marks case-insensitive occurrences of match in bold on a copy. The receiver itself is
         * left unchanged.
         */
        private fun CharSequence.boldMatch(match: String): CharSequence {
            var pattern = match
            val matchLength = pattern.length
            val spannable = SpannableStringBuilder(this)
            var beginIndex = 0
            var indexOfPattern = this.indexOf(pattern,beginIndex,true)
            while (indexOfPattern >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD),
                        indexOfPattern, indexOfPattern + matchLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                beginIndex += matchLength
                indexOfPattern = this.indexOf(pattern,beginIndex,true)
            }
            return spannable
        }
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = FilterResults()
            // A null or empty constraint restores the full original list.
            if (constraint == null || constraint.isEmpty()) {
                results.values = originalValues
                results.count = originalValues.size
            } else {
                // The constraint is lowercased with the Indonesian locale. The entry keeps its own
                // casing because boldMatch matches ignoring case. For example, "pln" keeps "Token
                // PLN" and bolds its "PLN".
                val prefixString = constraint.toString().toLowerCase(getIndonesianLocale())
                val values = ArrayList<CharSequence>()
                for (value in originalValues) {
                    val valueText = value.toString().toLowerCase(getIndonesianLocale())

                    if (valueText.contains(prefixString,true)) {
                        values.add(value.boldMatch(prefixString))
                    }

                }
                results.values = values
                results.count = values.size
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
            val values = results?.values
            // If the results are not a List, the adapter is left empty.
            objects = (values as? List<CharSequence>) ?: emptyList()
            // When nothing matches, observers are told the data is invalidated. Otherwise they are
            // told it changed.
            if (results?.count ?: 0 > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    /**
     * Inflate a view from the specified resource
     *
     * @param inflater used to inflate views
     * @param position the position of the view to return
     * @param convertView the view to inflate or update. If `null`,
     * a new view is inflated.
     * @param parent the [ViewGroup] that this view will eventually be
     * attached to
     * @param resource the layout ID to use to inflate the view
     * @return A view inflated from [resource] or the updated reuse view.
     */
    private fun createViewFromResource(inflater: LayoutInflater, position: Int, convertView: View?,
                                       parent: ViewGroup, resource: Int): View {
        val view: View
        val text: TextView

        // A recycled convertView is reused as is, and only its text is replaced.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false)
        } else {
            view = convertView
        }

        // The layout's root must be a TextView, which simple_list_item_1 is.
        try {
            text = view as TextView
        } catch (ex: ClassCastException) {
            throw IllegalStateException(
                    "FavoriteAdapter requires the resource ID to be a TextView", ex)
        }

        val item = getItem(position)
        text.text = item
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return createViewFromResource(inflater, position, convertView, parent, resource)
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        dataSetObservable.registerObserver(observer)
    }

    /**
     * @see android.widget.Adapter.getItem
     */
    override fun getItem(position: Int): CharSequence {
        // Indexes into the filtered list, so positions follow the last published filter result.
        return objects[position]
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        dataSetObservable.unregisterObserver(observer)
    }

    /**
     * @see android.widget.Adapter.getCount
     */
    override fun getCount(): Int {
        return objects.size
    }

    override fun getFilter(): Filter = containsFilter

    override fun getAutofillOptions(): Array<CharSequence>? {
        return autofillOptions
    }

    /**
     * Sets the list of autofill options associated with this adapter.
     */
    fun setAutofillOptions(options: Array<CharSequence>?) {
        autofillOptions = options
    }

    /**
     * Notifies the registered observers that the data set has changed.
     *
     * @see android.widget.BaseAdapter.notifyDataSetChanged
     */
    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
        notifyOnChange = true
    }

    /**
     * @see android.widget.BaseAdapter.notifyDataSetInvalidated
     */
    fun notifyDataSetInvalidated() {
        dataSetObservable.notifyInvalidated()
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    /**
     * Ids are positions, which shift whenever the filter output changes, so hasStableIds returns
     * false.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isEnabled(position: Int) = true

    companion object {

        private const val resource: Int = android.R.layout.simple_list_item_1

        private const val fieldId: Int = 0
    }
}
