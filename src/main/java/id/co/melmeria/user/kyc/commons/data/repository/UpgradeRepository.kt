/*
 * Defines the contract for an upgrade flow. A plain get/set pair holds the current UpgradeData.
 * Suspending calls wrap every outcome in Result: the image uploads and the status check return
 * UpgradeData, and confirmUpgrade takes a pin. Each region lookup takes the id of the level above
 * and returns the list for the next level.
 */
package id.co.melmeria.user.kyc.commons.data.repository

import id.co.melmeria.user.kyc.commons.data.model.EducationEntity
import id.co.melmeria.user.kyc.commons.data.model.JobTypeEntity
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.MartialStatusEntity
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.user.kyc.commons.data.model.ReligionEntity
import id.co.melmeria.user.kyc.commons.data.model.UpgradeData
import id.co.melmeria.user.kyc.commons.data.response.ErrorParam
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.network.Result
import java.io.File
import kotlin.Pair

interface UpgradeRepository {
    /**
     * Not suspending, unlike the other calls, so it can be called outside a coroutine.
     */
    fun getDataUpgrade(): UpgradeData

    fun setUpgradeData(data: UpgradeData)

    suspend fun uploadKtp(file: File, identificationNumber: String): Result<UpgradeData>

    suspend fun uploadSelfie(file: File): Result<UpgradeData>

    suspend fun uploadSignature(file: File): Result<UpgradeData>

    /**
     * A successful Result may still carry a null TokenCode.
     */
    suspend fun confirmUpgrade(pin: String): Result<TokenCode?>

    suspend fun checkStatusUpgrade(): Result<UpgradeData>

    /**
     * The Pair's String is nullable while its ErrorParam is non-null.
     */
    suspend fun checkDukcapil(): Result<Pair<String?, ErrorParam>>

    suspend fun getProvinsi(): Result<List<Provinsi>>

    suspend fun getKabKot(idProv: String): Result<List<KabKot>>

    suspend fun getKecamatan(idKabkot: String): Result<List<Kecamatan>>

    suspend fun getKelurahan(idKec: String): Result<List<Kelurahan>>

    suspend fun getListReligion(): Result<List<ReligionEntity>>

    suspend fun getListJobType(): Result<List<JobTypeEntity>>

    suspend fun getListEducation(): Result<List<EducationEntity>>

    suspend fun getListMartialStatus(): Result<List<MartialStatusEntity>>
}
