/*
 * Bundles a record detail, bank and target member into one Parcelable value.
 */
package id.co.melmeria.user.api.response

import android.os.Parcelable
import id.co.melmeria.user.model.Bank
import kotlinx.parcelize.Parcelize

@Parcelize
data class BilDetail(val recordDetail: RecordDetail, val bank:Bank, val toMember: NarobilMember): Parcelable
