/*
 * Confirms the PIN for the account-upgrade flow through the upgrade repository instead of the auth
 * repository, then reuses the base view model's loading, error and success handling.
 */
package id.co.melmeria.user.ui.pin

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.PinViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradePinVerifyViewModel(
        repository: AuthRepository,
        userRepository: UserRepository,
        val upgradeRepository: UpgradeRepository,
        isB2B:Boolean
) : PinViewModel(repository, userRepository,isB2B) {

    override fun onConfirmClicked(pin: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            // The repository call runs on the IO dispatcher and its result comes back on Main,
            // where loading is hidden before either error or success handling runs.
            val result = withContext(Dispatchers.IO) {
                upgradeRepository.confirmUpgrade(pin)
            }
            showLoading(false)
            handle(result, { error -> onPinResultError(error) }, { tokenCode -> onSuccess(tokenCode) })
        }
    }

}
