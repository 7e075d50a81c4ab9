/*
 * Records the device id, then copies the login response's account, status, token, name and user
 * type into the shared _user. It also clears isLocked, then publishes and returns the user.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.api.response.LoginResponse
import id.co.melmeria.user.model.User
import id.co.melmeria.util.ext.getDeviceId as hashedDeviceId

class CreatePinMapper(private val impl: AuthRepositoryImpl) : Function1<LoginResponse, User> {
    override fun invoke(map: LoginResponse): User {
        impl._lastDeviceId = MelmeRiaApplication.applicationContext().hashedDeviceId()
        impl._user = impl._user.copy(
            accountNumber = map.accountNumber,
            status = map.status,
            token = map.token,
            fullName = map.fullName,
            userType = map.userType?.name,
            isLocked = false
        )

        // Setting value, unlike postValue, updates LiveData synchronously and must run on the main
        // thread.
        impl._userLiveData.value = impl._user
        return impl._user
    }
}
