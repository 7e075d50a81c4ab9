/*
 * Routes a submit result: it always posts the ErrorParam, then fires the submit event if
 * birthDate, fullName, motherName and nik are all null, else posts the paired String with a help
 * URL.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.net.Uri
import id.co.melmeria.user.kyc.commons.data.response.ErrorParam

internal class UpgradeNonEktpViewModelSubmitResult(
    private val viewModel: UpgradeNonEktpViewModel
) {

    fun invoke(it: Pair<String, ErrorParam>) {
        val errorParam = it.second
        viewModel._errorParam.postValue(errorParam)
        // A single non-null field among these four is enough to take the dialog branch.
        if (errorParam.birthDate == null &&
            errorParam.fullName == null &&
            errorParam.motherName == null &&
            errorParam.nik == null
        ) {
            viewModel._submitNonEktp.call()
        } else {
            // Email and mobile are URI-encoded so characters such as & or + cannot break the query
            // string.
            val url = viewModel.cmsUrl +
                    "static/bantuan?email=" +
                    Uri.encode(viewModel.authRepository.getUserData()
                        .email) + "&p=" + Uri.encode(viewModel.authRepository.getUserData()
                        .mobile)
            viewModel._showInvalidKtpDialog.postValue(
                Pair(it.first, url)
            )
        }
    }
}
