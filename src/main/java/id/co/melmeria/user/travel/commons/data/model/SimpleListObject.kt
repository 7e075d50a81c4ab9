/*
 * Key-value item with a mutable selection flag; toString yields only the value.
 */
package id.co.melmeria.user.travel.commons.data.model

data class SimpleListObject(
    val key: String,
    val value: String,
    var selected: Boolean = false
) {
    override fun toString() = value
}
