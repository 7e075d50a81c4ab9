/*
 * Re-exposes four insurance view model factories under Definition-typed names, so that
 * ViewModelPpobModule can pass each one to module.viewModel with a matching type argument.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.listasuransi.ListAsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel
import org.koin.core.definition.Definition

/**
 * The names ViewModelPpobModule registers for the insurance definitions written as *ViewModelFactory.
 */
internal val AsuransiViewModelDefinition: Definition<AsuransiViewModel> = AsuransiViewModelFactory
/**
 * The declared Definition type must match the view model class named in the module's registration,
 * or that call will not compile.
 */
internal val FormAsuransiViewModelDefinition: Definition<FormAsuransiViewModel> = FormAsuransiViewModelFactory
internal val ListAsuransiViewModelDefinition: Definition<ListAsuransiViewModel> = ListAsuransiViewModelFactory
internal val AsuransiSayaViewModelDefinition: Definition<AsuransiSayaViewModel> = AsuransiSayaViewModelFactory
