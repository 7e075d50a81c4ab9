/*
 * Fakes a successful payment with no PIN check, loading state or repository call. Pressing pay
 * immediately posts success data built from the receipt, using "mock" as the reference number and
 * empty receipt fields. The success rows add a recipient line labelled by the receipt's own title.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah

class MockPpobConfirmationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String
) : BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund) {

    override suspend fun onPayClicked() {
        val data = TrxSuccessData(
            "mock",
            receiptData.amount.toRupiah(),
            "",
            "",
            receiptData.transactionType,
            receiptData.recipient,
            sourceOfFund = sourceOfFund
        )
        // The recipient row is labelled by `recipientTitle` when set, otherwise by the phone
        // number string. The date row comes from `TrxSuccessData`'s default, because no date is
        // passed.
        _goToSuccess.postValue(
            TrxSucessViewModelData(
                data,
                listOf(
                    R.string.ptpay_trx_type to data.title,
                    (receiptData.recipientTitle
                        ?: R.string.ptpay_phonenumber) to data.recipient,
                    R.string.ptpay_date to data.date,
                    R.string.ptpay_source_of_fund to data.sourceOfFund
                )
            )
        )
    }
}
