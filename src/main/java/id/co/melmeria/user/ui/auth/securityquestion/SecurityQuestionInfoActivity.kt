/*
 * Hosts a three-page intro to creating security questions, with a ViewPager, a page indicator and
 * previous and next buttons. Paging state lives in SecurityQuestionInfoViewModel. Swipes report
 * the new page through changeState, button taps go through onPrevClicked and onNextClicked, and
 * the activity applies the LiveData the view model exposes to button visibility, button text and
 * the current page. When callAddSecQuestion emits, a deep link is opened for result with request
 * code 102. The result of that screen decides this activity's result before it finishes.
 */
package id.co.melmeria.user.ui.auth.securityquestion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.rd.PageIndicatorView

import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.openDeepLinkWithResult
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecurityQuestionInfoActivity : BaseActivity() {

    companion object {
        /**
         * Page count for the pager adapter. getItem maps 0 and 1 to their own pages and every
         * other position to the third page.
         */
        const val NUM_ITEMS = 3
    }

    private val viewModel by viewModel<SecurityQuestionInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_question_info)

        val toolbar: Toolbar? = findViewById(R.id.toolbar)

        // The action bar is only set when the layout has a toolbar, but the showToolbar calls
        // below still run either way.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }

        showToolbar(true)
        showToolbarBack(true)
        showToolbarTitle(true)

        setToolbarTitle(R.string.title_create_security_question)

        findViewById<ViewPager>(R.id.vp_info)?.apply {

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    this@SecurityQuestionInfoActivity.findViewById<PageIndicatorView?>(R.id.page_indicator_view)?.setSelection(position)
                    // Swipes are reported to the view model, which keeps its position in step with
                    // the page the pager shows.
                    viewModel.changeState(position)
                }
            })

            this@SecurityQuestionInfoActivity.findViewById<PageIndicatorView?>(R.id.page_indicator_view)?.setViewPager(this)
        }

        findViewById<ViewPager>(R.id.vp_info)?.adapter = SecurityQuestionInfoAdapter(supportFragmentManager)

        viewModel.isShowBtnPrev.observe(this, Observer {
            findViewById<Button?>(R.id.btn_prev)?.visibility = it.toVisibility()
        })

        viewModel.textBtnNext.observe(this, Observer {
            // A null text falls back to the default next label resource.
            findViewById<Button?>(R.id.btn_next)?.setText(it ?: R.string.selanjutnya)
        })

        viewModel.callAddSecQuestion.observe(this, Observer {
            openDeepLinkWithResult("treni://addsecurityqna", 102)
        })

        viewModel.statePosition.observe(this, Observer {
            // A null position moves the pager back to the first page.
            findViewById<ViewPager>(R.id.vp_info)?.currentItem = it ?: 0
        })

        findViewById<Button?>(R.id.btn_prev)?.onClick {
            viewModel.onPrevClicked()
        }

        findViewById<Button?>(R.id.btn_next)?.onClick {
            viewModel.onNextClicked()
        }

        // Both branding images share one visibility derived from isB2B.
        val vbPowered = viewModel.isB2B.toVisibilityGone()

        findViewById<ImageView?>(R.id.pt_img_powered_by)?.visibility = vbPowered
        findViewById<ImageView?>(R.id.pt_img_logo_blue)?.visibility = vbPowered
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 102 matches the request code used when the deep link is opened above. This activity
        // finishes whatever that screen returns. Only RESULT_OK is passed on to the caller;
        // otherwise the caller gets the default canceled result.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }

            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar back arrow closes the screen, and super still runs afterwards.
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // region Nested Class

    class SecurityQuestionInfoAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> SecurityQuestionInfoFragment.newInstance(R.drawable.ic_art_sq1, R.string.security_question_desc_1)
                1 -> SecurityQuestionInfoFragment.newInstance(R.drawable.ic_art_sq2, R.string.security_question_desc_2)
                else -> SecurityQuestionInfoFragment.newInstance(R.drawable.ic_art_sq3, R.string.security_question_desc_3)
            }
        }

        override fun getCount() = NUM_ITEMS

    }

    // endregion

}
