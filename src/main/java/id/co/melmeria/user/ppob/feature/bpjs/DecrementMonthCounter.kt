/*
 * Lowers the shared monthCounter by one and shows it, stopping at 1.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.widget.TextView

internal suspend fun BpjsUI.decrementMonthCounter(textJumlahBln: TextView) {
    if (monthCounter > 1) {
        monthCounter--
        textJumlahBln.text = monthCounter.toString()
    }
}
