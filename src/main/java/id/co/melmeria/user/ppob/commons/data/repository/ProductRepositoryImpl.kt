/*
 * Wraps the PPOB, transaction, zakat and sedekah APIs behind one repository that builds request
 * params from the stored user data and device location. Most calls pull the mobile number, token
 * or user type from userRepository, reject the call locally when one is missing, and otherwise run
 * the API call inside runIfConnectedOrResultException, returning its Result. Phone-prefix lookups
 * are the one cached path: downloadPrefixList writes each Prefix into storage under a
 * four-character key and then sets a ready flag, and getPrefixFor reads those keys and downloads
 * again when the flag or the key is absent.
 */
package id.co.melmeria.user.ppob.commons.data.repository

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.ppob.commons.data.PpobDataSource
import id.co.melmeria.user.ppob.commons.data.ShApi
import id.co.melmeria.user.ppob.commons.data.TransactionApi
import id.co.melmeria.user.ppob.commons.data.ZakatApi
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.user.ppob.commons.data.model.BannerType
import id.co.melmeria.user.ppob.commons.data.model.CommodityPrice
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.commons.data.model.Prefix
import id.co.melmeria.user.ppob.commons.data.repository.params.BannerParam
import id.co.melmeria.user.ppob.commons.data.repository.params.BpjsSubscribeParams
import id.co.melmeria.user.ppob.commons.data.repository.params.BpjsUnSubscribeParams
import id.co.melmeria.user.ppob.commons.data.repository.params.InfoBpjsAutoDebetParams
import id.co.melmeria.user.ppob.commons.data.repository.params.PesantrenCashParam
import id.co.melmeria.user.ppob.commons.data.repository.params.SedekahHarianData
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoBpjsAutoDebetResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PesantrenInquiryResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.Storage
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException

/**
 * clientId is passed into every param object built here, and latitude, longitude and imei are read
 * again from userRepository on each call rather than kept.
 */
