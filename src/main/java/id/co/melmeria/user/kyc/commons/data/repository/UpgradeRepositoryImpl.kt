/*
 * Sends the KYC upgrade steps to UpgradeApi and turns its answers into Result values. The uploads,
 * confirmUpgrade, checkStatusUpgrade and checkDukcapil go through withSession, which reads the
 * user from UserRepository before running the request inside runIfConnectedOrResultException. The
 * list lookups (regions, religion, job, education, marital status) skip that session check and
 * send only the location and IMEI. pinData builds its body from storedUpgradeData, so
 * setUpgradeData must hold the ID and domicile data before confirmUpgrade or checkDukcapil is
 * called.
 */
package id.co.melmeria.user.kyc.commons.data.repository

import id.co.melmeria.user.BuildConfig
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.UpgradeApi
import id.co.melmeria.user.kyc.commons.data.model.EducationEntity
import id.co.melmeria.user.kyc.commons.data.model.JobTypeEntity
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.MartialStatusEntity
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.user.kyc.commons.data.model.ReligionEntity
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.kyc.commons.data.params.UpgradePinData
import id.co.melmeria.user.kyc.commons.data.response.ErrorParam
import id.co.melmeria.user.kyc.commons.data.response.UpgradeResponse
import id.co.melmeria.user.kyc.commons.data.response.UploadSelfieResponse
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.dobFormat
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.storageNotNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Date

/**
 * The upgrade calls of the user service. Each sends the signed-in user's mobile number and token
 * (a blank mobile or a missing token fails before any call), the location and IMEI headers, and
 * this app's clientId. The upgrade data being filled in is kept in storage.
 */
