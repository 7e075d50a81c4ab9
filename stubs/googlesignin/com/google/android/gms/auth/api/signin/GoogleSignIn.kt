// Stand-in for Google Sign-In (play-services-auth), a sign-in service: only the members this app calls.
// The account picker lists the device's Google accounts from the AccountManager and hands the chosen one back.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }

    /**
     * The request methods record nothing and build() ignores the options given. In Google Sign-In,
     * the builder keeps the requested profile, email and id in the options it builds.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        fun requestProfile() = this
        fun requestEmail() = this
        fun requestId() = this
        fun build() = GoogleSignInOptions()
    }
}

class GoogleSignInAccount(val id: String?, val displayName: String?, val email: String?)

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent
        get() = Intent(context, SignInHubActivity::class.java)

    /**
     * This does nothing but return a completed task. In Google Sign-In, signOut signs the account
     * out of the app.
     */
    fun signOut(): Task<Void> = Tasks.forResult(null)
}

object GoogleSignIn {
    internal const val EXTRA_ID = "googleSignInAccount.id"
    internal const val EXTRA_NAME = "googleSignInAccount.displayName"
    internal const val EXTRA_EMAIL = "googleSignInAccount.email"

    @JvmStatic
    fun getClient(context: Context, @Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) =
        GoogleSignInClient(context)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        if (data?.hasExtra(EXTRA_EMAIL) == true)
            Tasks.forResult(GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL)))
        else Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
}

/** The account chooser: one button a Google account on the device (AccountManager type com.google). */
class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = AccountManager.get(this)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = "Choose an account" })
        manager.getAccountsByType("com.google").forEach { account ->
            layout.addView(Button(this).apply {
                text = account.name
                setOnClickListener {
                    setResult(RESULT_OK, Intent()
                        .putExtra(GoogleSignIn.EXTRA_ID, manager.getUserData(account, "id"))
                        .putExtra(GoogleSignIn.EXTRA_NAME, manager.getUserData(account, "displayName"))
                        .putExtra(GoogleSignIn.EXTRA_EMAIL, account.name))
                    finish()
                }
            })
        }
        setContentView(layout)
    }
}
