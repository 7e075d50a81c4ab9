/*
 * Wraps the list of passenger categories that a trip detail carries.
 */
package id.co.melmeria.user.travel.commons.data.model

data class TripDetailCategoryDetails(
    val categories: List<TripDetailsCategorie>
)
