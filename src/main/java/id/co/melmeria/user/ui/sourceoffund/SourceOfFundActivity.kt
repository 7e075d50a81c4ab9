/*
 * Shows the two sources of funds as a selectable list and returns the one the user taps to the
 * caller. The preselected source and an optional balance come in through the launching intent and
 * are handed to SourceOfFundAdapter. The adapter's click callback marks the choice, sets RESULT_OK
 * with the chosen SOF under the same extra key it was read from, and closes the screen.
 */
package id.co.melmeria.user.ui.sourceoffund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ui.BaseActivity

class SourceOfFundActivity : BaseActivity() {

  /**
   * Fixed row order, SOF.EMONEY then SOF.PUT; the adapter binds each row by its index into this
   * list.
   */
  private val list = listOf(SOF.EMONEY, SOF.PUT)

  lateinit var sofAdapter: SourceOfFundAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_source_of_fund)

    findViewById<Toolbar>(R.id.toolbar)?.let { toolbar -> setSupportActionBar(toolbar) }
    showToolbar(isAvailable = true)
    showToolbarTitle(isAvailable = true)
    showToolbarBack(isAvailable = true)
    setToolbarTitle(R.string.source_of_funds)

    // A missing extra, or one that is not an SOF, falls back to SOF.EMONEY.
    val selectedSof = intent?.getSerializableExtra("id.co.melmeria.user.network.SOF") as? SOF ?: SOF.EMONEY
    val balance = intent?.getParcelableExtra<Balance>("id.co.melmeria.user.network.Balance")
    // The callback reads sofAdapter while that property is still being assigned here; this works
    // because the lambda only runs on a row click, after the assignment has finished.
    sofAdapter = SourceOfFundAdapter(list, selectedSof, balance) {
      sofAdapter.updateState(it)
      setResult(Activity.RESULT_OK, Intent().putExtra("id.co.melmeria.user.network.SOF", it))
      finish()
    }

    findViewById<RecyclerView>(R.id.rv_source_of_fund)?.run {
      adapter = sofAdapter
      layoutManager = LinearLayoutManager(this@SourceOfFundActivity)
      itemAnimator = DefaultItemAnimator()
      addItemDecoration(DividerItemDecoration(this@SourceOfFundActivity, RecyclerView.VERTICAL))
      setHasFixedSize(true)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

}
