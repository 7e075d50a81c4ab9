package id.co.melmeria.user.auth.features.pin

/** Why a new PIN is being made: the first PIN of an account, a forgotten PIN, or a change. */
enum class PinMode {
    CREATE, RESET, CHANGE
}
