package id.co.melmeria.user.kyc.ui.upgrade

const val STAGE1_EKTP = "STAGE1_EKTP"

const val STAGE1_NONEKTP = "STAGE1_NONEKTP"

const val STAGE2_EKTP = "STAGE2_EKTP"

const val STAGE2_NONEKTP = "STAGE2_NONEKTP"

const val STAGE3_EKTP = "STAGE3_EKTP"

const val STAGE3_NONEKTP = "STAGE3_NONEKTP"

/**
 * Stored as the string UPGRADED, which differs from the constant's name.
 */
const val APPROVED = "UPGRADED"

const val PENDING_CONFIRMATION = "PENDING_CONFIRMATION"

const val STEP_KTP = "STEP_KTP"

const val STEP_SELFIE = "STEP_SELFIE"

const val STEP_SIGNATURE = "STEP_SIGNATURE"

const val STEP_ALMOST_DONE = "STEP_ALMOST_DONE"

/**
 * Action codes 101 to 103 must stay distinct from one another.
 */
const val ACTION_TYPE_KTP = 101

const val ACTION_TYPE_SELFIE = 102

const val ACTION_TYPE_SIGNATURE = 103

const val TYPE_EKTP = 1

const val TYPE_NONEKTP = 2
