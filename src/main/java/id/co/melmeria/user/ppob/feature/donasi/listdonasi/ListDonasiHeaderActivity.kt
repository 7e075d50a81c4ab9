/*
 * Presents a caller-supplied list of DenomModel items through a ListGroupHeaderDenomAdapter and
 * returns the one the user picks. onCreate inflates the BaseListUI and sets the toolbar title. It
 * then loads the EXTRA_LIST extra into the adapter. A selection reaching onItemSelected is packed
 * under EXTRA_DENOM with RESULT_OK, and the activity finishes. The key strings match those in
 * ListDonasiActivity, so a caller can build the input and read the result with either class's
 * constants.
 */
package id.co.melmeria.user.ppob.feature.donasi.listdonasi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BaseListUI
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListGroupHeaderDenomAdapter
import id.co.melmeria.user.utils.ext.setupActionBar
import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

/**
 * Same flow as ListDonasiActivity, but it uses the header adapter; a tap on a header row selects
 * nothing.
 */
class ListDonasiHeaderActivity : BaseListActivity() {
    companion object {
        const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
        const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"
    }

    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }

    /**
     * Set in onCreate before setupAdapter reads it; an earlier access throws.
     */
    lateinit var listDonasiUI: BaseListUI<ListGroupHeaderDenomAdapter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listDonasiUI = BaseListUI(ListGroupHeaderDenomAdapter(), true, isB2B)
        listDonasiUI.setContentView(this)

        setupActionBar(listDonasiUI.toolbarId) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.donasi_pilih_donasi)
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        val adapter = listDonasiUI.denomAdapter
        // If the caller sent no list, the adapter gets an empty one and no rows appear.
        val list = intent.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST)
            ?: emptyList<DenomModel>()
        adapter.updateList(list)
    }

    /**
     * The result carries only the selected item, not its position. Backing out leaves the default
     * RESULT_CANCELED with no data.
     */
    override fun onItemSelected(selectedItem: DenomModel, position: Int) {
        val intent = Intent()
        intent.putExtra(EXTRA_DENOM, selectedItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Up closes the screen the same way Back does; true tells the framework that the navigation
     * was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
