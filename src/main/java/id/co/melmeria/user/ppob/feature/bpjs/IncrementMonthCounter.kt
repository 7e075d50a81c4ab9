/*
 * Raises monthCounter by one up to maxMonthCounter and shows it.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.widget.TextView

internal suspend fun BpjsUI.incrementMonthCounter(textJumlahBln: TextView) {
    if (monthCounter < maxMonthCounter) {
        monthCounter++
        textJumlahBln.text = monthCounter.toString()
    }
}
