/*
 * Declares the view fields and the asuransivm variable for the biodata layout, together with
 * static inflate and bind entry points that all pass the layout id to the ViewDataBinding helpers.
 * A concrete subclass supplies the views through the constructor and implements setAsuransivm. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated Object-typed variants.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.ppob.R;
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel;

/**
 * Base binding for R.layout.fragment_polis_biodata: the policy holder's data and the claim,
 * unsubscribe and re-subscribe buttons, bound under the variable asuransivm.
 */
public abstract class FragmentPolisBiodataBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once from the constructor arguments, so a binding
   * always points at the same views.
   */
  @NonNull
  public final Button btnCancelUnreg;

  @NonNull
  public final Button btnClaim;

  @NonNull
  public final Button btnUnreg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIdentityNo;

  @NonNull
  public final TextView tvKk;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected AsuransiSayaViewModel mAsuransivm;

  /**
   * _localFieldCount sizes the table of observed slots that the subclass uses for its LiveData
   * fields.
   */
  protected FragmentPolisBiodataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelUnreg, Button btnClaim, Button btnUnreg, ProgressBar progress,
      TextView tvAddress, TextView tvBirthDate, TextView tvCity, TextView tvEmail,
      TextView tvGender, TextView tvIdentityNo, TextView tvKk, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelUnreg = btnCancelUnreg;
    this.btnClaim = btnClaim;
    this.btnUnreg = btnUnreg;
    this.progress = progress;
    this.tvAddress = tvAddress;
    this.tvBirthDate = tvBirthDate;
    this.tvCity = tvCity;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvIdentityNo = tvIdentityNo;
    this.tvKk = tvKk;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * An implementation must store the value in mAsuransivm and request a rebind, or the views keep
   * showing the old view model.
   */
  public abstract void setAsuransivm(@Nullable AsuransiSayaViewModel asuransivm);

  @Nullable
  public AsuransiSayaViewModel getAsuransivm() {
    // Returns the value last set, or null until setAsuransivm has been called.
    return mAsuransivm;
  }

  @NonNull
  public static FragmentPolisBiodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when it is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPolisBiodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolisBiodataBinding>inflateInternal(inflater, R.layout.fragment_polis_biodata, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPolisBiodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPolisBiodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout parameters are not taken
    // from any container.
    return ViewDataBinding.<FragmentPolisBiodataBinding>inflateInternal(inflater, R.layout.fragment_polis_biodata, null, false, component);
  }

  @NonNull
  public static FragmentPolisBiodataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPolisBiodataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_polis_biodata layout, because the binding
    // is looked up by that layout id.
    return (FragmentPolisBiodataBinding)bind(component, view, R.layout.fragment_polis_biodata);
  }
}
