/*
 * Shows a pickable list of insurance categories, partners or products and returns the chosen item
 * to the caller as the activity result. onCreate sets up the toolbar and list, attaches one
 * observer per view-model list, then uses the list type to set the title and start one load.
 * Whichever list arrives replaces the adapter, and tapping an item returns it under EXTRA_DATA and
 * closes the screen.
 */
package id.co.melmeria.user.ppob.feature.asuransi.listasuransi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListAsuransiActivity: BaseActivity() {

    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_CATEGORY_ID = "category_id"
        const val EXTRA_PARTNER_ID = "partner_id"

        const val LIST_TYPE_CATEGORY = "category"
        const val LIST_TYPE_PARTNER = "partner"
        const val LIST_TYPE_PRODUCT = "product"
    }

    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var toolbar: Toolbar

    private val listAsuransiViewModel: ListAsuransiViewModel by viewModel()

    /**
     * Read under a key that is not one of the companion constants, so callers must use this exact
     * key; its value is matched against the LIST_TYPE_ constants.
     */
    private val listType: String by argument("id.co.melmeria.user.ppob.Type")
    /**
     * Both ids are optional here, but the partner list needs categoryId and the product list needs
     * both; a missing one makes the !! in onCreate throw.
     */
    private val categoryId: Int? by argument(EXTRA_CATEGORY_ID)
    private val partnerId: Int? by argument(EXTRA_PARTNER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_asuransi)

        this.toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        showToolbarBack(true)

        this.recyclerView = findViewById(R.id.recycler_view)
        this.recyclerView.layoutManager = LinearLayoutManager(this)

        listAsuransiViewModel.listCategory.observe(this, Observer {
            recyclerView.adapter = ListAsuransiAdapter(it) { category ->
                val resultData = Intent()
                // The cast throws ClassCastException if the item type is not Parcelable; the
                // caller reads the item from EXTRA_DATA with RESULT_OK.
                resultData.putExtra(EXTRA_DATA, category as Parcelable)
                setResult(Activity.RESULT_OK, resultData)
                finish()
            }
        })

        listAsuransiViewModel.listPartner.observe(this, Observer {
            recyclerView.adapter = ListAsuransiAdapter(it) { partner ->
                val resultData = Intent()
                resultData.putExtra(EXTRA_DATA, partner as Parcelable)
                setResult(Activity.RESULT_OK, resultData)
                finish()
            }
        })

        listAsuransiViewModel.listProduct.observe(this, Observer {
            recyclerView.adapter = ListAsuransiAdapter(it) { product ->
                val resultData = Intent()
                resultData.putExtra(EXTRA_DATA, product as Parcelable)
                setResult(Activity.RESULT_OK, resultData)
                finish()
            }
        })

        // Any other list type sets no title and starts no load, so the list stays empty.
        when(listType) {
            LIST_TYPE_CATEGORY -> {
                setToolbarTitle(getString(R.string.pilih_asuransi))
                listAsuransiViewModel.getListCategory()
            }
            LIST_TYPE_PARTNER -> {
                setToolbarTitle(getString(R.string.pilih_perusahaan_asuransi))
                listAsuransiViewModel.getListPartner(categoryId!!)
            }
            LIST_TYPE_PRODUCT -> {
                setToolbarTitle(getString(R.string.pilih_produk_asuransi))
                listAsuransiViewModel.getListProduct(categoryId!!, partnerId!!)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item closes the screen, including the toolbar back arrow; no result is set,
        // so the caller gets RESULT_CANCELED.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
