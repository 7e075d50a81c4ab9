/*
 * Hosts the auto-debit confirmation screen. It sets BpjsAutoDebitConfirmationUI as the content,
 * then makes its toolbar the action bar with an up arrow and a title.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit.confirmation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.utils.ext.setupActionBar

import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property

class BpjsAutoDebitConfirmationActivity : AppCompatActivity() {
    /**
     * Read from the Koin property is_b2b, defaulting to false, and passed to the UI.
     */
    private val isB2B: Boolean by property("is_b2b", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = BpjsAutoDebitConfirmationUI(isB2B)
        ui.setContentView(this)
        // Runs after setContentView so that the toolbar id is already in the view hierarchy.
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.title_bpjs_langganan)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts like back; true marks it as handled.
        onBackPressed()
        return true
    }
}
