/*
 * Maps free-form platform text onto one of three fixed values.
 */
package id.co.melmeria.user.model

enum class OsType {

    Android,
    iOS,
    Other;

    companion object {

        /**
         * Comparison ignores case, and any unmatched text gives Other rather than failing.
         */
        fun of(value: String): OsType = when {
            value.equals("android", true) -> Android
            value.equals("ios", true) -> iOS
            else -> Other
        }
    }
}
