package id.co.melmeria.user.ui.topup.kodeunik

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/**
 * Top up by unique code: hosts the kode_unik navigation graph (in res/xml, as aapt has no
 * navigation type), whose screens share one [KodeUnikViewModel] scoped to this activity. The
 * intent extras (e.g. "fragment_index" 1 for the history tab) are the start screen's arguments.
 */
class KodeUnikActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.title_top_up_kode_unik)

        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.kode_unik, intent?.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
