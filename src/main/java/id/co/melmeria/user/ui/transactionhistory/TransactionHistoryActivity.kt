/*
 * Shows the transaction history screen: a toolbar, a source-of-fund button and two tabbed
 * fragments in a ViewPager. When the view model's putStatus is ALLOWED or BLOCKED, the button
 * opens SourceOfFundActivity with request code 157 and passes the current source; otherwise the
 * button is disabled and loses its arrow icon. A returned source is stored in the view model,
 * shown on the button and passed to both fragments through their refresh listeners, which must be
 * set before such a result arrives.
 */
package id.co.melmeria.user.ui.transactionhistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.R
import id.co.melmeria.user.adapter.FragmentBasePagerAdapter
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.commons.util.AllowPutDelegate
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.ui.sourceoffund.SourceOfFundActivity
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionHistoryActivity : BaseActivity() {

    private val allowedPUT by AllowPutDelegate()

    /**
     * Koin builds the view model lazily, passing allowedPUT as its constructor parameter; it is
     * first resolved inside onCreate.
     */
    val viewModel by viewModel<TransactionHistoryViewModel> {
        parametersOf(
            allowedPUT
        )
    }
    lateinit var adapter: FragmentBasePagerAdapter
    /**
     * Reading either listener before it is assigned throws UninitializedPropertyAccessException,
     * and onActivityResult reads both when the source changes.
     */
    lateinit var fragmentRefreshLast: FragmentRefreshListener
    lateinit var fragmentRefreshMonthly: FragmentRefreshListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        showToolbar(true)
        showToolbarTitle(true)
        showToolbarBack(true)
        setToolbarTitle(getString(R.string.transaction_history))

        if (viewModel.putStatus == PutStatus.ALLOWED || viewModel.putStatus == PutStatus.BLOCKED) {
            findViewById<Button>(R.id.btn_source)?.isEnabled = true
            findViewById<Button>(R.id.btn_source)?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
            findViewById<Button>(R.id.btn_source)?.setOnClickListener {
                AnkoInternals.internalStartActivityForResult(
                    this,
                    SourceOfFundActivity::class.java,
                    157,
                    arrayOf("id.co.melmeria.user.network.SOF" to viewModel.sourceOfFund)
                )
            }
        } else {
            findViewById<Button>(R.id.btn_source)?.isEnabled = false
            findViewById<Button>(R.id.btn_source)?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }

        // The list order sets the tab order: recent transactions first, monthly second.
        val fragments = mutableListOf<BaseFragment>().apply {
            add(LastTransactionFragment())
            add(MonthlyTransactionFragment())
        }
        adapter = FragmentBasePagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.view_pager)?.adapter = adapter
        findViewById<TabLayout>(R.id.tab_layout)
            ?.setupWithViewPager(findViewById(R.id.view_pager))

        // One visibility value derived from isB2B drives both branding images.
        val visibility = viewModel.isB2B.toVisibilityGone()
        findViewById<ImageView>(R.id.pt_img_powered_by)?.visibility = visibility
        findViewById<ImageView>(R.id.pt_img_logo_blue)?.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the label matches the view model's source after the user
        // returns from other screens.
        findViewById<Button>(R.id.btn_source)?.text =
            getString(viewModel.sourceOfFund.textResourceId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing here still lets super handle the item afterwards.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 157) {
            // A null intent or a missing extra makes this cast throw, so the picker must return
            // the SOF under the same key it was launched with.
            val sourceOfFund: SOF = data?.getSerializableExtra("id.co.melmeria.user.network.SOF") as SOF
            // This is a reference comparison, so the fragments refresh only when the returned
            // object is a different instance from the current source.
            if (viewModel.sourceOfFund !== sourceOfFund) {
                viewModel.sourceOfFund = sourceOfFund
                findViewById<Button>(R.id.btn_source)
                    ?.text = getString(viewModel.sourceOfFund.textResourceId)
                fragmentRefreshLast.onRefresh(viewModel.sourceOfFund)
                fragmentRefreshMonthly.onRefresh(viewModel.sourceOfFund)
            }
        }
    }

}
