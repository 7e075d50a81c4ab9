/*
 * Holds an upgrade record (ID number, picture URLs, approver, call and status strings, plus
 * optional Ektp and DomicileAddress) and turns it into an Android Parcel and back. writeToParcel
 * writes the seven strings in declaration order, then each nested object behind an int flag.
 * Creator.createFromParcel must read in exactly that order. The companion CREATOR exposes Creator
 * to the framework.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class UpgradeData(
    val identificationNumber: String ="",
    val ektpPictureUrl:String ="",
    val selfiePictureUrl: String ="",
    val profilePictureUrl: String ="",
    val approvedBy: String ="",
    val callNow: String ="",
    val status: String ="",
    val ektp: Ektp? = null,
    val domicileAddress: DomicileAddress? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identificationNumber)
        parcel.writeString(ektpPictureUrl)
        parcel.writeString(selfiePictureUrl)
        parcel.writeString(profilePictureUrl)
        parcel.writeString(approvedBy)
        parcel.writeString(callNow)
        parcel.writeString(status)
        // A 1 or 0 marker comes before each optional object so the reader knows whether nested
        // fields follow; for 0 nothing else is written.
        if(ektp!=null) {
            parcel.writeInt(1)
            ektp.writeToParcel(parcel,0)
        } else{
            parcel.writeInt(0)
        }
        if(domicileAddress!=null){
            parcel.writeInt(1)
            domicileAddress.writeToParcel(parcel,0)
        } else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpgradeData> {
        override fun createFromParcel(parcel: Parcel): UpgradeData {
            // Each read mirrors writeToParcel's order, and any non-zero flag means a nested object
            // follows. The !! holds because every string field is non-null when written.
            return UpgradeData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt()!=0) Ektp.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt()!=0) DomicileAddress.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UpgradeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeData> = Creator()
    }

}
