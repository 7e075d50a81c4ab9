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
import id.co.melmeria.user.payment.commons.data.model.FlightBookingInfo
import id.co.melmeria.user.payment.commons.data.model.FlightResponse
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryQrData
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.OtpParam
import id.co.melmeria.user.payment.commons.data.model.PayPpobParams
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PayQrData
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashResponse
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashparam
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.QrResponse
import id.co.melmeria.user.payment.commons.data.model.TrainBookingInfo
import id.co.melmeria.user.payment.commons.data.model.TransferResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.runIfConnectedOrResultException

import java.util.HashMap

/**
 * Both TransactionRepository and PpobRepository are served here. Every pin argument is sent only
 * as its SHA-256 digest in lowercase hex, never as typed. Logged-in calls also send the device
 * location, imei, the account's mobile, the session token and clientId.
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
     * A zero or negative amount is rejected with a local 400 before the token is read, so a
     * logged-out caller with a bad amount gets the 400, not NotLoggedInException.
     */
    override suspend fun subscribe(amount: Long, productCode: String, pin: String) : Result<PpobTransactionResponse> {

        if(amount <= 0){
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }
        // A null token means no session: NotLoggedInException is returned and no request is made.
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.subscribe(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    productCode,
                    amount,
                    clientId,
                ).awaitResult { it }
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * Same checks and argument order as subscribe; only the endpoint differs.
     */
    override suspend fun subscribe2(amount: Long, productCode: String, pin: String) : Result<PpobTransactionResponse> {

        if(amount <= 0){
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.subscribe2(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    productCode,
                    amount,
                    clientId,
                ).awaitResult { it }
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * The advice signature is hashed twice. First, sha256 of the payment fields joined with no
     * separator, e.g. amount 15000 then remark "ab" gives "...15000ab". Then sha256 of "POST" +
     * endpoint path + access token + that inner digest + salt. The server must rebuild the same
     * string, so the field order and step order cannot change.
     */
    override suspend fun adviceH2h(h2HPaymentParams: H2HPaymentParams,salt: String): Result<H2HPaymentResponse> {

        var signature =h2HPaymentParams.merchantId + h2HPaymentParams.melmeriaId + h2HPaymentParams.pin + h2HPaymentParams.transactionId + h2HPaymentParams.transactionDate + h2HPaymentParams.referenceId  +h2HPaymentParams.amount+h2HPaymentParams.remark

        // The endpoint path is part of the signed text, so this signature belongs to
        // /api/advice/pin/merchant only. A signature built for the payment path will not match it.
        signature = StringBuilder().append("POST").append("/api/advice/pin/merchant").append(h2hRepository.getTokenH2hData().accessToken).append(HashUtils.sha256(signature).toLowerCase(indonesianLocale)).append(salt).toString()

        signature = HashUtils.sha256(signature).toLowerCase(indonesianLocale)

        // The Bearer header must carry the same access token that was hashed into the signature
        // above.
        val authorization = "Bearer ${h2hRepository.getTokenH2hData().accessToken}"

        return runIfConnectedOrResultException {

            h2hApi.advice(authorization, signature, h2HPaymentParams).awaitResultAny()
        }
    }
    /**
     * Same two-step signature as adviceH2h, but the signed path is /api/payment/pin/merchant.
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
     * The train booking is sent unchanged; the account's mobile, hashed PIN, token and clientId go
     * as separate arguments.
     */
    override suspend fun payKai(trainBookingInfo: TrainBookingInfo, pin: String): Result<KaiResponse> {
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                travelApi.bookingKai(
                    trainBookingInfo,
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    clientId,
                ).awaitResult { it }
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    override suspend fun payFlight(flightBookingInfo: FlightBookingInfo, pin: String): Result<FlightResponse> {
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                travelApi.bookingFlight(
                    flightBookingInfo,
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    clientId,
                ).awaitResult { it }
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * No token or login check: the map is passed through as given.
     */
    override suspend fun kaiBookingIssued(trainParam: HashMap<String, String>): Result<KaiResponse> {
        return runIfConnectedOrResultException {
            travelApi.bookingIssued(trainParam).awaitResult { it }
        }
    }

    /**
     * Mobile, hashed PIN and token are written onto the ticket here, replacing whatever the caller
     * set in those fields.
     */
    override suspend fun payBus(blockTicket: BlockTicket, pin: String): Result<KaiResponse> {
        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                val mobile = userRepository.userData.mobile
                val pinHash = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                val blockTicketFinal = blockTicket.copy(mobile = mobile, pin = pinHash, token = token)
                travelApi.bookingBus(blockTicketFinal, clientId).awaitResult { it }
            }
        } ?: return Result.Exception(NotLoggedInException())
    }

    /**
     * A blank recipient (empty or whitespace only) is rejected before the login check.
     */
    override suspend fun inquiryPpob(recipient: String, productCode: String, sof: SOF): Result<InquiryPpobResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.inquiryPpob(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    token,
                    recipient,
                    productCode,
                    sof.toSofParam(),
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Needs no session token: only location and imei are sent.
     */
    override suspend fun getDonationBalance(): Result<Balance> {
        return runIfConnectedOrResultException {
            transactionApi.getDonationBalance(
                location = locationToString(userRepository.latitude, userRepository.longitude),
                imei = userRepository.imei,
            ).awaitResult { it }
        }
    }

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
            is Result.Error, is Result.Exception -> this
        }
    }

    /**
     * These numeric codes are what the server receives for the source of funds. The when is
     * exhaustive over SOF, so a new SOF constant will not compile until it gets a code here.
     */
    private fun SOF.toSofParam() = when (this) {
        SOF.EMONEY -> 0
        SOF.PUT -> 1
    }

    /**
     * Pay without a prior inquiry id; payPpob2 is the variant that carries one.
     */
    override suspend fun payPpob1(recipient: String, productCode: String, pin: String, sof: SOF): Result<PpobTransactionResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.payPpob(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    recipient,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    productCode,
                    sof.toSofParam(),
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * A blank recipient is rejected locally; inquiryId is passed through without a check.
     */
    override suspend fun payPpob2(recipient: String, productCode: String, pin: String, inquiryId: String, sof: SOF): Result<PpobTransactionResponse> {
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("ppob", "400", "Masukkan nomor tujuan"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.payPpob2(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    recipient,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    productCode,
                    inquiryId,
                    sof.toSofParam(),
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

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

        // The amount must be positive. The other text fields (nama, hp, email, doa) are sent
        // unvalidated.
        if (amount <= 0) return Result.Error(400, defaultError("ppob", "400", "Invalid Amount"))

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.donate(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    token,
                    productCode,
                    billerCode,
                    amount,
                    processingCode,
                    nama,
                    hp,
                    email,
                    doa,
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    override suspend fun transferP2P(
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String,
        recipientName: String,
        note: String,
    ): Result<TransferResponse> {
        // The recipient check comes before the inquiry check, so with both blank the caller sees
        // the recipient message.
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Masukkan nomor tujuan"))
        }

        // A transfer needs the id from an earlier inquiry; a blank id is refused without a network
        // call. The amount itself is not checked here.
        if (inquiryId.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Harap Inquiry terlebih dahulu"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.transferP2P(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    recipient,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    amount,
                    token,
                    recipientName,
                    note,
                    inquiryId,
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    override suspend fun transferBank(
        bankCode: String,
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String,
    ): Result<TransferResponse> {
        // Same ordering as transferP2P: recipient first, then the inquiry id.
        if (recipient.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Masukkan nomor tujuan"))
        }

        if (inquiryId.isBlank()) {
            return Result.Error(400, defaultError("transfer", "400", "Harap Inquiry terlebih dahulu"))
        }

        return userRepository.userData.token?.let { token ->
            runIfConnectedOrResultException {
                transactionApi.transferBank(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    userRepository.userData.mobile,
                    bankCode,
                    recipient,
                    HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                    amount,
                    token,
                    inquiryId,
                    clientId,
                ).awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * Starter pack purchase for the logged-in account itself: its own mobile fills both of the
     * first two parameter slots.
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

                // A version of 1 or lower, including 0 and negatives, uses the original endpoint;
                // anything higher uses V2. Both receive identical params.
                val call = if (version <= 1) {
                    transactionApi.payStarterPack(
                        location = location,
                        imei = imei,
                        params = payPpobParams,
                    )
                } else {
                    transactionApi.payStarterPackV2(
                        location = location,
                        imei = imei,
                        params = payPpobParams,
                    )
                }
                call.awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * The license is bought with the logged-in account's mobile as mitra; mentor and agensi come
     * from the caller as given.
     */
    override suspend fun lisensi(mentor: String, agensi: String, pin: String, version: Int): Result<PpobTransactionResponse> {

        return userRepository.userData.token?.let { token ->
            val location = locationToString(userRepository.latitude, userRepository.longitude)
            val imei = userRepository.imei
            val buyLicenseParams = BuyLicenseParams(
                mobile = userRepository.userData.mobile,
                pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
                token = token,
                mitra = userRepository.userData.mobile,
                agensi = agensi,
                mentor = mentor,
                mid = clientId,
            )
            runIfConnectedOrResultException {

                // Same version rule as starterPack: 1 or lower goes to payLicense, higher goes to
                // payLicenseV2.
                val call = if (version <= 1) {
                    transactionApi.payLicense(
                        location = location,
                        imei = imei,
                        params = buyLicenseParams,
                    )
                } else {
                    transactionApi.payLicenseV2(
                        location = location,
                        imei = imei,
                        params = buyLicenseParams,
                    )
                }
                call.awaitResult { it }
            }
        } ?: Result.Exception(NotLoggedInException())
    }

    /**
     * A blank QR payload is rejected locally with "Format QR tidak didukung".
     */
    override suspend fun inquiryQRIS(qrRawData: String): Result<InquiryQrisResult> {

        if (qrRawData.isBlank()) {
            return Result.Error(400, defaultError("inquiryQr", "400", "Format QR tidak didukung"))
        }

        return userRepository.userData.token?.let { token ->
            val inquiryQrData = InquiryQrData(clientId, userRepository.userData.mobile, token, qrRawData)
            runIfConnectedOrResultException {

                qrApi.inquiryQRIS(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    inquiryQrData
                ).awaitResult { it }
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Open QRIS with a whole-number amount. The amount is checked before the PIN, so a caller
     * missing both sees the amount message.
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
                qrApi.payQRIS(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    payQrData
                ).awaitResult { it }
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Double overload of the open QRIS payment: same checks and order, with the amount passed into
     * PayQrData as a Double.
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
                qrApi.payQRIS(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    payQrData
                ).awaitResult { it }
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Closed QRIS: the amount is always the inquiry's totalAmount, so no amount is taken or
     * checked here. Only a blank PIN is rejected.
     */
    override suspend fun payClosedQRIS(qrisResult: InquiryQrisResult, pin: String): Result<QrResponse> {

        if (pin.isBlank()) {
            return Result.Error(400, defaultError("payQr", "400", "Silahkan masukan PIN anda"))
        }

        return userRepository.userData.token?.let { token ->

            val payQrData = PayQrData(clientId, userRepository.userData.mobile, HashUtils.sha256(pin).toLowerCase(indonesianLocale), token, qrisResult.paymentId, qrisResult.totalAmount)
            runIfConnectedOrResultException {
                qrApi.payQRIS(
                    locationToString(userRepository.latitude, userRepository.longitude),
                    userRepository.imei,
                    payQrData
                ).awaitResult { it }
            }
        } ?: Result.Error(400, defaultError("payQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Looks up a pending OTP inquiry by its id; the id is not checked for blank.
     */
    override suspend fun inquiryOTP(inquiryId: String): Result<InquiryOtpResponse> {
        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                otpApi.inquiry(
                    OtpParam(
                        username = username,
                        token = it,
                        mid = clientId,
                        inquiry_id = inquiryId
                    )
                ).awaitResult { response -> response }
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Confirms the OTP inquiry with the hashed PIN. A blank PIN is not rejected locally, unlike
     * the QRIS payments.
     */
    override suspend fun payOtp(inquiryId: String, pin: String): Result<PayPpobResponse> {

        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                otpApi.payment(
                    OtpParam(
                        username = username,
                        token = it,
                        mid = clientId,
                        inquiry_id = inquiryId,
                        pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                    )
                ).awaitResult { response -> response }
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * Cancels the OTP inquiry identified by inquiryId; no PIN is sent.
     */
    override suspend fun cancelOtp(inquiryId: String): Result<InquiryOtpResponse> {
        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {
                otpApi.cancel(
                    OtpParam(
                        username = username,
                        token = it,
                        mid = clientId,
                        inquiry_id = inquiryId,
                    )
                ).awaitResult { response -> response }
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }

    /**
     * All session fields go inside PesantrenCashparam. No location or imei is sent, and neither
     * code nor PIN is checked for blank.
     */
    override suspend fun payPesantrenCash(pesantrenCode: String,customerNumber : String,pin: String): Result<PesantrenCashResponse> {

        return userRepository.userData.token?.let {
            val username = userRepository.userData.mobile

            runIfConnectedOrResultException {

                transactionApi.payPesantrenCash(
                    PesantrenCashparam(
                        username = username,
                        token = it,
                        mid = clientId,
                        customer_number = customerNumber,
                        pesantrenCode = pesantrenCode,
                        pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale)
                    )
                ).awaitResult { response -> response }
            }
        } ?: Result.Error(400, defaultError("inquiryQr", "400", "Mohon login terlebih dahulu"))
    }
}
