/*
 * Pairs a job id with its display text; Gson reads it from the id and job keys, and it is
 * parcelled as id then job and read back in that order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JobTypeEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("job")
    val job: String

) : Parcelable {
    /**
     * Returns only the job text, so views that render items through toString, such as an
     * ArrayAdapter, show that text.
     */
    override fun toString(): String {
        return job
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(job)
    }

    companion object CREATOR : Parcelable.Creator<JobTypeEntity> {
        override fun createFromParcel(parcel: Parcel): JobTypeEntity {
            // !! throws if either string read back is null, since both properties are non-null.
            return JobTypeEntity(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JobTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
