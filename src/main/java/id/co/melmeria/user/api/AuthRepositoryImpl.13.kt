package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.CommunityData
import id.co.melmeria.user.api.params.LinkageData
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Community
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.util.Storage
import id.co.melmeria.util.runIfConnectedOrResultException

/**
 * User data is read through get_user() on each call, not cached. Token-protected calls check the
 * token before runIfConnectedOrResultException, so a logged-out user gets a 400 Result.Error even
 * when offline.
 */
class AuthRepositoryImpl(
    private val userApi: UserApi,
    private val personalizeApi: PersonalizeApi,
    private val linkageApi: LinkageApi,
    private val notificationApi: NotificationApi,
    private val storage: Storage,
    private val clientId: String
) : AuthRepository, UserRepository {
    companion object

    override suspend fun requestLinkage(requestId: String): Result<LinkageInfo> {
        // A missing token is sent as an empty string
        val token = get_user().token.orEmpty()
        return runIfConnectedOrResultException {
            val data = LinkageData(
                get_user().mobile,
                token,
                clientId,
                externalReff = requestId
            )

            val call = linkageApi.request(
                locationToString(latitude, longitude),
                get_imei(),
                data,

                )

            call.awaitResult { it.data }
        }
    }

    override suspend fun approveLinkage(
        client: String,
        secretKey: String,
        reff: String
    ): Result<Unit> {
        // A missing token ends the call here with a 400 error, before any request. requestLinkage
        // instead sends an empty token.
        val token = get_user().token
            ?: return Result.Error(400, defaultError("requestLinkage", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // The arguments are positional: the caller's client comes before this app's clientId,
            // the reverse of the order in unLinkage.
            val data = LinkageData(
                get_user().mobile,
                token,
                client,
                clientId,
                secretKey,
                reff
            )

            val call = linkageApi.approve(
                locationToString(latitude, longitude),
                get_imei(),
                data,

                )
            // Only success or failure matters here; the response body is discarded.
            call.awaitResult { }
        }
    }

    override suspend fun unLinkage(client: String): Result<String> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("requestLinkage", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            // The mobile number fills both the first and sixth positions; the empty strings and
            // the "unlink" and "melmeria" literals are fixed for every unlink request.
            val data = LinkageData(
                get_user().mobile,
                token,
                clientId,
                client,
                "",
                get_user().mobile,
                "",
                "unlink",
                "melmeria")

            val call = linkageApi.unlink(
                locationToString(latitude, longitude),
                get_imei(),
                data,

                )
            // On success the result is the response's message text rather than a data payload.
            call.awaitResult { it.message }
        }
    }


    /**
     * Each call overwrites all three stored values under fixed keys; they are stored as given,
     * without checks.
     */
    override fun setLinkageCredential(client: String, secretKey: String, reff: String) {
        storage.put("client_id", client)
        storage.put("client_secret", secretKey)
        storage.put("client_reff", reff)
    }

    override suspend fun getFooterReceipt(): Result<String> {
        return runIfConnectedOrResultException {
            // This request takes no user token, so it runs whether or not anyone is logged in.
            val getFooterReceipt = personalizeApi.getFooterReceipt()

            getFooterReceipt.awaitResult { it.data }
        }
    }


    override suspend fun getNotifications(
        category: Int,
        page: Int
    ): Result<Pair<Int, List<Notification>>> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                notificationApi.getBcNotif(
                    token,
                    get_user().mobile,
                    category,
                    page
                )
            // The pair holds the total page count first and this page's notifications second, so a
            // caller can tell when paging ends.
            val result = call.awaitResult { it.totalPage to it.data }
            result
        }
    }

    override suspend fun getDetailNotification(id: String): Result<Notification> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                notificationApi.getDetailNotif(
                    token,
                    get_user().mobile,
                    id
                )
            val result = call.awaitResult { it.data }
            result
        }
    }

    override suspend fun readNotification(id: String): Result<Unit> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("Notification", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                notificationApi.readNotif(
                    token,
                    get_user().mobile,
                    id
                )
            val result = call.awaitResult { }
            result
        }
    }



    override suspend fun getMyCommunities(): Result<List<Community>> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("Communities", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                userApi.myCommunities(
                    get_user().mobile,
                    token,
                    clientId
                )
            val result = call.awaitResult { it.data }
            result
        }
    }

    override suspend fun setMainCommunity(communityId: String): Result<String> {
        val token = get_user().token
            ?: return Result.Error(400, defaultError("Communities", "400", "Mohon login terlebih dahulu"))
        return runIfConnectedOrResultException {
            val call =
                userApi.setMainCommunity(
                    CommunityData(
                        get_user().mobile,
                        token,
                        clientId,
                        communityId
                    )

                )
            val result = call.awaitResult { it.message }
            result
        }
    }
}
