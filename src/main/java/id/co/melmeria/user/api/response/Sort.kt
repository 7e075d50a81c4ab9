/*
 * Mutable pair of sort-state flags named sorted and unsorted.
 */
package id.co.melmeria.user.api.response

data class Sort(
    var sorted: Boolean,
    var unsorted: Boolean
)
