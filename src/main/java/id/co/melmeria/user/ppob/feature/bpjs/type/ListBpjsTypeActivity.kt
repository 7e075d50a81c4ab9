/*
 * Shows the BPJS types passed in the intent as a list and returns the chosen one. onCreate reads
 * the DenomModel list from EXTRA_LIST and builds BaseListUI around a BpjsTypeAdapter;
 * onItemSelected puts the chosen model under EXTRA_DENOM with RESULT_OK and closes the screen.
 */
package id.co.melmeria.user.ppob.feature.bpjs.type

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BaseListUI
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.setupActionBar

import org.jetbrains.anko.setContentView
import org.koin.android.ext.android.getKoin

class ListBpjsTypeActivity : BaseListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra yields an empty list rather than null.
        val listOfBpjsType = intent?.getParcelableArrayListExtra<DenomModel>(EXTRA_LIST).orEmpty()

        BaseListUI(BpjsTypeAdapter(listOfBpjsType), false, isB2B)
            .apply {
                setContentView(this@ListBpjsTypeActivity)
                setupActionBar(toolbarId) {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setTitle(R.string.title_choose_bpjs_type)
                }
            }
    }

    override fun onItemSelected(selectedItem: DenomModel, position: Int) {
        val returnIntent = Intent().apply {
            putExtra(EXTRA_DENOM, selectedItem)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through back handling, so no OK result is set on this path.
        onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_DENOM = "id.co.melmeria.user.ppob.Denom"
        const val EXTRA_LIST = "id.co.melmeria.user.ppob.List"
    }

    /**
     * Read from the Koin property is_b2b on first use, which happens during onCreate, defaulting
     * to false when the property is not set.
     */
    private val isB2B: Boolean by lazy {
        getKoin().getProperty("is_b2b", false)
    }
}
