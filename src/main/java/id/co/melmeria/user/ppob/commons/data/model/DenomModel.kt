/*
 * Holds one purchasable product denomination with its pricing, fee and biller fields, and makes it
 * Parcelable so it can be passed in Intents or Bundles. writeToParcel and createFromParcel must
 * visit the fields in the same order, and nullable numbers and Booleans travel as a presence flag
 * int followed by the value. Equality and hashing use only a few identity fields, and the raw fee
 * type text is turned into FeeType when read.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class DenomModel(
    val id: Int = 0,
    val mainProductCode: String = "",
    val mainProductName: String = "",
    val mainProductCategory: String = "",
    val mainProductPrice: Long = 0,
    val putProductPrice: Long = 0,
    val mainProductPPN: Long? = 0,
    val pictureUrl: String? = "",
    val processingCode: Int = 0,
    val active: Boolean = false,
    val productGroup: String = "",
    val productGroupName: String? = null,
    val marginCode: String = "",
    val subCategory: String = "",
    val transactionType: String = "",
    val shortProduct: String = "",
    val denom: String? = "",
    val mlm: Long = 0,
    val userCharge: Long = 0,
    val chargeMode: String? = "",
    val subscription: Boolean? = false,
    val prodStatus: Int? = 0,
    val billerName: String? = null,
    val billerCode: String? = null,
    val fee: Long? = 0,
    val feeType: String? = null,
    val feeMax: Long? = 0
) : Parcelable {

    /**
     * Maps the raw feeType text to FeeType; only the exact strings "PERSENTAGE" and "FIX" match,
     * so any other value, different casing or null gives null.
     */
    val feeTypeEnum: FeeType?
        get() = when (feeType) {
            "PERSENTAGE" -> FeeType.PERCENTAGE
            "FIX" -> FeeType.FIX
            else -> null
        }

    /**
     * Parcelable.Creator that the platform finds through the CREATOR name to rebuild instances;
     * naming the companion object CREATOR exposes it as a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<DenomModel> {
        override fun createFromParcel(parcel: Parcel): DenomModel {
            // Reads fields in exactly the order writeToParcel writes them. Each nullable number or
            // Boolean is preceded by a flag int, so a flag of 0 yields null without reading a
            // value. Non-null String fields fall back to "" when the parcel holds a null string.
            return DenomModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DenomModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields get a 1/0 presence flag: mainProductPPN = 500 writes 1 then 500, while null
     * writes only 0. Adding, removing or reordering a field here needs the same change in
     * createFromParcel, or every later field is read out of place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mainProductCode)
        parcel.writeString(mainProductName)
        parcel.writeString(mainProductCategory)
        parcel.writeLong(mainProductPrice)
        parcel.writeLong(putProductPrice)
        if (mainProductPPN != null) {
            parcel.writeInt(1)
            parcel.writeLong(mainProductPPN)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pictureUrl)
        parcel.writeInt(processingCode)
        // Stored as int 1/0; the reader treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(productGroup)
        parcel.writeString(productGroupName)
        parcel.writeString(marginCode)
        parcel.writeString(subCategory)
        parcel.writeString(transactionType)
        parcel.writeString(shortProduct)
        parcel.writeString(denom)
        parcel.writeLong(mlm)
        parcel.writeLong(userCharge)
        parcel.writeString(chargeMode)
        if (subscription != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (subscription) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (prodStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(prodStatus)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(billerName)
        parcel.writeString(billerCode)
        if (fee != null) {
            parcel.writeInt(1)
            parcel.writeLong(fee)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(feeType)
        if (feeMax != null) {
            parcel.writeInt(1)
            parcel.writeLong(feeMax)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Replaces the data-class equality: two models are equal when they have the same class, id,
     * mainProductCode and active flag, whatever their prices or other fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this === other || (
                other.javaClass == this.javaClass &&
                        (other as DenomModel).id == this.id &&
                        other.mainProductCode == this.mainProductCode &&
                        other.active == this.active
                )
    }

    /**
     * Uses id alone, which fits equals because equal objects share an id; models with the same id
     * but a different code or active flag share a hash yet compare unequal.
     */
    override fun hashCode(): Int = id
}
