/*
 * Merges a refreshed profile into the repository's shared user, posts the merged user to its
 * LiveData, and sets the nip as the Crashlytics user id when present.
 */
package id.co.melmeria.user.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.melmeria.user.api.response.ProfileResponse
import id.co.melmeria.user.model.User

internal class ProfileRefreshMapper(private val impl: AuthRepositoryImpl) : (ProfileResponse) -> User {
    override fun invoke(result: ProfileResponse): User {
        // Most fields keep the stored value when the response leaves them null, but chatEmail,
        // chatPassword, the security-question flag and communityId are taken from the response as
        // they stand, so a null there clears them.
        impl._user = impl._user.copy(
            mobile = result.mobilePhoneNumber ?: impl._user.mobile,
            fullName = result.fullName ?: impl._user.fullName,
            email = result.email ?: impl._user.email,
            address = result.address ?: impl._user.address,
            status = result.status ?: impl._user.status,
            userType = result.userType ?: impl._user.userType,
            pictureUrl = result.picture ?: impl._user.pictureUrl,
            token = result.token ?: impl._user.token,
            verifiedEmail = result.verifiedEmail ?: impl._user.verifiedEmail,
            chatEmail = result.chatEmail,
            chatPassword = result.chatPassword,
            notEmptySecurityQuestionAndAnswer = result.isNotEmptySecurityQuestionAndAnswer,
            nip = result.nip ?: impl._user.nip,
            communityId = result.communityId,
            userId = result.userId ?: impl._user.userId
        )
        // postValue hands the update to the main thread later, so this line can run from a
        // background thread without failing.
        impl._userLiveData.postValue(impl._user)
        result.nip?.let {
            FirebaseCrashlytics.getInstance().setUserId(it)
        }
        return impl._user
    }
}
