package id.co.melmeria.user.commons.data.repository

import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result

/**
 * The part of the account repository that every feature module needs: the session user, the
 * device identity and location sent with requests, the balance and per-category favourites.
 */
interface UserRepository : UserSession {
    /** The device IMEI sent in the IMEI header; "" when unknown. */
    var imei: String

    fun setLocation(latitude: Double, longitude: Double)

    /** Replaces the stored user and returns the stored copy. */
    fun updateUser(user: User): User

    /** Forgets the session: the stored user becomes one with a blank mobile. */
    fun clearUser()

    suspend fun refreshProfile(): Result<User>

    suspend fun getBalance(): Result<Balance>

    suspend fun createPin(mobilePhoneNumber: String, pin: String): Result<User>

    /** The push token of this device. */
    suspend fun getFcm(): String

    fun addToFavorite(category: String, value: String)

    fun getFavorite(category: String): List<String>

    /** Headers that identify the app, device, location and session to web pages. */
    fun getHeaders(): Map<String, String>
}
