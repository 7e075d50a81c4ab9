package id.co.melmeria.user.auth.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.WithdrawalResponse
import id.co.melmeria.user.auth.data.TokenLinkageData
import id.co.melmeria.user.auth.data.response.ApprovalResponse
import id.co.melmeria.user.auth.data.response.ApproveLinkageResponse
import id.co.melmeria.user.model.TokenCode

/** The cash-withdrawal token as a code. */
internal val requestWithdrawTokenMapper: (WithdrawalResponse) -> TokenCode = { TokenCode(it.otpToken) }

/** The payment token as a code. */
internal val getPaymentCodeMapper: (WithdrawalResponse) -> TokenCode = { TokenCode(it.otpToken) }

/** Only success matters: the link was sent. */
internal val requestEmailVerificationMapper: (BaseResponseImpl) -> Unit = { }

/** Only success matters: the call is on its way. */
internal val resendOtpByCallMapper: (BaseResponseImpl) -> Unit = { }

internal val approveLinkageMapper: (ApproveLinkageResponse) -> TokenLinkageData = ApproveLinkageToTokenLinkage

/** The answer as it is; its id names the pending request. */
internal val requestApprovalMapper: (ApprovalResponse) -> ApprovalResponse = { it }
