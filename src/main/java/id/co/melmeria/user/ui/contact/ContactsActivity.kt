/*
 * Lets the user pick a phone contact and returns it to the launching screen as a result. onCreate
 * hosts a ContactsFragment and passes every edit of the search box into its searchText, which
 * reruns the contacts query. When a row is tapped, the fragment's adapter calls onContactSelected,
 * which puts the choice into the result Intent and closes the activity.
 */
package id.co.melmeria.user.ui.contact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import id.co.melmeria.user.R
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

class ContactsActivity : BaseActivity(), OnContactsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        val fragment = ContactsFragment()
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
        // The search field is looked up nullably, so a layout without it simply has no live
        // filtering.
        findViewById<EditText>(R.id.edit_search)?.textChangedListener {
            afterTextChanged {
                fragment.searchText = it.toString()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // User clicked on the '<-' button.
                // Emulate normal back behaviour.
                onBackPressed()
            }
        }
        // Home still falls through to super, so its return value, not a fixed true, is reported
        // for every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onContactSelected(photoUri: Uri, name: String, data: String) {
        val intent = Intent()
        // A caller must use this exact key string to read the ContactData back from the result
        // Intent.
        intent.putExtra("id.co.melmeria.user.network.Contact", ContactData(photoUri, name, data))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
