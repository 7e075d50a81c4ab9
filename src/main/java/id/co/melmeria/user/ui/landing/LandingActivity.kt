/*
 * Hosts the landing fragment and routes the user between register, login and returning a signed-in
 * User to whoever started this screen. The fragment calls the navigation methods through the
 * LandingNavigationManager interface. Register and login are started for result, and
 * onActivityResult handles both request codes the same way: an OK result carrying a User logs
 * LoginEvent and finishes, while a cancel signs the Google client out. The Google client is built
 * in onCreate before anything else uses it, and permission results are passed on to the hosted
 * fragment.
 */
package id.co.melmeria.user.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import id.co.melmeria.user.R
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.features.LoginActivity
import id.co.melmeria.user.commons.data.repository.LoginEvent
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.auth.RegisterActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction

import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandingActivity : BaseActivity(), LandingNavigationManager {
    companion object {
        /**
         * Intent extra holding a message; it is shown as an alert on first creation and whenever a
         * new intent arrives.
         */
        const val EXTRA_MESSAGE = "id.co.melmeria.user.Title"
        /**
         * Shared with login in onActivityResult, so both flows end the same way.
         */
        const val REQ_CODE_REGISTER = 120
        private const val REQ_CODE_LOGIN = 121
    }

    /**
     * Assigned in onCreate; the signOut calls in onCreate and onActivityResult depend on that
     * assignment having run.
     */
    private lateinit var client: GoogleSignInClient
    val landingViewModel : LandingViewModel by viewModel()

    override fun showHome(user: User) {
        // The User goes back under the same extra key that onActivityResult reads from register
        // and login results.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("id.co.melmeria.user.network.User", user)
        })
        finish()
    }

    override fun showRegister() {
        startActivityForResult(
            intentFor<RegisterActivity>(),
            REQ_CODE_REGISTER
        )
    }

    override fun showRegister(user: User) {
        startActivityForResult(
            intentFor<RegisterActivity>("id.co.melmeria.user.network.User" to user),
            REQ_CODE_REGISTER
        )
    }

    override fun showLogin(approvalResult: ApprovalResult?) {
        val intent = intentFor<LoginActivity>()
        if(approvalResult != null){
            // The approval result is stored under the same extra key used for User objects.
            intent.putExtra("id.co.melmeria.user.network.User", approvalResult)
        }
        startActivityForResult(intent, REQ_CODE_LOGIN)
    }

    private fun showLanding() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, LandingFragment(), "LandingFragment")
                .commitNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .requestId()
            .build()
        client = GoogleSignIn.getClient(this, gso)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment and no alert is repeated.
        if (savedInstanceState == null) {
            showLanding()

            // Start a fresh landing without a cached Google account
            client.signOut()
            if(intent != null && intent.hasExtra(EXTRA_MESSAGE)) showAppCompatAlertAction(intent.getStringExtra(
                EXTRA_MESSAGE) ?: "")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            showAppCompatAlert(intent.getStringExtra(
                EXTRA_MESSAGE
            ) ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQ_CODE_REGISTER, REQ_CODE_LOGIN -> when(resultCode){
                Activity.RESULT_OK -> {
                    landingViewModel.logEvent(LoginEvent)
                    // If the result has no User extra, nothing further happens and this screen
                    // stays open.
                    data?.getParcelableExtra<User>("id.co.melmeria.user.network.User")?.let {
                        // A null callingActivity means this screen was not started for a result;
                        // showHome then returns the user and finishes. Otherwise only RESULT_OK is
                        // set, without the user.
                        if(callingActivity == null){
                            showHome(it)
                        } else {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
                // Abandoning register or login signs the Google client out, as onCreate does for a
                // fresh landing.
                Activity.RESULT_CANCELED -> client.signOut()
            }
        }
    }

    // Keep the task alive instead of closing the landing screen
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Takes the first fragment, which is the LandingFragment placed in R.id.container by
        // showLanding.
        supportFragmentManager.fragments[0].onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }
}
