/*
 * Runs the PIN reset flow as a sequence of fragments swapped into one container: the security
 * question check, then the date-of-birth check, then OTP, then PIN creation. Each step moves on
 * through a listener callback that the current fragment invokes on this activity. Every swap uses
 * commitNow, so the new fragment is attached before the callback returns. If the stored user has
 * no security question and answer, a deep link is opened for result and the activity finishes when
 * it comes back. Going home or pressing the toolbar arrow leaves the flow through onBackPressed.
 */
package id.co.melmeria.user.ui.setting.pin

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.otp.OtpFragment
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.pin.PinCreationFragment
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.auth.securityquestion.AddSecurityQuestionFragment
import id.co.melmeria.user.ui.auth.securityquestion.Type
import id.co.melmeria.user.ui.auth.securityquestion.ValidateListener
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.util.ext.withSerializable
import org.koin.android.ext.android.inject

class ResetPinActivity : BaseActivity(), DobCheckListener, OtpNavigationManager, ValidateListener {

    /**
     * Read once in onCreate to decide whether the security question and answer must be set up
     * first.
     */
    private val userRepository: UserRepository by inject()

    companion object {
        const val RC_SETSEC = 102
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container_scroll)

        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        showToolbarTitle(true)

        // This runs only on a fresh start, so fragments restored after recreation are not replaced
        // and the deep link is not reopened.
        if (savedInstanceState == null) {
            promptSecurityQuestionAnswer()
            // The != true check also treats a null result as missing; the validate fragment is
            // still placed underneath.
            if (userRepository.getUserData().isNotEmptySecurityQuestionAndAnswer() != true) openDeepLinkWithResult(this, "treni://infosecurityqna", RC_SETSEC)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The activity finishes for any result code from the security Q&A screen, so the flow does
        // not continue after it.
        if (requestCode == RC_SETSEC) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun promptSecurityQuestionAnswer() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, AddSecurityQuestionFragment.newInstance(Type.VALIDATE), "secqna")
            .commitNow()
    }

    override fun onSecurityQuestionAnswerValidated() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, DobCheckFragment(), "dobcheck")
            .commitNow()
    }

    /**
     * Phone edits and email OTP are not part of this flow, so these callbacks do nothing.
     */
    override fun onPhoneNumberEdited() {}

    override fun onValidDob() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, OtpFragment.newResetPinInstance(), "OtpFragment")
            .commitNow()
    }

    override fun showEmailOtp(sendTo: String) {}
    override fun showPinCreation(pinMode: PinMode) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, PinCreationFragment().withSerializable("ARG_IS_REGISTER" to false, "ARG_PIN_MODE" to pinMode), "PinCreationFragment")
            .commitNow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar arrow acts like Back, and the item is still passed on to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showHome(user: User) {
        onBackPressed()
    }
}
