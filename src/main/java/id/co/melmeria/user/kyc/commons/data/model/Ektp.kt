/*
 * Holds one e-KTP record as 23 nullable string properties. Gson fills them from JSON through the
 * @SerializedName keys, and the class can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields one by one in constructor order, and the CREATOR's
 * createFromParcel reads them back by position into the constructor. Adding, removing or
 * reordering a field therefore means changing the constructor, writeToParcel and createFromParcel
 * together.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is String? with an empty-string default, so a missing value may show up either as
 * "" (the default) or as null (a null passed in, or a null read back from a parcel); callers have
 * to handle both.
 */
data class Ektp(
    @SerializedName("ektpStatus")
    val ektpStatus: String? = "",
    @SerializedName("kkNumber")
    val kkNumber: String? = "",
    @SerializedName("fullName")
    val fullName: String? = "",
    @SerializedName("nik")
    val nik: String? = "",
    @SerializedName("kabupatenName")
    val kabupatenName: String? = "",
    @SerializedName("religion")
    val religion: String? = "",
    @SerializedName("rwNumber")
    val rwNumber: String? = "",
    @SerializedName("rtNumber")
    val rtNumber: String? = "",
    @SerializedName("kecamatanName")
    val kecamatanName: String? = "",
    @SerializedName("jobType")
    val jobType: String? = "",
    @SerializedName("kelurahanNumber")
    val kelurahanNumber: String? = "",
    @SerializedName("address")
    val address: String? = "",
    @SerializedName("birthDate")
    val birthDate: String? = "",
    @SerializedName("birthPlace")
    val birthPlace: String? = "",
    @SerializedName("kecamatanNumber")
    val kecamatanNumber: String? = "",
    @SerializedName("gender")
    val gender: String? = "",
    @SerializedName("lastEducation")
    val lastEducation: String? = "",
    @SerializedName("maritalStatus")
    val maritalStatus: String? = "",
    @SerializedName("provinceNumber")
    val provinceNumber: String? = "",
    @SerializedName("motherName")
    val motherName: String? = "",
    @SerializedName("provinceName")
    val provinceName: String? = "",
    @SerializedName("kabupatenNumber")
    val kabupatenNumber: String? = "",
    @SerializedName("kelurahanName")
    val kelurahanName: String? = ""
) : Parcelable {
    // Returns 0 because no field holds a file descriptor or other special object.
    override fun describeContents(): Int {
        return 0
    }

    // writeString also accepts null, so null fields survive the round trip; flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ektpStatus)
        parcel.writeString(kkNumber)
        parcel.writeString(fullName)
        parcel.writeString(nik)
        parcel.writeString(kabupatenName)
        parcel.writeString(religion)
        parcel.writeString(rwNumber)
        parcel.writeString(rtNumber)
        parcel.writeString(kecamatanName)
        parcel.writeString(jobType)
        parcel.writeString(kelurahanNumber)
        parcel.writeString(address)
        parcel.writeString(birthDate)
        parcel.writeString(birthPlace)
        parcel.writeString(kecamatanNumber)
        parcel.writeString(gender)
        parcel.writeString(lastEducation)
        parcel.writeString(maritalStatus)
        parcel.writeString(provinceNumber)
        parcel.writeString(motherName)
        parcel.writeString(provinceName)
        parcel.writeString(kabupatenNumber)
        parcel.writeString(kelurahanName)
    }

    companion object CREATOR : Parcelable.Creator<Ektp> {
        override fun createFromParcel(parcel: Parcel): Ektp {
            // Each readString call takes the next string in write order and is passed by position,
            // so the first read becomes ektpStatus and the twenty-third becomes kelurahanName; if
            // this order differs from writeToParcel, values land in the wrong fields without any
            // error.
            return Ektp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, used when a Parcel reads an
         * array of these objects.
         */
        override fun newArray(size: Int): Array<Ektp?> {
            return arrayOfNulls(size)
        }
    }
}
