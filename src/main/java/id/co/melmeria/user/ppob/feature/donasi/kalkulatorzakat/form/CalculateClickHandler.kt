/*
 * Click handler for the calculate action: invoking it runs calculate on the view model of the form
 * UI it was built with.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class CalculateClickHandler(
    private val ui: KalkulatorZakatFormUI,
    private val context: AnkoContext<*>
) {
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        ui.viewModel.calculate()
    }
}
