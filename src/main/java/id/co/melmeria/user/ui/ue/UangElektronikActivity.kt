/*
 * Hosts the electronic money screen and turns the shared UangElektronikViewModel's LiveData events
 * into dialogs, NFC settings navigation or finishing the activity. It places
 * UangElektronikFragment in the container. It enables NFC reader mode in onResume and disables it
 * in onPause. Tags arriving in the launch intent or through onNewIntent are passed to processTag
 * on the view model.
 */
package id.co.melmeria.user.ui.ue

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ext.disableNfc
import org.koin.androidx.viewmodel.ext.android.viewModel

class UangElektronikActivity : BaseActivity() {

    /**
     * The fragment obtains this same activity-scoped instance through sharedViewModel, so both
     * react to one state.
     */
    val vm by viewModel<UangElektronikViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linkage_list)

        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
        }

        showToolbarBack(true)
        showToolbarTitle(true)
        // On recreation the fragment manager restores the fragment itself, so replacing it again
        // would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, UangElektronikFragment.newInstance())
                .commitNow()
        }

        vm.apply {
            showErrorDialog.observe(this@UangElektronikActivity) {
                // Null events are ignored, and so is any message whose withContext result is null;
                // in either case no dialog appears.
                it ?: return@observe
                this@UangElektronikActivity.showAppCompatAlert(desc = it.withContext(this@UangElektronikActivity) ?: return@observe)
            }
            showDialogQuit.observe(this@UangElektronikActivity) {
                it ?: return@observe
                // The second button closes the activity.
                this@UangElektronikActivity.showAppCompatAlertAction(
                    title = it.withContext(this@UangElektronikActivity) ?: return@observe,
                    secondButton = {
                        finish()
                    }
                )
            }
            showNfcDialog.observe(this@UangElektronikActivity) {
                it ?: return@observe
                // Allow calls goToNfcSetting and reject calls showNfcSetting.
                this@UangElektronikActivity.showAppCompatAlertAction(
                    title = it.withContext(this@UangElektronikActivity) ?: return@observe,
                    secondButton = getString(R.string.action_ue_allow),
                    thirdButton = getString(R.string.action_ue_reject),
                    secondAction = {
                        goToNfcSetting()
                    },
                    thirdAction = {
                        showNfcSetting()
                    }
                )
            }
            // The emitted value is ignored, so every emission opens the system NFC settings.
            goToSetting.observe(this@UangElektronikActivity) {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
        }

        // This covers a tag that launched the activity; later tags arrive through onNewIntent.
        intent?.let { parseIntent(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume because onPause turns reader mode off.
        vm.enableNFCReaderMode(this)
    }

    override fun onPause() {
        disableNfc()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { parseIntent(it) }
    }

    private fun parseIntent(intent: Intent) {
        // Only the three NFC discovery actions are handled, and an intent without a Tag extra is
        // dropped.
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TECH_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.let {
                vm.processTag(it)
            }
        }
    }
}
