package id.co.melmeria.widget

import id.co.melmeria.user.model.Status

/**
 * Whether the user may pay with PUT (the second source of funds besides e-money). ALLOWED and
 * BLOCKED both offer PUT as a source; BLOCKED marks a blocked account. DISALLOWED hides it.
 */
enum class PutStatus {
    ALLOWED,
    BLOCKED,
    DISALLOWED;

    companion object {
        /**
         * PUT needs the feature switched on (allowedPut) and a registered user (a userType starting
         * with "USER_REG"); a blocked account then gives BLOCKED.
         */
        fun getPutStatus(allowedPut: Boolean, userType: String, status: Status): PutStatus = when {
            !allowedPut || !userType.startsWith("USER_REG") -> DISALLOWED
            status == Status.BLOCKED -> BLOCKED
            else -> ALLOWED
        }
    }
}
