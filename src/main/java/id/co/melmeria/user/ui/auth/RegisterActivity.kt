/*
 * Hosts the registration flow in a single container and acts as the navigation manager its
 * fragments call back into, swapping screens with replace and never adding a back stack entry. The
 * user arrives through the launching intent's extras, is handed to the first fragment, and is
 * written back onto the intent when the SMS OTP step starts. The caller gets RESULT_OK with the
 * user when the flow ends in showHome. It gets RESULT_CANCELED when back is pressed with an empty
 * back stack or when the request-121 result is cancelled.
 */
package id.co.melmeria.user.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.features.otp.OtpFragment
import id.co.melmeria.user.auth.features.pin.PinCreationFragment
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.withSerializable

class RegisterActivity : BaseActivity(),
    RegisterNavigationManager {

    /**
     * Read fresh on each access from the intent extras, under the same key showHome uses for its
     * result; null when the extra is absent or is not a User.
     */
    val user: User?
        get() {
            return intent?.extras?.get("id.co.melmeria.user.network.User") as? User
        }

    override fun onPhoneNumberEdited() {
        // Goes through onBackPressed, so with an empty back stack the activity finishes and the
        // caller gets RESULT_CANCELED.
        onBackPressed()
    }

    override fun showHome(user: User) {
        setResult(RESULT_OK, Intent().putExtra("id.co.melmeria.user.network.User", user))
        finish()
    }

    override fun showSmsOtp(user: User, sendTo: String) {
        // Storing the user on the intent makes the user getter return it from this point on.
        intent?.putExtra("id.co.melmeria.user.network.User", user)

        // The user also reaches the OTP fragment as ARG_USER, and the screen is replaced with no
        // way back through the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                OtpFragment.newRegisterSmsInstance(sendTo) { putParcelable("ARG_USER", user) },
                "OtpFragment"
            )
            .commit()
    }

    override fun showEmailOtp(sendTo: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                OtpFragment.newRegisterEmailInstance(sendTo),
                "OtpFragment"
            )
            .commit()
    }

    override fun showPinCreation(pinMode: PinMode) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                PinCreationFragment() withSerializable ("ARG_PIN_MODE" to pinMode),
                "PinCreationFragment"
            )
            .commit()
    }

    private fun showRegister() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RegisterFragment.newInstance(this.user),
                "RegisterFragment")
            .commitNow()
    }

    override fun onBackPressed() {
        // With no back stack entry, the press closes the activity, so the cancel result is set
        // first; otherwise the fragment manager pops an entry.
        if (supportFragmentManager.backStackEntryCount < 1) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // The home button still falls through to super, so the return value is whatever the base
        // class decides.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        findViewById<Toolbar>(R.id.toolbar)?.also { setSupportActionBar(it) }
        showToolbar(true)
        showToolbarBack(true)
        showToolbarTitle(false)
        // On recreation the fragment manager restores the current screen, so the register fragment
        // is only added on a fresh start.
        if (savedInstanceState == null) {
            showRegister()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 121 is handled. A RESULT_OK carrying a User is passed on through
        // showHome, and one without a User does nothing. A cancel is propagated to this activity's
        // own caller.
        if (requestCode == REQ_CODE_LOGIN){
            when (resultCode) {
                RESULT_OK -> {
                    data
                        ?.getParcelableExtra<Parcelable>("id.co.melmeria.user.network.User")
                        ?.let { it as? User }
                        ?.let { showHome(it) }

                }
                RESULT_CANCELED -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result goes to the first fragment the manager holds, which is normally
        // the screen in the container.
        supportFragmentManager.fragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object{
        private const val REQ_CODE_LOGIN = 121
    }
}
