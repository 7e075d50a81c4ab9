/*
 * Boarding or dropping point entry; only selected is mutable, defaulting to false.
 */
package id.co.melmeria.user.travel.commons.data.model

data class BoardDropTimes(
    val bpId: Int,
    val bpName: String,
    val location: String,
    val time: Int,
    val prime: Boolean,
    var selected: Boolean = false
)
