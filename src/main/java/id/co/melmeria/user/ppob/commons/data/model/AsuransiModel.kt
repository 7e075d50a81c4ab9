/*
 * Defines plain data holders that Gson fills from JSON and that Android can pass between
 * components as Parcelables; the SerializedName annotations map snake_case JSON keys onto the
 * Kotlin properties. Each class writes its fields to a Parcel in a fixed order, and its CREATOR
 * reads them back in exactly that order, so a change to one side must be mirrored on the other.
 * Polis nests ProductFintren, Biodata and a list of Payment, writing each into the same parcel
 * after an int flag that says whether it is present.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own; it only groups the nested data classes under one name.
 */
class AsuransiModel {
    data class Category(
        val id: Int,
        val slug: String,
        val name: String
    ) : Parcelable {

        /**
         * Any code that renders the object as text through toString shows only the name instead of
         * the data-class form listing every field.
         */
        override fun toString(): String = name

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(slug)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category =
                with(source) {
                    // Reads must follow the write order of id, slug, name; the !! throws
                    // NullPointerException if a null string was written.
                    Category(readInt(), readString()!!, readString()!!)
                }

            /**
             * Gives an array of the requested size filled with null, which Parcel uses when it
             * unmarshals arrays of this type.
             */
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }

    data class Partner(
        val id: Int,
        val slug: String,
        val name: String,
        @SerializedName("company_name") val companyName: String,
        @SerializedName("image_url") val imageUrl: String?
    ) : Parcelable {

        override fun toString(): String = name

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(slug)
            parcel.writeString(name)
            parcel.writeString(companyName)
            // imageUrl may be null; writeString accepts null and createFromParcel reads it back
            // without !!, so null survives the round trip.
            parcel.writeString(imageUrl)
        }

        companion object CREATOR : Parcelable.Creator<Partner> {
            override fun createFromParcel(source: Parcel): Partner =
                with(source) {
                    Partner(
                        readInt(), readString()!!, readString()!!, readString()!!,
                        readString()
                    )
                }

            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }

