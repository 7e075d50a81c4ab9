/*
 * Shows the PIN screen for an idle session in a host that cannot be dismissed: back and every
 * toolbar menu action send the whole task to the background instead of finishing. The toolbar's
 * title and back button are hidden, and the screen's content is an IdlePinFragment.
 */
package id.co.melmeria.user.auth.features.pin.verify

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.auth.R
import kotlinx.android.synthetic.main.activity_pin.*

class IdlePinActivity : PinActivity() {
    override fun onBackPressed() {
        // Finishing here would drop the PIN gate, so the task is only moved to the background.
        moveTaskToBack(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, the home button included, acts like back before the superclass handles
        // it.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        findViewById<Toolbar?>(R.id.toolbar)?.let(::setSupportActionBar)
        showToolbarTitle(false)
        showToolbarBack(false)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                frame_container.id, IdlePinFragment()
            ).commit()
        }
    }
}
