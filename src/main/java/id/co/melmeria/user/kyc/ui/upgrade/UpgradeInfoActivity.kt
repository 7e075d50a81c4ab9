/*
 * Shows an upgrade information screen with a toolbar that has a back arrow. Its upgrade button
 * starts UpgradeActivity and closes this screen. Two logo images are shown or hidden according to
 * the is_b2b Koin property.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import id.co.melmeria.user.kyc.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin

class UpgradeInfoActivity : BaseActivity() {

    /**
     * Read from Koin properties on first use only, defaulting to false when the property is
     * missing.
     */
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_info)
        setSupportActionBar(findViewById(R.id.toolbar))
        setToolbarTitle(R.string.upgrade)
        showToolbarBack(true)

        findViewById<Button?>(R.id.btn_upgrade)?.onClick {
            startActivity<UpgradeActivity>()
            // Finishing takes this screen off the back stack, so backing out of UpgradeActivity
            // does not return here.
            finish()
        }

        // Computes the visibility once from isB2B and applies the same value to both logo images.
        with(isB2B.toVisibilityGone()) {
            findViewById<ImageView?>(R.id.pt_img_powered_by)?.visibility = this
            findViewById<ImageView?>(R.id.pt_img_logo_blue)?.visibility = this
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow behaves like the back button; the super call still runs for
            // every item.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
