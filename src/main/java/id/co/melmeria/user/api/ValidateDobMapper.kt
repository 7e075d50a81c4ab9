/*
 * After date-of-birth validation, parses the birthdate string sent with dobFormat, stores it in
 * the cached user and returns that user, ignoring the response body.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ResetPinResponse
import id.co.melmeria.user.model.User
import id.co.melmeria.util.ext.dobFormat

internal class ValidateDobMapper(private val birthdate: String, private val impl: AuthRepositoryImpl) : (ResetPinResponse) -> User {
    override fun invoke(response: ResetPinResponse): User {
        return with(impl) {
            val date = dobFormat.parse(birthdate)
            // Unlike the other mappers, this does not post to the user LiveData.
            _user = _user.copy(birthDate = date)
            _user
        }
    }
}
