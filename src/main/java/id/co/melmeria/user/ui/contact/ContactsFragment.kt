/*
 * Lists device contacts in a ListView and filters them through a CursorLoader identified by
 * ContactsQuery.QUERY_ID. The adapter is built in onViewCreated and the loader starts in
 * onActivityCreated. Each finished load swaps its cursor into the adapter. Setting searchText
 * scrolls to the top and restarts the loader, and onCreateLoader reads searchText to choose the
 * selection and its arguments. The host must implement OnContactsListener, which the adapter calls
 * on a tap.
 */
package id.co.melmeria.user.ui.contact

import id.co.melmeria.user.ui.lifecycleActivity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import id.co.melmeria.user.R
import id.co.melmeria.util.ext.toVisibilityGone
import org.koin.android.ext.android.property

class ContactsFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    private val isB2B by property("is_b2b", false)
    lateinit var contactListener: OnContactsListener
    var searchText:String = ""
        set(value){
            // The field is assigned before restartLoader because onCreateLoader reads searchText
            // to build the new query.
            field = value
            adapter.isHidden = false
            adapter.searchTerm = searchText
            requireView().findViewById<ListView>(R.id.list_contact).smoothScrollToPosition(0)
            loaderManager.restartLoader(ContactsQuery.QUERY_ID, null, this)
        }

    lateinit var adapter: ContactsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnContactsListener) {
            contactListener = context
        } else {
            // Fails at attach time, so contactListener is always set before onViewCreated passes
            // it to the adapter.
            throw IllegalStateException(
                    "Parent context should implement OnContactsListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the adapter already exists when onLoadFinished swaps a
        // cursor into it.
        loaderManager.initLoader(ContactsQuery.QUERY_ID, null, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            adapter = ContactsAdapter(it, contactListener)
            requireView().findViewById<ListView>(R.id.list_contact)?.emptyView = view.findViewById(R.id.search_not_found)
            requireView().findViewById<ListView>(R.id.list_contact)?.adapter = adapter
            // The logo bar's visibility follows the is_b2b property, which defaults to false.
            requireView().findViewById<LinearLayout>(R.id.bottom_b2b_logo)?.visibility = isB2B.toVisibilityGone()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val selection: String?
        val uri: Uri
        val selectionArgs: Array<String>?
        if (searchText.isBlank()) {
            selection = ContactsQuery.SELECTION_PHONE_EMPTY
            uri = ContactsContract.Data.CONTENT_URI
            selectionArgs = null
        } else {
            selection = ContactsQuery.SELECTION_PHONE_COMPLEX
            uri = ContactsContract.Data.CONTENT_URI
            // A non-blank search is wrapped in % wildcards, so "ann" becomes "%ann%", and this
            // pattern is supplied twice.
            selectionArgs = arrayOf("%$searchText%", "%$searchText%")
        }

        return CursorLoader(lifecycleActivity ?: throw IllegalStateException(), uri, ContactsQuery.projection, selection, selectionArgs, ContactsQuery.SORT_ORDER)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Only this fragment's loader id is handled. The previous cursor is not closed here,
        // because the loader manages its own cursors.
        loader.takeIf { it.id == ContactsQuery.QUERY_ID }?.let { adapter.swapCursor(data) }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // On reset the adapter drops its cursor, so getCount returns 0 until the next load
        // finishes.
        loader.takeIf { it.id == ContactsQuery.QUERY_ID }?.let { adapter.swapCursor(null) }
    }
}
