/*
 * Shows a bottom sheet with camera and gallery rows. Tapping a row closes the sheet first, then
 * passes ACTION_OPEN_CAMERA or ACTION_OPEN_GALLERY to the listener.
 */
package id.co.melmeria.user.ui.profile

import android.content.Context
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.melmeria.user.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProfileBottomSheetDialog(context: Context, listener: (Int) -> Unit) : BottomSheetDialog(context) {

	init {
		this.setContentView(R.layout.layout_profile_bottom_sheet_dialog)

		// A row missing from the layout gets no click handler, because of the safe call.
		this.findViewById<LinearLayout>(R.id.ll_camera)?.onClick {
			dismiss()
			listener(ACTION_OPEN_CAMERA)
		}

		this.findViewById<LinearLayout>(R.id.ll_gallery)?.onClick {
			dismiss()
			listener(ACTION_OPEN_GALLERY)
		}
	}
}
