package id.co.melmeria.user.auth.features.pin.verify

import android.os.Parcelable
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.Result

/**
 * The PIN entry of the device and linkage screens (ResetDevicePinActivity): the PIN confirms a
 * request about another device or a partner app; the server's answer is the result.
 */
abstract class BaseDevicePinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    fun approveLinkageSuccess(data: Parcelable?) = onSuccess(data)

    fun approveLinkageError(error: Result.Error) = onPinResultError(error)
}
