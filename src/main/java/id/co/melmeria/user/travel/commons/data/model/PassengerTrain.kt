/*
 * Holds a train booking's passengers as flat, numbered JSON fields and turns them into a list of
 * PassengerInfo entries. There are up to four adults, each with phone, identity and seat, and up
 * to four infants with only a name. Gson maps each property by its SerializedName key. toList
 * reads the slots in a fixed order, adults first and then infants, and skips any later slot whose
 * name is null or empty.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property is nullable with an empty-string default, so code reading it must handle both null
 * and empty.
 */
data class PassengerTrain(
  @SerializedName("nmadt_1")
  val nameAdult1: String? = "",
  @SerializedName("hpadt_1")
  val phoneAdult1: String? = "",
  @SerializedName("idadt_1")
  val identityAdult1: String? = "",
  @SerializedName("seatadt_1")
  val seatAdt1: String? = "",
  @SerializedName("nmadt_2")
  val nameAdult2: String? = "",
  @SerializedName("hpadt_2")
  val phoneAdult2: String? = "",
  @SerializedName("idadt_2")
  val identityAdult2: String? = "",
  @SerializedName("seatadt_2")
  val seatAdt2: String? = "",
  @SerializedName("nmadt_3")
  val nameAdult3: String? = "",
  @SerializedName("hpadt_3")
  val phoneAdult3: String? = "",
  @SerializedName("idadt_3")
  val identityAdult3: String? = "",
  @SerializedName("seatadt_3")
  val seatAdt3: String? = "",
  @SerializedName("nmadt_4")
  val nameAdult4: String? = "",
  @SerializedName("hpadt_4")
  val phoneAdult4: String? = "",
  @SerializedName("idadt_4")
  val identityAdult4: String? = "",
  @SerializedName("seatadt_4")
  val seatAdt4: String? = "",
  @SerializedName("nminf_1")
  val nameInfant1: String? = "",
  @SerializedName("nminf_2")
  val nameInfant2: String? = "",
  @SerializedName("nminf_3")
  val nameInfant3: String? = "",
  @SerializedName("nminf_4")
  val nameInfant4: String? = ""
) : Serializable {
  /**
   * Builds a new mutable list on each call and never produces a PassengerType.CHILD entry.
   */
  fun toList(): MutableList<PassengerInfo> {
    val list: MutableList<PassengerInfo> = mutableListOf()
    // Adult slot 1 is added whether or not its name is null or empty. Its wagon code is the text
    // before the first comma of seatAdt1: "B,7" gives "B", a value with no comma is kept whole,
    // and a null seat gives an empty string.
    list.add(
      PassengerInfo(
        passengerType = PassengerType.ADULT,
        passenger = Passenger(
          firstName = nameAdult1,
          phoneNumber = phoneAdult1,
          identityNumber = identityAdult1
        ),
        seat = Seat(
          wagonCode = seatAdt1?.split(",")?.get(0) ?: ""
        )
      )
    )
    // Adults 2 to 4 are added only when their name is non-null and non-empty; their phone,
    // identity and seat are not checked.
    if (!nameAdult2.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.ADULT,
          passenger = Passenger(
            firstName = nameAdult2,
            phoneNumber = phoneAdult2,
            identityNumber = identityAdult2
          ),
          seat = Seat(
            wagonCode = seatAdt2?.split(",")?.get(0) ?: ""
          )
        )
      )
    }
    if (!nameAdult3.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.ADULT,
          passenger = Passenger(
            firstName = nameAdult3,
            phoneNumber = phoneAdult3,
            identityNumber = identityAdult3
          ),
          seat = Seat(
            wagonCode = seatAdt3?.split(",")?.get(0) ?: ""
          )
        )
      )
    }
    if (!nameAdult4.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.ADULT,
          passenger = Passenger(
            firstName = nameAdult4,
            phoneNumber = phoneAdult4,
            identityNumber = identityAdult4
          ),
          seat = Seat(
            wagonCode = seatAdt4?.split(",")?.get(0) ?: ""
          )
        )
      )
    }
    // Infants come after all adults, each only when named, and get only a first name; no seat,
    // phone or identity is passed.
    if (!nameInfant1.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.INFANT,
          passenger = Passenger(
            firstName = nameInfant1
          )
        )
      )
    }
    if (!nameInfant2.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.INFANT,
          passenger = Passenger(
            firstName = nameInfant2
          )
        )
      )
    }
    if (!nameInfant3.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.INFANT,
          passenger = Passenger(
            firstName = nameInfant3
          )
        )
      )
    }
    if (!nameInfant4.isNullOrEmpty()) {
      list.add(
        PassengerInfo(
          passengerType = PassengerType.INFANT,
          passenger = Passenger(
            firstName = nameInfant4
          )
        )
      )
    }
    // The list holds between one and eight entries.
    return list
  }
}
