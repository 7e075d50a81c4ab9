package id.co.melmeria.stubs.contacts

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: the Data rows of phone numbers, in an in-memory SQLite table, answering queries
 * with the caller's projection, selection and sort order. [add] puts a contact in, as a person would
 * in the phone's contacts app. The phone registers it (Robolectric.setupContentProvider).
 */
class ContactsStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE data (${Data._ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${Data.LOOKUP_KEY} TEXT, " +
                "${Data.DISPLAY_NAME_PRIMARY} TEXT, ${Data.PHOTO_THUMBNAIL_URI} TEXT, ${Data.SORT_KEY_PRIMARY} TEXT, " +
                "${Phone.NUMBER} TEXT, ${Data.MIMETYPE} TEXT, ${Data.IN_VISIBLE_GROUP} INTEGER)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        if (uri != Data.CONTENT_URI) return null
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder)
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    /** A phone row: the name and number in [values]; the lookup and sort keys follow the name. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (uri != Data.CONTENT_URI || values == null) return null
        val name = values.getAsString(Data.DISPLAY_NAME_PRIMARY)
        val row = ContentValues(values).apply {
            put(Data.LOOKUP_KEY, name.lowercase().replace(' ', '.'))
            put(Data.SORT_KEY_PRIMARY, name)
            put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Data.IN_VISIBLE_GROUP, 1)
        }
        val id = db.insert("data", null, row)
        context!!.contentResolver.notifyChange(uri, null)
        return Uri.withAppendedPath(Data.CONTENT_URI, id.toString())
    }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val AUTHORITY = ContactsContract.AUTHORITY

        /** Saves a contact [name] with the phone number [number] on the phone. */
        fun add(context: Context, name: String, number: String) {
            context.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.DISPLAY_NAME_PRIMARY, name)
                put(Phone.NUMBER, number)
            })
        }
    }
}
