/*
 * Gives typed access to the views of the landing_bus_fragment layout and holds one bindable
 * view-model variable, landingVm. The static inflate and bind factories build the concrete binding
 * through ViewDataBinding and the default binding component from DataBindingUtil. The concrete
 * subclass implements setLandingVm, which stores the model and schedules a rebind. Every view
 * field is final and assigned once in the constructor, so a binding stays tied to the one view
 * tree it was created for.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.feature.bus.landing.LandingBusViewModel;

/**
 * Every view field is assigned once in the constructor and never reassigned, so a reference taken
 * from this binding stays valid for its whole lifetime.
 */
public abstract class LandingBusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final ImageView ivAdult;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivKurangDewasa;

  @NonNull
  public final ImageView ivLineTrip;

  @NonNull
  public final ImageView ivTambahPenumpang;

  @NonNull
  public final ConstraintLayout llAdult;

  @NonNull
  public final LinearLayout llBerangkat;

  @NonNull
  public final LinearLayout llPulang;

  @NonNull
  public final LinearLayout llTanggalPergi;

  @NonNull
  public final LinearLayout llTanggalPulang;

  @NonNull
  public final ConstraintLayout lnote;

  @NonNull
  public final TextView note;

  @NonNull
  public final ProgressBar pbButton;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final ImageButton rlTukarAsalTujuan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdultText;

  @NonNull
  public final TextView tvAsal;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvJumlahPenumpang;

  @NonNull
  public final TextView tvKotaAsal;

  @NonNull
  public final TextView tvKotaTujuan;

  @NonNull
  public final TextView tvMauKemana;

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

  /**
   * The model is held here but written only by the subclass's setLandingVm, which also marks it
   * dirty; it stays null until that setter runs.
   */
  @Bindable
  protected LandingBusViewModel mLandingVm;

  /**
   * Views arrive in the same order as the fields. _localFieldCount tells ViewDataBinding how many
   * observable slots to keep for expression inputs; the concrete subclass passes 2, one for each
   * LiveData it watches.
   */
  protected LandingBusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnFind, ImageView ivAdult, ImageView ivBackground,
      ImageView ivKurangDewasa, ImageView ivLineTrip, ImageView ivTambahPenumpang,
      ConstraintLayout llAdult, LinearLayout llBerangkat, LinearLayout llPulang,
      LinearLayout llTanggalPergi, LinearLayout llTanggalPulang, ConstraintLayout lnote,
      TextView note, ProgressBar pbButton, RelativeLayout rlButton, ImageButton rlTukarAsalTujuan,
      Toolbar toolbar, TextView tvAdultText, TextView tvAsal, TextView tvButton,
      TextView tvJumlahPenumpang, TextView tvKotaAsal, TextView tvKotaTujuan, TextView tvMauKemana,
      TextView tvTanggalPergi, TextView tvTanggalPulang, TextView tvTujuan, View vCircleDeparture,
      View vCircleDestination) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnFind = btnFind;
    this.ivAdult = ivAdult;
    this.ivBackground = ivBackground;
    this.ivKurangDewasa = ivKurangDewasa;
    this.ivLineTrip = ivLineTrip;
    this.ivTambahPenumpang = ivTambahPenumpang;
    this.llAdult = llAdult;
    this.llBerangkat = llBerangkat;
    this.llPulang = llPulang;
    this.llTanggalPergi = llTanggalPergi;
    this.llTanggalPulang = llTanggalPulang;
    this.lnote = lnote;
    this.note = note;
    this.pbButton = pbButton;
    this.rlButton = rlButton;
    this.rlTukarAsalTujuan = rlTukarAsalTujuan;
    this.toolbar = toolbar;
    this.tvAdultText = tvAdultText;
    this.tvAsal = tvAsal;
    this.tvButton = tvButton;
    this.tvJumlahPenumpang = tvJumlahPenumpang;
    this.tvKotaAsal = tvKotaAsal;
    this.tvKotaTujuan = tvKotaTujuan;
    this.tvMauKemana = tvMauKemana;
    this.tvTanggalPergi = tvTanggalPergi;
    this.tvTanggalPulang = tvTanggalPulang;
    this.tvTujuan = tvTujuan;
    this.vCircleDeparture = vCircleDeparture;
    this.vCircleDestination = vCircleDestination;
  }

  /**
   * The implementation must record the new model and request a rebind; assigning mLandingVm
   * directly would leave the views showing the old model's state.
   */
  public abstract void setLandingVm(@Nullable LandingBusViewModel landingVm);

  /**
   * Returns whatever was last set, including null; no default model is ever created here.
   */
  @Nullable
  public LandingBusViewModel getLandingVm() {
    return mLandingVm;
  }

  /**
   * Delegates with the default binding component, so callers need not supply one.
   */
  @NonNull
  public static LandingBusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingBusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and wraps the resulting view tree in a binding;
    // the cast holds because that resource is the layout this class binds.
    return (LandingBusFragmentBinding)ViewDataBinding.<LandingBusFragmentBinding>inflateInternal(inflater, id.co.melmeria.user.travel.R.layout.landing_bus_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which suits callers that add the root view
   * themselves.
   */
  @NonNull
  public static LandingBusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingBusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument variant but with a null parent and attachToRoot false.
    return (LandingBusFragmentBinding)ViewDataBinding.<LandingBusFragmentBinding>inflateInternal(inflater, id.co.melmeria.user.travel.R.layout.landing_bus_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from landing_bus_fragment instead of inflating a new one.
   */
  @NonNull
  public static LandingBusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingBusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class can build the binding for this layout from the
    // existing view.
    return (LandingBusFragmentBinding)bind(component, view, id.co.melmeria.user.travel.R.layout.landing_bus_fragment);
  }
}
