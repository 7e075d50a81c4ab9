/*
 * Declares the base binding for the fragment_input_passengers layout. Public final fields hold the
 * layout's views and are each assigned once in the constructor. mPassengerVm holds an
 * InputPassengerViewModel, read through a getter and written through an abstract setter. Static
 * inflate and bind methods create or attach an instance through ViewDataBinding, passing the
 * layout id and either the default component from DataBindingUtil or the one supplied. Alongside
 * the outbound trip views sits a parallel set of fields whose names end in Return.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.train.passenger.InputPassengerViewModel;

public abstract class FragmentInputPassengersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowDepart;

  @NonNull
  public final ImageView arrowReturn;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatCheckBox cbAddToPassenger;

  @NonNull
  public final ConstraintLayout containerReturn;

  @NonNull
  public final ImageView dotPergi;

  @NonNull
  public final ImageView dotPulang;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView lblPergi;

  @NonNull
  public final TextView lblpulang;

  @NonNull
  public final LinearLayout llParentTrain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlInputBookingData;

  @NonNull
  public final RecyclerView rvPassengerInfo;

  /**
   * Unlike every other view field, toolbar is marked Nullable, so code that uses it must handle
   * null.
   */
  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvArrivalCity;

  @NonNull
  public final TextView tvArrivalCityReturn;

  @NonNull
  public final TextView tvArrivalStationCode;

  @NonNull
  public final TextView tvArrivalStationCodeReturn;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvArrivalTimeReturn;

  @NonNull
  public final TextView tvAsal;

  @NonNull
  public final TextView tvChooseSeat;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassNameReturn;

  @NonNull
  public final TextView tvDateArrival;

  @NonNull
  public final TextView tvDateArrivalReturn;

  @NonNull
  public final TextView tvDateDeparture;

  @NonNull
  public final TextView tvDateDepartureReturn;

  @NonNull
  public final TextView tvDepartureCity;

  @NonNull
  public final TextView tvDepartureCityReturn;

  @NonNull
  public final TextView tvDepartureStationCode;

  @NonNull
  public final TextView tvDepartureStationCodeReturn;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvDepartureTimeReturn;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailReturn;

  @NonNull
  public final TextView tvJumlahPenumpang;

  @NonNull
  public final TextView tvKereta;

  @NonNull
  public final TextView tvKeretaReturn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimeEstimation;

  @NonNull
  public final TextView tvTimeEstimationReturn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTujuan;

  @NonNull
  public final View vLine;

  /**
   * Marked Bindable so changes to it can be announced to observers; it stays null until a view
   * model is set, and getPassengerVm returns it as is.
   */
  @Bindable
  protected InputPassengerViewModel mPassengerVm;

  /**
   * _localFieldCount goes to ViewDataBinding to size its per-field observer slots. Each view
   * parameter is stored unchanged in the field of the same name. Many parameters share the
   * TextView type, so arguments passed in the wrong order would still compile but wire the wrong
   * views.
   */
  protected FragmentInputPassengersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowDepart, ImageView arrowReturn, Button btnNext, AppCompatCheckBox cbAddToPassenger,
      ConstraintLayout containerReturn, ImageView dotPergi, ImageView dotPulang, ImageView ivArrow,
      TextView lblPergi, TextView lblpulang, LinearLayout llParentTrain, ProgressBar progressBar,
      RelativeLayout rlInputBookingData, RecyclerView rvPassengerInfo, Toolbar toolbar, TextView tvArrivalCity,
      TextView tvArrivalCityReturn, TextView tvArrivalStationCode, TextView tvArrivalStationCodeReturn,
      TextView tvArrivalTime, TextView tvArrivalTimeReturn, TextView tvAsal, TextView tvChooseSeat,
      TextView tvClassName, TextView tvClassNameReturn, TextView tvDateArrival, TextView tvDateArrivalReturn,
      TextView tvDateDeparture, TextView tvDateDepartureReturn, TextView tvDepartureCity,
      TextView tvDepartureCityReturn, TextView tvDepartureStationCode, TextView tvDepartureStationCodeReturn,
      TextView tvDepartureTime, TextView tvDepartureTimeReturn, TextView tvDetail, TextView tvDetailReturn,
      TextView tvJumlahPenumpang, TextView tvKereta, TextView tvKeretaReturn, TextView tvSubtitle,
      TextView tvTimeEstimation, TextView tvTimeEstimationReturn, TextView tvTitle, TextView tvTujuan, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDepart = arrowDepart;
    this.arrowReturn = arrowReturn;
    this.btnNext = btnNext;
    this.cbAddToPassenger = cbAddToPassenger;
    this.containerReturn = containerReturn;
    this.dotPergi = dotPergi;
    this.dotPulang = dotPulang;
    this.ivArrow = ivArrow;
    this.lblPergi = lblPergi;
    this.lblpulang = lblpulang;
    this.llParentTrain = llParentTrain;
    this.progressBar = progressBar;
    this.rlInputBookingData = rlInputBookingData;
    this.rvPassengerInfo = rvPassengerInfo;
    this.toolbar = toolbar;
    this.tvArrivalCity = tvArrivalCity;
    this.tvArrivalCityReturn = tvArrivalCityReturn;
    this.tvArrivalStationCode = tvArrivalStationCode;
    this.tvArrivalStationCodeReturn = tvArrivalStationCodeReturn;
    this.tvArrivalTime = tvArrivalTime;
    this.tvArrivalTimeReturn = tvArrivalTimeReturn;
    this.tvAsal = tvAsal;
    this.tvChooseSeat = tvChooseSeat;
    this.tvClassName = tvClassName;
    this.tvClassNameReturn = tvClassNameReturn;
    this.tvDateArrival = tvDateArrival;
    this.tvDateArrivalReturn = tvDateArrivalReturn;
    this.tvDateDeparture = tvDateDeparture;
    this.tvDateDepartureReturn = tvDateDepartureReturn;
    this.tvDepartureCity = tvDepartureCity;
    this.tvDepartureCityReturn = tvDepartureCityReturn;
    this.tvDepartureStationCode = tvDepartureStationCode;
    this.tvDepartureStationCodeReturn = tvDepartureStationCodeReturn;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDepartureTimeReturn = tvDepartureTimeReturn;
    this.tvDetail = tvDetail;
    this.tvDetailReturn = tvDetailReturn;
    this.tvJumlahPenumpang = tvJumlahPenumpang;
    this.tvKereta = tvKereta;
    this.tvKeretaReturn = tvKeretaReturn;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeEstimation = tvTimeEstimation;
    this.tvTimeEstimationReturn = tvTimeEstimationReturn;
    this.tvTitle = tvTitle;
    this.tvTujuan = tvTujuan;
    this.vLine = vLine;
  }

  /**
   * Left abstract so the concrete binding decides how to store the value and what to rebind.
   */
  public abstract void setPassengerVm(@Nullable InputPassengerViewModel passengerVm);

  @Nullable
  public InputPassengerViewModel getPassengerVm() {
    return mPassengerVm;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static FragmentInputPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When a parent is given, attachToRoot decides whether the new root view is added to it; root
   * may be null.
   */
  @NonNull
  public static FragmentInputPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both this overload and the one below call inflateInternal with the fragment_input_passengers
   * layout id; a null component is allowed.
   */
  @NonNull
  @Deprecated
  public static FragmentInputPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPassengersBinding>inflateInternal(inflater, R.layout.fragment_input_passengers, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentInputPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputPassengersBinding>inflateInternal(inflater, R.layout.fragment_input_passengers, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_input_passengers, using the default
   * component.
   */
  public static FragmentInputPassengersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from this layout.
   */
  @Deprecated
  public static FragmentInputPassengersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInputPassengersBinding)bind(component, view, R.layout.fragment_input_passengers);
  }
}
