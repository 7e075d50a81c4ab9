/*
 * Models a linked partner entry that Gson builds from JSON, accepting alternate keys for the icon
 * URL and client id. It turns the numeric status into a State, orders entries by status and then
 * by client id, and passes them through an Android Parcel. writeToParcel and Creator must keep the
 * same field order.
 */
package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkageInfo(
    val name: String = "",
    @SerializedName(value = "icon_url", alternate = ["image"]) val iconUrl: String? = "",
    @SerializedName(value = "client_id", alternate = ["client", "partnerId"]) val clientId: String = "",
    val status: Int = 1
) : Comparable<LinkageInfo>, Parcelable {

    enum class State {
        LINKED, UNLINKED, INACTIVE
    }

    // Status codes: 1 is linked, 2 is unlinked, anything else is inactive
    val state: State
        get() = when (status) {
            0 -> State.INACTIVE
            1 -> State.LINKED
            2 -> State.UNLINKED
            else -> State.INACTIVE
        }

    override fun compareTo(other: LinkageInfo): Int {
        // Subtracting the statuses puts lower codes first, so status 1 against 2 gives -1 and a
        // linked entry sorts before an unlinked one. Equal statuses fall back to comparing client
        // ids as strings.
        val diff = this.status - other.status
        return if (diff != 0) {
            diff
        } else {
            clientId.compareTo(other.clientId)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeString(iconUrl)
            writeString(clientId)
            writeInt(status)
        }
    }

    class Creator : Parcelable.Creator<LinkageInfo> {
        /**
         * Fields are read in the order they were written: name, iconUrl, clientId, status. Only
         * iconUrl may come back null, because the other two strings are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = LinkageInfo(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<LinkageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkageInfo> = Creator()
    }
}
