/*
 * Open ArrayAdapter base for spinners. getView and getDropDownView only delegate to ArrayAdapter,
 * and subclasses can override them to draw custom rows.
 */
package id.co.melmeria.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

open class BaseSpinnerAdapter<T>(context: Context, resource: Int, objects: List<T>): ArrayAdapter<T>(context, resource, objects) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent)
    }

}
