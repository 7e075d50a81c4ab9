/*
 * Base fragment for screens that show a withdrawal code, with subclasses supplying the PIN
 * verification type. It shares an activity-scoped view model built with that type and wires its
 * events to orientation changes, error alerts, clipboard copy and a PIN screen launch. It then
 * feeds the code from its arguments into the view model. When the PIN screen returns OK with a new
 * token code, that code is written back into the arguments and pushed to the view model again.
 */
package id.co.melmeria.user.ui.withdrawal

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.model.TokenCode
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argumentNotNull

import java.io.Serializable

import org.jetbrains.anko.clipboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

abstract class BaseCodeTokenBarcodeFragment: Fragment() {

    companion object {
        const val ARG_CODE = "arg_code"
    }

    abstract val pinType: PinVerifyType

    /**
     * sharedViewModel scopes the instance to the host activity, so sibling fragments get the same
     * one; pinType must be ready when it is first accessed.
     */
    protected val viewModel: BaseCodeTokenBarcodeViewModel by sharedViewModel(
        parameters = {
            parametersOf(pinType)
        }
    )

    /**
     * Falls back to the given default string when the argument is absent.
     */
    protected val code: String by argumentNotNull(ARG_CODE, "      ")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Resolves the lazy delegate once for all the observers below.
        val viewModel = viewModel

        viewModel.changeOrientationEvent.observe(this, Observer {
            it?.let {
                lifecycleActivity?.requestedOrientation = it
            }
        })

        viewModel.showErrorDialog.observe(this, Observer {
            it?.let {
                // Skips the alert when the fragment has no context or the message resolves to
                // null.
                val errorMessage = it.withContext(context ?: return@let) ?: return@let
                context?.showAppCompatAlert(errorMessage)
            }
        })

        // Each request opens the PIN screen under request code 101, which onActivityResult
        // matches.
        viewModel.requestNew.observe(this, Observer {
            startActivityForResult(
                Intent(context, PinActivity::class.java).apply {
                    putExtra("id.co.melmeria.user.network.PinVerifyType", pinType as Serializable)
                },
                101
            )
        })

        viewModel.copyCode.observe(this, Observer {
            it?.let { code ->
                val copy = resources.getString(R.string.ptpay_text_copied)

                // The clipboard label and the toast text share one string resource; the copied
                // text is the code.
                context?.clipboardManager?.apply {
                    setPrimaryClip(ClipData.newPlainText(copy, code))
                }

                context?.run {
                    Toast.makeText(this, copy, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Called after every observer is registered, so events the view model emits in response
        // reach this fragment.
        viewModel.setNewCode(code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A missing extra or null code falls back to the same default used for the argument.
            val code = data?.getParcelableExtra<TokenCode>("id.co.melmeria.user.auth.ResultData")?.code
                ?: "      "

            // Storing the code in the arguments makes a recreated fragment start from the new code
            // rather than the first one.
            if (arguments != null) {
                arguments?.putString(ARG_CODE, code)
            } else {
                arguments = Bundle().apply {
                    putString(ARG_CODE, code)
                }
            }

            viewModel.setNewCode(code)
        }
    }
}
