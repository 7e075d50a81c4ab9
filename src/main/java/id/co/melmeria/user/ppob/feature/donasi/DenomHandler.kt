/*
 * Stores all donation denominations, publishes them grouped by biller name, then preselects the
 * initial product if one was given.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

internal fun DonasiViewModel.handleDenomList(list: List<DenomModel>, initialProduct: String?) {
    _listAllDenom = list
    // Denominations with a null billerName share the empty-string group.
    _listGroupNameLd.postValue(list.groupBy { it.billerName ?: "" })
    initialProduct?.let { selectProductById(it) }
}
