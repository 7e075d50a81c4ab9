package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.InputMentorData
import id.co.melmeria.user.api.params.MentorData
import id.co.melmeria.user.api.response.BluetoothMelmeRiaResponse
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.model.AgensiEntity
import id.co.melmeria.user.model.BluetoothEntity
import id.co.melmeria.user.model.MentorEntity
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.runIfConnectedOrResultException

/**
 * Every network call here is wrapped in runIfConnectedOrResultException and gives back a Result to
 * the caller.
 */
class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val bluetoothApi: BluetoothApi,
    private val mlmApi: MLMApi,
    private val clientId: String,
    private val dataUpgrade: UpgradeData
) : AuthRepository, UserRepository {

    override suspend fun getAgensi(search: String): Result<List<AgensiEntity>> =
        runIfConnectedOrResultException {
            // Unlike the mentor calls below, the mobile number is sent here with no blank check.
            val data = MentorData("list_agency", search, _user.mobile)
            // The MLM token goes in with a lowercase "bearer " prefix.
            mlmApi
                .getAgency("bearer $_mlmToken", data)
                .awaitResult(::agensiMapper)
        }

    override suspend fun getMentor(search: String): Result<List<MentorEntity>> =
        runIfConnectedOrResultException {
            val data = MentorData("list_mentor", search, _user.mobile)
            mlmApi
                .getMentor("bearer $_mlmToken", data)
                .awaitResult(::mentorMapper)
        }

    override suspend fun myMentor(): Result<MentorEntity> {
        // A blank number is turned into null, so it fails the same way as a missing one. Both
        // checks run before the connectivity wrapper, so these 400 errors come back even with no
        // connection.
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            // Location is read when the call runs, inside the wrapper.
            val location = locationToString(latitude, longitude)
            // The mentor number is passed as an empty string because this call needs only the
            // user's own data.
            val data = InputMentorData(mobile, melmeriaToken, clientId, "")

            userApi
                .myMentor(location, _imei, data)
                .awaitResult(::myMentorMapper)
        }
    }

    override suspend fun checkMentor(mentorMobileNumber: String): Result<MentorEntity> {
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("checkMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            val data =
                InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentorMobileNumber)

            userApi
                .checkMentor(location, _imei, data)
                .awaitResult(::checkMentorMapper)
        }
    }

    override suspend fun applyMentor(mentor: MentorEntity): Result<MentorEntity> {
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // A mentor with no phone sends an empty string instead of null.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentor.phone.orEmpty())

            userApi
                .applyMentor(location, _imei, data)
                .awaitResult(::applyMentorMapper)
        }
    }

    override suspend fun changeMentor(reason: String): Result<Unit> {
        val mobile = this._user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ChangeMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ChangeMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // The mentor number is left empty, and the request carries only the reason.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = "", changeMentorReason = reason)

            userApi
                .changeMentor(location, _imei, data)
                .awaitResult(::changeMentorMapper)
        }
    }

    override suspend fun confirmKKM(mentorMobileNumber: String, kkmCode: String): Result<Unit> {
        val mobile = _user.mobile.ifBlank { null }
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Nomor tidak valid"))

        val melmeriaToken = _user.token
            ?: return Result.Error(400, defaultError("ApplyMentor", "400", "Mohon login terlebih dahulu"))

        return runIfConnectedOrResultException {
            val location = locationToString(latitude, longitude)
            // Both the mentor number and the KKM code go in one request.
            val data = InputMentorData(mobile, melmeriaToken, clientId, mentorMobileNumber = mentorMobileNumber, KKMCode = kkmCode)

            userApi
                .confirmKkm(location, _imei, data)
                .awaitResult(::confirmKkmMapper)
        }
    }

    override fun getDataUpgrade(): UpgradeData = dataUpgrade

    override fun setUpgradeData(data: UpgradeData) {
        _dataUpgrade = data
    }

    /**
     * Null is accepted and stored as is.
     */
    override fun setBluetoothDeviceUsed(bluetoothDevice: BluetoothEntity?) {
        _userBluetoothDevice = bluetoothDevice
    }

    override fun setListBluetoothMelmeRia(list: List<BluetoothEntity>?) {
        _listBluetoothMelmeRia = list
    }

    /**
     * A success may still hold a null response, so callers must handle both cases.
     */
    override suspend fun checkMelmeRiaBluetooth(macAddress: String): Result<BluetoothMelmeRiaResponse?> =
        runIfConnectedOrResultException {
            bluetoothApi
                .checkBluetoothMelmeRia(macAddress)
                .awaitResultAny(::checkMelmeRiaBluetoothMapper)
        }

}
