/*
 * Callable action: invoking it asks the view model held by the given PlnUI to run its inquiry.
 */
package id.co.melmeria.user.ppob.feature.pln

import org.jetbrains.anko.AnkoContext

internal class PlnInquiryAction(
    private val thisWith: AnkoContext<*>,
    private val ui: PlnUI,
    private val uiInlined: AnkoContext<*>
) {
    operator fun invoke() {
        ui.viewModel.inquiry()
    }
}
