/*
 * Maps a banner list to true when it holds at least one banner and false when it is empty.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.commons.data.model.Banner

object BannerVisibility : Function<List<Banner>, Boolean> {
    override fun apply(input: List<Banner>): Boolean {
        return !input.isEmpty()
    }
}
