/*
 * Wraps a list of Categories values in one data class.
 */
package id.co.melmeria.user.travel.commons.data.model

data class CategoryDetails(
    val categories: List<Categories>
)
