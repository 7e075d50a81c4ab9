/*
 * Shows a searchable list of banks and returns the one the user picks to the calling activity. The
 * view model is registered as a lifecycle observer, so it loads the bank list itself when the
 * ON_CREATE event fires. Each list it publishes replaces the adapter's data, and typing in the
 * search field runs the adapter's filter over it. The activity is passed to the adapter and also
 * implements the item click callback, so a click ends the screen with RESULT_OK.
 */
package id.co.melmeria.user.ui.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.Bank
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchBankActivity : BaseActivity(), ItemSearchClickListener<Bank> {

    companion object {
        /**
         * The caller reads the chosen Bank from the result Intent under this key.
         */
        val SEARCH_BANK_RESULT = "id.co.melmeria.user" + "search_bank_result"
    }

    val bankAdapter by lazy { BankAdapter(this) }
    val viewModel: SearchBankViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_bank)

        showToolbarBack(true)
        // Registering here makes requestBank run on the ON_CREATE event, which loads the list.
        lifecycle.addObserver(viewModel)

        findViewById<EditText>(R.id.edit_search)?.textChangedListener {
            afterTextChanged {
                // The filter call is posted to the main looper, so it runs after the text change
                // callback returns. Null text filters with an empty string.
                Handler().post {
                    bankAdapter.filter.filter(it?.toString() ?: "")
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_search)?.apply {
            adapter = bankAdapter
            layoutManager = LinearLayoutManager(this@SearchBankActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@SearchBankActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        viewModel.listBank.observe(this, Observer {
            // A null value becomes an empty list. Otherwise the list is copied into a new mutable
            // list.
            bankAdapter.listBank = it?.toMutableList() ?: mutableListOf()
        })

        // Both logos take the same visibility, derived from isB2B.
        val currentVisibility = viewModel.isB2B.toVisibilityGone()
        findViewById<ImageView>(R.id.pt_img_powered_by)?.visibility = currentVisibility
        findViewById<ImageView>(R.id.pt_img_logo_blue)?.visibility = currentVisibility
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button. The item is still passed to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Puts the tapped bank in the result Intent, then closes the screen.
     */
    override fun onClickItem(item: Bank) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(SEARCH_BANK_RESULT, item)
        })
        finish()
    }

}
