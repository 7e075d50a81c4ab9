/*
 * Hosts top-up by bill: CreateBilingFragment first, then PendingBilFragment in its place once
 * SuccessPageNaroBilActivity returns RESULT_OK.
 */
package id.co.melmeria.user.ui.topup.narobil

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

/**
 * Top up by bill (treni://narobil): the create form, then the pending bills once the success page
 * is left with its status button.
 */
class NaroBilActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.title_top_up_narobil)
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frame_container, CreateBilingFragment()).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SUCCESS_PAGE && resultCode == Activity.RESULT_OK) {
            // The pending list goes on the back stack, so back or the up arrow returns to the
            // create form.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, PendingBilFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves as back: it pops the pending list first and finishes only from the create
            // form.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Public because CreateBilingFragment starts the success page with it from this activity.
         */
        const val RC_SUCCESS_PAGE = 150
    }
}
