/*
 * Navigation the landing fragment asks of its host, which also supplies showHome through
 * HomeNavigationManager.
 */
package id.co.melmeria.user.ui.landing

import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.features.HomeNavigationManager
import id.co.melmeria.user.model.User

interface LandingNavigationManager : HomeNavigationManager {
    fun showRegister()
    fun showRegister(user: User)
    /**
     * Called with no argument, it passes null and login opens without an approval result.
     */
    fun showLogin(approvalResult: ApprovalResult? = null)
}
