package id.co.melmeria.user.ui.blocked

import android.os.Bundle
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/**
 * Hosts BlockedFragment: the screen a blocked account is sent to (treni://blocked).
 */
class BlockedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked)
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BlockedFragment(), BlockedFragment.TAG)
                .commitNow()
        }
    }
}
