package id.co.melmeria.user.api

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.params.CheckEmulatorData
import id.co.melmeria.user.api.params.UserTokenData
import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.model.User
import id.co.melmeria.user.model.UserIdentifier
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.runIfConnectedOrResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * Implements both AuthRepository and UserRepository over the same session fields, so clearing the
 * user here affects every caller of either interface.
 */
class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val clientId: String
) : AuthRepository, UserRepository {

    private val _userLiveData = MutableLiveData<User>()

    override suspend fun checkUser(userIdentifier: UserIdentifier): Result<User> {
        val destination = "checkUser"
        // A blank identifier is rejected locally with a 400, without checking connectivity or
        // calling the API.
        val identifier = userIdentifier.identifier.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError(
                destination,
                HttpURLConnection.HTTP_BAD_REQUEST.toString(),
                "Nomor tidak valid"
            )
        )
        return runIfConnectedOrResultException {
            userApi
                .checkUser(
                    latitude.locationToString(longitude),
                    _imei,
                    userIdentifier.identifierType,
                    identifier
                ).awaitResultAny()
                .map(destination, listOf("00", "41"), checkUserMapper())
        }
    }

    override suspend fun login(mobilePhoneNumber: String): Result<ChallengeResponse> {
        // Login is only allowed for the number already held in the session; any other number gets
        // a 400 and no request.
        if (_user.mobile != mobilePhoneNumber) return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("challenge", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        val fcmToken = getFcm()
        return runIfConnectedOrResultException {
            loginRequest(mobilePhoneNumber, fcmToken)
        }
    }

    override suspend fun checkIsEmulator(): Result<Boolean> {
        // Checked in this order: a blank mobile fails before a missing token, so a cleared user
        // reports the invalid-number error.
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        val authToken =
            _user.token ?: return Result.Error(
                HttpURLConnection.HTTP_BAD_REQUEST,
                defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        // Device description sent to the server for emulator detection
        val hardwareData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            "Board: ${Build.BOARD};Bootloader: ${Build.BOOTLOADER};Brand: ${Build.BRAND};Device: ${Build.DEVICE};Display: ${Build.DISPLAY};Fingerprint: ${Build.FINGERPRINT};Hardware: ${Build.HARDWARE};Host:${Build.HOST};ID: ${Build.ID};Manufacturer: ${Build.MANUFACTURER};Model: ${Build.MODEL};Product: ${Build.PRODUCT};Supported 32 bit abis: ${Build.SUPPORTED_32_BIT_ABIS.joinToString(",")};Supported 64 bit abis: ${Build.SUPPORTED_64_BIT_ABIS.joinToString(",")};Supported abis: ${Build.SUPPORTED_ABIS.joinToString(",")};Tags: ${Build.TAGS};Time: ${Build.TIME};Type: ${Build.TYPE};Unknown: unknown;User: ${Build.USER};Radio Version: ${Build.getRadioVersion()}"
        } else {
            "Board: ${Build.BOARD};Bootloader: ${Build.BOOTLOADER};Brand: ${Build.BRAND};Device: ${Build.DEVICE};Display: ${Build.DISPLAY};Fingerprint: ${Build.FINGERPRINT};Hardware: ${Build.HARDWARE};Host:${Build.HOST};ID: ${Build.ID};Manufacturer: ${Build.MANUFACTURER};Model: ${Build.MODEL};Product: ${Build.PRODUCT};Supported 32 bit abis: ;Supported 64 bit abis: ;Supported abis: ${Build.CPU_ABI},${Build.CPU_ABI2};Tags: ${Build.TAGS};Time: ${Build.TIME};Type: ${Build.TYPE};Unknown: unknown;User: ${Build.USER};Radio Version: ${Build.getRadioVersion()}"
        }
        return runIfConnectedOrResultException {
            userApi.checkIsEmulator(CheckEmulatorData(
                mobile = mobile,
                token = authToken,
                clientId = clientId,
                versionApp = "7.6.1",
                hardware = hardwareData
            )).awaitResult(checkIsEmulatorMapper())
        }
    }

    override suspend fun refreshProfile(): Result<User> {
        // Same preconditions and order as checkIsEmulator; nothing is sent unless both a mobile
        // and a token are present.
        val mobile = _user.mobile.takeIf { it.isNotBlank() } ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST,
            defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Nomor tidak valid")
        )
        val authToken =
            _user.token ?: return Result.Error(
                HttpURLConnection.HTTP_BAD_REQUEST,
                defaultError("profile", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu")
            )
        return runIfConnectedOrResultException {
            userApi.getProfile(latitude.locationToString(longitude), _imei, mobile, authToken, clientId)
                .awaitResult(refreshProfileMapper())
        }
    }

    /**
     * Every read has side effects: it republishes the cached user and starts a new profile
     * request. Only a DifferentDeviceException from that request clears the user.
     */
    override val userLiveData: LiveData<User>
        get() {
            // LiveData.setValue must run on the main thread, so this getter must only be read from
            // there.
            _userLiveData.value = _user
            GlobalScope.launch(Dispatchers.Main) {
                val result = refreshProfile()
                if (result is Result.Exception && result.exception is DifferentDeviceException) clearUser()
            }
            return _userLiveData
        }
    override val userData: User
        get() = _user
    override val bluetoothDevice: BluetoothEntity
        get() = _userBluetoothDevice
    override val listBluetoothMelmeRia: List<BluetoothEntity>
        get() = _listBluetoothMelmeRia

    /**
     * Resets to a user with a blank mobile, so later profile and emulator checks fail locally with
     * 400.
     */
    override fun clearUser() {
        _user = User(mobile = "")
        _userLiveData.value = _user
    }

    override suspend fun getBalance(): Result<Balance> {
        val authToken = _user.token ?: return Result.Error(
            HttpURLConnection.HTTP_BAD_REQUEST, defaultError(
                "balance", HttpURLConnection.HTTP_BAD_REQUEST.toString(), "Mohon login terlebih dahulu"
            )
        )
        // Registered users get a higher balance limit
        val defaultMaxBalance: Long = if (userData.userType?.startsWith("USER_REG") == true) {
            // For example, userType "USER_REG_A" gives 10_000_000, while null or "GUEST" gives
            // 2_000_000.
            10_000_000
        } else {
            2_000_000
        }
        val result = runIfConnectedOrResultException {
            userApi.inquiryBalance(
                latitude.locationToString(longitude),
                _imei,
                UserTokenData(_user.mobile, authToken, clientId = clientId)
            ).awaitResult(getBalanceMapper(defaultMaxBalance))
        }
        // Only these two exception types end the session; a Result.Error or any other exception is
        // returned without touching the user.
        if (result is Result.Exception) {
            if (result.exception is DifferentDeviceException || result.exception is NotLoggedInException) clearUser()
        }
        return result
    }
}
