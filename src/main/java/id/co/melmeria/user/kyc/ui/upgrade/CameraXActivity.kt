package id.co.melmeria.user.kyc.ui.upgrade

/**
 * The camera UpgradeActivity opens from Android 5 (API 21) on, for the ID card and the signature:
 * it takes "type" (101 KTP, 103 signature) and gives back RESULT_OK with the picture cut to the
 * on-screen frame as a Uri in "data". It is the same screen as [CameraActivity], which serves
 * the older versions.
 */
class CameraXActivity : CameraActivity()
