/*
 * Declares the suspend data operations behind the product screens: denomination lists filtered
 * several ways, banners, commodity prices, phone-number prefixes, BPJS auto-debit subscription and
 * pesantren payments. Every operation except getPrefixFor returns a Result wrapper, so callers
 * handle success and failure through one type. Implementations decide the data source; nothing
 * here fixes a call order.
 */
package id.co.melmeria.user.ppob.commons.data.repository

import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.user.ppob.commons.data.model.BannerType
import id.co.melmeria.user.ppob.commons.data.model.CommodityPrice
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.commons.data.model.Prefix
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoBpjsAutoDebetResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PesantrenInquiryResponse

interface ProductRepository {

    suspend fun unSubscribe(productCode: String): Result<InfoSubscribeModel>

    suspend fun infoSubscribe(productCode: String): Result<InfoSubscribeModel>

    suspend fun checkBpjsSubscriptionState(): Result<InfoBpjsAutoDebetResponse>

    /**
     * Unlike subscribing, this returns only a plain BaseResponse, with no updated subscription
     * info.
     */
    suspend fun bpjsUnSubscribe(billingNo: String): Result<BaseResponse>

    /**
     * Returns the same response type as checkBpjsSubscriptionState, so a caller can refresh its
     * subscription view from either call.
     */
    suspend fun bpjsSubscribe(
        billingNo: String,
        billingName: String,
        autodebetDate: Int,
        pin: String,
        put: Int
    ): Result<InfoBpjsAutoDebetResponse>

    suspend fun getDenomByCategory(category: String): Result<List<DenomModel>>
    suspend fun getDenomByGroup(group: String): Result<List<DenomModel>>
    suspend fun getBanners(bannerType: BannerType): Result<List<Banner>>

    // load denom product bpjs, subscribed and non subscribed
    suspend fun getDenomBpjsBySubscriptionType(isSubscription: Boolean): Result<List<DenomModel>>
    /**
     * Narrows by both category and group at once, unlike the single-filter lookups above.
     */
    suspend fun getDenomByCategoryGroup(category: String, group: String): Result<List<DenomModel>>

    suspend fun fetchAllCommodityPrice(): Result<List<CommodityPrice>>

    suspend fun getDenomByProductCode(productCode: String): Result<List<DenomModel>>

    /**
     * Returns a bare nullable Prefix rather than a Result, so a null carries no error detail.
     */
    suspend fun getPrefixFor(prefix: String): Prefix?


    suspend fun downloadPrefixList(): Result<List<Prefix>>

    suspend fun getPesantrenList(): Result<List<PesantrenModel>>

    suspend fun getPesantrenDenom(pesantrenCode: String): Result<List<DenomModel>>

    suspend fun pesantrenInquiry(
        pesantrenCode: String,
        customerNumber: String,
        amount: Int
    ): Result<PesantrenInquiryResponse>
}
