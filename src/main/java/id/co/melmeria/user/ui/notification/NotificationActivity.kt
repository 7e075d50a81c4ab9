/*
 * Hosts a tab strip over a pager of NotificationFragment pages, under a toolbar with back
 * navigation. The anonymous adapter builds each page on demand, and setupWithViewPager takes the
 * tab labels from its page titles.
 */
package id.co.melmeria.user.ui.notification

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.R
import id.co.melmeria.user.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_notification.*

class NotificationActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_notification)
    setSupportActionBar(toolbar)
    showToolbarTitle(true)
    showToolbarBack(true)
    val pager = findViewById<ViewPager>(R.id.view_pager)
    // With this behaviour, only the visible page is resumed and the other pages stay at most
    // started.
    pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      // Fragment numbers are one-based: position 0 gives newInstance(1), position 1 gives
      // newInstance(2).
      override fun getItem(position: Int) = NotificationFragment.newInstance(position + 1)

      override fun getPageTitle(position: Int) = NOTIFICATION_TAB_TITLES[position]

      // Only two pages exist, so only the first two entries of NOTIFICATION_TAB_TITLES reach the
      // tabs.
      override fun getCount() = 2

    }
    findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    finish()
    return super.onOptionsItemSelected(item)
  }

}
