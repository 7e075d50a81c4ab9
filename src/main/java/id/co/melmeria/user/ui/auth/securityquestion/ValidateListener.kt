/*
 * Declares a single no-argument callback signalling that an answer was validated.
 */
package id.co.melmeria.user.ui.auth.securityquestion

interface ValidateListener {
    fun onSecurityQuestionAnswerValidated()
}
