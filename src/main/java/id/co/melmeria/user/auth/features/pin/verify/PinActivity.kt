package id.co.melmeria.user.auth.features.pin.verify

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.withSerializable

/**
 * Asks for the PIN for the PinVerifyType extra and hands the result back (PinFragment sets it).
 * Back leaves with RESULT_CANCELED. Subclasses put their own fragment in frame_container.
 */
open class PinActivity : BaseActivity() {

    protected val pinVerifyType: PinVerifyType?
        get() = intent?.getSerializableExtra(EXTRA_PIN_VERIFY_TYPE) as? PinVerifyType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        findViewById<Toolbar?>(R.id.toolbar)?.let(::setSupportActionBar)
        showToolbarBack(true)
        showToolbarTitle(true)
        setToolbarTitle(R.string.authui_title_pin)
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            createFragment()?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, it, PinFragment.TAG)
                    .commit()
            }
        }
    }

    /** The PIN entry to show; without a PinVerifyType the PIN goes back unchecked, for the caller's own request. */
    protected open fun createFragment(): Fragment? =
        PinFragment().withSerializable("ARG_PIN_VERIFY_TYPE" to pinVerifyType)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_PIN_VERIFY_TYPE = "id.co.melmeria.user.network.PinVerifyType"
    }
}
