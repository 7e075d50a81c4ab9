/*
 * Binds rows of a contacts Cursor into list items that show the name, a digits-only number and a
 * thumbnail, with the current search term in bold. Taps are reported through OnContactsListener.
 * The cursor arrives through swapCursor, which also feeds the AlphabetIndexer, so fast-scroll
 * sections follow the same rows. The owner sets searchTerm and isHidden, and they are read on each
 * bind and count. When isHidden is true or no cursor is set, the count and both section lookups
 * return 0.
 */
package id.co.melmeria.user.ui.contact

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AlphabetIndexer
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import id.co.melmeria.user.R
import id.co.melmeria.util.loadWithCircleCrop
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick

class ContactsAdapter(
        val context: Context,
        val contactListener: OnContactsListener
) : CursorAdapter(context, null, 0), SectionIndexer {

    private val alphabet: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    /**
     * Starts with no cursor. swapCursor gives it each new one, and it groups rows by the first
     * letter of the SORT_KEY column against the A–Z sections.
     */
    private val alphabetIndexer: AlphabetIndexer = AlphabetIndexer(
            null, ContactsQuery.SORT_KEY, alphabet
    )
    var searchTerm:String = ""
    var isHidden = false

    override fun newView(context: Context?, cursor: Cursor?, viewGroup: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_contact, viewGroup, false)
        view.tag = ContactsViewHolder(view)
        return view
    }

    override fun bindView(view: View, context: Context?, cursor: Cursor?) {
        val holder = view.tag as ContactsViewHolder

        val photoUri = cursor?.getString(ContactsQuery.PHOTO_THUMBNAIL_DATA).orEmpty()
        val name = cursor?.getString(ContactsQuery.DISPLAY_NAME).orEmpty()
        // Keeps only digits and dots, so "+62 812-345" becomes "62812345". This stripped value is
        // what gets matched, shown and passed on click.
        val data = cursor?.getString(ContactsQuery.DATA1)?.replace("[^\\d.]".toRegex(), "").orEmpty()
        // indexPhone is the match position in the name and indexName the position in the digit
        // string. For the term "ann" and the name "Joanna", indexPhone is 2, so characters 2 to 5
        // are bolded.
        val indexPhone = indexOfSearchQuery(name)
        val indexName = indexOfSearchQuery(data)
        if (indexPhone == -1 && indexName == -1){
            holder.txtName.text = name
            holder.txtPhone.text = data
        } else {
            val boldPhone = SpannableString(name)
            val boldNumber = SpannableString(data)
            if (indexPhone != -1){
                boldPhone.setSpan(StyleSpan(Typeface.BOLD), indexPhone,indexPhone+searchTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (indexName != -1){
                boldNumber.setSpan(StyleSpan(Typeface.BOLD), indexName,indexName+searchTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.txtName.text = boldPhone
            holder.txtPhone.text = boldNumber
        }

        if (photoUri.isNotBlank()) {
            holder.imgContact.loadWithCircleCrop(Uri.parse(photoUri))
        } else {
            holder.imgContact.setImageResource(R.drawable.ic_default_avatar)
        }

        // Captures this row's values. A blank photo path is still parsed and passed to the
        // listener.
        view.onClick {
            contactListener.onContactSelected(Uri.parse(photoUri), name, data)
        }
    }

    override fun swapCursor(newCursor: Cursor?): Cursor? {
        // Keeps the indexer on the same cursor as the adapter. CursorAdapter.swapCursor returns
        // the old cursor without closing it.
        alphabetIndexer.setCursor(newCursor)
        return super.swapCursor(newCursor)
    }

    override fun getCount(): Int {
        return if (isHidden || cursor == null) {
            0
        } else super.getCount()
    }

    override fun getSections(): Array<Any> {
        return alphabetIndexer.sections ?: arrayOf()
    }

    override fun getSectionForPosition(position: Int): Int {
        return if (isHidden || cursor == null) {
            0
        } else alphabetIndexer.getSectionForPosition(position)
    }

    override fun getPositionForSection(position: Int): Int {
        return if (isHidden || cursor == null) {
            0
        } else alphabetIndexer.getPositionForSection(position)
    }

    /**
     * Matches case-insensitively in the default locale. A blank term gives -1, so nothing is
     * bolded.
     */
    private fun indexOfSearchQuery(displayName: String): Int {
        return if (searchTerm.isNotBlank()) {
            displayName.toLowerCase(Locale.getDefault()).
                    indexOf(searchTerm.toLowerCase(
                            Locale.getDefault()))
        } else -1
    }

    inner class ContactsViewHolder(val view: View) {

        val txtName: TextView = view.findViewById(R.id.txt_name)
        val txtPhone: TextView = view.findViewById(R.id.txt_phone)
        val imgContact: ImageView = view.findViewById(R.id.img_contact)

    }
}
