/*
 * String constants whose literal values, not their Kotlin names, identify commands.
 */
package id.co.melmeria.user.api.params

object CommandsAPI {
    const val Challenge = "random_challenge"
    const val GetAgency = "list_agency"
    const val GetMentor = "list_mentor"
}
