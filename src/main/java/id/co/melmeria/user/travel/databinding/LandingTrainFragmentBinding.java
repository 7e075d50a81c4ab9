/*
 * Gives typed access to the views of the landing_train_fragment layout and to the
 * LandingTrainViewModel bound to it. The static inflate methods build a new view tree from
 * R.layout.landing_train_fragment, and the bind methods wrap a tree that already exists. Both go
 * through ViewDataBinding and return the concrete subclass, which calls the protected constructor
 * to fill every view field. The view model lives in mLandingVm: it is written only through the
 * abstract setLandingVm, so the subclass can schedule a rebind, and it is read back through
 * getLandingVm. A caller obtains the binding first and then sets the view model on it.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.train.landing.LandingTrainViewModel;

/**
 * Abstract so that the layout-specific subclass supplies setLandingVm and the binding logic. The
 * public view fields are final and set once in the constructor, so they stay fixed for the
 * binding's whole lifetime.
 */
public abstract class LandingTrainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final ImageView ivAdult;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivInfant;

  @NonNull
  public final ImageView ivInfoAdult;

  @NonNull
  public final ImageView ivKurangBayi;

  @NonNull
  public final ImageView ivKurangDewasa;

  @NonNull
  public final ImageView ivLineTrip;

  @NonNull
  public final ImageView ivTambahBayi;

  @NonNull
  public final ImageView ivTambahDewasa;

  @NonNull
  public final ConstraintLayout llAdult;

  @NonNull
  public final LinearLayout llBerangkat;

  @NonNull
  public final ConstraintLayout llInfant;

  @NonNull
  public final LinearLayout llPulang;

  @NonNull
  public final LinearLayout llTanggalPergi;

  @NonNull
  public final LinearLayout llTanggalPulang;

  @NonNull
  public final ProgressBar pbButton;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final ImageButton rlTukarAsalTujuan;

  @NonNull
  public final Switch switchTrip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdultText;

  @NonNull
  public final TextView tvAsal;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvInfantText;

  @NonNull
  public final TextView tvInfoInfant;

  @NonNull
  public final TextView tvJumlahBayi;

  @NonNull
  public final TextView tvJumlahDewasa;

  @NonNull
  public final TextView tvKotaAsal;

  @NonNull
  public final TextView tvKotaTujuan;

  @NonNull
  public final TextView tvMauKemana;

  @NonNull
  public final TextView tvPulangPergi;

  @NonNull
  public final TextView tvSekaliJalan;

  @NonNull
  public final TextView tvTanggalPergi;

  @NonNull
  public final TextView tvTanggalPulang;

  @NonNull
  public final TextView tvTujuan;

  @NonNull
  public final View vCircleDeparture;

  @NonNull
  public final View vCircleDestination;

  @NonNull
  public final View vLineInfant;

  @Bindable
  protected LandingTrainViewModel mLandingVm;

  /**
   * Receives the views the subclass has already located and stores each one in its field.
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   * Arguments are positional, so the order here must match the order of the subclass's casts, or
   * views land in the wrong fields.
   */
  protected LandingTrainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnFind, ImageView ivAdult, ImageView ivBackground,
      ImageView ivInfant, ImageView ivInfoAdult, ImageView ivKurangBayi, ImageView ivKurangDewasa,
      ImageView ivLineTrip, ImageView ivTambahBayi, ImageView ivTambahDewasa,
      ConstraintLayout llAdult, LinearLayout llBerangkat, ConstraintLayout llInfant,
      LinearLayout llPulang, LinearLayout llTanggalPergi, LinearLayout llTanggalPulang,
      ProgressBar pbButton, RelativeLayout rlButton, ImageButton rlTukarAsalTujuan, Switch switchTrip,
      Toolbar toolbar, TextView tvAdultText, TextView tvAsal, TextView tvButton,
      TextView tvInfantText, TextView tvInfoInfant, TextView tvJumlahBayi, TextView tvJumlahDewasa,
      TextView tvKotaAsal, TextView tvKotaTujuan, TextView tvMauKemana, TextView tvPulangPergi,
      TextView tvSekaliJalan, TextView tvTanggalPergi, TextView tvTanggalPulang, TextView tvTujuan,
      View vCircleDeparture, View vCircleDestination, View vLineInfant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnFind = btnFind;
    this.ivAdult = ivAdult;
    this.ivBackground = ivBackground;
    this.ivInfant = ivInfant;
    this.ivInfoAdult = ivInfoAdult;
    this.ivKurangBayi = ivKurangBayi;
    this.ivKurangDewasa = ivKurangDewasa;
    this.ivLineTrip = ivLineTrip;
    this.ivTambahBayi = ivTambahBayi;
    this.ivTambahDewasa = ivTambahDewasa;
    this.llAdult = llAdult;
    this.llBerangkat = llBerangkat;
    this.llInfant = llInfant;
    this.llPulang = llPulang;
    this.llTanggalPergi = llTanggalPergi;
    this.llTanggalPulang = llTanggalPulang;
    this.pbButton = pbButton;
    this.rlButton = rlButton;
    this.rlTukarAsalTujuan = rlTukarAsalTujuan;
    this.switchTrip = switchTrip;
    this.toolbar = toolbar;
    this.tvAdultText = tvAdultText;
    this.tvAsal = tvAsal;
    this.tvButton = tvButton;
    this.tvInfantText = tvInfantText;
    this.tvInfoInfant = tvInfoInfant;
    this.tvJumlahBayi = tvJumlahBayi;
    this.tvJumlahDewasa = tvJumlahDewasa;
    this.tvKotaAsal = tvKotaAsal;
    this.tvKotaTujuan = tvKotaTujuan;
    this.tvMauKemana = tvMauKemana;
    this.tvPulangPergi = tvPulangPergi;
    this.tvSekaliJalan = tvSekaliJalan;
    this.tvTanggalPergi = tvTanggalPergi;
    this.tvTanggalPulang = tvTanggalPulang;
    this.tvTujuan = tvTujuan;
    this.vCircleDeparture = vCircleDeparture;
    this.vCircleDestination = vCircleDestination;
    this.vLineInfant = vLineInfant;
  }

  /**
   * The subclass stores the value in mLandingVm and requests a rebind. Null is accepted.
   */
  public abstract void setLandingVm(@Nullable LandingTrainViewModel landingVm);

  /**
   * Returns whatever setLandingVm last stored, or null if it has never been called.
   */
  @Nullable
  public LandingTrainViewModel getLandingVm() {
    return mLandingVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters for the new tree and the tree is not added to it.
   */
  @NonNull
  public static LandingTrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.landing_train_fragment and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<LandingTrainFragmentBinding>inflateInternal(inflater, R.layout.landing_train_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root gets no parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static LandingTrainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LandingTrainFragmentBinding>inflateInternal(inflater, R.layout.landing_train_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component. The view must be the root of
   * landing_train_fragment.
   */
  public static LandingTrainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTrainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for
    // R.layout.landing_train_fragment.
    return (LandingTrainFragmentBinding)bind(component, view, R.layout.landing_train_fragment);
  }
}
