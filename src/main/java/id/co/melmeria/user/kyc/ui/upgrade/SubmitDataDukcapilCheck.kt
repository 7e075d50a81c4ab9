/*
 * A suspend function object that shows loading, runs the repository's Dukcapil check, hides
 * loading, then hands the result to SubmitDataResultHandler.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import kotlinx.coroutines.CoroutineScope

internal class SubmitDataDukcapilCheck(
    private val viewModel: UpgradeNonEktpViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.postValue(true)
        val result = viewModel.upgradeRepository.checkDukcapil()
        viewModel.isLoading.postValue(false)
        viewModel.handle(result, SubmitDataResultHandler(viewModel))
    }
}
