/*
 * Declares the payment operations that the user app can run: transfers, QRIS payments, donations,
 * PPOB bills, train, bus and flight tickets, licences, subscriptions, OTP-confirmed payments and
 * H2H payments. The repository extends PpobRepository, so one implementation serves both
 * contracts. Every method here is a suspend function, so it must be called from a coroutine. Each
 * one returns its response wrapped in Result rather than bare.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.payment.commons.data.model.BlockTicket
import id.co.melmeria.user.payment.commons.data.model.DonateResponse
import id.co.melmeria.user.payment.commons.data.model.FlightBookingInfo
import id.co.melmeria.user.payment.commons.data.model.FlightResponse
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.QrResponse
import id.co.melmeria.user.payment.commons.data.model.TrainBookingInfo
import id.co.melmeria.user.payment.commons.data.model.TransferResponse

import java.util.HashMap

/**
 * Most payment calls take a pin argument. kaiBookingIssued, inquiryQRIS, cancelOtp, inquiryOTP and
 * the two H2H calls do not.
 */
interface TransactionRepository : PpobRepository {

    /**
     * recipientName defaults to null, so callers may leave it out. note has no default and must
     * always be passed.
     */
    suspend fun transferP2P(
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String,
        recipientName: String? = null,
        note:String,
    ): Result<TransferResponse>

    /**
     * The qrisResult is the InquiryQrisResult returned by inquiryQRIS. A closed QR takes no amount
     * argument here.
     */
    suspend fun payClosedQRIS(
        qrisResult: InquiryQrisResult,
        pin: String,
    ): Result<QrResponse>

    suspend fun donate(
        amount: Long,
        productCode: String,
        billerCode: String,
        pin: String,
        processingCode: Int,
        nama: String,
        hp: String,
        email: String,
        doa: String,
    ): Result<DonateResponse>
    suspend fun payPpob1(
        recipient: String,
        productCode: String,
        pin: String,
        sof:SOF
    ): Result<PpobTransactionResponse>

    /**
     * This is the same as payPpob1 but adds an inquiryId, so the caller can pay a bill that was
     * looked up earlier.
     */
    suspend fun payPpob2(
        recipient: String,
        productCode: String,
        pin: String,
        inquiryId: String,
        sof:SOF,
    ): Result<PpobTransactionResponse>

    suspend fun payOpenQRIS(
        qrisResult: InquiryQrisResult,
        amount: Long,
        pin: String,
    ): Result<QrResponse>
    /**
     * Kotlin picks between the two payOpenQRIS overloads by argument type. For example, 5000
     * selects the Long version and 5000.0 selects the Double version.
     */
    suspend fun payOpenQRIS(
        qrisResult: InquiryQrisResult,
        amount: Double,
        pin: String,
    ): Result<QrResponse>

    suspend fun payPesantrenCash(
        pesantrenCode: String,
        customerNumber: String,
        pin: String
    ): Result<PesantrenCashResponse>
    suspend fun payKai(trainBookingInfo:TrainBookingInfo,pin: String):Result<KaiResponse>
    suspend fun kaiBookingIssued(trainParam:HashMap<String,String>):Result<KaiResponse>
    suspend fun payBus(blockTicket: BlockTicket, pin: String): Result<KaiResponse>

    suspend fun payFlight(flightBookingInfo: FlightBookingInfo, pin: String): Result<FlightResponse>

    /**
     * version defaults to 1 here and in starterPack.
     */
    suspend fun lisensi(mentor: String,agensi: String,pin: String,version: Int = 1): Result<PpobTransactionResponse>

    suspend fun starterPack(pin: String,version: Int = 1): Result<PpobTransactionResponse>
    suspend fun subscribe(amount:Long,productCode: String, pin: String): Result<PpobTransactionResponse>
    suspend fun subscribe2(amount:Long,productCode: String, pin: String): Result<PpobTransactionResponse>

    suspend fun transferBank(
        bankCode: String,
        recipient: String,
        amount: Long,
        inquiryId: String,
        pin: String
    ):Result<TransferResponse>

    /**
     * Turns raw QR text into an InquiryQrisResult. Both QRIS pay methods then take that result.
     */
    suspend fun inquiryQRIS(qrRawData: String): Result<InquiryQrisResult>

    /**
     * The three OTP calls are tied together by the same inquiryId.
     */
    suspend fun cancelOtp(inquiryId:String):Result<InquiryOtpResponse>
    suspend fun payOtp(inquiryId:String,pin: String):Result<PayPpobResponse>
    suspend fun inquiryOTP(inquiryId:String):Result<InquiryOtpResponse>

    /**
     * paymentH2h and adviceH2h take the same params and salt and return the same response type.
     */
    suspend fun paymentH2h(h2HPaymentParams: H2HPaymentParams,salt: String): Result<H2HPaymentResponse>
    suspend fun adviceH2h(h2HPaymentParams: H2HPaymentParams,salt: String): Result<H2HPaymentResponse>
}
