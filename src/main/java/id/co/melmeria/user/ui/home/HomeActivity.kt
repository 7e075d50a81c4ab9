package id.co.melmeria.user.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.inject

/**
 * The launcher. Nobody logged in: the landing screen opens for a result, and the home stays only when
 * it answers RESULT_OK.
 */
class HomeActivity : BaseActivity() {
    companion object {
        private const val REQ_CODE_LANDING = 100
    }

    private val authRepository by inject<AuthRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !authRepository.isLoggedIn()) {
            startActivityForResult(intentFor<LandingActivity>(), REQ_CODE_LANDING)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_LANDING && resultCode != Activity.RESULT_OK) finish()
    }
}
