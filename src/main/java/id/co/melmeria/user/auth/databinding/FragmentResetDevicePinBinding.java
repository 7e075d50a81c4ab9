/*
 * Holds the views of the reset-PIN layout and the PinViewModel bound to it, and offers static ways
 * to get a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * fragment_reset_device_pin layout id. Every bind overload ends in the inherited bind with that
 * same id. The overloads without a component argument pass DataBindingUtil's default one.
 * FragmentResetDevicePinBindingImpl supplies the views to the constructor and implements setVm,
 * which stores mVm, marks the bindings dirty and requests a rebind.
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
import id.co.melmeria.user.auth.features.pin.verify.PinViewModel;

/**
 * Views of the fragment_reset_device_pin layout, the PIN entry of the device and linkage
 * confirmations, plus the PinViewModel bound as "vm".
 */
public abstract class FragmentResetDevicePinBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the subclass's mapped bindings array,
   * and it never changes after that.
   */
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
  public final EditText txtPin;

  /**
   * The subclass's setVm writes this field and getVm reads it back; it is null until a view model
   * is set.
   */
  @Bindable
  protected PinViewModel mVm;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the implementation passes 4,
   * one for each LiveData it watches.
   */
  protected FragmentResetDevicePinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDone, CardView cvPin, ImageView imgPin, ProgressBar progress,
      ImageView ptImgLogoBlue, ImageView ptImgPoweredBy, TextView titlePinTransaction,
      EditText txtPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.cvPin = cvPin;
    this.imgPin = imgPin;
    this.progress = progress;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.titlePinTransaction = titlePinTransaction;
    this.txtPin = txtPin;
  }

  public abstract void setVm(@Nullable PinViewModel vm);

  @Nullable
  public PinViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentResetDevicePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentResetDevicePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetDevicePinBinding>inflateInternal(inflater, R.layout.fragment_reset_device_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetDevicePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetDevicePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetDevicePinBinding>inflateInternal(inflater, R.layout.fragment_reset_device_pin, null, false, component);
  }

  public static FragmentResetDevicePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_reset_device_pin, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentResetDevicePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's implementation.
    return (FragmentResetDevicePinBinding)bind(component, view, R.layout.fragment_reset_device_pin);
  }
}
