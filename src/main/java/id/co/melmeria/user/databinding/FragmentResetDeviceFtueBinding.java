/*
 * Declares the views and the ResetDeviceViewModel slot for the fragment_reset_device_ftue layout,
 * with inflate and bind factories. Overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one. Those hand the layout id to ViewDataBinding's inflate
 * and bind helpers, and the subclass implements setVm and the view updates.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel;

/**
 * The view fields are final and set once in the constructor.
 */
public abstract class FragmentResetDeviceFtueBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final TextView txtMessage;

  /**
   * The subclass's setVm writes this field and also requests a rebind; assigning the field
   * directly would not refresh the views.
   */
  @Bindable
  protected ResetDeviceViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0 because it
   * watches no LiveData.
   */
  protected FragmentResetDeviceFtueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView imgLogo, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      TextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgLogo = imgLogo;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.txtMessage = txtMessage;
  }

  public abstract void setVm(@Nullable ResetDeviceViewModel vm);

  @Nullable
  public ResetDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentResetDeviceFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view only takes layout params from root and is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetDeviceFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetDeviceFtueBinding>inflateInternal(inflater, R.layout.fragment_reset_device_ftue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetDeviceFtueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetDeviceFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned binding's root itself.
    return ViewDataBinding.<FragmentResetDeviceFtueBinding>inflateInternal(inflater, R.layout.fragment_reset_device_ftue, null, false, component);
  }

  public static FragmentResetDeviceFtueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetDeviceFtueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_reset_device_ftue.
    return (FragmentResetDeviceFtueBinding)bind(component, view, R.layout.fragment_reset_device_ftue);
  }
}
