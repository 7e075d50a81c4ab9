/*
 * Shows a single notification received through the launch arguments under ARG_NOTIFICATION,
 * filling the image, title, reformatted date and HTML-rendered body. The screen fills its views
 * once in onCreate, and any toolbar menu selection closes it.
 */
package id.co.melmeria.user.ui.notification

import android.os.Bundle
import android.view.MenuItem

import id.co.melmeria.user.R
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.util.ext.convertDateFormat
import id.co.melmeria.user.util.ext.fromHtmlCompat
import id.co.melmeria.util.load
import id.co.melmeria.util.ext.argument

import kotlinx.android.synthetic.main.activity_detail_notification.*

class DetailNotificationActivity : BaseActivity() {

  // Null when no notification was passed; the whole fill-in block is then skipped and the views
  // keep their layout defaults.
  private val notification: Notification? by argument(ARG_NOTIFICATION)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_detail_notification)
    setSupportActionBar(toolbar)
    showToolbarBack(true)
    showToolbarTitle(true)

    notification?.also {
      // The image is loaded only when present, so a notification without one leaves imageView
      // untouched.
      it.image?.let { imageView.load(it) }
      tvTitle.text = it.title
      // createdAt is passed with a source pattern and a display pattern to convertDateFormat.
      tvDate.text = convertDateFormat(it.createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm")
      tvBody.text = fromHtmlCompat(it.subject)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every menu item, including the toolbar back arrow, ends the activity.
    finish()
    return super.onOptionsItemSelected(item)
  }

  companion object {
    const val ARG_NOTIFICATION = "notification"
  }
}
