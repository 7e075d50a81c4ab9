/*
 * Callback that a host implements to learn that the payment introduction has finished.
 */
package id.co.melmeria.user.ui.payment

interface IntroductionListener {
    fun onFinishIntroduction(createNewFragment: Boolean)
}
