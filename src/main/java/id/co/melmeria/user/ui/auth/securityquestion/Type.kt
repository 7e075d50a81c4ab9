/*
 * Two plain constants, ADD and VALIDATE, with no attached data.
 */
package id.co.melmeria.user.ui.auth.securityquestion

enum class Type {
    ADD,
    VALIDATE
}
