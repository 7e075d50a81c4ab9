package id.co.melmeria.start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data

/**
 * The phone's address book, as its contacts provider (com.android.contacts) answers the contact
 * picker: a few people and their numbers in SQLite, so the picker's own selection and order run.
 */
class PhoneContacts : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE data (${Data._ID} INTEGER PRIMARY KEY, ${Data.LOOKUP_KEY} TEXT, ${Data.DISPLAY_NAME_PRIMARY} TEXT, " +
            "${Data.PHOTO_THUMBNAIL_URI} TEXT, ${Data.SORT_KEY_PRIMARY} TEXT, ${Phone.NUMBER} TEXT, ${Data.MIMETYPE} TEXT, ${Data.IN_VISIBLE_GROUP} INTEGER)")
        PEOPLE.forEachIndexed { i, (name, number) ->
            db.execSQL("INSERT INTO data VALUES (?, ?, ?, NULL, ?, ?, ?, 1)", arrayOf(i + 1, "k${i + 1}", name, name, number, Phone.CONTENT_ITEM_TYPE))
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("data", projection, selection, args, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = 0

    companion object {
        val PEOPLE = listOf("Andi Pratama" to "0813-1111-2222", "Dewi Kartika" to "081277770002", "Rina Wati" to "+62 813 9999 0000")
    }
}
