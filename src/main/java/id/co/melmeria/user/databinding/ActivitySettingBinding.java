package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.ui.setting.SettingViewModel;

/**
 * Binding for the settings layout. The concrete subclass supplies the view references and
 * implements setVm, which is the only writer of mVm.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView imgProfpic;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getVm and again at every click. Assign it through setVm so the dirty flags are set and
   * a rebind is requested.
   */
  @Bindable
  protected SettingViewModel mVm;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout, ImageView imgProfpic, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.imgProfpic = imgProfpic;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.toolbar = toolbar;
  }

  /**
   * Null is accepted. The bound LiveData values then read as null or false, and clicks do nothing.
   */
  public abstract void setVm(@Nullable SettingViewModel vm);

  @Nullable
  public SettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while inflating the view.
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param root The optional parent to be used for the inflated views.
   * @param attachToRoot Whether the inflated hierarchy should be attached to the
   *      parent.
   *
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class is created. The component may be null.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while inflating the view.
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   *
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.activity_setting, null, false, component);
  }

  /**
   * Uses the default component. The view must come from activity_setting.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while binding the view.
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_setting, since that layout id picks
    // the binding class.
    return (ActivitySettingBinding)bind(component, view, id.co.melmeria.user.R.layout.activity_setting);
  }
}
