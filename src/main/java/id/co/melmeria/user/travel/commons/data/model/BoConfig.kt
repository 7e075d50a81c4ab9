/*
 * Immutable data holder for an account's minimum and maximum fare discount rates, discount flags
 * and passenger types.
 */
package id.co.melmeria.user.travel.commons.data.model

data class BoConfig (
    val account: Int,
    val minFareDiscountRate: Float,
    val maxFareDiscountRate: Float,
    val percentDiscount: Boolean,
    val quickBookDiscountActive: Boolean,
    val quickBookDiscountPermissionByBO: Boolean,
    val passengerTypeList: List<PassengerTypeList>
)
