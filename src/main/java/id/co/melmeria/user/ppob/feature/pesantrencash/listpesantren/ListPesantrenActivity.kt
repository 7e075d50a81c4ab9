/*
 * Shows a list of pesantren for the user to pick one and returns that pick to the calling screen.
 * The list and the currently selected model arrive as intent arguments and go to the adapter,
 * which marks the selected one. A tap puts the tapped model in the result intent under the same
 * key used for the incoming selection, then closes the screen.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash.listpesantren

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull

class ListPesantrenActivity: BaseActivity() {
    private val listPesantren by argumentNotNull("id.co.melmeria.user.ppob.List", emptyList<PesantrenModel>())
    private val selectedPosition by argument<PesantrenModel>("id.co.melmeria.user.ppob.Denom", null)
    private lateinit var pesantrenAdapter: ListPesantrenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_product_generic)
        setupActionBar(R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(getString(R.string.title_pilih_pesantren))
        }
        pesantrenAdapter = ListPesantrenAdapter(listPesantren, selectedPosition){
            val intent = Intent()
            // Same key as the selectedPosition argument, so a caller can send the returned model
            // back in as the next preselection.
            intent.putExtra("id.co.melmeria.user.ppob.Denom", it)
            // setResult must run before finish so the result reaches the caller.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        findViewById<RecyclerView>(R.id.rv_product_generic)?.apply {
            layoutManager = LinearLayoutManager(this@ListPesantrenActivity)
            adapter = pesantrenAdapter
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
