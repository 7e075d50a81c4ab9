/*
 * Holds the five views of the fragment_waiting_approval layout: a resend button, an approval
 * image, a progress bar, and title and message texts. The layout binds no variables, so there is
 * no view model field and no setter. Every static inflate overload reaches
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload reaches the
 * inherited bind with it. The overloads without a component argument pass DataBindingUtil's
 * default one. FragmentWaitingApprovalBindingImpl maps the views and hands them to the
 * constructor.
 */
package id.co.melmeria.user.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.auth.R;

/**
 * Views of the fragment_waiting_approval layout, shown while the main device is asked to
 * approve this login.
 */
public abstract class FragmentWaitingApprovalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResend;

  @NonNull
  public final ImageView ivApproval;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The implementation passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected FragmentWaitingApprovalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnResend, ImageView ivApproval, ProgressBar progress,
      TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResend = btnResend;
    this.ivApproval = ivApproval;
    this.progress = progress;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWaitingApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the same as the deprecated four-argument overload with the default component; a
    // non-null root with attachToRoot true receives the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentWaitingApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaitingApprovalBinding>inflateInternal(inflater, R.layout.fragment_waiting_approval, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaitingApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitingApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaitingApprovalBinding>inflateInternal(inflater, R.layout.fragment_waiting_approval, null, false, component);
  }

  public static FragmentWaitingApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_waiting_approval, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentWaitingApprovalBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because the layout id selects which binding class is built.
    return (FragmentWaitingApprovalBinding)bind(component, view, R.layout.fragment_waiting_approval);
  }
}
