/*
 * Builds the parts of a query on the ContactsContract data table: a column projection, selection
 * strings, a sort order, and the positions of columns within that projection. Each COMPLEX
 * selection takes two bound arguments, first a name pattern and then a number pattern. The EMPTY
 * variants take no arguments and only require a non-empty display name. The VALID_PHONE variants
 * also keep only numbers that start with 08, 628 or +628 and have a length in the allowed range
 * for that prefix.
 */
package id.co.melmeria.user.ui.contact

import android.provider.ContactsContract

class ContactsQuery {

    companion object {
        val QUERY_ID = 1

        val projection: Array<String>
            /**
             * This is a getter rather than a stored value, so SORT_ORDER, which is declared
             * further down the companion, is already initialized when it is read; an initializer
             * here would still see it as null.
             */
            get () {
                // This holds a column name, not the index constant SORT_KEY below, which this
                // local shadows.
                val SORT_KEY = SORT_ORDER
                // The order here fixes positions 0 to 6, which DISPLAY_NAME, DATA1, ID, LOOKUP_KEY
                // and _MIMETYPE refer to.
                return arrayOf(ContactsContract.Data._ID,
                    ContactsContract.Data.LOOKUP_KEY,
                    ContactsContract.Data.DISPLAY_NAME_PRIMARY,
                    ContactsContract.Data.PHOTO_THUMBNAIL_URI,
                    SORT_KEY,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.Data.MIMETYPE)
            }
        // todo: filter phone number has category only mobile.
        val SELECTION_PHONE_COMPLEX = "(${ContactsContract.Data.DISPLAY_NAME_PRIMARY} LIKE ? OR REPLACE(${ContactsContract.CommonDataKinds.Phone.NUMBER}, ' ', '') LIKE ? ) " +
                "AND (${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) " +
                "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1"

        val SELECTION_PHONE_EMPTY = "${ContactsContract.Data.DISPLAY_NAME_PRIMARY} <> '' " +
                "AND (${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) " +
                "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1"

        // Phone number with spaces and dashes stripped
        private val FORMATTED_PHONE_FIELD = "REPLACE(REPLACE(${ContactsContract.CommonDataKinds.Phone.NUMBER}, ' ', ''), '-', '')"

        /**
         * For example, '0812-3456-789' becomes '08123456789', which is 11 characters and passes
         * the 08 rule of 10 to 15; the 628 and +628 prefixes allow one and two more characters.
         */
        val SELECTION_VALID_PHONE_COMPLEX = "" +
                "(${ContactsContract.Data.DISPLAY_NAME_PRIMARY} LIKE ? OR $FORMATTED_PHONE_FIELD LIKE ? ) AND " +
                "(${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) AND " +
                "(($FORMATTED_PHONE_FIELD LIKE '08%' AND LENGTH($FORMATTED_PHONE_FIELD) >=10 AND LENGTH($FORMATTED_PHONE_FIELD) <= 15) OR " +
                    "($FORMATTED_PHONE_FIELD LIKE '628%' AND LENGTH($FORMATTED_PHONE_FIELD) >=11 AND LENGTH($FORMATTED_PHONE_FIELD) <= 16) OR " +
                    "($FORMATTED_PHONE_FIELD LIKE '+628%' AND LENGTH($FORMATTED_PHONE_FIELD) >=12 AND LENGTH($FORMATTED_PHONE_FIELD) <= 17)) " +
                "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1"

        /**
         * Uses the same number rules as above but has no bound arguments.
         */
        val SELECTION_VALID_PHONE_EMPTY = "" +
                "${ContactsContract.Data.DISPLAY_NAME_PRIMARY} <> '' AND " +
                "(${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) AND " +
                "(($FORMATTED_PHONE_FIELD LIKE '08%' AND LENGTH($FORMATTED_PHONE_FIELD) >=10 AND LENGTH($FORMATTED_PHONE_FIELD) <= 15) OR " +
                    "($FORMATTED_PHONE_FIELD LIKE '628%' AND LENGTH($FORMATTED_PHONE_FIELD) >=11 AND LENGTH($FORMATTED_PHONE_FIELD) <= 16) OR " +
                    "($FORMATTED_PHONE_FIELD LIKE '+628%' AND LENGTH($FORMATTED_PHONE_FIELD) >=12 AND LENGTH($FORMATTED_PHONE_FIELD) <= 17)) " +
                "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1"

        /**
         * Email rows are kept as well; Phone.NUMBER and Email.ADDRESS share the data1 column, so
         * the second pattern is also matched against email addresses.
         */
        val SELECTION_COMPLEX = "(${ContactsContract.Data.DISPLAY_NAME_PRIMARY} LIKE ? OR REPLACE(${ContactsContract.CommonDataKinds.Phone.NUMBER}, ' ', '') LIKE ? ) " +
               "AND (${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}' OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) " +
               "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1 "

        val SELECTION_EMPTY = "${ContactsContract.Data.DISPLAY_NAME_PRIMARY} <> '' " +
                "AND (${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}' OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' ) " +
                "AND ${ContactsContract.Data.IN_VISIBLE_GROUP} = 1"

        val SORT_ORDER = ContactsContract.Data.SORT_KEY_PRIMARY

        /**
         * These are positions in the projection; Phone.NUMBER sits at DATA1.
         */
        val DISPLAY_NAME = 2
        val PHOTO_THUMBNAIL_DATA = 3
        val SORT_KEY = 4
        val DATA1 = 5
    }

    /**
     * These instance fields supply the remaining positions: 0, 1 and 6.
     */
    internal var ID = 0
    internal var LOOKUP_KEY = 1
    internal var _MIMETYPE = 6
}
