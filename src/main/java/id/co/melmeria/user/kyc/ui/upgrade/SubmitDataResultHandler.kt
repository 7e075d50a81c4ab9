package id.co.melmeria.user.kyc.ui.upgrade

import id.co.melmeria.user.kyc.commons.data.response.ErrorParam

/**
 * Takes a successful population-register check to [UpgradeNonEktpViewModelSubmitResult]; a
 * missing message becomes "".
 */
internal class SubmitDataResultHandler(
    private val viewModel: UpgradeNonEktpViewModel
) : (Pair<String?, ErrorParam>) -> Unit {

    override fun invoke(result: Pair<String?, ErrorParam>) {
        UpgradeNonEktpViewModelSubmitResult(viewModel).invoke(Pair(result.first.orEmpty(), result.second))
    }
}
