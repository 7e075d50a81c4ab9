/*
 * Spinner adapter for any list: ArrayAdapter writes each item's toString into R.id.textView of
 * view_spinner_menu, and open dropdown rows use view_spinner_item instead.
 */
package id.co.melmeria.user.kyc.adapter

import android.content.Context
import android.widget.ArrayAdapter
import id.co.melmeria.user.kyc.R

class GeneralDataAdapter<T>(context: Context, objects: List<T>) : ArrayAdapter<T>(
    context,
    R.layout.view_spinner_menu,
    R.id.textView,
    objects
) {
    init {
        setDropDownViewResource(R.layout.view_spinner_item)
    }
}
