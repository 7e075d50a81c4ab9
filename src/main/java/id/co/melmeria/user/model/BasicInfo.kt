/*
 * Open Parcelable title and value pair with a background colour resource, white by default;
 * isSalinToken matches titles containing "Salin Token".
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import id.co.melmeria.user.R
import kotlinx.parcelize.Parcelize

@Parcelize
open class BasicInfo(
        var title: String = "",
        var value: String? = "",
        var background: Int? = R.color.white
) : Parcelable {
    fun isSalinToken(): Boolean = title.contains("Salin Token")
}
