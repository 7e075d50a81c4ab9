/*
 * Each action here does nothing until the suspend lambda it returns is invoked; then it posts one
 * AuthApi request and turns the reply into a Result through awaitResult or a mapper. Their shared
 * state is impl.userRepository: actions read the stored user for its phone number or token, and
 * the login steps write back an updated copy. loginAction must run before loginOtpAction, because
 * the OTP request sends the token the stored user holds, which is the pre-login token loginAction
 * left there when an OTP was required. A login that ends with the user active records this
 * device's id on the repository.
 */
package id.co.melmeria.user.auth.api

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.api.InquiryBalanceMapper
import id.co.melmeria.user.api.params.ChallengeData
import id.co.melmeria.user.api.params.ChangeMobilePinData
import id.co.melmeria.user.auth.data.request.OldPinData
import id.co.melmeria.user.auth.data.request.PinData
import id.co.melmeria.user.auth.data.request.RejectDeviceData
import id.co.melmeria.user.auth.data.request.ResetPinOtpData
import id.co.melmeria.user.auth.data.request.UserEmailData
import id.co.melmeria.user.auth.data.request.UserTokenPinData
import id.co.melmeria.user.auth.data.response.ChallengeResponse
import id.co.melmeria.user.auth.data.response.MessageResponse
import id.co.melmeria.user.auth.util.getDeviceId
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.getIndonesianLocale

/*
 * The requests AuthRepositoryImpl hands to runIfConnectedOrResultException, each built from the
 * values it has checked. They send the location and IMEI headers and the PIN as its sha256.
 */

private fun AuthRepositoryImpl.location() = locationToString(userRepository.latitude, userRepository.longitude)

/**
 * Lowercases the hex digest with a fixed locale, so the result does not depend on the device's
 * default locale. For login it is applied twice: hashed(pin) gives a hex string, the
 * randomChallenge text is appended to it, and that whole string is hashed again.
 */
private fun hashed(pin: String) = HashUtils.sha256(pin).lowercase(getIndonesianLocale())

/** This device becomes the one the stored session belongs to, as at PIN creation. */
private fun AuthRepositoryImpl.rememberThisDevice() {
    (userRepository as? id.co.melmeria.user.api.AuthRepositoryImpl)?._lastDeviceId =
        getDeviceId(MelmeRiaApplication.applicationContext())
}

/**
 * Fetches a challenge (v3/challenge, with its pre-login token) and answers it with
 * sha256(sha256(pin) + randomChallenge). Logged in (needOTP false): the session token is stored
 * and the user is ACTIVE. Otherwise the pre-login token is kept for the OTP or the approval.
 */
internal fun loginAction(
    impl: AuthRepositoryImpl, mobilePhoneNumber: String, pin: String, fcmToken: String
): suspend () -> Result<ChallengeResponse> = {
    val challenge = impl.userApi.getChallenge(
        impl.location(), impl.userRepository.imei,
        ChallengeData(mobilePhoneNumber = mobilePhoneNumber, fcm = fcmToken, clientId = impl.clientId)
    ).awaitResult { it }
    when (challenge) {
        is Result.Ok -> impl.userApi.login(
            impl.location(), impl.userRepository.imei,
            LoginPinData(
                mobilePhoneNumber, challenge.data.token.orEmpty(),
                hashed(hashed(pin) + challenge.data.randomChallenge), fcmToken, impl.clientId
            )
        ).awaitResult { response ->
            val needOtp = response.needOTP ?: true
            // The stored user is read only once the reply has arrived, so the copy is built from
            // its current fields. A reply field that is null keeps the stored value, and a missing
            // needOTP counts as true.
            val user = impl.userRepository.getUserData()
            // While an OTP is still needed, status and isLocked stay as they were. Only a
            // completed login sets status to ACTIVE and isLocked to false.
            impl.userRepository.updateUser(
                user.copy(
                    token = response.token ?: user.token,
                    userId = response.userId ?: user.userId,
                    needOTP = needOtp,
                    status = if (needOtp) user.status else Status.ACTIVE,
                    isLocked = if (needOtp) user.isLocked else false
                )
            )
            // The device is recorded only when the login needs no OTP. A login that needs an OTP
            // records it later, in loginOtpAction, once the user is ACTIVE.
            if (!needOtp) impl.rememberThisDevice()
            // The reply is returned unchanged, so the caller can read needOTP and its other fields
            // to choose the next step.
            response
        }
        is Result.Error -> challenge
        is Result.Exception -> challenge
    }
}

