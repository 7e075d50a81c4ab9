/*
 * Host-activity callback fired when the entered date of birth is accepted.
 */
package id.co.melmeria.user.ui.setting.pin

interface DobCheckListener {

    fun onValidDob()
}
