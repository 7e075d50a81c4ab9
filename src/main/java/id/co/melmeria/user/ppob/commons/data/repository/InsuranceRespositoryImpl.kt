/*
 * Serves insurance data and actions for the logged-in user by turning each repository call into
 * one authenticated TransactionApi request. Every method first reads the session token from
 * UserRepository, and with no token it returns a NotLoggedInException result without touching the
 * network. With a token, the request is built and awaited inside runIfConnectedOrResultException,
 * and the awaitResult lambda picks which part of the response becomes the success value. No state
 * is kept between calls, so the methods can run in any order.
 */
package id.co.melmeria.user.ppob.commons.data.repository

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.ppob.commons.data.TransactionApi
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.repository.response.BaseResponseImpl
import id.co.melmeria.user.ppob.feature.asuransi.form.FormModel
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.runIfConnectedOrResultException

/**
 * Each override repeats the same token-then-request shape, so a new endpoint should copy it to
 * keep the logged-out result the same everywhere.
 */
class InsuranceRespositoryImpl constructor(private val transactionApi: TransactionApi,
                                           private val userRepository: UserRepository,
                                           private val storage: Storage,
                                           private val clientId: String) : InsuranceRepository {

    override suspend fun getPolicyCard(policyId: Long): Result<String> {
        // The return inside let leaves the whole function, so the NotLoggedInException fallback
        // below is reached only when the token is null.
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.getInsurancePolicyCard(token, policyId)
                call.awaitResult {
                    it.card
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun reqUnreg(policyId: Long, pin: String): Result<BaseResponseImpl> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                // The body carries two string fields: policyId is turned into text, so 42 is sent
                // as "42".
                val body = HashMap<String, String>()

                body["policy_id"] = "$policyId"
                // The raw PIN never enters the body; only its SHA-256 digest, lowercased with the
                // Indonesian locale, is sent as password.
                body["password"] = HashUtils.sha256(pin).toLowerCase(id.co.melmeria.util.ext.getIndonesianLocale())

                val call = transactionApi.insuranceReqUnreg(token, body)
                call.awaitResult {
                    // The whole response object, not one field, is the success value here and in
                    // cancelUnreg.
                    it
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun cancelUnreg(policyId: Long, pin: String): Result<BaseResponseImpl> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val body = HashMap<String, String>()

                body["policy_id"] = "$policyId"
                // This uses the same hashing as reqUnreg; keep the two in step so one PIN always
                // yields the same password value.
                body["password"] = HashUtils.sha256(pin).toLowerCase(id.co.melmeria.util.ext.getIndonesianLocale())

                val call = transactionApi.insuranceCancelUnreg(token, body)
                call.awaitResult {
                    it
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun getPolicyDetail(policyId: Long): Result<AsuransiModel.Polis> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.getInsurancePolicyDetail(token, policyId)
                call.awaitResult {
                    it.policy
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun getInsurancePolicies(): Result<List<AsuransiModel.Polis>> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.getInsurancePolicies(token)
                call.awaitResult {
                    it.policies
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    /**
     * The caller-built body is forwarded unchanged, and only the response message comes back as
     * the success value.
     */
    override suspend fun insuranceRegistration(body: HashMap<String, String>): Result<String> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.insuranceRegistration(token, body)
                call.awaitResult {
                    it.responseMessage
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun checkInsuranceRegistration(productId: Int): Result<List<FormModel>> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.checkInsuranceRegistration(token, productId)
                call.awaitResult {
                    // A missing formFields list becomes an empty list, so callers get a success
                    // with no fields rather than a null.
                    it.formFields ?: emptyList()
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun getInsuranceCategory(): Result<List<AsuransiModel.Category>> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                val call = transactionApi.getInsuranceCategory(token)
                call.awaitResult {
                    it.data
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun getInsurancePartners(categoryId: Int): Result<List<AsuransiModel.Partner>> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                // Like the category and product lists, the success value is the response's data
                // field.
                val call = transactionApi.getInsurancePartners(token, categoryId)
                call.awaitResult {
                    it.data
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }

    override suspend fun getInsuranceProducts(categoryId: Int, partnerId: Int, productId: Int?): Result<List<AsuransiModel.Product>> {
        userRepository.getUserData().token?.let { token ->
            return runIfConnectedOrResultException {
                // productId may be null and is passed through as it is, so TransactionApi decides
                // how a null appears in the request.
                val call = transactionApi.getInsuranceProducts(token, categoryId, partnerId, productId)
                call.awaitResult {
                    it.data
                }
            }
        }

        return Result.Exception(NotLoggedInException())
    }
}