/**
 * Sends the log-in OTP with the pre-login token. The user is then ACTIVE with a session token,
 * or, when the PIN is still to be created, PENDING_PIN. Succeeds with the user and the message.
 */
internal fun loginOtpAction(
    impl: AuthRepositoryImpl, mobilePhoneNumber: String, pin: String, fcmToken: String, otp: String
): suspend () -> Result<Pair<User, String>> = {
    impl.userApi.loginOtp(
        impl.location(), impl.userRepository.imei,
        LoginOtpData(
            mobilePhoneNumber, impl.userRepository.getUserData().token.orEmpty(), otp,
            if (pin.isBlank()) "" else hashed(pin), fcmToken, impl.clientId
        )
    ).awaitResult { response ->
        val user = impl.userRepository.getUserData()
        // The value updateUser returns, not the local copy, is checked below and returned. needOTP
        // and isLocked are cleared whatever status the server sends.
        val updated = impl.userRepository.updateUser(
            user.copy(
                token = response.token ?: user.token,
                status = response.status ?: user.status,
                fullName = response.fullName ?: user.fullName,
                accountNumber = response.accountNumber ?: user.accountNumber,
                userType = response.userType?.name ?: user.userType,
                needOTP = false,
                isLocked = false
            )
        )
        // A user left in PENDING_PIN does not record the device here. Only an ACTIVE result does.
        if (updated.status == Status.ACTIVE) impl.rememberThisDevice()
        updated to response.responseMessage
    }
}

/** The balance, with the PIN checked; [defaultMaxBalance] stands when the server sends none. */
internal fun getBalanceAction(
    impl: AuthRepositoryImpl, token: String, pin: String, defaultMaxBalance: Long
): suspend () -> Result<Balance> = {
    impl.userApi.inquiryBalancePin(
        impl.location(), impl.userRepository.imei,
        UserTokenPinData(impl.userRepository.getUserData().mobile, token, hashed(pin), impl.clientId)
    ).awaitResult(InquiryBalanceMapper(defaultMaxBalance))
}

/**
 * The reply body is dropped. On success the caller gets the stored user, unchanged.
 */
internal fun changePinInquiryAction(impl: AuthRepositoryImpl, data: OldPinData): suspend () -> Result<User> = {
    impl.userApi.changePinInquiry(impl.location(), impl.userRepository.imei, data)
        .awaitResult { impl.userRepository.getUserData() }
}

/**
 * Like the change-PIN check, success yields the stored user as it is. The PinData built by the
 * caller is sent unmodified.
 */
internal fun createNewPinChangeAction(impl: AuthRepositoryImpl, data: PinData): suspend () -> Result<User> = {
    impl.userApi.changePin(impl.location(), impl.userRepository.imei, data)
        .awaitResult { impl.userRepository.getUserData() }
}

/**
 * Success yields the stored user unchanged. Nothing here updates the stored session.
 */
internal fun createNewPinResetAction(impl: AuthRepositoryImpl, data: PinData): suspend () -> Result<User> = {
    impl.userApi.createNewPinReset(impl.location(), impl.userRepository.imei, data)
        .awaitResult { impl.userRepository.getUserData() }
}

/** Succeeds with the user and the server's message. */
internal fun verifyOtpResetPinAction(
    impl: AuthRepositoryImpl, data: ResetPinOtpData
): suspend () -> Result<Pair<User, String>> = {
    impl.userApi.resetPinOtpValidation(impl.location(), impl.userRepository.imei, data)
        .awaitResult { impl.userRepository.getUserData() to it.responseMessage }
}

/**
 * The PIN goes out hashed inside ChangeMobilePinData, with the number passed in as the old number.
 * Success yields the stored user unchanged.
 */
