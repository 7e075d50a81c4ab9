/*
 * Builds BpjsSubscribeViewModel for Koin from two resolved dependencies and the "is_b2b" Koin
 * property, which must be set before this definition is resolved.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin.BpjsSubscribeViewModel
import org.koin.core.definition.Definition

val BpjsSubscribeViewModelFactory: Definition<BpjsSubscribeViewModel> = {
    BpjsSubscribeViewModel(
        get(),
        get(),
        getProperty<Boolean>("is_b2b")
    )
}