class UpgradeRepositoryImpl(
    private val upgradeApi: UpgradeApi,
    private val userRepository: UserRepository,
    storage: Storage,
    private val clientId: String
) : UpgradeRepository {

    /**
     * Delegated to storage under UPGRADE_DATA_KEY, with UpgradeData() passed as the default.
     * getDataUpgrade and pinData therefore read whatever setUpgradeData last wrote under that key.
     */
    private var storedUpgradeData: UpgradeData by storageNotNull(UPGRADE_DATA_KEY, UpgradeData(), storage)

    /**
     * A getter rather than a stored value, so each request carries the coordinates userRepository
     * holds at that moment.
     */
    private val location: String
        get() = locationToString(userRepository.latitude, userRepository.longitude)

    override fun getDataUpgrade(): UpgradeData = storedUpgradeData

    override fun setUpgradeData(data: UpgradeData) {
        storedUpgradeData = data
    }

    /**
     * The KTP upload is the only upload that adds the ID number part. The order of the parts must
     * match the parameters of UpgradeApi.uploadFotoKTP.
     */
    override suspend fun uploadKtp(file: File, identificationNumber: String): Result<UpgradeData> =
        withSession { mobile, token ->
            upgradeApi.uploadFotoKTP(
                location, userRepository.imei, file.toImagePart(), mobile.toPart(), token.toPart(),
                identificationNumber.toPart(), clientId.toPart()
            ).awaitResult { it.toUpgradeData() }
        }

    /**
     * Selfie and signature send the same parts and differ only in the endpoint.
     */
    override suspend fun uploadSelfie(file: File): Result<UpgradeData> =
        withSession { mobile, token ->
            upgradeApi.uploadFotoSelfie(
                location, userRepository.imei, file.toImagePart(), mobile.toPart(), token.toPart(), clientId.toPart()
            ).awaitResult { it.toUpgradeData() }
        }

    override suspend fun uploadSignature(file: File): Result<UpgradeData> =
        withSession { mobile, token ->
            upgradeApi.uploadSignature(
                location, userRepository.imei, file.toImagePart(), mobile.toPart(), token.toPart(), clientId.toPart()
            ).awaitResult { it.toUpgradeData() }
        }

    /** Sends the stored upgrade data with the PIN; the answer carries no token code. */
    override suspend fun confirmUpgrade(pin: String): Result<TokenCode?> =
        withSession { mobile, token ->
            upgradeApi.confirmUpgrade(location, userRepository.imei, pinData(mobile, token, pin))
                .awaitResult<UploadSelfieResponse, TokenCode?> { null }
        }

    /**
     * Here mobile, token and clientId are sent as plain parameters, not as multipart parts.
     */
    override suspend fun checkStatusUpgrade(): Result<UpgradeData> =
        withSession { mobile, token ->
            upgradeApi.checkStatusUpgrade(location, userRepository.imei, mobile, token, clientId)
                .awaitResult { it.toUpgradeData() }
        }

    /**
     * Checks the stored ID data against the population register before the PIN is asked for:
     * the answer's message, and the fields that did not match (none when all did).
     */
    override suspend fun checkDukcapil(): Result<Pair<String?, ErrorParam>> =
        withSession { mobile, token ->
            upgradeApi.checkDukcapil(pinData(mobile, token, ""))
                .awaitResult { Pair(it.responseMessage, it.errorParam ?: ErrorParam()) }
        }

    /**
     * These lookups take no mobile or token, so a blank mobile or a missing token does not stop
     * them.
     */
    override suspend fun getProvinsi(): Result<List<Provinsi>> = runIfConnectedOrResultException {
        upgradeApi.getProvinsi(location, userRepository.imei).awaitResult { it }
    }

    /**
     * Each region level takes the id of the level above it: a province id here, then a
     * kabupaten/kota id for getKecamatan and a kecamatan id for getKelurahan.
     */
    override suspend fun getKabKot(idProv: String): Result<List<KabKot>> = runIfConnectedOrResultException {
        upgradeApi.getKabkot(location, userRepository.imei, idProv).awaitResult { it }
    }

    override suspend fun getKecamatan(idKabkot: String): Result<List<Kecamatan>> = runIfConnectedOrResultException {
        upgradeApi.getKecamatan(location, userRepository.imei, idKabkot).awaitResult { it }
    }

    override suspend fun getKelurahan(idKec: String): Result<List<Kelurahan>> = runIfConnectedOrResultException {
        upgradeApi.getKelurahan(location, userRepository.imei, idKec).awaitResult { it }
    }

    override suspend fun getListReligion(): Result<List<ReligionEntity>> = runIfConnectedOrResultException {
        upgradeApi.getListReligion(location, userRepository.imei).awaitResult { it }
    }

    override suspend fun getListJobType(): Result<List<JobTypeEntity>> = runIfConnectedOrResultException {
        upgradeApi.getListJobType(location, userRepository.imei).awaitResult { it }
    }

    override suspend fun getListEducation(): Result<List<EducationEntity>> = runIfConnectedOrResultException {
        upgradeApi.getListEducation(location, userRepository.imei).awaitResult { it }
    }

    override suspend fun getListMartialStatus(): Result<List<MartialStatusEntity>> = runIfConnectedOrResultException {
        upgradeApi.getListMartialStatus(location, userRepository.imei).awaitResult { it }
    }

    /** Runs block with the signed-in user's mobile number and token when connected. */
    private suspend fun <T> withSession(block: suspend (String, String) -> Result<T>): Result<T> {
        // userData is read once, so the mobile number and the token come from the same snapshot.
        val user = userRepository.userData
        // takeIf turns "" or an all-space number into null, so the 400 error returns before any
        // request is made.
        val mobile = user.mobile.takeIf { it.isNotBlank() }
            ?: return Result.Error(400, defaultError("upgrade", "400", "Nomor tidak valid"))
        val token = user.token ?: return Result.Error(400, defaultError("upgrade", "400", "Mohon login terlebih dahulu"))
        // Only block runs inside the helper; both session checks above run first, whatever the
        // connection.
        return runIfConnectedOrResultException { block(mobile, token) }
    }

    /** The stored ID and domicile data, with the PIN as its lowercase SHA-256 ("" when none is asked). */
    private fun pinData(mobile: String, token: String, pin: String): UpgradePinData {
        // Read once, so ektp and domicileAddress come from the same stored value.
        val data = storedUpgradeData
        // The arguments are positional and must follow the UpgradePinData constructor's order. The
        // date sent is today's, formatted with dobFormat.
        return UpgradePinData(
            mobile,
            token,
            if (pin.isEmpty()) "" else HashUtils.sha256(pin),
            true,
            dobFormat.format(Date()),
            data.ektp,
            data.domicileAddress,
            BuildConfig.VERSION_NAME,
            clientId
        )
    }

    /**
     * Every plain value travels as its own text/plain part.
     */
    private fun String.toPart(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The part is named "file", takes the file's own name and is sent as image/jpg whatever the
     * file holds.
     */
    private fun File.toImagePart(): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", name, asRequestBody("image/jpg".toMediaTypeOrNull()))

    /**
     * Null strings become "", so the UpgradeData built here has no null text fields; ektp is
     * passed through as is.
     */
    private fun UpgradeResponse.toUpgradeData() = UpgradeData(
        identificationNumber.orEmpty(), ektpPictureUrl.orEmpty(), selfiePictureUrl.orEmpty(),
        profilePictureUrl.orEmpty(), approvedBy.orEmpty(), callNow.orEmpty(), status.orEmpty(), ektp
    )

    /**
     * Same as above, except that status is passed without orEmpty.
     */
    private fun UploadSelfieResponse.toUpgradeData() = UpgradeData(
        identificationNumber.orEmpty(), ektpPictureUrl.orEmpty(), selfiePictureUrl.orEmpty(),
        profilePictureUrl.orEmpty(), approvedBy.orEmpty(), callNow.orEmpty(), status, ektp
    )

    companion object {
        private const val UPGRADE_DATA_KEY = "kyc_upgrade_data"
    }
}
