package id.co.melmeria.user.ui.setting.pin

import androidx.fragment.app.Fragment
import id.co.melmeria.user.auth.features.pin.PinCreationFragment
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.auth.features.pin.verify.PinActivity
import id.co.melmeria.util.ext.withSerializable

/**
 * The new PIN of a PIN change, once the PIN screen has checked the old one (CHANGE_PIN): it closes
 * with RESULT_OK when the new PIN is saved.
 */
class ChangePinActivity : PinActivity() {

    override fun createFragment(): Fragment =
        PinCreationFragment().withSerializable("ARG_IS_REGISTER" to false, "ARG_PIN_MODE" to PinMode.CHANGE)
}
