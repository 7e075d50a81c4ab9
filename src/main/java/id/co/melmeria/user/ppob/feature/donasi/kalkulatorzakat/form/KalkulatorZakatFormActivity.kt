/*
 * Shows the zakat calculator form and sends the user to the result screen. Callers pass a zakat
 * type and commodity price as extras, which seed the view model. The view model emits the result
 * screen's extras through navigateToResultPage, which this activity observes.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.result.KalkulatorZakatResultActivity
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.user.utils.ext.hideKeyboard
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class KalkulatorZakatFormActivity : AppCompatActivity() {

    private val formViewModel: KalkulatorZakatFormViewModel by viewModel()

    /**
     * Read once, on first use in onCreate, from the Koin property "is_b2b"; false when the
     * property is unset.
     */
    private val isB2B: Boolean by lazy { getKoin().getProperty("is_b2b", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = KalkulatorZakatFormUI(formViewModel, isB2B)
        ui.setContentView(this)
        setupActionBar(ui.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.title_kalkulator_zakat)
        }

        // Without a zakat type extra, initData is skipped and the form keeps the view model's
        // defaults. A missing price becomes 0.
        val zakatType = intent?.getParcelableExtra<ZakatType>(ZAKAT_TYPE)
        val price = intent?.getLongExtra(COMMODITY_PRICE, 0L) ?: 0L
        if (zakatType != null) {
            formViewModel.initData(zakatType, price)
        }

        observeNavigationResult()
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboard(this)
        onBackPressed()
        return true
    }

    private fun observeNavigationResult() {
        formViewModel.navigateToResultPage.observe(this, Observer {
            // Null emissions are ignored. The keyboard is hidden before the result screen opens.
            if (it != null) {
                hideKeyboard(this)
                // The emitted array is spread into Anko's vararg of extras.
                startActivity<KalkulatorZakatResultActivity>(*it)
            }
        })
    }

    companion object {
        const val COMMODITY_PRICE = "commodity_price"
        const val ZAKAT_TYPE = "zakat_type"
    }

}
