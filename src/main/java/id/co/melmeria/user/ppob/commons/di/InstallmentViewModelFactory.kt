/*
 * Builds InstallmentViewModel for Koin, resolving its three constructor arguments from the
 * container by type.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.installment.InstallmentViewModel
import org.koin.core.definition.Definition

val InstallmentViewModelFactory: Definition<InstallmentViewModel> = {
    InstallmentViewModel(
        get(), get(), get()
    )
}
