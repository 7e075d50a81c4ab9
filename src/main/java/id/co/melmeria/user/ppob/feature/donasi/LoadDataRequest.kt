/*
 * Fetches the user balance and routes a successful result to LoadDataResult through the view
 * model's handle.
 */
package id.co.melmeria.user.ppob.feature.donasi

class LoadDataRequest(private val viewModel: DonasiViewModel) {
    suspend operator fun invoke() {
        viewModel.handle(
            result = viewModel.userRepository.getBalance(),
            onSuccess = { LoadDataResult(viewModel)(it) }
        )
    }
}
