/*
 * Lets the user pick one DenomModel from a list handed in by the caller, then returns that item as
 * the activity result. onCreate builds a BaseListUI around a ListGroupDenomAdapter and sets up the
 * toolbar. It then fills the adapter from the EXTRA_LIST extra. The onItemSelected override puts
 * the chosen item under EXTRA_DENOM with RESULT_OK and finishes, so the caller must start this
 * screen for a result.
 */
package id.co.melmeria.user.ppob.feature.donasi.listdonasi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BaseListUI
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListGroupDenomAdapter
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

class ListDonasiActivity : BaseListActivity() {
    companion object {
        /**
         * These keys are the contract with callers: EXTRA_LIST carries the list in, and
         * EXTRA_DENOM carries the chosen item back.
         */
        const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
        const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"
    }

    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var listDonasiUI: BaseListUI<ListGroupDenomAdapter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listDonasiUI = BaseListUI(ListGroupDenomAdapter(), true, isB2B)
        listDonasiUI.setContentView(this)

        setupActionBar(listDonasiUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.donasi_pilih_pengelola)
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        val adapter = listDonasiUI.denomAdapter
        // A missing extra becomes an empty list, so the screen shows no rows instead of failing.
        val list = intent.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST)
            ?: emptyList<DenomModel>()
        adapter.updateList(list)
    }

    /**
     * Only the item goes back to the caller; position is dropped. Leaving through Back or Up never
     * calls setResult, so the caller gets RESULT_CANCELED.
     */
    override fun onItemSelected(selectedItem: DenomModel, position: Int) {
        val intent = Intent()
        intent.putExtra(EXTRA_DENOM, selectedItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
