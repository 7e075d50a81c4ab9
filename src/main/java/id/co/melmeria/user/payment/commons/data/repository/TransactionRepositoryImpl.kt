/*
 * Sends the app's payment and purchase requests through several Retrofit APIs and turns each
 * response into a Result. The requests cover PPOB bills, subscriptions, donations, transfers,
 * train, flight and bus bookings, QRIS, OTP, H2H merchant payments, starter packs and licenses.
 * Most public methods follow one order. First they reject bad input with a local Result.Error,
 * then read the session token from userRepository. Inside runIfConnectedOrResultException they
 * build a params object with the mobile, the lowercased sha256 of the PIN, the token and clientId,
 * and send it with location and IMEI. Coded responses go through map, which treats "00" and "86"
 * as success; the rest go through awaitMapped or a named mapper.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.commons.data.model.InquiryPpobResponse
import id.co.melmeria.user.commons.data.repository.H2hRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.NotLoggedInException
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.SessionExpiredException
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.H2HApi
import id.co.melmeria.user.payment.commons.data.OtpApi
import id.co.melmeria.user.payment.commons.data.QRApi
import id.co.melmeria.user.payment.commons.data.TransactionApi
import id.co.melmeria.user.payment.commons.data.TravelApi
import id.co.melmeria.user.payment.commons.data.model.BlockTicket
import id.co.melmeria.user.payment.commons.data.model.BuyLicenseParams
import id.co.melmeria.user.payment.commons.data.model.DonateResponse
import id.co.melmeria.user.payment.commons.data.model.DonationParams
import id.co.melmeria.user.payment.commons.data.model.FlightBookingInfo
import id.co.melmeria.user.payment.commons.data.model.FlightResponse
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryPpobParams
import id.co.melmeria.user.payment.commons.data.model.InquiryQrData
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.OtpParam
import id.co.melmeria.user.payment.commons.data.model.PayFlightParams
import id.co.melmeria.user.payment.commons.data.model.PayKaiParams
import id.co.melmeria.user.payment.commons.data.model.PayPpobParams
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PayQrData
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashResponse
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashparam
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.QrResponse
import id.co.melmeria.user.payment.commons.data.model.SubscribeParams
import id.co.melmeria.user.payment.commons.data.model.TrainBookingInfo
import id.co.melmeria.user.payment.commons.data.model.TransferOutParams
import id.co.melmeria.user.payment.commons.data.model.TransferP2PParams
import id.co.melmeria.user.payment.commons.data.model.TransferResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.getIndonesianLocale
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException
import retrofit2.Call

import java.util.HashMap

/**
 * Holds only its constructor dependencies and keeps no state of its own, so every call reads
 * userRepository again. clientId goes into most request bodies, and into bookingBus as a separate
 * argument. The H2H calls, kaiBookingIssued and getDonationBalance do not send it.
 */
