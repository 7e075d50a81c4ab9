/*
 * After an avatar upload, stores the returned picture URL in the repository's cached user,
 * publishes it and returns the updated user.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.UploadAvatarResponse
import id.co.melmeria.user.model.User

internal class UploadAvatarMapper(private val impl: AuthRepositoryImpl) : (UploadAvatarResponse) -> User {
    override fun invoke(response: UploadAvatarResponse): User {
        return with(impl) {
            _user = _user.copy(pictureUrl = response.profilePictureUrl)
            _userLiveData.postValue(_user)
            // The user returned is the same instance that was posted.
            _user
        }
    }
}
