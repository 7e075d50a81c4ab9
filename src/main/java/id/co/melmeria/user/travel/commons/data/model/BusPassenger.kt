/*
 * Holds one bus passenger's personal and ID details, serializable by Java and by Gson, where
 * seatName is read from "seat_name", and checks them against a caller's list of mandatory field
 * codes.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusPassenger (
        var address: String? = null,
        var age: Int? = null,
        var email: String? = null,
        var gender: String? = "MALE",
        var idNumber: String? = null,
        var idType: String? = "KTP",
        var mobile: String? = null,
        var name: String? = null,
        var primary: String? = null,
        var title: String? = null,
        var nationality:String? = "INDONESIA",
        @SerializedName("seat_name")
        val seatName:String = ""
):Serializable {

    /**
     * Each coded field passes if its code is absent from the list or the field is non-empty; name
     * and age are always required, so an empty list still needs both.
     */
    fun isValidMandatory(mandatoryFileds:List<String>) :Boolean {

        val emailId = (!email.isNullOrEmpty() && mandatoryFileds.contains("EMAILID")) || !mandatoryFileds.contains("EMAILID")
        val idNumber = (!idNumber.isNullOrEmpty() && mandatoryFileds.contains("IDNUMBER")) || !mandatoryFileds.contains("IDNUMBER")
        val mobile   = (!mobile.isNullOrEmpty() && mandatoryFileds.contains("PHONE")) ||  !mandatoryFileds.contains("PHONE")
        val gender   = (!gender.isNullOrEmpty() && mandatoryFileds.contains("GENDER")) || !mandatoryFileds.contains("GENDER")

        return (emailId && idNumber && mobile && gender && !name.isNullOrEmpty() && age != null)
    }
}
