package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.WithdrawalResponse
import id.co.melmeria.user.model.TokenCode

/**
 * Returns the OTP token as a payment code
 */
object PaymentCodeMapper : (WithdrawalResponse) -> TokenCode {
    /**
     * The OTP token is wrapped directly as the code, unmodified.
     */
    override fun invoke(response: WithdrawalResponse): TokenCode = TokenCode(response.otpToken)
}
