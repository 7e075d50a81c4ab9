/*
 * Bottom sheet that offers two actions on a device and reports the chosen one as an action code.
 * Each option first dismisses the sheet and then passes its code to the optional listener, so
 * without a listener a tap only closes the sheet.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.melmeria.user.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class DeviceBottomSheetDialog(context: Context, listener: ((Int) -> Unit)? = null): BottomSheetDialog(context) {

    companion object {
        const val ACTION_MAIN_DEVICE = 102
        const val ACTION_DELETE_DEVICE = 103
    }

    init {

        setContentView(R.layout.layout_device_bottom_sheet_dialog)

        findViewById<TextView>(R.id.tv_main_device)?.onClick {
            dismiss()
            listener?.invoke(ACTION_MAIN_DEVICE)
        }

        findViewById<TextView>(R.id.tv_delete_device)?.onClick {
            dismiss()
            listener?.invoke(ACTION_DELETE_DEVICE)
        }
    }
}
