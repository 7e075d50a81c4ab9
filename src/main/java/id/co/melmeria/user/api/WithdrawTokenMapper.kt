/*
 * Wraps the withdrawal response's otpToken in a TokenCode, discarding the rest of the response.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.WithdrawalResponse
import id.co.melmeria.user.model.TokenCode

internal object WithdrawTokenMapper : (WithdrawalResponse) -> TokenCode {
    override fun invoke(result: WithdrawalResponse): TokenCode {
        return TokenCode(result.otpToken)
    }
}
