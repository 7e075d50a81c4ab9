/*
 * Represents one app menu entry: Gson fills it from JSON, and Android string resources can supply
 * its title and category name. Each entry can merge in locally defined defaults, be sorted by
 * position and be passed between components as a Parcelable. Nested tabs are also MenuApp entries
 * and are parceled recursively. writeToParcel and createFromParcel must handle the fields in
 * exactly the same order. Each nullable field is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package id.co.melmeria.user.model

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuApp(var titleRes: Int = 0, @SerializedName("title") var title: String = "",
                   var iconRes: Int = 0, @SerializedName("icon_url") var iconUrl: String = "", @SerializedName("page") var page: String = "", var position: Int = 0, var type: String = "", @SerializedName("status") var status: Int = 1, @SerializedName("category_id") var categoryID: Int = 0,
                   var categoryNameRes: Int = 0, @SerializedName("category_name") var categoryName: String = "", @SerializedName("action_url") var actionUrl: String = "",
                   @SerializedName("tabs") val tabs: List<MenuApp>? = null,
                   @SerializedName("allowed_on_block") val allowedOnBlock: Int? = 0,
                   @SerializedName("allow_put") val allowedPut:Boolean? = true) : Comparable<MenuApp>, Parcelable {
    fun getTitle(context: Context): String {
        // The resource text is used only when titleRes is positive and title is blank; a missing
        // resource falls back to title, even if that is blank.
        return try {
            if (titleRes > 0 && title.isBlank()) {
                context.getString(titleRes)
            } else {
                title
            }
        } catch (e: Resources.NotFoundException) {
            title
        }
    }

    /**
     * Status codes 0 to 4 map to a state in order; any other code, such as -1 or 7, is treated as
     * DISABLE.
     */
    val state get() = when (status) {
        0 -> State.DISABLE
        1 -> State.ENABLE
        2 -> State.COMINGSOON
        3 -> State.EDIT
        4 -> State.HEADER
        else -> State.DISABLE
    }


    fun getCategoryName(context: Context): String {
        return try {
            if (categoryNameRes > 0 && categoryName.isBlank()) {
                context.getString(categoryNameRes)
            } else {
                categoryName
            }
        } catch (e: Resources.NotFoundException) {
            categoryName
        }
    }


    // Takes resource ids, position and type from the defaults and keeps everything else
    fun addDefaultData(defaultData: MenuApp?): MenuApp {
        if (defaultData == null) return this
        // Returns a new instance and leaves this one unchanged; because position comes from the
        // defaults, the defaults decide sort order and the favorite flag.
        return MenuApp(defaultData.titleRes, title, defaultData.iconRes, iconUrl, page, defaultData.position, defaultData.type, status, categoryID, defaultData.categoryNameRes, categoryName, actionUrl, tabs, allowedOnBlock, allowedPut)
    }

    /**
     * Sorts in ascending position order; for example, positions 2 and 5 give -3, so the entry at 2
     * comes first.
     */
    override fun compareTo(other: MenuApp) = position - other.position

    fun getFavorite(): Boolean {
        // Only a strictly positive position counts as favorite; zero and negative positions do
        // not.
        return position > 0
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.apply {
            writeInt(titleRes)
            writeString(title)
            writeInt(iconRes)
            writeString(iconUrl)
            writeString(page)
            writeInt(position)
            writeString(type)
            writeInt(status)
            writeInt(categoryID)
            writeInt(categoryNameRes)
            writeString(categoryName)
            writeString(actionUrl)

            // A null list writes just the 0 flag; otherwise the flag 1 is followed by the size and
            // then each tab, written with this same method.
            if (tabs== null){
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(tabs.size)
                tabs.forEach {
                    it.writeToParcel(this,p1)
                }
            }

            if (allowedOnBlock == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(allowedOnBlock)
            }
            if (allowedPut == null){
                writeInt(0)
            }else {
                writeInt(1)
                // Parcel gets the boolean as an int after the presence flag: 1 for true, 0 for
                // false.
                writeInt(if (allowedPut) 1 else 0)
            }
        }
    }

    enum class State {
        DISABLE,
        ENABLE,
        COMINGSOON,
        EDIT,
        HEADER
    }

    companion object CREATOR : Parcelable.Creator<MenuApp> {
        override fun createFromParcel(parcel: Parcel): MenuApp {
            val titleRes = parcel.readInt()
            val title = parcel.readString()
            val iconRes = parcel.readInt()
            val iconUrl = parcel.readString()
            val page = parcel.readString()
            val position = parcel.readInt()
            val type = parcel.readString()
            val status = parcel.readInt()
            val categoryId = parcel.readInt()
            val categoryNameRes = parcel.readInt()
            val categoryName = parcel.readString()
            val actionUrl = parcel.readString()


            // Reads follow the write order exactly; each tab is rebuilt by calling this same
            // creator, so nested tabs consume their own flags.
            val tabs:List<MenuApp>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<MenuApp>(size)
                repeat(size){
                    list.add(MenuApp.createFromParcel(parcel))
                }
                list
            }

            val allowedOnBlock:Int? = if (parcel.readInt() == 0)null else parcel.readInt()

            val allowedPut:Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // The strings were written from non-null properties, so a null read here throws a
            // NullPointerException.
            return MenuApp(titleRes, title!!, iconRes, iconUrl!!, page!!, position, type!!, status, categoryId, categoryNameRes, categoryName!!, actionUrl!!,tabs,allowedOnBlock,allowedPut)
        }

        override fun newArray(p1: Int): Array<MenuApp?> {
            // Returns an array of the requested size with every slot null.
            return Array(p1) { null }
        }

    }
}
