package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.DonateResponse
import id.co.melmeria.user.payment.commons.data.model.DonationParams
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.getIndonesianLocale

suspend fun TransactionRepositoryImpl.runDonate(
    pin: String, token: String,
    productCode: String, billerCode: String,
    amount: Long, processingCode: Int,
    nama: String, hp: String,
    email: String, doa: String
): Result<DonateResponse> {
    val location = locationToString(userRepository.latitude, userRepository.longitude)
    val imei = userRepository.imei
    // The PIN is sent only as its sha256 hash, lowercased with the Indonesian locale. Note the
    // crossover: the productCode argument goes to blockingCode, and billerCode goes to
    // productCode.
    val params = DonationParams(
        mobile = userRepository.userData.mobile,
        pin = HashUtils.sha256(pin).toLowerCase(getIndonesianLocale()),
        initId = token,
        blockingCode = productCode,
        productCode = billerCode,
        amount = amount,
        processingCode = processingCode,
        clientId = clientId,
        hamba = nama,
        mobileContact = hp,
        email = email,
        doa = doa
    )

    // A null product code or amount from the server falls back to the requested value. Other
    // missing strings become empty.
    return map(
        awaitResultAny(transactionApi.donate(location, imei, params)),
        "transaction/donation"
    ) { code ->
        // response code "86" marks a donation that still needs a PPOB step
        DonateResponse(
            this.productCode ?: productCode, balance, referenceNumber ?: "",
            this.amount ?: amount, receipt ?: "", productName ?: "",
            transactionDateTime, needPpob = (code == "86")
        )
    }
}
