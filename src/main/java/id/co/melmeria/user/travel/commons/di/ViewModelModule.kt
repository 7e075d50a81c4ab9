/*
 * Registers with Koin how to build each ViewModel for the train, bus and booking-history screens,
 * so that screens can request them from the container instead of constructing them. Each viewModel
 * block is a factory that runs when a screen asks for that ViewModel. Inside it, get() resolves a
 * dependency that some other Koin module must already provide, matched by the constructor
 * parameter's type. params.componentN() reads the Nth value the requesting screen passed through
 * parametersOf. This module has to be loaded into Koin before any of these ViewModels is
 * requested.
 */
package id.co.melmeria.user.travel.commons.di

import id.co.melmeria.user.travel.feature.bus.availableTrip.AvailableTripViewModel
import id.co.melmeria.user.travel.feature.bus.availableTripDetail.AvailableTripDetailViewModel
import id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel
import id.co.melmeria.user.travel.feature.bus.city.SelectCityViewModel
import id.co.melmeria.user.travel.feature.bus.contactinfo.BusContactInfoViewModel
import id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel
import id.co.melmeria.user.travel.feature.bus.passenger.BusPassengerViewModel
import id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel
import id.co.melmeria.user.travel.feature.bus.seat.BusSeatViewModel
import id.co.melmeria.user.travel.feature.history.HistoryBookingViewModel
import id.co.melmeria.user.travel.feature.train.contactinfo.ContactInfoViewModel
import id.co.melmeria.user.travel.feature.train.detailtrain.DetailTrainViewModel
import id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel
import id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel
import id.co.melmeria.user.travel.feature.train.passenger.TrainInfantPassengerViewModel
import id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel
import id.co.melmeria.user.travel.feature.train.savedpassengers.SavedPassengersViewModel
import id.co.melmeria.user.travel.feature.train.schedule.ScheduleViewModel
import id.co.melmeria.user.travel.feature.train.seat.SeatViewModel
import id.co.melmeria.user.travel.feature.train.station.SelectStationViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The bus ViewModels are registered in this same module, so loading it is enough to make both the
 * train and bus screens injectable. For factories that read params, the caller must pass its
 * values in the constructor's positional order. For example, BusPassengerViewModel reads
 * component1 to component3, so its screen has to supply three values in that order, and if fewer
 * are passed, creation fails when the missing one is read. Factories without params need no caller
 * input, only the dependencies found by get().
 */
val trainModules = module {
    //Select Station
    viewModel { SelectStationViewModel(get(), get()) }

    //Landing
    viewModel { LandingTrainViewModel(get(), get()) }

    //Schedule
    viewModel { params -> ScheduleViewModel(params.component1(), get(), get()) }

    //Input Passenger
    viewModel { InputPassengerViewModel(get(), get()) }

    //Train passenger
    viewModel { params -> TrainPassengerViewModel(
        params.component1(), params.component2(), params.component3(), get(), get()
    ) }

    //Train infant passenger
    viewModel { params -> TrainInfantPassengerViewModel(
        params.component1(), params.component2(), params.component3(), get(), get()
    ) }

    //Contact info
    viewModel { ContactInfoViewModel(get(), get()) }

    //Seat
    viewModel { params -> SeatViewModel(params.component1(),get(), get()) }

    //Landing Bus
    viewModel { LandingBusViewModel(get(), get()) }

    //Select City
    viewModel { SelectCityViewModel(get(), get()) }

    //Available Trip
    viewModel { AvailableTripViewModel(get(), get()) }

    //BPDP
    viewModel { params -> BpdpViewModel(params.component1(), get(), get()) }

    //Saved passenger
    viewModel { SavedPassengersViewModel(get(), get()) }

    //Detail train
    viewModel { params -> DetailTrainViewModel(params.component1(), params.component2(), get()) }

    //Train transaction
    viewModel { params -> HistoryBookingViewModel(params.component1(), get(), get()) }

    //VIEW MODEL BUS

    //input Bus Passenger
    viewModel { InputBusPassengerViewModel(get(), get()) }

    //Bus Contact Info
    viewModel { BusContactInfoViewModel(get(), get()) }

    //Trip Detail
    viewModel { AvailableTripDetailViewModel(get(), get()) }

    //Bus passenger
    viewModel { params -> BusPassengerViewModel(
        params.component1(), params.component2(), params.component3(), get(), get(), get()
    ) }

    //Bus seat
    viewModel { BusSeatViewModel(get(), get()) }

}
