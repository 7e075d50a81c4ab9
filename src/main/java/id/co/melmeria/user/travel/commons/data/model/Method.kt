/*
 * Enumerates four modes, ADD, EDIT, FILL and EDIT_FILL, with no attached data.
 */
package id.co.melmeria.user.travel.commons.data.model

enum class Method {
    ADD, EDIT, FILL, EDIT_FILL
}
