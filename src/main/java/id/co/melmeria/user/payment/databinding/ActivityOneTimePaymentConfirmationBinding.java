/*
 * Abstract binding for the one-time payment confirmation screen. It holds final references to the
 * screen's views and the view model the layout binds to, and a concrete subclass implements setVm.
 * Callers get an instance either by inflating the layout through an inflate overload or by
 * wrapping an already inflated root with bind. Overloads without a component argument pass
 * DataBindingUtil's default component. Every path ends in a ViewDataBinding helper keyed on the
 * confirmation layout resource.
 */
package id.co.melmeria.user.payment.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.payment.R;
import id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel;

public abstract class ActivityOneTimePaymentConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CardView cvPin;

  @NonNull
  public final ImageView ivClientLogo;

  @NonNull
  public final TextView lblNoTransaksi;

  @NonNull
  public final TextView lblTimer;

  @NonNull
  public final TextView lblTotalAmount;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titlePinTransaction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvInsufficientBalance;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtEmoneyTitle;

  @NonNull
  public final EditText txtPin;

  @NonNull
  public final ConstraintLayout viewBgDetail;

  @NonNull
  public final View viewBgEmoney;

  @NonNull
  public final View viewBgTop;

  @Bindable
  protected OneTimePaymentConfirmationViewModel mVm;

  /**
   * Stores each view it is given. _localFieldCount goes to ViewDataBinding and tells it how many
   * observable fields the subclass tracks.
   */
  protected ActivityOneTimePaymentConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnDone, CardView cvPin,
      ImageView ivClientLogo, TextView lblNoTransaksi, TextView lblTimer, TextView lblTotalAmount,
      ProgressBar progress, NestedScrollView scrollView, TextView titlePinTransaction,
      Toolbar toolbar, TextView tvClientName, TextView tvInsufficientBalance, TextView tvTimer,
      TextView txtBalanceTitle, TextView txtEmoneyTitle, EditText txtPin,
      ConstraintLayout viewBgDetail, View viewBgEmoney, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.cvPin = cvPin;
    this.ivClientLogo = ivClientLogo;
    this.lblNoTransaksi = lblNoTransaksi;
    this.lblTimer = lblTimer;
    this.lblTotalAmount = lblTotalAmount;
    this.progress = progress;
    this.scrollView = scrollView;
    this.titlePinTransaction = titlePinTransaction;
    this.toolbar = toolbar;
    this.tvClientName = tvClientName;
    this.tvInsufficientBalance = tvInsufficientBalance;
    this.tvTimer = tvTimer;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtEmoneyTitle = txtEmoneyTitle;
    this.txtPin = txtPin;
    this.viewBgDetail = viewBgDetail;
    this.viewBgEmoney = viewBgEmoney;
    this.viewBgTop = viewBgTop;
  }

  /**
   * The subclass decides how a new model reaches the views, and the argument may be null.
   */
  public abstract void setVm(@Nullable OneTimePaymentConfirmationViewModel vm);

  @Nullable
  public OneTimePaymentConfirmationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOneTimePaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. With attachToRoot true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneTimePaymentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and passes the root to the mappers, which check the
    // root's tag and build the binding.
    return ViewDataBinding.<ActivityOneTimePaymentConfirmationBinding>inflateInternal(inflater, R.layout.activity_one_time_payment_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneTimePaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneTimePaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, LayoutInflater ignores the layout_ attributes on the root element, so use
    // the ViewGroup overloads when those attributes matter.
    return ViewDataBinding.<ActivityOneTimePaymentConfirmationBinding>inflateInternal(inflater, R.layout.activity_one_time_payment_confirmation, null, false, component);
  }

  @NonNull
  public static ActivityOneTimePaymentConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneTimePaymentConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast works only when the view's tag names this layout. Otherwise this module's mapper
    // throws IllegalArgumentException, or RuntimeException if the view has no tag.
    return (ActivityOneTimePaymentConfirmationBinding)bind(component, view, R.layout.activity_one_time_payment_confirmation);
  }
}
