/*
 * Holds typed references to the email verification screen's identified views and its bindable view
 * model, and creates instances from R.layout.activity_verify_email. The inflate and bind overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one, which pass the layout id on to ViewDataBinding. Subclasses must
 * implement setVm to store the model and schedule a rebind; getVm only reads the field back.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel;

public abstract class ActivityVerifyEmailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final LinearLayout llEmailVerified;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmailSent;

  /**
   * Written only through the subclass's setVm, so it is null until a view model is assigned.
   */
  @Bindable
  protected VerifyEmailViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observer slots the subclass may register;
   * every view argument is stored unchanged in the matching final field.
   */
  protected ActivityVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnFinish, Button btnSubmit, ImageView ivEmail,
      LinearLayout llEmailVerified, TextView textView, TextInputLayout tilEmail, Toolbar toolbar,
      TextView tvEmailSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnFinish = btnFinish;
    this.btnSubmit = btnSubmit;
    this.ivEmail = ivEmail;
    this.llEmailVerified = llEmailVerified;
    this.textView = textView;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.tvEmailSent = tvEmailSent;
  }

  public abstract void setVm(@Nullable VerifyEmailViewModel vm);

  @Nullable
  public VerifyEmailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, R.layout.activity_verify_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, R.layout.activity_verify_email, null, false, component);
  }

  public static ActivityVerifyEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the activity_verify_email binding class, and the cast expects the view
    // to come from that layout.
    return (ActivityVerifyEmailBinding)bind(component, view, R.layout.activity_verify_email);
  }
}
