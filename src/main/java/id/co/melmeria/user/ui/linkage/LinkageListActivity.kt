/*
 * Hosts LinkageListFragment under a toolbar titled with the linked-apps string. The toolbar's back
 * arrow acts like the back button.
 */
package id.co.melmeria.user.ui.linkage

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/** The linked apps (treni://linkagelist): hosts LinkageListFragment. */
class LinkageListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linkage_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.title_linked_apps)
        if (savedInstanceState == null) {
            // Added only on first creation; after re-creation the fragment manager restores it.
            supportFragmentManager.beginTransaction().replace(R.id.container, LinkageListFragment.newInstance()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Goes through onBackPressed, so the same back handling as the system button applies.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
