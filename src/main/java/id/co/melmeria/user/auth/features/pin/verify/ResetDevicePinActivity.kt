package id.co.melmeria.user.auth.features.pin.verify

import androidx.fragment.app.Fragment
import id.co.melmeria.util.ext.withSerializable

/**
 * The PIN for a device or linkage request: the PinVerifyType extra (RESET_DEVICE, SET_MAIN_DEVICE,
 * DEVICE_APPROVAL, LINKAGE) with the device or request id and whether that device is this one.
 */
class ResetDevicePinActivity : PinActivity() {

    override fun createFragment(): Fragment? = pinVerifyType?.let {
        ResetDevicePinFragment().withSerializable(
            ResetDevicePinFragment.ARG_TYPE to it,
            ResetDevicePinFragment.ARG_DEVICE_ID to intent.getStringExtra(EXTRA_DEVICE_ID),
            ResetDevicePinFragment.ARG_ACTIVE_DEVICE to intent.getBooleanExtra(EXTRA_ACTIVE_DEVICE, false)
        )
    }

    companion object {
        const val EXTRA_DEVICE_ID = "id.co.melmeria.user.auth.DeviceId"
        const val EXTRA_ACTIVE_DEVICE = "id.co.melmeria.user.auth.ActiveDevice"
    }
}
