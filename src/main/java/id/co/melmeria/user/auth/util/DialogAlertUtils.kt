/*
 * Builds two kinds of alert dialog for a Context: a Play Store update prompt, and a general info
 * dialog whose message is passed through filterMessage before it is shown. The update prompt opens
 * the store page built by playStoreUrl, and closing it finishes the host Activity. The info dialog
 * is created, shown, and then has its button colours styled.
 */
package id.co.melmeria.user.auth.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.util.ext.getAppName
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction

fun Context.openPlayStorePopUp(
            playstoreId: String
      ) {
            // The positive action opens the store link with an ACTION_VIEW intent.
            this.showAppCompatAlertAction(
                  message = getString(R.string.auth_update_via_playstore, getAppName()),
                  positiveButton = getString(R.string.auth_update),
                  onPositiveClickListener = {
                        Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(playstoreId))).also {
                              this.startActivity(it)
                        }
                  },
                  onDismissListener = {
                        if (this is Activity) {
                              // Closing the prompt finishes an Activity host, so the screen cannot
                              // be used without going through the update; other Context types are
                              // left open.
                              this.finish()
                        }
                  }
            )
      }

fun playStoreUrl(playstoreId: String): String = "https://play.google.com/store/apps/details?id=$playstoreId"

// Replaces raw connection error messages with a user-facing one
private fun filterMessage(filterMessage: String) = when {
      // The prefix match ignores case, so "unable to resolve host" is replaced too; any other
      // message is returned unchanged.
      filterMessage.startsWith("Failed to connect", true) ||
              filterMessage.startsWith("Unable to resolve", true) -> {
            "Gagal terhubung ke server"
      }
      else -> filterMessage
}

fun Context.showDialogInfo(
      view: View? = null,
      title: String = getString(R.string.pt_title_attention),
      message: String?,
      cancelable: Boolean = true,
      positiveButton: String = getString(R.string.pt_action_close),
      onPositiveClickListener: DialogInterface.OnClickListener? = null,
      negativeButton: String? = null,
      onNegativeClickListener: DialogInterface.OnClickListener? = null) {

      // The receiver must be an Activity, because a different Context makes this cast throw;
      // nothing is shown while the Activity is finishing.
      if (!(this as Activity).isFinishing) {

            var mdialog: AlertDialog? = null

            AlertDialog.Builder(this).apply {
                  setView(view)
                        .setTitle(title)
                        .setMessage(message?.let { filterMessage(it) })
                        .setCancelable(cancelable)
                  setPositiveButton(positiveButton, onPositiveClickListener)
                  setNegativeButton(negativeButton, onNegativeClickListener)
            }.also {
                  if (mdialog != null && mdialog!!.isShowing) {
                        mdialog!!.dismiss()
                  }

                  mdialog = it.create()
                  mdialog?.show()
                  mdialog?.setOnDismissListener {
                        mdialog = null
                  }

                  // The buttons are styled only after show(), because AlertDialog creates its
                  // buttons when the dialog is shown and getButton returns null before that.
                  mdialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                        ?.setTextColor(ContextCompat.getColor(this, R.color.btn_bg_landing_enabled))

                  mdialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.GRAY)
            }
      }
}
