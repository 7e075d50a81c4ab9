/*
 * Exposes each view of the change-email layout (R.layout.activity_change_email) as a typed field
 * and holds the ChangeEmailViewModel that the layout binds to. The static inflate and bind methods
 * create a binding for that layout or attach one to a view already inflated from it, and the
 * shorter overloads fill in DataBindingUtil's default component. Subclasses supply setVm and the
 * actual view updates, and getVm only reads back the model they stored.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel;

public abstract class ActivityChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLinkSent;

  @NonNull
  public final TextView tvLinkSentSuccess;

  @NonNull
  public final TextView tvLinkSentSuccess2;

  @NonNull
  public final ConstraintLayout viewLinkSent;

  /**
   * Stays null until a subclass's setVm stores a model; subclasses read it when they refresh views
   * or handle input.
   */
  @Bindable
  protected ChangeEmailViewModel mVm;

  /**
   * Receives view references the subclass has already located in the inflated layout;
   * _localFieldCount is how many observable values the subclass tracks, and it is passed straight
   * to ViewDataBinding.
   */
  protected ActivityChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy, TextInputLayout tilEmail,
      Toolbar toolbar, TextView tvLinkSent, TextView tvLinkSentSuccess,
      TextView tvLinkSentSuccess2, ConstraintLayout viewLinkSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.tvLinkSent = tvLinkSent;
    this.tvLinkSentSuccess = tvLinkSentSuccess;
    this.tvLinkSentSuccess2 = tvLinkSentSuccess2;
    this.viewLinkSent = viewLinkSent;
  }

  public abstract void setVm(@Nullable ChangeEmailViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if no model has been set.
   */
  @Nullable
  public ChangeEmailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has no layout params from a container and
    // still has to be added to the screen, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it,
    // following LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or at the next method, each passing this layout's id so the
    // matching binding type is built for the inflated tree.
    return ViewDataBinding.<ActivityChangeEmailBinding>inflateInternal(inflater, R.layout.activity_change_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root with attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<ActivityChangeEmailBinding>inflateInternal(inflater, R.layout.activity_change_email, null, false, component);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_change_email; the layout id is passed
    // so the binding for that layout is built or looked up.
    return (ActivityChangeEmailBinding)bind(component, view, R.layout.activity_change_email);
  }
}
