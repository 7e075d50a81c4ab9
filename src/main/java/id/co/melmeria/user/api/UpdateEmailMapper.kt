/*
 * After an email update succeeds, writes the new email into the repository's cached user and
 * publishes the updated user.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal class UpdateEmailMapper(
    private val impl: AuthRepositoryImpl,
    private val email: String
) : (BaseResponseImpl) -> Unit {
    override fun invoke(response: BaseResponseImpl) {
        with(impl) {
            _user = _user.copy(email = email)
            // postValue delivers to observers later and may be called off the main thread.
            _userLiveData.postValue(_user)
        }
    }
}
