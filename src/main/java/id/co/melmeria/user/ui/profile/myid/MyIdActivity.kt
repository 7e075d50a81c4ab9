/*
 * Hosts MyIdFragment in the scrolling toolbar layout, with the title set from the my-ID string.
 * The toolbar's back arrow finishes the screen.
 */
package id.co.melmeria.user.ui.profile.myid

import android.os.Bundle
import android.view.MenuItem
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/**
 * Host of [MyIdFragment], the user's own QR with its share action in the toolbar.
 */
class MyIdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container_scroll)
        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.title_my_id)

        // Added only on first creation; after re-creation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, MyIdFragment.newInstance())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes directly instead of going through onBackPressed.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
