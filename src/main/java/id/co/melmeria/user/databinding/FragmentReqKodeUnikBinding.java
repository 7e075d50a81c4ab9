/*
 * Declares the view fields and view-model slot for the fragment_req_kode_unik layout, plus static
 * factories that inflate or bind it. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. That overload hands the
 * layout id to ViewDataBinding's inflate or bind helper. A subclass supplies setKodeUnikViewModel
 * and the view updates.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel;
import id.co.melmeria.widget.IDRCurrencyEditText;

/**
 * The view fields are final and assigned once in the constructor, so a binding instance exposes
 * the same view references for its whole life.
 */
public abstract class FragmentReqKodeUnikBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cvBank;

  @NonNull
  public final IDRCurrencyEditText etAmount;

  @NonNull
  public final TextView lblChooseNominal;

  @NonNull
  public final TextView lblInputNominal;

  @NonNull
  public final RecyclerView rvDenom;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvBank;

  /**
   * Kept here so getKodeUnikViewModel works on the abstract type; the subclass setter writes it
   * and also schedules a rebind, so assigning the field directly would not refresh the views.
   */
  @Bindable
  protected KodeUnikViewModel mKodeUnikViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; its implementation
   * passes 2.
   */
  protected FragmentReqKodeUnikBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CardView cvBank, IDRCurrencyEditText etAmount, TextView lblChooseNominal,
      TextView lblInputNominal, RecyclerView rvDenom, TextView tvAmountError, TextView tvBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cvBank = cvBank;
    this.etAmount = etAmount;
    this.lblChooseNominal = lblChooseNominal;
    this.lblInputNominal = lblInputNominal;
    this.rvDenom = rvDenom;
    this.tvAmountError = tvAmountError;
    this.tvBank = tvBank;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setKodeUnikViewModel(@Nullable KodeUnikViewModel kodeUnikViewModel);

  @Nullable
  public KodeUnikViewModel getKodeUnikViewModel() {
    return mKodeUnikViewModel;
  }

  @NonNull
  public static FragmentReqKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view only takes layout params from root and is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReqKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReqKodeUnikBinding>inflateInternal(inflater, R.layout.fragment_req_kode_unik, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReqKodeUnikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReqKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the binding's root view
    // itself.
    return ViewDataBinding.<FragmentReqKodeUnikBinding>inflateInternal(inflater, R.layout.fragment_req_kode_unik, null, false, component);
  }

  public static FragmentReqKodeUnikBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReqKodeUnikBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_req_kode_unik.
    return (FragmentReqKodeUnikBinding)bind(component, view, R.layout.fragment_req_kode_unik);
  }
}
