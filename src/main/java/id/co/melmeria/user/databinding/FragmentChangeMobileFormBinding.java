/*
 * Declares the abstract binding for the change-mobile form layout. It exposes the form's views as
 * public final fields, among them the editDob, editKtp and editPhone inputs with their input
 * layouts, a progress bar and the Next button. It keeps the bound ChangeMobileFormViewModel in mVm
 * and offers static inflate and bind factories for R.layout.fragment_change_mobile_form, while
 * concrete subclasses implement setVm.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel;

public abstract class FragmentChangeMobileFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatEditText editDob;

  @NonNull
  public final AppCompatEditText editKtp;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Space space;

  @NonNull
  public final TextInputLayout tilDob;

  @NonNull
  public final TextInputLayout tilKtp;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvInfo;

  /**
   * Holds the model given to setVm; getVm returns null until one has been set.
   */
  @Bindable
  protected ChangeMobileFormViewModel mVm;

  /**
   * Each argument is stored as given, so a null argument leaves that field null despite the
   * NonNull annotation.
   */
  protected FragmentChangeMobileFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, AppCompatEditText editDob, AppCompatEditText editKtp,
      AppCompatEditText editPhone, ProgressBar progress, ImageView ptImgLogoBlue,
      ImageView ptImgPoweredBy, Space space, TextInputLayout tilDob, TextInputLayout tilKtp,
      TextInputLayout tilPhone, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.editDob = editDob;
    this.editKtp = editKtp;
    this.editPhone = editPhone;
    this.progress = progress;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.space = space;
    this.tilDob = tilDob;
    this.tilKtp = tilKtp;
    this.tilPhone = tilPhone;
    this.tvInfo = tvInfo;
  }

  public abstract void setVm(@Nullable ChangeMobileFormViewModel vm);

  @Nullable
  public ChangeMobileFormViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChangeMobileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, as do the other factories that take no component
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeMobileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChangeMobileFormBinding>inflateInternal(inflater, R.layout.fragment_change_mobile_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeMobileFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeMobileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached anywhere and the caller must add it.
    return ViewDataBinding.<FragmentChangeMobileFormBinding>inflateInternal(inflater, R.layout.fragment_change_mobile_form, null, false, component);
  }

  public static FragmentChangeMobileFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeMobileFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_change_mobile_form, since bind looks up
    // the binding registered for that layout id.
    return (FragmentChangeMobileFormBinding)bind(component, view, R.layout.fragment_change_mobile_form);
  }
}
