/*
 * Declares the typed handle for the reset device list screen: two ImageViews and a RecyclerView as
 * final fields, plus a protected ResetDeviceViewModel slot whose setter a subclass supplies. The
 * inflate overloads and bind route to ViewDataBinding.inflateInternal or the base bind with
 * R.layout.fragment_reset_device_list. When no component is given, they use
 * DataBindingUtil.getDefaultComponent().
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel;

/**
 * Views of the fragment_reset_device_list layout, plus the ResetDeviceViewModel bound as
 * "vm".
 */
public abstract class FragmentResetDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Returned by getVm and set only through the subclass setVm, which also schedules the visibility
   * update.
   */
  @Bindable
  protected ResetDeviceViewModel mVm;

  /**
   * Views arrive already cast from the subclass's bindings array. The two ImageView parameters
   * share a type, so their order must match the field order.
   */
  protected FragmentResetDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      RecyclerView rvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.rvDevice = rvDevice;
  }

  /**
   * A null vm makes both images GONE at the next pass, because isB2B is then taken as false.
   */
  public abstract void setVm(@Nullable ResetDeviceViewModel vm);

  @Nullable
  public ResetDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentResetDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentResetDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true, and the returned binding
    // owns it either way.
    return ViewDataBinding.<FragmentResetDeviceListBinding>inflateInternal(inflater, R.layout.fragment_reset_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so LayoutInflater does not apply parent-based layout params, and the
    // caller adds getRoot() to the hierarchy.
    return ViewDataBinding.<FragmentResetDeviceListBinding>inflateInternal(inflater, R.layout.fragment_reset_device_list, null, false, component);
  }

  public static FragmentResetDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_reset_device_list, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentResetDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (FragmentResetDeviceListBinding)bind(component, view, R.layout.fragment_reset_device_list);
  }
}
