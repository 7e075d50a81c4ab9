package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.installment.InstallmentViewModel
import org.koin.core.definition.Definition

/** The instalment definition ViewModelPpobModule registers. */
internal val InstallmentViewModelDefinition: Definition<InstallmentViewModel> = InstallmentViewModelFactory
