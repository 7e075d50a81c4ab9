/*
 * Declares the abstract binding for the change-mobile layout. It exposes the layout's views as
 * public final fields, holds the bound ChangeMobileViewModel in mVm, and offers static inflate and
 * bind factories that produce the binding for R.layout.fragment_change_mobile. Subclasses supply
 * setVm, which stores the model, marks it dirty and schedules a rebind.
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

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel;

public abstract class FragmentChangeMobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgChangePhone;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final TextInputLayout tilNewphone;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View viewLimiter;

  @NonNull
  public final View viewWhiteBackground;

  /**
   * Set by setVm in the subclass; getVm returns null until a model has been set.
   */
  @Bindable
  protected ChangeMobileViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. Each view argument is
   * stored as given, so a null argument leaves that field null despite its annotation.
   */
  protected FragmentChangeMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView imgChangePhone, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      TextInputLayout tilNewphone, TextInputLayout tilPhone, TextView tvHeaderTitle,
      TextView tvInfo, View viewLimiter, View viewWhiteBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgChangePhone = imgChangePhone;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.tilNewphone = tilNewphone;
    this.tilPhone = tilPhone;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvInfo = tvInfo;
    this.viewLimiter = viewLimiter;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  public abstract void setVm(@Nullable ChangeMobileViewModel vm);

  @Nullable
  public ChangeMobileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChangeMobileBinding>inflateInternal(inflater, R.layout.fragment_change_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the resulting view is not attached anywhere and the caller must
    // add it.
    return ViewDataBinding.<FragmentChangeMobileBinding>inflateInternal(inflater, R.layout.fragment_change_mobile, null, false, component);
  }

  public static FragmentChangeMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_change_mobile, since bind
    // looks up the binding registered for that layout id.
    return (FragmentChangeMobileBinding)bind(component, view, R.layout.fragment_change_mobile);
  }
}
