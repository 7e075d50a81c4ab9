/*
 * Stores the response's block flag in the repository's _isEmulator and returns that stored flag.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.CheckIsEmulatorResponse

class CheckIsEmulatorMapper(private val impl: AuthRepositoryImpl) : Function1<CheckIsEmulatorResponse, Boolean> {
    override fun invoke(response: CheckIsEmulatorResponse): Boolean {
        impl._isEmulator = response.isBlock
        // If the stored flag is null, !! throws a NullPointerException.
        return impl._isEmulator!!
    }
}
