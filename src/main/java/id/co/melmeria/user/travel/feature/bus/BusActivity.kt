package id.co.melmeria.user.travel.feature.bus

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.util.doShareSc
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.canOpenDeepLinkUrl

/**
 * Hosts the bus booking screens (landing, trips, boarding and dropping points, passengers, trip
 * detail and the bus settings page) in the navigation host R.id.fragment, like TrainActivity
 * does for trains.
 */
class BusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus)
        // treni://busdetail, the payment confirmation's trip detail, opens on the chosen trip.
        if (intent.data?.host == "busdetail") {
            val navController = (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
            navController.graph = navController.navInflater.inflate(R.xml.bus_nav_graph).apply { startDestination = R.id.availableTripDetailFragment }
        }
    }

    /**
     * Opens the landing screen, after showing the message when there is one; nothing happens when
     * no activity handles the link.
     */
    fun goToLogin(errorWrapper: ErrorWrapper?) {
        val intent = canOpenDeepLinkUrl("treni://landing") ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val msg = errorWrapper?.withContext(this)
        if (msg.isNullOrBlank()) {
            startActivity(intent)
        } else {
            showAppCompatAlertAction(msg) { startActivity(intent) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.setting -> {
                // The settings page shows the bus information for type "bus".
                supportFragmentManager.findFragmentById(R.id.fragment)!!
                    .findNavController().navigate(R.id.action_landing_to_settings, Bundle().apply { putString("type", "bus") })
            }
            R.id.share_detail -> {
                doShareSc(supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView())
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
