/*
 * Parcelable address made of free text and four optional administrative levels, so it can be
 * written to a Parcel and read back. In the parcel, an int flag comes before each nested level and
 * says whether that level is present.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class DomicileAddress(
    val address: String?,
    val provinsi: Provinsi?,
    val kabkot: KabKot?,
    val kecamatan: Kecamatan?,
    val kelurahan: Kelurahan?
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel uses. For example, for a null kabkot
     * the writer put 0, so readInt() returns 0 here, null is used and no KabKot bytes are
     * consumed.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() != 0) Provinsi.CREATOR.createFromParcel(source) else null,
        if (source.readInt() != 0) KabKot.CREATOR.createFromParcel(source) else null,
        if (source.readInt() != 0) Kecamatan.CREATOR.createFromParcel(source) else null,
        if (source.readInt() != 0) Kelurahan.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    /**
     * Writes 1 and then the nested object, or only 0 when it is null; changing this order breaks
     * the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(address)
            if (provinsi != null) {
                writeInt(1)
                provinsi.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (kabkot != null) {
                writeInt(1)
                kabkot.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (kecamatan != null) {
                writeInt(1)
                kecamatan.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (kelurahan != null) {
                writeInt(1)
                kelurahan.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomicileAddress> = object : Parcelable.Creator<DomicileAddress> {
            override fun createFromParcel(source: Parcel): DomicileAddress = DomicileAddress(source)
            override fun newArray(size: Int): Array<DomicileAddress?> = arrayOfNulls(size)
        }
    }
}
