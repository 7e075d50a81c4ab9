/*
 * Shows a list of data-package denominations passed in through the intent and returns the tapped
 * one to the caller as an activity result. onCreate builds the list UI, sets up the action bar,
 * then fills the adapter from the EXTRA_LIST and SOF extras. When the base activity reports a
 * selection, the DenomModel is put under EXTRA_DENOM with RESULT_OK and the screen finishes.
 */
package id.co.melmeria.user.ppob.feature.paketdata.listpaket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BaseListUI
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.paketdata.adapter.PaketDataDenomAdapter
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.property

class ListPaketDataActivity : BaseListActivity() {

  companion object {
    const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
    const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"
    const val EXTRA_BALANCE = "id.co.melmeria.user.ppob.Balance"
  }

  lateinit var listPaketDataUI: BaseListUI<PaketDataDenomAdapter>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    listPaketDataUI = BaseListUI(PaketDataDenomAdapter(), false, isB2B)
    listPaketDataUI.setContentView(this)
    setupActionBar(this, listPaketDataUI.toolbarId) {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      setTitle(R.string.paket_data_title)
    }

    setupAdapter()
  }

  private fun setupAdapter() {
    // A missing list extra becomes an empty list, and a missing or non-SOF extra falls back to
    // SOF.EMONEY, so updateList never receives null.
    val list = intent.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST) ?: emptyList()
    val sof = intent?.getSerializableExtra("id.co.melmeria.user.network.SOF") as? SOF
      ?: SOF.EMONEY
    listPaketDataUI.denomAdapter.updateList(list, sof)
  }

  override fun onItemSelected(selectedItem: DenomModel, position: Int) {
    Intent().apply {
      putExtra(EXTRA_DENOM, selectedItem)
    }.also { setResult(Activity.RESULT_OK, it) }
    finish()
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Read from the Koin property "is_b2b" when first accessed, defaulting to false; onCreate reads
   * it while building the list UI.
   */
  private val isB2B: Boolean by property("is_b2b", false)
}