class TransactionRepositoryImpl(
    private val transactionApi: TransactionApi,
    private val qrApi: QRApi,
    private val userRepository: UserRepository,
    private val h2hApi: H2HApi,
    private val h2hRepository: H2hRepository,
    private val travelApi: TravelApi,
    private val otpApi: OtpApi,
    private val clientId: String,
) : TransactionRepository, PpobRepository {

    /**
     * An amount of zero or below is rejected before the session is read, so such a call gets Error
     * 400 even when logged out. With a valid amount, a null token gives
     * Result.Exception(NotLoggedInException) and no request is made.
     */
    override suspend fun subscribe(amount: Long, productCode: String, pin: String) : Result<PpobTransactionResponse> {

        if(amount <= 0){
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }
        // The elvis branch is reached only when the token is null; with a token, whatever
        // runIfConnectedOrResultException returns is passed back unchanged.
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                subscribe(pin, token, productCode, amount)
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * Private overload that sends the request once the token is known; the public subscribe is the
     * one that checks amount and token, so it is the entry point.
     */
    private suspend fun subscribe(
        pin: String,
        token: String,
        productCode: String,
        amount: Long
    ): Result<PpobTransactionResponse> {
        // Location goes as one string built from the stored latitude and longitude, and the PIN is
        // sent only as its lowercased sha256.
        val responseResult = transactionApi.subscribe(
            location = locationToString(userRepository.latitude, userRepository.longitude),
            imei = userRepository.imei, subscribeParams = SubscribeParams(
                mobilePhoneNumber = userRepository.userData.mobile,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                token = token,
                productCode = productCode,
                amount = amount,
                clientId = clientId
            )
        ).awaitResultAny()

        // isPending is true only for status "86". Missing response fields fall back to the request's
        // productCode and amount, or to empty strings. recipient is always empty.
        return map(responseResult, "transaction/donation") { status: String ->
            PpobTransactionResponse(
                productCode = this.productCode ?: productCode,
                recipient = "",
                balance = this.balance,
                referenceNumber = this.referenceNumber ?: "",
                amount = this.amount ?: amount,
                receipt = this.receipt ?: "",
                productName = this.productName ?: "",
                transactionDateTime = this.transactionDateTime,
                isPending = status == "86"
            )
        }
    }

    /**
     * Same checks and fallbacks as subscribe, but the request goes to transactionApi.subscribe2.
     * For example, amount 0 returns Error 400 at once, and amount 50000 with no token returns
     * NotLoggedInException.
     */
    override suspend fun subscribe2(amount: Long, productCode: String, pin: String) : Result<PpobTransactionResponse> {

        if(amount <= 0){
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                subscribe2(pin, token, productCode, amount)
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * Builds the same SubscribeParams as the private subscribe; only the endpoint differs, so keep
     * the two bodies in step when the request fields change.
     */
    private suspend fun subscribe2(
        pin: String,
        token: String,
        productCode: String,
        amount: Long
    ): Result<PpobTransactionResponse> {
        val responseResult = transactionApi.subscribe2(
            location = locationToString(userRepository.latitude, userRepository.longitude),
            imei = userRepository.imei, subscribeParams = SubscribeParams(
                mobilePhoneNumber = userRepository.userData.mobile,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                token = token,
                productCode = productCode,
                amount = amount,
                clientId = clientId
            )
        ).awaitResultAny()

        // isPending holds only when status is "86". If the response omits productCode or amount, the
        // values passed in are used.
        return map(responseResult, "transaction/donation") { status: String ->
            PpobTransactionResponse(
                productCode = this.productCode ?: productCode,
                recipient = "",
                balance = this.balance,
                referenceNumber = this.referenceNumber ?: "",
                amount = this.amount ?: amount,
                receipt = this.receipt ?: "",
                productName = this.productName ?: "",
                transactionDateTime = this.transactionDateTime,
                isPending = status == "86"
            )
        }
    }

    /**
     * Signs in two stages. First the eight H2HPaymentParams fields are joined with no separator,
     * with amount in its string form, and the result is hashed. Then "POST", the advice path, the
     * H2H access token, that lowercase hash and salt are joined and hashed again. E.g. fields
     * "M1","U2","P","T9","D","R7",1000,"ok" give inner text "M1U2PT9DR71000ok". The outer text is
     * then "POST/api/advice/pin/merchant" + token + sha256(inner) + salt.
     */
    override suspend fun adviceH2h(h2HPaymentParams: H2HPaymentParams,salt: String): Result<H2HPaymentResponse> {

        var signature =h2HPaymentParams.merchantId + h2HPaymentParams.melmeriaId + h2HPaymentParams.pin + h2HPaymentParams.transactionId + h2HPaymentParams.transactionDate + h2HPaymentParams.referenceId  +h2HPaymentParams.amount+h2HPaymentParams.remark

        // The path literal is part of the signed text; this is the only segment in which it
        // differs from paymentH2h.
        signature = StringBuilder().append("POST").append("/api/advice/pin/merchant").append(h2hRepository.getTokenH2hData().accessToken).append(HashUtils.sha256(signature).toLowerCase(indonesianLocale)).append(salt).toString()

        signature = HashUtils.sha256(signature).toLowerCase(indonesianLocale)

        // getTokenH2hData() is read a second time here. The signature and the Bearer header carry
        // the same token only while both reads return the same accessToken.
        val authorization = "Bearer ${h2hRepository.getTokenH2hData().accessToken}"

        return runIfConnectedOrResultException {

            // The signature travels beside the header and the unchanged params. There is no
            // session token or PIN check in this method; only the H2H token from h2hRepository is
            // used.
            h2hApi.advice(authorization, signature, h2HPaymentParams).awaitResultAny()
        }
    }
    /**
     * Same two-stage signing as adviceH2h, with "/api/payment/pin/merchant" as the path, sent to
     * h2hApi.payment.
     */
    override suspend fun paymentH2h(h2HPaymentParams: H2HPaymentParams,salt: String): Result<H2HPaymentResponse> {

        // Field order here must stay the same as in adviceH2h: merchantId, melmeriaId, pin,
        // transactionId, transactionDate, referenceId, amount, remark.
        var signature =h2HPaymentParams.merchantId + h2HPaymentParams.melmeriaId + h2HPaymentParams.pin + h2HPaymentParams.transactionId + h2HPaymentParams.transactionDate + h2HPaymentParams.referenceId+h2HPaymentParams.amount  +h2HPaymentParams.remark

        signature = StringBuilder().append("POST").append("/api/payment/pin/merchant").append(h2hRepository.getTokenH2hData().accessToken).append(HashUtils.sha256(signature).toLowerCase(indonesianLocale)).append(salt).toString()

        signature = HashUtils.sha256(signature).toLowerCase(indonesianLocale)

        val authorization = "Bearer ${h2hRepository.getTokenH2hData().accessToken}"
        return runIfConnectedOrResultException {
            h2hApi.payment(authorization, signature, h2HPaymentParams).awaitResultAny()
        }
    }

    /**
     * The train booking goes inside PayKaiParams with the account's mobile, hashed PIN, token,
     * its totalFare as the amount and clientId.
     */
    override suspend fun payKai(trainBookingInfo: TrainBookingInfo, pin: String): Result<KaiResponse> {
        // A null session token returns NotLoggedInException without building the booking params.
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                payKai(pin, trainBookingInfo, token)
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    private suspend fun payKai(
            pin: String,
            trainBookingInfo: TrainBookingInfo,
            token: String
    ) = transactionApi.payKaiBooking(
            locationToString(
                    userRepository.latitude,
                    userRepository.longitude
            ),
            userRepository.imei,
            PayKaiParams(
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).lowercase(indonesianLocale),
                    trainBookingInfo.totalFare,
                    token,
                    trainBookingInfo,
                    clientId
            )
    ).awaitMapped {
            // The amount in KaiResponse is always the booking's totalFare, never a value from the
            // response. Missing referenceNumber and receipt become empty strings, while detail and
            // transactionDateTime pass through as given.
            KaiResponse(
                    trainBookingInfo.totalFare,
                    this.referenceNumber ?: "",
                    this.receipt ?: "",
                    this.detail,
                    this.transactionDateTime
            )
    }

    /**
     * Same token check and params layout as payKai, with flightBookingInfo.totalFare as the amount
     * and the request going to payFlightBooking.
     */
    override suspend fun payFlight(flightBookingInfo: FlightBookingInfo, pin: String): Result<FlightResponse> {
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                payFlight(pin, flightBookingInfo, token)
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    private suspend fun payFlight(
            pin: String,
            flightBookingInfo: FlightBookingInfo,
            token: String
    ) = transactionApi.payFlightBooking(
            locationToString(
                    userRepository.latitude,
                    userRepository.longitude
            ),
            userRepository.imei,
            PayFlightParams(
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).lowercase(indonesianLocale),
                    flightBookingInfo.totalFare,
                    token,
                    flightBookingInfo,
                    clientId
            )
    ).awaitMapped {
            // As in payKai, the amount comes from the booking and not from the response, and only
            // referenceNumber and receipt get an empty-string fallback.
            FlightResponse(
                    flightBookingInfo.totalFare,
                    this.referenceNumber ?: "",
                    this.receipt ?: "",
                    this.detail,
                    this.transactionDateTime
            )
    }

    /**
     * Passes the caller's map straight to travelApi.bookingIssued with no token, location or IMEI
     * added; KaiBookingIssuedMapper alone builds the KaiResponse.
     */
    override suspend fun kaiBookingIssued(trainParam: HashMap<String, String>): Result<KaiResponse> {
        return runIfConnectedOrResultException {
            travelApi.bookingIssued(trainParam).awaitResult(KaiBookingIssuedMapper)
        }
    }

    /**
     * A null token returns NotLoggedInException. Otherwise the ticket is completed from the
     * session and sent with clientId as its own argument, and PayBusMapper builds the result.
     */
    override suspend fun payBus(blockTicket: BlockTicket, pin: String): Result<KaiResponse> {
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                val mobile = userRepository.userData.mobile
                val pinHash = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                // copy returns a new ticket in which username is the mobile, password the hashed
                // PIN and token the session token; the caller's blockTicket object is left
                // unchanged.
                val blockTicketFinal = blockTicket.copy(username = mobile, password = pinHash, token = token)
                travelApi.bookingBus(blockTicketFinal, clientId).awaitResult(PayBusMapper)
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * A blank recipient (empty or whitespace only) stops here with Error 400 before the token is
     * read. The inquiry takes no PIN; the source of funds goes as a number from toSofParam.
     */
    override suspend fun inquiryPpob(recipient: String, productCode: String, sof: SOF): Result<InquiryPpobResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                runInquiryPpob(recipient, token, productCode, sof)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * This method applies no response-code check of its own; awaitMapped hands the body to the
     * block below.
     */
    private suspend fun runInquiryPpob(
        recipient: String,
        token: String,
        productCode: String,
        sof: SOF
    ): Result<InquiryPpobResponse> {
        // The literal 2 is the fifth positional argument of InquiryPpobParams, between productCode
        // and clientId. payPpob2 also sends processingCode 2, while payPpob1 sends 1.
        return awaitMapped(
            transactionApi.inquiryPpob(
                locationToString(userRepository.latitude, userRepository.longitude),
                userRepository.imei,
                InquiryPpobParams(
                    userRepository.userData.mobile, recipient, token,
                    productCode, 2, clientId, sof.toSofParam()
                )
            )
        ) {
            // Product code falls back to the request's and customerId to the recipient, and amount
            // to 0. Reference, receipt, product name and inquiryId fall back to empty strings.
            // payPpob2 takes an inquiryId as its argument.
            InquiryPpobResponse(this.productCode ?: productCode, customerId ?: recipient,
                balance, referenceNumber ?: "",
                amount ?: 0, receipt ?: "",
                productName ?: "",
                inquiryId ?: "")
        }
    }

    /**
     * No token is read: only location and IMEI are sent, and DonationBalanceMapper builds the
     * Balance.
     */
    override suspend fun getDonationBalance(): Result<Balance> {
        return runIfConnectedOrResultException {
            transactionApi.getDonationBalance(
                location = locationToString(userRepository.latitude, userRepository.longitude),
                imei = userRepository.imei,
            ).awaitResult(DonationBalanceMapper)
        }
    }

    /**
     * Turns a raw response Result into the caller's type by responseCode. "00" and "86" both count
     * as success and call f with the code, so f can set a pending flag. "42", "46" and "48" become
     * DifferentDeviceException, NotLoggedInException and SessionExpiredException with
     * responseMessage. Any other code gives Error(200) built from path, code and message. E.g.
     * "99" on "qr/payment" yields Error(200, defaultError("qr/payment", "99", message)). Error and
     * Exception results pass through untouched.
     */
    private inline fun <reified Data : BaseResponse, R> Result<Data>.map(path: String, crossinline f: (Data, String) -> R): Result<R> {
        return when (this) {
            is Result.Ok -> {
                val data = data
                when (val code = data.responseCode) {
                    "00",
                    "86" -> Result.Ok(f(data, code))
                    "42" -> {
                        Result.Exception(DifferentDeviceException(data.responseMessage))
                    }
                    "46" -> {
                        Result.Exception(NotLoggedInException(data.responseMessage))
                    }
                    "48" -> {
                        Result.Exception(SessionExpiredException(data.responseMessage))
                    }
                    else -> Result.Error(200, defaultError(path, code, data.responseMessage))
                }
            }
            is Result.Error -> this
            is Result.Exception -> this
        }
    }

    /**
     * The same rule for a mapping block that reads the response as its receiver, called as
     * map(result, path) { code -> ... }.
     */
    @JvmName("mapOf")
    private inline fun <reified Data : BaseResponse, R> map(result: Result<Data>, path: String, crossinline f: Data.(String) -> R): Result<R> =
        result.map(path) { data, code -> data.f(code) }

    /**
     * awaitResult for a mapping block that reads the response as its receiver (this.receipt),
     * so the request's own values stay reachable under their plain names.
     */
    private suspend inline fun <T, R> Call<T>.awaitMapped(crossinline mapper: T.() -> R): Result<R> = awaitResult { it.mapper() }

    /**
     * Same as the Call extension above, but the call is an ordinary first argument. Both compile
     * to the same JVM signature, so this one needs its own JvmName; mapOf exists for the same
     * reason.
     */
    @JvmName("awaitMappedOf")
    private suspend inline fun <T, R> awaitMapped(call: Call<T>, crossinline mapper: T.() -> R): Result<R> = call.awaitResult { it.mapper() }

    /**
     * Encodes the source of funds for request bodies: EMONEY as 0, PUT as 1. The when has no else
     * branch, so a new SOF value stops compilation until it gets a number here.
     */
    private fun SOF.toSofParam() = when (this) {
        SOF.EMONEY -> 0
        SOF.PUT -> 1
    }

    /**
     * Payment with no inquiryId. A blank recipient gives Error 400 first, then a null token gives
     * NotLoggedInException.
     */
    override suspend fun payPpob1(recipient: String, productCode: String, pin: String, sof: SOF): Result<PpobTransactionResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                payPpob1(recipient, pin, token, productCode, sof)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Sends processingCode 1 and no inquiryId; this is what separates it from payPpob2.
     */
    private suspend fun payPpob1(
        recipient: String,
        pin: String,
        token: String,
        productCode: String,
        sof: SOF
    ): Result<PpobTransactionResponse> {

            val location = locationToString(userRepository.latitude, userRepository.longitude)
            val imei = userRepository.imei
            val msisdn = userRepository.userData.mobile
            val fixedPin = HashUtils.sha256(pin).lowercase(indonesianLocale)
            // The response is mapped below with the plain (response, code) form of map through an
            // explicit Function2 object. The same code rules apply as for the receiver form.
            val apiResponse = awaitResultAny(transactionApi.payPpob(
                location, imei, PayPpobParams(
                    mobilePhoneNumber = msisdn,
                    customerId = recipient,
                    pin = fixedPin,
                    token = token,
                    productCode = productCode,
                    processingCode = 1,
                    clientId = clientId,
                    put = sof.toSofParam()
                )
            ))

            // Missing fields fall back to the requested product code and recipient, otherwise to an
            // empty string or a zero amount. isPending is true only when rc is "86".
            return apiResponse.map("transaction/ppob", object : Function2<PayPpobResponse, String, PpobTransactionResponse> {
                override fun invoke(response: PayPpobResponse, rc: String): PpobTransactionResponse {
                    return PpobTransactionResponse(
                        productCode = response.productCode ?: productCode,
                        recipient = response.customerId ?: recipient,
                        balance = response.balance,
                        referenceNumber = response.referenceNumber ?: "",
                        amount = response.amount ?: 0,
                        receipt = response.receipt ?: "",
                        productName = response.productName ?: "",
                        transactionDateTime = response.transactionDateTime,
                        isPending = rc == "86"
                    )
                }
            })
    }

    /**
     * Only recipient is checked here; inquiryId is passed through as given.
     */
    override suspend fun payPpob2(recipient: String, productCode: String, pin: String, inquiryId: String, sof: SOF): Result<PpobTransactionResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                payPpob2(recipient, pin, token, productCode, inquiryId, sof)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Differs from payPpob1 only in processingCode 2 and the added inquiryId; the response mapping
     * is the same.
     */
    private suspend fun payPpob2(
        recipient: String,
        pin: String,
        token: String,
        productCode: String,
        inquiryId: String,
        sof: SOF
    ): Result<PpobTransactionResponse> {

            val location = locationToString(userRepository.latitude, userRepository.longitude)
            val imei = userRepository.imei
            val msisdn = userRepository.userData.mobile
            val fixedPin = HashUtils.sha256(pin).lowercase(indonesianLocale)

            return awaitResultAny(transactionApi.payPpob(
                location, imei, PayPpobParams(
                    mobilePhoneNumber = msisdn,
                    customerId = recipient,
                    pin = fixedPin,
                    token = token,
                    productCode = productCode,
                    processingCode = 2,
                    clientId = clientId,
                    inquiryId = inquiryId,
                    put = sof.toSofParam()
                )
            )).map("transaction/ppob", object : Function2<PayPpobResponse, String, PpobTransactionResponse> {
                // Absent response fields fall back to the requested product code and recipient, or to
                // empty text and zero. isPending is set only when rc is "86".
                override fun invoke(response: PayPpobResponse, rc: String): PpobTransactionResponse {
                    return PpobTransactionResponse(
                            productCode = response.productCode ?: productCode,
                            recipient = response.customerId ?: recipient,
                            balance = response.balance,
                            referenceNumber = response.referenceNumber ?: "",
                            amount = response.amount ?: 0,
                            receipt = response.receipt ?: "",
                            productName = response.productName ?: "",
                            transactionDateTime = response.transactionDateTime,
                            isPending = rc == "86"
                        )
                }
            })
    }

    /**
     * An amount of zero or less returns Error 400 before the session is read. nama, hp, email and
     * doa reach the params as name, hp, email and pray.
     */
    override suspend fun donate(
        amount: Long,
        productCode: String,
        billerCode: String,
        pin: String,
        processingCode: Int,
        nama: String,
        hp: String,
        email: String,
        doa: String,
    ): Result<DonateResponse> {

        if (amount <= 0) return Result.Error(400, defaultError("ppob", "400", "Invalid Amount"))

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                runDonate(pin, token, productCode, billerCode, amount, processingCode, nama, hp, email, doa)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    private suspend fun runDonate(
        pin: String, token: String,
        productCode: String, billerCode: String,
        amount: Long, processingCode: Int,
        nama: String, hp: String,
        email: String, doa: String
    ): Result<DonateResponse> {
        val location = locationToString(userRepository.latitude, userRepository.longitude)
        val imei = userRepository.imei
        // The PIN is sent only as its sha256 hash, lowercased with the Indonesian locale. Note the
        // crossover: the productCode argument goes to zisBillerCode, and billerCode goes to
        // productCode.
        val params = DonationParams(
            mobilePhoneNumber = userRepository.userData.mobile,
            pin = HashUtils.sha256(pin).toLowerCase(getIndonesianLocale()),
            token = token,
            zisBillerCode = productCode,
            productCode = billerCode,
            amount = amount,
            processingCode = processingCode,
            clientId = clientId,
            name = nama,
            hp = hp,
            email = email,
            pray = doa
        )

        // Uses map with the receiver block. The response's productCode and amount come first; when
        // they are missing, the caller's productCode argument and amount are used.
        return map(
            awaitResultAny(transactionApi.donate(location, imei, params)),
            "transaction/donation"
        ) { code ->
            // response code "86" marks a donation that is still pending
            DonateResponse(
                this.productCode ?: productCode, balance, referenceNumber ?: "",
                this.amount ?: amount, receipt ?: "", productName ?: "",
                transactionDateTime, isPending = (code == "86")
            )
        }
    }

    /**
     * Checks run in a fixed order: a blank recipient is reported before a blank inquiryId, so a
     * call with both blank returns the recipient message. The token is read only after both pass.
     */
    override suspend fun transferP2P(
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String,
        recipientName: String?,
        note: String,
    ): Result<TransferResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Masukkan nomor tujuan"))
        }

        if (inquiryId.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Harap Inquiry terlebih dahulu"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transferP2P(recipient, pin, amount, token, recipientName, note, inquiryId)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Receives values already checked by the public transferP2P; recipientName may be null and
     * goes into the params as given.
     */
    private suspend fun transferP2P(
        recipient: String,
        pin: String,
        amount: Long,
        token: String,
        recipientName: String?,
        note: String,
        inquiryId: String
    ): Result<TransferResponse> {
        return transactionApi.transferP2P(
            locationToString(userRepository.latitude, userRepository.longitude),
            userRepository.imei,
            TransferP2PParams(
                mobilePhoneNumber = userRepository.userData.mobile,
                recipient = recipient,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                amount = amount,
                token = token,
                recipientName = recipientName,
                note = note,
                inquiryId = inquiryId,
                clientId = clientId
            )
        ).awaitMapped {
            // Amount and recipient always come from the request, and fee is always 0. The caller's
            // recipientName wins over the response's. The reference is transactionId, and
            // additionalData holds recipientPictureUrl.
            TransferResponse(
                referenceNumber = this.transactionId,
                recipient = recipient,
                recipientName = recipientName ?: this.recipientName ?: "",
                additionalData = this.recipientPictureUrl,
                amount = amount,
                fee = 0,
                note = this.note,
                receipt = this.receipt,
                detail = this.detail,
                transactionDateTime = this.transactionDateTime
            )
        }
    }

    /**
     * Same validation order as transferP2P: recipient first, then inquiryId, then the token.
     */
    override suspend fun transferBank(
        bankCode: String,
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String,
    ): Result<TransferResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Masukkan nomor tujuan"))
        }

        if (inquiryId.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Harap Inquiry terlebih dahulu"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transferBank(bankCode, recipient, pin, amount, token, inquiryId)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    private suspend fun transferBank(
        bankCode: String,
        recipient: String,
        pin: String,
        amount: Long,
        token: String,
        inquiryId: String
    ): Result<TransferResponse> {
        // Goes to transactionApi.transferOut with bankCode added to what a P2P transfer sends; no
        // recipientName is sent.
        return transactionApi.transferOut(
            locationToString(userRepository.latitude, userRepository.longitude),
            userRepository.imei,
            TransferOutParams(
                mobilePhoneNumber = userRepository.userData.mobile,
                bankCode = bankCode,
                recipient = recipient,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                amount = amount,
                token = token,
                inquiryId = inquiryId,
                clientId = clientId
            )
        ).awaitMapped {
            // The response comes first wherever it has a value. Recipient and amount fall back to
            // the request, fee to 0 and recipientName to an empty string, and bankName goes into
            // additionalData. In transferP2P, by contrast, amount, recipient and fee never come
            // from the response.
            TransferResponse(
                referenceNumber = this.referenceNumber,
                recipient = this.recipient ?: recipient,
                recipientName = this.recipientName ?: "",
                additionalData = this.bankName,
                amount = this.amount ?: amount,
                fee = this.fee ?: 0,
                note = this.note,
                receipt = this.receipt,
                detail = this.detail,
                transactionDateTime = this.transactionDateTime
            )
        }
    }

    /**
     * There is no PIN or input check. With a token, the params are built before
     * runIfConnectedOrResultException and the endpoint is picked by version. The mobile fills both
     * of the first two positional arguments, then come the hashed PIN, the token, an empty string,
     * 1 and clientId.
     */
    override suspend fun starterPack(pin: String, version : Int): Result<PpobTransactionResponse> {

        return userRepository.userData.token?.let { token ->
            val location = locationToString(userRepository.latitude, userRepository.longitude)
            val imei = userRepository.imei
            val payPpobParams = PayPpobParams(
                userRepository.userData.mobile,
                userRepository.userData.mobile,
                HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                token,
                "",
                1,
                clientId,
            )
            runIfConnectedOrResultException {

                // Version 1 or below, including 0 and negatives, uses payStarterPack; any higher
                // value, e.g. 2, uses payStarterPackV2. Both share the same params and
                // StarterPackMapper.
                val call = if (version <= 1) {
                    transactionApi.payStarterPack(
                        location = location,
                        imei = imei,
                        ppobParams = payPpobParams,
                    )
                } else {
                    transactionApi.payStarterPackV2(
                        location = location,
                        imei = imei,
                        ppobParams = payPpobParams,
                    )
                }
                call.awaitResult(StarterPackMapper)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Sends BuyLicenseParams in which mentor and agensi become mentor and agency, and the mobile
     * fills both mobilePhoneNumber and agenid.
     */
    override suspend fun lisensi(mentor: String, agensi: String, pin: String, version: Int): Result<PpobTransactionResponse> {

        return userRepository.userData.token?.let { token ->
            val location = locationToString(userRepository.latitude, userRepository.longitude)
            val imei = userRepository.imei
            val buyLicenseParams = BuyLicenseParams(
                mobilePhoneNumber = userRepository.userData.mobile,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                token = token,
                agenid = userRepository.userData.mobile,
                agency = agensi,
                mentor = mentor,
                clientId = clientId,
            )
            runIfConnectedOrResultException {

                // Same version rule as starterPack: version <= 1 calls payLicense, and e.g.
                // version 3 calls payLicenseV2. LisensiMapper handles either response.
                val call = if (version <= 1) {
                    transactionApi.payLicense(
                        location = location,
                        imei = imei,
                        buyLicenseParams = buyLicenseParams,
                    )
                } else {
                    transactionApi.payLicenseV2(
                        location = location,
                        imei = imei,
                        buyLicenseParams = buyLicenseParams,
                    )
                }
                call.awaitResult(LisensiMapper)
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * A blank QR string returns Error 400 before any request. Unlike most methods here, a missing
     * token gives Result.Error 400 on path "inquiryQr" instead of NotLoggedInException.
     */
    override suspend fun inquiryQRIS(qrRawData: String): Result<InquiryQrisResult> {

        if (qrRawData.isBlank()) {
            return Result.Error(400, defaultError("inquiryQr", "400", "Format QR tidak didukung"))
        }

        return userRepository.userData.token?.let { token ->
            val inquiryQrData = InquiryQrData(clientId, userRepository.userData.mobile, token, qrRawData)
            runIfConnectedOrResultException {

                // The raw QR text is sent as is. InquiryQrisMapper builds the InquiryQrisResult
                // that the payment methods below take back as input.
                qrApi.inquiryQRIS(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    inquiryQrData
                ).awaitResult(InquiryQrisMapper)
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * The caller supplies the amount. Checks run in the order amount, PIN, token, and each failure
     * is a Result.Error 400, not an exception. PayQrData takes the amount and the paymentId from
     * the inquiry result.
     */
    override suspend fun payOpenQRIS(qrisResult: InquiryQrisResult, amount: Long, pin: String): Result<QrResponse> {

        if (amount <= 0) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan nominal"))
        }

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan PIN anda"))
        }

        return userRepository.userData.token?.let { token ->
            val payQrData = PayQrData(clientId, userRepository.userData.mobile, HashUtils.sha256(pin).toLowerCase(indonesianLocale), token, qrisResult.paymentId, amount)
            runIfConnectedOrResultException {
                payOpenQRIS(payQrData, qrisResult, amount)
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Uses map on path "qr/payment": codes "00" and "86" succeed, and "86" sets the last
     * QrResponse argument. The merchant name comes from the payment response, then from the
     * inquiry's qrData, and otherwise is empty.
     */
    private suspend fun payOpenQRIS(
            payQrData: PayQrData,
            qrisResult: InquiryQrisResult,
            amount: Long
    ) = map(qrApi.payQRIS(
            locationToString(
                    userRepository.latitude,
                    userRepository.longitude
            ),
            userRepository.imei,
            payQrData
    ).awaitResultAny(), "qr/payment") { code ->
            val merchantName = this.qrData?.merchantName
                    ?: qrisResult.qrData.merchantName ?: ""
            // The fallback is the entered amount in text form, so 25000 becomes "25000".
            val totalAmount = this.totalAmount ?: amount.toString()
            val refNo = this.refNo ?: ""
            val receipt = this.receipt ?: ""
            val transactionDateTime = this.transactionDateTime ?: ""

            QrResponse(
                    merchantName,
                    totalAmount,
                    refNo,
                    receipt,
                    transactionDateTime,
                    code == "86"
            )
    }

    /**
     * Double overload with the same checks in the same order; amount <= 0.0 is rejected, e.g. 0.0
     * or -1.5. PayQrData receives the Double as given.
     */
    override suspend fun payOpenQRIS(qrisResult: InquiryQrisResult, amount: Double, pin: String): Result<QrResponse> {

        if (amount <= 0.0) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan nominal"))
        }

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan PIN anda"))
        }

        return userRepository.userData.token?.let { token ->
            val payQrData = PayQrData(clientId, userRepository.userData.mobile, HashUtils.sha256(pin).toLowerCase(indonesianLocale), token, qrisResult.paymentId, amount)
            runIfConnectedOrResultException {
                payOpenQris(payQrData, qrisResult, amount)
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Sends the QR payment with device location and IMEI, then maps the raw result through
     * PayOpenQrisResultMapper using the caller's inquiry result and amount.
     */
    private suspend fun payOpenQris(
        payQrData: PayQrData,
        qrisResult: InquiryQrisResult,
        amount: Double,
    ): Result<QrResponse> {
        val call1 = qrApi.payQRIS(locationToString(userRepository.latitude, userRepository.longitude), userRepository.imei, payQrData)
        val pairResult = awaitResultAny(call1)

        // PayOpenQrisResultMapper is passed as the (response, code) function of map.
        // amount.toLong() drops the fraction toward zero, so 15000.75 reaches the mapper as 15000,
        // while the request carried 15000.75.
        return pairResult.map("qr/payment", PayOpenQrisResultMapper(qrisResult, amount.toLong()))
    }

    /**
     * Only the PIN is checked here: the amount placed in PayQrData is qrisResult.totalAmount from
     * the inquiry, not a caller value.
     */
    override suspend fun payClosedQRIS(qrisResult: InquiryQrisResult, pin: String): Result<QrResponse> {

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan PIN anda"))
        }

        return userRepository.userData.token?.let { token ->

            val payQrData = PayQrData(clientId, userRepository.userData.mobile, HashUtils.sha256(pin).toLowerCase(indonesianLocale), token, qrisResult.paymentId, qrisResult.totalAmount)
            runIfConnectedOrResultException {
                payClosedQRIS(payQrData, qrisResult)
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    private suspend fun payClosedQRIS(
            payQrData: PayQrData,
            qrisResult: InquiryQrisResult
    ) = map(qrApi.payQRIS(
            locationToString(
                    userRepository.latitude,
                    userRepository.longitude
            ),
            userRepository.imei,
            payQrData
    ).awaitResultAny(), "qr/payment") { code ->
            val merchantName = this.qrData?.merchantName
                    ?: qrisResult.qrData.merchantName ?: ""
            // When the response omits totalAmount, the inquiry's totalAmount is used, the same
            // value that was sent in PayQrData.
            val totalAmount = this.totalAmount ?: qrisResult.totalAmount
            val refNo = this.refNo ?: ""
            val receipt = this.receipt ?: ""
            val transactionDateTime = this.transactionDateTime ?: ""

            QrResponse(
                    merchantName,
                    totalAmount,
                    refNo,
                    receipt,
                    transactionDateTime,
                    code == "86"
            )
    }

    /**
     * inquiryId is not checked. The session token is the let parameter it. A missing token gives
     * Error 400 on path "inquiryQr", as it does in payOtp, cancelOtp and payPesantrenCash.
     */
    override suspend fun inquiryOTP(inquiryId: String): Result<InquiryOtpResponse> {
        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                // OTP calls send no location or IMEI; InquiryOtpIdentity maps the response.
                otpApi.inquiry(
                    OtpParam(
                        username = username,
                        token = it,
                        clientId = clientId,
                        requestId = inquiryId
                    )
                ).awaitResult(InquiryOtpIdentity)
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Of the three OTP calls, only this one sends the hashed PIN, placed in OtpParam as password;
     * PayOtpMapper returns a PayPpobResponse.
     */
    override suspend fun payOtp(inquiryId: String, pin: String): Result<PayPpobResponse> {

        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                otpApi.payment(
                    OtpParam(
                        username = username,
                        token = it,
                        clientId = clientId,
                        requestId = inquiryId,
                        password = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                    )
                ).awaitResult(PayOtpMapper)
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Sends the same OtpParam as inquiryOTP, without a password, to otpApi.cancel;
     * CancelOtpIdentity maps the response.
     */
    override suspend fun cancelOtp(inquiryId: String): Result<InquiryOtpResponse> {
        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                otpApi.cancel(
                    OtpParam(
                        username = username,
                        token = it,
                        clientId = clientId,
                        requestId = inquiryId,
                    )
                ).awaitResult(CancelOtpIdentity)
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * The body carries the mobile as username, plus the token, clientId, customerNumber,
     * pesantrenCode and the hashed PIN as password. Like the OTP calls, it sends no location or
     * IMEI and does not check its inputs.
     */
    override suspend fun payPesantrenCash(pesantrenCode: String,customerNumber : String,pin: String): Result<PesantrenCashResponse> {

        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {

                transactionApi.payPesantrenCash(
                    PesantrenCashparam(
                        username = username,
                        token = it,
                        clientId = clientId,
                        customerNumber = customerNumber,
                        pesantrenCode = pesantrenCode,
                        password = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                    )
                ).awaitResult(PesantrenCashMapper)
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }
}
