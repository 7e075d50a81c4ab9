/*
 * Mutable paging metadata where every field is nullable and only pageSize defaults to zero, not
 * null.
 */
package id.co.melmeria.user.api.response

data class Pageable(
    var sort: Sort? = null,
    var pageSize: Int? = 0,
    var pageNumber: Int? = null,
    var offset: Int? = null,
    var paged: Boolean? = null,
    var unpaged: Boolean? = null
)
