package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BannerResponse
import id.co.melmeria.user.model.Banner

class BannerListMapper(
    private val repository: AuthRepositoryImpl
) : (BannerResponse) -> List<Banner> {
    override fun invoke(response: BannerResponse): List<Banner> = response.run {
        // Stores the banner list in the repository before returning it.
        data.also {
            repository._bannerList = it
        }
    }
}
