/*
 * Screen for searching communities and choosing a main one. Text typed into the search field
 * filters the adapter, tapping a row sends its id to the view model, and the save button asks the
 * view model to store the choice. Observers then reflect view model state: the list, whether save
 * is enabled, a success alert that closes the screen, error alerts, and a loading state that swaps
 * the save button for a progress spinner.
 */
package id.co.melmeria.user.ui.community

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.toVisibility
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityActivity : BaseActivity() {

    private val communityViewModel by viewModel<CommunityViewModel>()
    /**
     * The adapter is built with the activity, but its lambda reads the view model only when a row
     * is tapped, by which time onCreate has run.
     */
    private val communityAdapter = CommunityAdapter { id ->
        communityViewModel.setMainCommunity(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filters on every edit; a null Editable becomes an empty query.
                communityAdapter.filter.filter(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<RecyclerView>(R.id.rv_search).apply {
            layoutManager = LinearLayoutManager(this@CommunityActivity)
            adapter = communityAdapter
        }
        findViewById<Button>(R.id.btnSave).onClick {
            communityViewModel.saveMainCommunity()
        }
        communityViewModel.apply {
            listCommunity.observe(this@CommunityActivity) {
                it?.let {
                    // Replaces the adapter's whole list with each emission; null emissions are
                    // ignored.
                    communityAdapter.listCommunity = it
                }
            }
            btnSaveEnable.observe(this@CommunityActivity) {
                it?.let {
                    findViewById<Button>(R.id.btnSave).isEnabled = it
                }
            }
            onSuccessChanges.observe(this@CommunityActivity) {
                it?.let {
                    // The screen closes only from the dialog's callback, so the user sees the
                    // success message before it finishes.
                    showAppCompatAlert(this@CommunityActivity, it, "Komunitas Utama") {
                        finish()
                    }
                }
            }
            showErrorDialog.observe(this@CommunityActivity) {
                it?.let {
                    // When withContext gives null, no alert is shown.
                    it.withContext(this@CommunityActivity)?.let { it1 ->
                        showAppCompatAlert(
                            this@CommunityActivity,
                            it1
                        )
                    }
                }
            }
            isLoading().observe(this@CommunityActivity) { loading ->
                loading?.let {
                    // The two visibilities are opposite: when loading is true the save button is
                    // hidden and the spinner shown, and when it is false the reverse.
                    findViewById<Button>(R.id.btnSave).visibility = (!loading).toVisibility()
                    findViewById<ProgressBar>(R.id.progress_circular).visibility =
                        loading.toVisibility()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar back arrow, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
