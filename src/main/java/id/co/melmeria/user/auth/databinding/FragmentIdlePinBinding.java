/*
 * Declares the binding for the fragment_idle_pin layout. It holds nine view references as final
 * fields and a protected slot for an IdlePinViewModel under the vm variable. The concrete
 * FragmentIdlePinBindingImpl implements setVm, and getVm reads the slot back. The static inflate
 * and bind methods all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_idle_pin. The shorter forms fill in DataBindingUtil.getDefaultComponent() as
 * the component.
 */
package id.co.melmeria.user.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.auth.R;
import id.co.melmeria.user.auth.features.pin.verify.IdlePinViewModel;

public abstract class FragmentIdlePinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final CardView cvPin;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final TextView titlePinTransaction;

  @NonNull
  public final ImageView tvChangeAccount;

  @NonNull
  public final EditText txtPin;

  @Bindable
  protected IdlePinViewModel mVm;

  protected FragmentIdlePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, CardView cvPin, ImageView imgPin, ProgressBar progress, ImageView ptImgLogoBlue,
      ImageView ptImgPoweredBy, TextView titlePinTransaction, ImageView tvChangeAccount,
      EditText txtPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.cvPin = cvPin;
    this.imgPin = imgPin;
    this.progress = progress;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.titlePinTransaction = titlePinTransaction;
    this.tvChangeAccount = tvChangeAccount;
    this.txtPin = txtPin;
  }

  public abstract void setVm(@Nullable IdlePinViewModel vm);

  @Nullable
  public IdlePinViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentIdlePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdlePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdlePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdlePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass through unchanged, so when attachToRoot is true the inflated
    // views are added to root.
    return ViewDataBinding.<FragmentIdlePinBinding>inflateInternal(inflater, R.layout.fragment_idle_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIdlePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentIdlePinBinding>inflateInternal(inflater, R.layout.fragment_idle_pin, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIdlePinBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the data binding mapper chain, where DataBinderMapperImpl throws if the view's
    // tag is not "layout/fragment_idle_pin_0".
    return (FragmentIdlePinBinding)bind(component, view, R.layout.fragment_idle_pin);
  }
}
