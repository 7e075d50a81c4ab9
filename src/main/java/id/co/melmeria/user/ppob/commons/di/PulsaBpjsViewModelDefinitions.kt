/*
 * Gives the Pulsa, BpjsAutoDebit and BpjsSubscribe factories Definition-typed names that
 * ViewModelPpobModule hands to module.viewModel.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.bpjs.autodebit.BpjsAutoDebitViewModel
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin.BpjsSubscribeViewModel
import id.co.melmeria.user.ppob.feature.pulsa.PulsaViewModel
import org.koin.core.definition.Definition

/**
 * The names ViewModelPpobModule registers, for the definitions written as *ViewModelFactory.
 */
internal val PulsaViewModelDefinition: Definition<PulsaViewModel> = PulsaViewModelFactory
/**
 * Koin calls the definition again each time it creates one of these view models.
 */
internal val BpjsAutoDebitViewModelDefinition: Definition<BpjsAutoDebitViewModel> = BpjsAutoDebitViewModelFactory
internal val BpjsSubscribeViewModelDefinition: Definition<BpjsSubscribeViewModel> = BpjsSubscribeViewModelFactory
