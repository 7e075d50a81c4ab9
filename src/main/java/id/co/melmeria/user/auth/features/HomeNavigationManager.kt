package id.co.melmeria.user.auth.features

import id.co.melmeria.user.model.User

/** A screen that can end in the logged-in home with [User]. */
interface HomeNavigationManager {
    fun showHome(user: User)
}