    /**
     * tnc is filled from the JSON key term_conditions.
     */
    data class Product(
        val id: Int,
        val name: String,
        @SerializedName("term_conditions")
        val tnc: String
    ) : Parcelable {

        override fun toString(): String = name

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(tnc)
        }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product =
                with(source) {
                    Product(readInt(), readString()!!, readString()!!)
                }

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    data class Polis(
        val id: Long,
        @SerializedName("product_name") val name: String, // nama produk
        @SerializedName("activation_no") val activationNo: String,
        val contribution: Long,
        val status: String,
        @SerializedName("registration_date") val registrationDate: String,
        @SerializedName("premium_date") val premiumDate: String,
        @SerializedName("due_date") val dueDate: String,
        @SerializedName("unreg_date") val unregDate: String?,
        @SerializedName("has_member_card") val hasMemberCard: Boolean,
        @SerializedName("is_status_changeable") val isStatusChangeable: Boolean,
        @SerializedName("product_fintren_id") val productFintrenId: Int?,
        @SerializedName("product") val productFintren: ProductFintren?,
        @SerializedName("biodata") val biodata: Biodata?,
        @SerializedName("payments") val payment: List<Payment>? = null,
        @SerializedName("claim_instructions") val claimInstruction: String?,
        val benefit: String?
    ) : Parcelable {

        /**
         * Compares case-insensitively, so "aktif", "Aktif" and "AKTIF" all give true, and any
         * other status gives false.
         */
        val isActive: Boolean get() = status.equals("aktif", true)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeString(activationNo)
            parcel.writeLong(contribution)
            parcel.writeString(status)
            parcel.writeString(registrationDate)
            parcel.writeString(premiumDate)
            parcel.writeString(dueDate)
            parcel.writeString(unregDate)
            // Parcel has no boolean writer here, so true is written as 1 and false as 0, and the
            // reader turns any non-zero int back into true.
            parcel.writeInt(if (hasMemberCard) 1 else 0)
            parcel.writeInt(if (isStatusChangeable) 1 else 0)
            // A leading flag lets the reader tell null from a value: null writes a single 0, while
            // 42 writes 1 and then 42.
            if (productFintrenId != null) {
                parcel.writeInt(1)
                parcel.writeInt(productFintrenId)
            } else parcel.writeInt(0)
            if (productFintren != null) {
                parcel.writeInt(1)
                // The nested object writes its fields inline into the same parcel, so the reader
                // must call ProductFintren.createFromParcel on the same source at this exact
                // position.
                productFintren.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
            if (biodata != null) {
                parcel.writeInt(1)
                biodata.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
            // Writes flag 1, the list size, then each Payment in order; two payments give 1, 2 and
            // then two paidAt/amount pairs. An empty list writes 1, 0 and reads back as an empty
            // list, not null.
            if (payment != null) {
                parcel.writeInt(1)
                parcel.writeInt(payment.size)
                payment.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else parcel.writeInt(0)
            parcel.writeString(claimInstruction)
            parcel.writeString(benefit)
        }

        companion object CREATOR : Parcelable.Creator<Polis> {
            override fun createFromParcel(source: Parcel): Polis =
                with(source) {
                    // Kotlin evaluates the arguments left to right, so the reads happen in the
                    // order they are listed; that order must match both the constructor parameters
                    // and writeToParcel.
                    Polis(
                        readLong(), readString()!!, readString()!!, readLong(), readString()!!,
                        readString()!!, readString()!!, readString()!!, readString(),
                        readInt() != 0, readInt() != 0, if (readInt() != 0) readInt() else null,
                        if (readInt() != 0) ProductFintren.createFromParcel(source) else null,
                        if (readInt() != 0) Biodata.createFromParcel(source) else null,
                        if (readInt() != 0)
                            mutableListOf<Payment>().apply {
                                // The size written after the presence flag is read first and sets
                                // how many Payment records are read from the same source.
                                repeat(readInt()) {
                                    add(Payment.createFromParcel(source))
                                }
                            } else null,
                        readString(), readString()
                    )
                }

            override fun newArray(size: Int): Array<Polis?> = arrayOfNulls(size)

        }
    }

    /**
     * id is filled from the JSON key spelled exactly as in the annotation, not from a key named
     * id.
     */
    data class ProductFintren(
        @SerializedName("prooduct_fintren_id") val id: Int,
        val name: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes only the int id and then the name, the same order the CREATOR reads them in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ProductFintren> {
            override fun createFromParcel(source: Parcel): ProductFintren =
                with(source) {
                    ProductFintren(readInt(), readString()!!)
                }

            override fun newArray(size: Int): Array<ProductFintren?> = arrayOfNulls(size)
        }
    }

    data class Payment(
        @SerializedName("paid_at") val paidAt: String,
        val amount: Long
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // paidAt is written before amount; the CREATOR reads a string and then a long in that
            // same order.
            parcel.writeString(paidAt)
            parcel.writeLong(amount)
        }

        companion object CREATOR : Parcelable.Creator<Payment> {
            override fun createFromParcel(source: Parcel): Payment =
                with(source) {
                    Payment(readString()!!, readLong())
                }

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }

    data class Biodata(
        val name: String,
        val phone: String,
        val email: String,
        @SerializedName("birth_date") val birthDate: String,
        val gender: String,
        @SerializedName("identity_no") val identityNumber: String,
        val city: String,
        val address: String,
        val kk: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes nine strings in constructor order, with the nullable kk last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(phone)
            parcel.writeString(email)
            parcel.writeString(birthDate)
            parcel.writeString(gender)
            parcel.writeString(identityNumber)
            parcel.writeString(city)
            parcel.writeString(address)
            parcel.writeString(kk)
        }

        companion object CREATOR : Parcelable.Creator<Biodata> {
            override fun createFromParcel(source: Parcel): Biodata =
                with(source) {
                    // The first eight strings are asserted non-null and throw if a null was
                    // written; only kk, the ninth, is read as nullable.
                    Biodata(
                        readString()!!, readString()!!, readString()!!,
                        readString()!!, readString()!!, readString()!!,
                        readString()!!, readString()!!, readString()
                    )
                }

            /**
             * Returns a null-filled array of the given size, as the other creators do.
             */
            override fun newArray(size: Int): Array<Biodata?> = arrayOfNulls(size)

        }
    }
}
