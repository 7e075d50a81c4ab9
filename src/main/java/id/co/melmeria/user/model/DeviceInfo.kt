package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceInfo(
    val id: String = "",
    val clientId: String = "001",
    val osName: OsType = OsType.Android,
    val osVersion: String = "",
    val name: String = "",
    val imei: String = "-",
    val active: Boolean = true,
    val deviceId: String = "",
    val isMain: Boolean = false
) : Parcelable, Comparable<DeviceInfo> {
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            // Fields are read in exactly the order writeToParcel writes them. A null string throws
            // here, and so does an osName that matches no OsType constant.
            return DeviceInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                OsType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Two devices are the same if either their id or their device id match
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is DeviceInfo) return false
        return id == other.id || deviceId == other.deviceId
    }

    /**
     * Main devices sort first, then active ones, then by id. Devices that match in all three
     * compare as 0.
     */
    override fun compareTo(other: DeviceInfo): Int {
        if (this === other) return 0

        if (this.isMain && !other.isMain) return -1
        if (!this.isMain && other.isMain) return 1

        if (this.active && !other.active) return -1
        if (!this.active && other.active) return 1

        return id.compareTo(other.id)
    }

    override fun hashCode(): Int {
        // Equality holds when either id or device id match, so no single field can feed the hash.
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clientId)
        // The enum is stored by its constant name, so renaming an OsType constant breaks reading
        // parcels written earlier.
        parcel.writeString(osName.name)
        parcel.writeString(osVersion)
        parcel.writeString(name)
        parcel.writeString(imei)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(deviceId)
        parcel.writeInt(if (isMain) 1 else 0)
    }
}
