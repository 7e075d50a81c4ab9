package id.co.melmeria.user.travel.feature.train

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ErrorWrapper

class TrainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train)
    }

    /**
     * Fragments pass their toolbar here so its menu and up button reach onOptionsItemSelected.
     */
    fun setCustomToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    fun goToLogin(errorWrapper: ErrorWrapper?) {
        val deeplink = canOpenDeepLinkUrl("treni://landing")
        // A null intent makes the method do nothing, error or not.
        deeplink?.let { intent ->
            if (errorWrapper == null) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing landing activity and removes those
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else {
                val msg = errorWrapper.withContext(this)
                // A null or blank message skips the alert and navigates at once.
                if (msg.isNullOrBlank()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    // Navigation waits for the alert's action callback.
                    showAppCompatAlertAction(msg) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.setting -> {
                // The !! throws unless R.id.fragment holds a fragment.
                supportFragmentManager.findFragmentById(R.id.fragment)!!
                    .findNavController().navigate(R.id.action_landing_to_settings)
            }
            R.id.share_detail -> {
                val view = supportFragmentManager.findFragmentById(R.id.fragment)!!
                    .requireView()
                doShareSc(view)
            }
        }
        // Super runs for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }
}
