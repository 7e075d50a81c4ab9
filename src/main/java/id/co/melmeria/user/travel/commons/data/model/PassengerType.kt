/*
 * Passenger categories; PassengerTrain.toList uses only ADULT and INFANT.
 */
package id.co.melmeria.user.travel.commons.data.model

enum class PassengerType {
  ADULT, INFANT, CHILD
}
