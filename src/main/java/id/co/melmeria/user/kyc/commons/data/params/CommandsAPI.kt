/*
 * String command identifiers for API requests, kept as compile-time constants.
 */
package id.co.melmeria.user.kyc.commons.data.params

object CommandsAPI {
    const val Challenge = "random_challenge"
    const val GetAgency = "list_agency"
    const val GetMentor = "list_mentor"
}