class ProductRepositoryImpl(
    private val ppobDataSource: PpobDataSource,
    private val userRepository: UserRepository,
    private val shApi: ShApi,
    private val transactionApi: TransactionApi,
    private val zakatApi: ZakatApi,
    private val storage: Storage,
    private val clientId: String
) : ProductRepository {

    /**
     * PREFIX_KEY plus the first four characters of a prefix gives one storage key per entry, for
     * example "prefix_0812". PREFIX_READY_KEY is a separate key that marks a completed save.
     */
    companion object {
        const val PREFIX_KEY = "prefix_"
        const val PREFIX_READY_KEY = "prefix"
    }

    override suspend fun getPesantrenList(): Result<List<PesantrenModel>> {
        // Without a token no request is made and the caller gets NotLoggedInException. The mobile
        // number is not checked here.
        val token = userRepository.userData.token
        return if (token != null) {
            runIfConnectedOrResultException {
                val request = PesantrenCashParam(
                    username = userRepository.userData.mobile,
                    token = token,
                    clientId = clientId
                )
                val response = transactionApi.getPesantrenList(request)
                response.awaitResult {
                    it.result
                }
            }
        } else {
            Result.Exception(NotLoggedInException())
        }
    }

    override suspend fun getPesantrenDenom(pesantrenCode: String): Result<List<DenomModel>> {
        val token = userRepository.userData.token
        return if (token != null) {
            runIfConnectedOrResultException {
                val request = PesantrenCashParam(
                    userRepository.userData.mobile,
                    token = token,
                    clientId = clientId,
                    customerNumber = pesantrenCode
                )
                val response = transactionApi.getPesantrenDenom(request)
                // The server's amount becomes the product code as text (amount 50000 gives
                // "50000"), and total becomes the price. Both category and group are set to the
                // pesantren code.
                val result = response.awaitResult {
                    // Each server entry yields exactly one DenomModel, so the result has the same
                    // size and order as the server list.
                    it.result.map { model ->
                        DenomModel(
                            mainProductCategory = pesantrenCode,
                            productGroup = pesantrenCode,
                            mainProductPrice = model.total.toLong(),
                            mainProductCode = model.amount.toString()
                        )
                    }
                }
                result
            }
        } else {
            Result.Exception(NotLoggedInException())
        }
    }

    override suspend fun pesantrenInquiry(
        productCode: String,
        customerNumber: String,
        amount: Int
    ): Result<PesantrenInquiryResponse> {
        val token = userRepository.userData.token
        return if (token != null) {
            // Unlike getPesantrenDenom, which sends the code as customerNumber, this request sends
            // the product code as pesantrenCode and the user's own entry as customerNumber.
            runIfConnectedOrResultException {
                // The product code is sent as the pesantren code.
                val request = PesantrenCashParam(
                    userRepository.userData.mobile,
                    token,
                    clientId = clientId,
                    pesantrenCode = productCode,
                    customerNumber = customerNumber,
                    amount = amount
                )
                val response = transactionApi.pesantrenInquiry(request)
                response.awaitResult {
                    it.result
                }
            }
        } else {
            Result.Exception(NotLoggedInException())
        }
    }

    override suspend fun bpjsUnSubscribe(billingNo: String): Result<BaseResponse> {
        // A null, empty or whitespace-only mobile is rejected with a local 400 error before the
        // token is checked. When both are missing, the caller sees only the mobile error.
        val mobile = userRepository.userData.mobile.takeUnless { it.isNullOrBlank() }
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Nomor tidak valid"
            ))

        // A missing token also yields a 400 error here, not the NotLoggedInException that the
        // pesantren methods return.
        val token = userRepository.userData.token ?: return Result.Error(400, defaultError(
            type = "ChangeMentor",
            code = "400",
            message = "Mohon login terlebih dahulu"
        ))
        return runIfConnectedOrResultException {
            val request = BpjsUnSubscribeParams(
                mobile,
                billingNo,
                token,
                "AUTOBPJS",
                clientId = clientId
            )
            val response = transactionApi.bpjsUnSubscribe(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                request
            )
            // The whole BaseResponse is returned unchanged as the success value.
            response.awaitResult { it }
        }

    }

    override suspend fun bpjsSubscribe(
        billingNo: String,
        billingName: String,
        autodebetDate: Int,
        pin: String,
        put: Int
    ): Result<InfoBpjsAutoDebetResponse> {
        // Uses the same mobile-then-token guard and the same order as bpjsUnSubscribe.
        val mobile = userRepository.userData.mobile.takeUnless { it.isNullOrBlank() }
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Nomor tidak valid"
            ))
        val token = userRepository.userData.token ?: return Result.Error(400, defaultError(
            type = "ChangeMentor",
            code = "400",
            message = "Mohon login terlebih dahulu"
        ))

        return runIfConnectedOrResultException {
            // The PIN is never sent as entered. The string from HashUtils.sha256 is lowercased
            // with indonesianLocale, so the server always gets one fixed casing. put and
            // autodebetDate are passed through unchanged and in this positional order, which must
            // match the BpjsSubscribeParams constructor.
            val request = BpjsSubscribeParams(
                mobile,
                billingNo,
                billingName,
                autodebetDate,
                token,
                "AUTOBPJS",
                clientId,
                put,
                HashUtils.sha256(pin).toLowerCase(indonesianLocale)
            )
            val response = transactionApi.bpjsSubscribe(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                request
            )
            response.awaitResult { it }
        }
    }

    override suspend fun checkBpjsSubscriptionState(): Result<InfoBpjsAutoDebetResponse> {
        // The call `?.takeIf(String::isNotBlank)` treats null, empty and blank input the same way
        // as the takeUnless guards in the other methods.
        val mobile = userRepository.userData.mobile?.takeIf(String::isNotBlank)
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Nomor tidak valid"
            ))

        val token = userRepository.userData.token
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Mohon login terlebih dahulu"
            ))

        return runIfConnectedOrResultException {
            val request = InfoBpjsAutoDebetParams(
                mobile,
                token,
                "AUTOBPJS",
                clientId
            )
            val response = transactionApi.bpjsAutoDebetInfo(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                request
            )
            // No mapping block is given, so the response body type must already match
            // InfoBpjsAutoDebetResponse.
            response.awaitResultAny()
        }
    }

    override suspend fun getDenomBpjsBySubscriptionType(isSubscription: Boolean): Result<List<DenomModel>> {
        // No login or mobile check is made here. Only location, imei and the flag are sent.
        return runIfConnectedOrResultException {
            val response = ppobDataSource.denomBpjs(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                isSubscription
            )
            response.awaitResultAny()
        }
    }

    override suspend fun fetchAllCommodityPrice(): Result<List<CommodityPrice>> = runIfConnectedOrResultException {
        zakatApi.getAllComodityPrice(
            locationToString(userRepository.latitude, userRepository.longitude),
            userRepository.imei
        ).awaitResultAny {
            // A null commodity list from the server becomes an empty list, so callers never
            // receive null on success.
            it.listOfCommodityPrice.orEmpty()
        }
    }

    override suspend fun unSubscribe(productCode: String): Result<InfoSubscribeModel> {
        // Sends the subscription change through transactionApi, while infoSubscribe below uses
        // shApi with the same SedekahHarianData.
        val mobile = userRepository.userData.mobile.takeUnless { it.isNullOrBlank() }
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Nomor tidak valid"
            ))

        val token = userRepository.userData.token ?: return Result.Error(400, defaultError(
            type = "ChangeMentor",
            code = "400",
            message = "Mohon login terlebih dahulu"
        ))
        return runIfConnectedOrResultException {
            transactionApi.unSubscribe(locationToString(userRepository.latitude, userRepository.longitude), userRepository.imei, SedekahHarianData(mobile, token, productCode, clientId))
                .awaitResultAny {
                    // A null responseData is replaced by a default-constructed InfoSubscribeModel,
                    // so success always carries a non-null model.
                    it.responseData ?: InfoSubscribeModel()
                }
        }
    }
    
    override suspend fun infoSubscribe(productCode: String): Result<InfoSubscribeModel> {
        val mobile = userRepository.userData.mobile.takeUnless { it.isNullOrBlank() }
            ?: return Result.Error(400, defaultError(
                type = "ChangeMentor",
                code = "400",
                message = "Nomor tidak valid"
            ))

        val token = userRepository.userData.token ?: return Result.Error(400, defaultError(
            type = "ChangeMentor",
            code = "400",
            message = "Mohon login terlebih dahulu"
        ))
        return runIfConnectedOrResultException {
            shApi.infoSubscribe(locationToString(userRepository.latitude, userRepository.longitude), userRepository.imei, SedekahHarianData(mobile, token, productCode, clientId))
                .awaitResultAny {
                    it.responseData ?: InfoSubscribeModel()
                }
        }
    }

    override suspend fun getPrefixFor(prefix: String): Prefix? {
        // Downloads first when the ready flag is missing or is anything other than true. A missing
        // key and a stored false are handled alike.
        if (!storage.contains(PREFIX_READY_KEY) || storage.get<Boolean>(PREFIX_READY_KEY) != true) {
            // The returned Result is ignored. A failed download leaves storage as it was, and the
            // lookup below then returns null.
            downloadPrefixList()
        }

        var prefixResult = getPrefixFromStorage(prefix)

        if (prefixResult != null)
            return prefixResult

        // Not cached yet: refresh the list once and look again
        downloadPrefixList()

        prefixResult = getPrefixFromStorage(prefix)

        // Null means the four-character key was still absent after the refresh. Failures are not
        // reported in any other way.
        return prefixResult
    }

    /**
     * Entries are keyed by only the first four characters of their prefix, so "08123" and "0812"
     * share "prefix_0812" and the later one in the list overwrites the earlier. A prefix shorter
     * than four characters is stored under its full text.
     */
    private fun savePrefix(list: List<Prefix>) {
        list.forEach {
            storage.put(PREFIX_KEY + it.prefix.take(4), it)
        }

        // The flag is written only after every entry has been put, so an exception during the loop
        // leaves it unset and the next getPrefixFor downloads again.
        storage.put(PREFIX_READY_KEY, true)
    }

    private fun getPrefixFromStorage(prefix: String): Prefix? {
        // The lookup cuts the input with the same take(4) as savePrefix, so a full number such as
        // "081234567890" matches the entry stored for "0812".
        val prefixKey = PREFIX_KEY + prefix.take(4)
        // The contains check comes first, so a missing key yields null instead of going through
        // storage.get.
        val prefixResult: Prefix? = if (storage.contains(prefixKey)) {
            storage.get(prefixKey)
        } else null
        return prefixResult
    }

    override suspend fun downloadPrefixList(): Result<List<Prefix>> = runIfConnectedOrResultException {
        val response = ppobDataSource.prefix(locationToString(userRepository.latitude, userRepository.longitude), userRepository.imei)

        // The list is saved to storage inside the success mapping, so the cache changes only when
        // the response is mapped. The same list is then returned to the caller.
        response.awaitResultAny {
            savePrefix(it)
            it
        }
    }

    override suspend fun getDenomByCategoryGroup(
        category: String,
        group: String
    ): Result<List<DenomModel>> {
        // Both checks run before any network call. Category is checked first, so when both are
        // blank the error says "Invalid category". Whitespace-only values count as blank.
        if (category.isBlank()) {
            return defaultError("denom", "400", "Invalid category").let {
                Result.Error(
                    400,
                    it
                )
            }
        }

        if (group.isBlank()) {
            return defaultError("denom", "400", "Invalid group").let {
                Result.Error(
                    400,
                    it
                )
            }
        }

        return runIfConnectedOrResultException {
            val result = ppobDataSource.denomByCategoryGroup(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                category,
                group
            )
            // The repository applies no mapping, so the denom list comes back as the data source
            // gives it.
            result.awaitResultAny()
        }
    }

    override suspend fun getDenomByGroup(group: String): Result<List<DenomModel>> {

        // Only the group is needed. A blank group gets a local 400 error with the same shape as in
        // getDenomByCategoryGroup.
        if (group.isBlank()) {
            return defaultError("denom", "400", "Invalid group").let {
                Result.Error(
                    400,
                    it
                )
            }
        }

        return runIfConnectedOrResultException {
            val result = ppobDataSource.denomByGroup(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                group
            )
            result.awaitResultAny()
        }
    }

    override suspend fun getDenomByCategory(category: String): Result<List<DenomModel>> {

        // Only the category is needed. A blank category gets a local 400 error with the same shape
        // as in getDenomByCategoryGroup.
        if (category.isBlank()) {
            return defaultError("denom", "400", "Invalid category").let {
                Result.Error(
                    400,
                    it
                )
            }
        }

        return runIfConnectedOrResultException {
            val result = ppobDataSource.denomByCategory(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                category
            )
            result.awaitResultAny()
        }
    }

    override suspend fun getDenomByProductCode(productCode: String): Result<List<DenomModel>> {

        // A blank product code gets a local 400 error, and no request is sent.
        if (productCode.isBlank()) {
            return defaultError("denom", "400", "Invalid product code").let {
                Result.Error(
                    400,
                    it
                )
            }
        }

        return runIfConnectedOrResultException {
            val result = ppobDataSource.denomByProductCode(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                productCode
            )
            result.awaitResultAny()
        }
    }

    override suspend fun getBanners(bannerType: BannerType): Result<List<Banner>> {
        // The guard here is on userType, not the token. A user without a type gets
        // NotLoggedInException even when a token exists.
        val userType = userRepository.userData.userType
        return if (userType != null) {
            runIfConnectedOrResultException {
                // The enum constant's name is sent as the banner type text, so renaming a
                // BannerType constant changes what the server receives.
                val response = zakatApi.getBannerDonasi(
                    BannerParam(
                        userType,
                        bannerType.name,
                        clientId = clientId
                    )
                )
                val result = response.awaitResult {
                    // Only the data field of the response body reaches the caller.
                    it.data
                }
                result
            }
        } else {
            Result.Exception(NotLoggedInException())
        }

    }
}
