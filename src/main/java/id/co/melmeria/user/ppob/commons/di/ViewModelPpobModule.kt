/*
 * Adds seventeen view model registrations to a Koin module it is handed, each pairing a PPOB
 * feature view model type with a separate definition object that builds it. Nothing is resolved
 * here: each definition only runs when its view model is requested, so this must be applied to the
 * module before any of these types are looked up.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.listasuransi.ListAsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.PolisCardViewModel
import id.co.melmeria.user.ppob.feature.bpjs.BpjsViewModel
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.BpjsAutoDebitViewModel
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin.BpjsSubscribeViewModel
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormViewModel
import id.co.melmeria.user.ppob.feature.gas.GasViewModel
import id.co.melmeria.user.ppob.feature.installment.InstallmentViewModel
import id.co.melmeria.user.ppob.feature.paketdata.PaketDataViewModel
import id.co.melmeria.user.ppob.feature.pdam.PdamViewModel
import id.co.melmeria.user.ppob.feature.pulsa.PulsaViewModel
import id.co.melmeria.user.ppob.feature.telcopostpaid.TelcoPostpaidViewModel
import id.co.melmeria.user.ppob.feature.telkom.TelkomViewModel
import id.co.melmeria.user.ppob.feature.vouchergame.VoucherGameViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Registers the PPOB view models that viewModelPpobModule does not declare itself.
internal object ViewModelPpobModule : (Module) -> Unit {
    /**
     * The function type lets this object be applied to any module that is being built, adding to
     * it rather than creating a new one.
     */
    override fun invoke(module: Module) {
        // The type argument is the key callers use to obtain the view model, and the definition
        // object supplies its construction.
        module.viewModel<PulsaViewModel>(definition = PulsaViewModelDefinition)
        module.viewModel<PaketDataViewModel>(definition = PaketDataViewModelDefinition)
        module.viewModel<VoucherGameViewModel>(definition = VoucherGameViewModelDefinition)
        module.viewModel<BpjsViewModel>(definition = BpjsViewModelDefinition)
        module.viewModel<PdamViewModel>(definition = PdamViewModelDefinition)
        module.viewModel<TelkomViewModel>(definition = TelkomViewModelDefinition)
        module.viewModel<TelcoPostpaidViewModel>(definition = TelcoPostpaidViewModelDefinition)
        // Requests for this type must carry a Boolean parameter, because its definition reads one.
        module.viewModel<GasViewModel>(definition = GasViewModelDefinition)
        module.viewModel<InstallmentViewModel>(definition = InstallmentViewModelDefinition)
        module.viewModel<KalkulatorZakatFormViewModel>(definition = KalkulatorZakatFormViewModelDefinition)
        // Each view model type appears once in this list, so every registration key is distinct.
        module.viewModel<BpjsAutoDebitViewModel>(definition = BpjsAutoDebitViewModelDefinition)
        module.viewModel<BpjsSubscribeViewModel>(definition = BpjsSubscribeViewModelDefinition)
        module.viewModel<AsuransiViewModel>(definition = AsuransiViewModelDefinition)
        module.viewModel<FormAsuransiViewModel>(definition = FormAsuransiViewModelDefinition)
        module.viewModel<ListAsuransiViewModel>(definition = ListAsuransiViewModelDefinition)
        module.viewModel<AsuransiSayaViewModel>(definition = AsuransiSayaViewModelDefinition)
        // This is the last registration, and nothing runs after it.
        module.viewModel<PolisCardViewModel>(definition = PolisCardViewModelDefinition)
    }
}
