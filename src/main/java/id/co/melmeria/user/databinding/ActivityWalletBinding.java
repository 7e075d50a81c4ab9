/*
 * Holds typed handles to the views of the activity_wallet layout plus the bindable
 * WalletViewModel, and offers static factories that create the binding. Every inflate and bind
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload that takes the component as an Object. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_wallet. A
 * subclass passes already located views to the protected constructor and implements setVm, while
 * getVm only reads mVm.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.wallet.WalletViewModel;

/**
 * Kept abstract because setVm must also mark bindings dirty and request a rebind, which the
 * concrete subclass does; callers can hold this type for view and model access.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout barlimitSaldoEmoney;

  @NonNull
  public final Button btnPutDetail;

  @NonNull
  public final ImageView icBadges;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgPamIlustration;

  @NonNull
  public final ProgressBar progressEmoney;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmountBalanceEmoney;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvComingsoon;

  @NonNull
  public final TextView tvMaksBalance;

  @NonNull
  public final TextView tvPam;

  @NonNull
  public final TextView tvPutTitle;

  @NonNull
  public final TextView tvPutValue;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final View viewGuidelines1;

  @NonNull
  public final View viewGuidelines2;

  @NonNull
  public final View viewGuidelines3;

  @NonNull
  public final RelativeLayout viewPam;

  @NonNull
  public final RelativeLayout viewPut;

  @NonNull
  public final RelativeLayout viewSaldo;

  /**
   * Written by the subclass's setVm; getVm returns it, and the subclass reads it both when binding
   * values and when a button is clicked. It stays null until setVm runs.
   */
  @Bindable
  protected WalletViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 5, one
   * slot per LiveData it watches. Each view argument is stored once in a final field and never
   * reassigned.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout barlimitSaldoEmoney, Button btnPutDetail,
      ImageView icBadges, ImageView imgCloud, ImageView imgPamIlustration,
      ProgressBar progressEmoney, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      Toolbar toolbar, TextView tvAmountBalanceEmoney, TextView tvBalanceTitle, TextView tvComingsoon,
      TextView tvMaksBalance, TextView tvPam, TextView tvPutTitle, TextView tvPutValue,
      TextView tvUserType, View viewGuidelines1, View viewGuidelines2, View viewGuidelines3,
      RelativeLayout viewPam, RelativeLayout viewPut, RelativeLayout viewSaldo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barlimitSaldoEmoney = barlimitSaldoEmoney;
    this.btnPutDetail = btnPutDetail;
    this.icBadges = icBadges;
    this.imgCloud = imgCloud;
    this.imgPamIlustration = imgPamIlustration;
    this.progressEmoney = progressEmoney;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.toolbar = toolbar;
    this.tvAmountBalanceEmoney = tvAmountBalanceEmoney;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvComingsoon = tvComingsoon;
    this.tvMaksBalance = tvMaksBalance;
    this.tvPam = tvPam;
    this.tvPutTitle = tvPutTitle;
    this.tvPutValue = tvPutValue;
    this.tvUserType = tvUserType;
    this.viewGuidelines1 = viewGuidelines1;
    this.viewGuidelines2 = viewGuidelines2;
    this.viewGuidelines3 = viewGuidelines3;
    this.viewPam = viewPam;
    this.viewPut = viewPut;
    this.viewSaldo = viewSaldo;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model is accepted and clears the
   * model-driven values in the views.
   */
  public abstract void setVm(@Nullable WalletViewModel vm);

  @Nullable
  public WalletViewModel getVm() {
    return mVm;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated
   * hierarchy; with a null root the hierarchy is built detached.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_wallet and returns the binding created for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view itself, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  /**
   * Creates the binding over an existing hierarchy inflated from activity_wallet instead of
   * inflating a new one.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type; the
    // layout id selects which binding is created.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
