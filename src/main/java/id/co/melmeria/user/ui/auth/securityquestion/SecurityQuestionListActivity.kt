/*
 * Shows the security questions passed in the intent and returns the tapped one to the caller. A
 * tap highlights the row through the adapter and records the pair in pendingSelection. It then
 * schedules a job that waits 300 ms, sets RESULT_OK with the question and its position, and
 * finishes. The pending pair is saved in the instance state. After recreation, onCreate
 * re-highlights it and sends it again, because onDestroy cancels any job still waiting.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.SecurityQuestion
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.setupActionBar
import id.co.melmeria.util.ext.toVisibilityGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class SecurityQuestionListActivity : AppCompatActivity() {

    private var securityQuestionAdapter: SecurityQuestionAdapter? = null
    /**
     * Holds the last tapped question and its row position. It is set only by sendBackValue and
     * read when saving state.
     */
    private var pendingSelection: Pair<SecurityQuestion, Int>? = null
    private var sendBackJob: Job? = null
    private val isB2B by lazy { getKoin().getProperty("is_b2b", false) }


    companion object {
        const val EXTRA_LIST = "id.co.melmeria.user.List"
        const val EXTRA_SECURITY_QUESTION = "id.co.melmeria.user.Denom"
        const val EXTRA_SECURITY_QUESTION_POSITION = "id.co.melmeria.user.DenomPosition"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_question_list)

        val securityQuestions = intent.getParcelableArrayListExtra<SecurityQuestion>(EXTRA_LIST) ?: emptyList()
        // This is -1 when the caller supplies no position. It is handed to the adapter as the
        // initially selected row.
        val selectedPosition = intent.getIntExtra(EXTRA_SECURITY_QUESTION_POSITION, -1)

        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setupActionBar(toolbar.id) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        findViewById<RecyclerView>(R.id.rv_security_question)?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            securityQuestionAdapter = SecurityQuestionAdapter(securityQuestions,
                selectedPosition) { securityQuestion, position ->
                securityQuestionAdapter?.updateState(position)
                this@SecurityQuestionListActivity.hideKeyboard()
                sendBackValue(securityQuestion, position)
            }

            adapter = securityQuestionAdapter
        }

        // Both branding images share one visibility, derived from the is_b2b Koin property, which
        // defaults to false.
        val visibility = isB2B.toVisibilityGone()
        findViewById<ImageView>(R.id.pt_img_powered_by)?.visibility = visibility
        findViewById<ImageView>(R.id.pt_img_logo_blue)?.visibility = visibility

        // This is present only if a tap happened before recreation. Resending it delivers the
        // result that the cancelled job never returned.
        savedInstanceState?.getParcelable<SecurityQuestion>(EXTRA_SECURITY_QUESTION)?.let { question ->
            val position = savedInstanceState.getInt(EXTRA_SECURITY_QUESTION_POSITION, -1)
            securityQuestionAdapter?.updateState(position)
            sendBackValue(question, position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingSelection?.let { (question, position) ->
            outState.putParcelable(EXTRA_SECURITY_QUESTION, question)
            outState.putInt(EXTRA_SECURITY_QUESTION_POSITION, position)
        }
    }

    override fun onDestroy() {
        sendBackJob?.cancel()
        super.onDestroy()
    }

    private fun sendBackValue(selectedSecurityQuestion: SecurityQuestion, selectedPosition: Int) {
        pendingSelection = selectedSecurityQuestion to selectedPosition
        // Cancelling the earlier job means rapid taps deliver only the latest selection.
        sendBackJob?.cancel()
        // The job runs on the main dispatcher, so setResult and finish happen on the UI thread.
        // onDestroy cancels it so it does not act on a destroyed instance.
        sendBackJob = GlobalScope.launch(Dispatchers.Main) {
            // Brief pause before returning the selection
            delay(300)

            val intent = Intent()
            intent.run {
                putExtra(EXTRA_SECURITY_QUESTION, selectedSecurityQuestion)
                putExtra(EXTRA_SECURITY_QUESTION_POSITION, selectedPosition)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboard()
                onBackPressed()
            }
        }
        // Returns true for every item, including unrecognised ones.
        return true
    }

}
