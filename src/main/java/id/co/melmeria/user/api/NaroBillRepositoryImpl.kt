/*
 * Wraps three billing calls on NaroBilApi as suspend functions that return Result. Each one reads
 * the mobile and token from the stored user data in UserRepository. If the token is null it fails
 * at once with NotLoggedInException, before any connectivity check. Otherwise it builds a
 * NarobilData with the injected clientId and runs the call through runIfConnectedOrResultException
 * and awaitResult, whose lambda maps the response body.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.NarobilData
import id.co.melmeria.user.api.response.BilDetail
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.NaroBilHistory
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.util.runIfConnectedOrResultException

class NaroBillRepositoryImpl(
    private val naroBilApi: NaroBilApi,
    private val userRepository: UserRepository,
    private val clientId: String
) : NaroBilRepository {
    override suspend fun createBill(amount: String): Result<BilDetail> {
        val mobile = userRepository.userData.mobile
        val token = userRepository.userData.token ?: return Result.Exception(NotLoggedInException())

        return runIfConnectedOrResultException {
            // Only amount is passed by name, so the other optional fields of NarobilData keep
            // their default values.
            naroBilApi.createBill(NarobilData(
                    clientId,
                    mobile,
                    token,
                    amount = amount
            )).awaitResult {
                // Only the first entry of the response's result is returned; any later entries are
                // dropped.
                it.result[0]
            }
        }
    }

    override suspend fun deleteBill(paymentCode: String): Result<Unit> {
        val mobile = userRepository.userData.mobile
        val token = userRepository.userData.token ?: return Result.Exception(NotLoggedInException())

        return runIfConnectedOrResultException {
            naroBilApi.deleteBill(NarobilData(
                    clientId,
                    mobile,
                    token,
                    paymentCode = paymentCode
            )).awaitResult { }
        }
    }

    override suspend fun listBill(): Result<List<NaroBilHistory>> {
        val mobile = userRepository.userData.mobile
        val token = userRepository.userData.token ?: return Result.Exception(NotLoggedInException())

        return runIfConnectedOrResultException {
            naroBilApi.listBilling(NarobilData(
                    clientId,
                    mobile,
                    token
            )).awaitResult { it.result }
        }
    }
}
