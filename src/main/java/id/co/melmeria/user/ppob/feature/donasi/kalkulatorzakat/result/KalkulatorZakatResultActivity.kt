/*
 * Shows the zakat calculator result screen, built from the Anko UI class KalkulatorZakatResultUI
 * with a Koin-provided flag, and exposes the result values passed in the launching intent.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

class KalkulatorZakatResultActivity : AppCompatActivity() {

    /**
     * Each getter rereads the launching intent on every access, so a missing extra yields false, 0
     * or null instead of throwing.
     */
    val isEligible: Boolean
        get() = intent?.getBooleanExtra("is_eligible", false) ?: false

    val amountToPaid: Long
        get() = intent?.getLongExtra("amount_to_paid", 0) ?: 0

    val zakatType: ZakatType?
        get() = intent?.getParcelableExtra<ZakatType>("zakat_type") as? ZakatType

    /**
     * Read from the Koin properties once, on first use, with false as the default when no property
     * is set.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = KalkulatorZakatResultUI(isB2B)
        ui.setContentView(this)

        // This call comes after setContentView so that the view with ui.toolbarId already exists
        // in the layout.
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.title_kalkulator_zakat)
        }
    }

    /**
     * The Up arrow acts like Back and closes this screen; returning true marks the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
