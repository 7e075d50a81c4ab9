/*
 * Builds BpjsAutoDebitViewModel for Koin from one Boolean supplied by the caller plus four
 * dependencies resolved from the container.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.bpjs.autodebit.BpjsAutoDebitViewModel
import org.koin.core.definition.Definition

/**
 * The Boolean is read by position from the first injection parameter and passed as the fourth
 * constructor argument.
 */
val BpjsAutoDebitViewModelFactory: Definition<BpjsAutoDebitViewModel> = { (grantConsent: Boolean) ->
    BpjsAutoDebitViewModel(
        get(),
        get(),
        get(),
        grantConsent,
        get()
    )
}
