/*
 * Pairs a URL string for the left side with an Int for the right side.
 */
package id.co.melmeria.user.ppob.commons.data.model

data class DrawableState(
    val leftUrl: String,
    val rightRes: Int
)
