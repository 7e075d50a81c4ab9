/*
 * Shows the add-security-question form and ends with RESULT_OK once the fragment reports a
 * validated answer through ValidateListener. Leaving with the toolbar's back arrow finishes
 * without setting a result.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/**
 * Hosts AddSecurityQuestionFragment in ADD mode (treni://addsecurityqna). A saved answer ends it
 * with RESULT_OK, which SecurityQuestionInfoActivity waits for.
 */
class AddSecurityQuestionActivity : BaseActivity(), ValidateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_security_question)
        findViewById<Toolbar>(R.id.toolbar)?.also { setSupportActionBar(it) }
        showToolbarBack(true)
        showToolbarTitle(true)
        // The fragment is added only on first creation, because after re-creation the fragment
        // manager restores it. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, AddSecurityQuestionFragment.newInstance(Type.ADD), AddSecurityQuestionFragment.TAG)
                .commitNow()
        }
    }

    override fun onSecurityQuestionAnswerValidated() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
