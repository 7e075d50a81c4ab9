/*
 * Loads the "Donasi" category denominations and forwards them, with the optional initial product,
 * to handleDenomList.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiViewModel.loadDenom(initialProduct: String?) {
    val result = productRepository.getDenomByCategory("Donasi")
    handle(result) { handleDenomList(it, initialProduct) }
}