internal fun verifyPinChangeMobileAction(
    impl: AuthRepositoryImpl, mobilePhoneNumber: String, token: String, pin: String
): suspend () -> Result<User> = {
    impl.userApi.changeMobilePinCheck(
        impl.location(), impl.userRepository.imei,
        ChangeMobilePinData(oldMobilePhoneNumber = mobilePhoneNumber, token = token, pin = hashed(pin), clientId = impl.clientId)
    ).awaitResult { impl.userRepository.getUserData() }
}

/**
 * Unlike the device actions, the phone number comes from the caller rather than the stored user.
 */
internal fun verifyPinChangeEmailAction(
    impl: AuthRepositoryImpl, mobilePhoneNumber: String, token: String, pin: String
): suspend () -> Result<User> = {
    impl.userApi.changeEmailVerifyPin(
        impl.location(), impl.userRepository.imei,
        UserTokenPinData(mobilePhoneNumber, token, hashed(pin), impl.clientId)
    ).awaitResult { impl.userRepository.getUserData() }
}

/** Sends the verification link to the new address, which the stored user then holds, unverified. */
internal fun updateEmailAction(
    impl: AuthRepositoryImpl, mobilePhoneNumber: String, token: String, email: String, pin: String
): suspend () -> Result<Unit> = {
    impl.userApi.requestEmailVerification(
        impl.location(), impl.userRepository.imei,
        UserEmailData(mobilePhoneNumber, token, email, hashed(pin), impl.clientId)
    ).awaitResult {
        // The new address is written only inside the reply mapper, and it is marked unverified
        // until the link is followed.
        impl.userRepository.updateUser(impl.userRepository.getUserData().copy(email = email, verifiedEmail = false))
        // Returning Unit gives the Result<Unit> type, because the stored user is the only outcome.
        Unit
    }
}

/**
 * This is the one device action that sends no PIN. The MessageResponse echoes id so the caller
 * knows which request the message concerns.
 */
internal fun rejectDeviceAction(
    impl: AuthRepositoryImpl, token: String, id: String
): suspend () -> Result<MessageResponse> = {
    impl.userApi.rejectDevice(
        impl.location(), impl.userRepository.imei,
        RejectDeviceData(impl.userRepository.getUserData().mobile, token, id, impl.clientId)
    ).awaitResult { MessageResponse(it.responseMessage, id) }
}

/**
 * The body comes from devicePinData with isActiveDevice left at false.
 */
internal fun approveDeviceAction(
    impl: AuthRepositoryImpl, token: String, pin: String, id: String
): suspend () -> Result<MessageResponse> = {
    impl.userApi.approveDevice(impl.location(), impl.userRepository.imei, devicePinData(impl, token, pin, id))
        .awaitResult { MessageResponse(it.responseMessage, id) }
}

/**
 * This uses the same body as approval, also with isActiveDevice false. Only the path differs.
 */
internal fun setMainDeviceAction(
    impl: AuthRepositoryImpl, token: String, pin: String, id: String
): suspend () -> Result<MessageResponse> = {
    impl.userApi.setMainDevice(impl.location(), impl.userRepository.imei, devicePinData(impl, token, pin, id))
        .awaitResult { MessageResponse(it.responseMessage, id) }
}

/** Removes a device; when it is this one ([isActiveDevice]) the server ends its session too. */
internal fun resetDeviceAction(
    impl: AuthRepositoryImpl, token: String, pin: String, id: String, isActiveDevice: Boolean
): suspend () -> Result<MessageResponse> = {
    impl.userApi.resetDevice(impl.location(), impl.userRepository.imei, devicePinData(impl, token, pin, id, isActiveDevice))
        .awaitResult { MessageResponse(it.responseMessage, id, isActiveDevice) }
}

/**
 * The phone number is read from the stored user and the PIN is hashed once. isActiveDevice is true
 * only when resetDeviceAction passes it.
 */
private fun devicePinData(impl: AuthRepositoryImpl, token: String, pin: String, id: String, isActiveDevice: Boolean = false) =
    DevicePinData(impl.userRepository.getUserData().mobile, token, hashed(pin), id, impl.clientId, isActiveDevice)
