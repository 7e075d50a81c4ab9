package id.co.melmeria.user.ppob.commons.data.repository

import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.repository.response.BaseResponseImpl
import id.co.melmeria.user.ppob.feature.asuransi.form.FormModel

/**
 * Every call suspends, so it must run in a coroutine, and each outcome comes wrapped in Result.
 * Lookups narrow step by step: categories first, then partners by category, then products by
 * category and partner.
 */
interface InsuranceRepository {

    /**
     * Get Insurance category
     */
    suspend fun getInsuranceCategory(): Result<List<AsuransiModel.Category>>

    /**
     * Get Insurance partner by category
     */
    suspend fun getInsurancePartners(categoryId: Int): Result<List<AsuransiModel.Partner>>

    /**
     * Get Insurance product by partner
     */
    suspend fun getInsuranceProducts(categoryId: Int, partnerId: Int, productId: Int? = null): Result<List<AsuransiModel.Product>>


    /**
     * Get Insurance registration form by product
     */
    suspend fun checkInsuranceRegistration(productId: Int): Result<List<FormModel>>

    /**
     * Register Insurance
     */
    suspend fun insuranceRegistration(body: HashMap<String, String>): Result<String>


    /**
     * Get all user policy
     */
    suspend fun getInsurancePolicies(): Result<List<AsuransiModel.Polis>>


    /**
     * Get policy card
     */
    suspend fun getPolicyCard(policyId:Long): Result<String>

    /**
     * Get policy details
     */
    suspend fun getPolicyDetail(policyId: Long): Result<AsuransiModel.Polis>

    /**
     * Request policy unregistration
     */
    suspend fun reqUnreg(policyId: Long, pin: String): Result<BaseResponseImpl>

    /**
     * Takes the same policy id and PIN as reqUnreg.
     */
    suspend fun cancelUnreg(policyId: Long, pin: String): Result<BaseResponseImpl>

}
