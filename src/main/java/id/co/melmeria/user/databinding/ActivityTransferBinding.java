/*
 * Holds typed references to the transfer screen's identified views and its bindable view model,
 * and creates instances from R.layout.activity_transfer. Each inflate or bind overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload hands the layout id to ViewDataBinding's inflateInternal or bind. Subclasses
 * supply setVm, which has to store the view model and schedule a rebind; getVm only returns the
 * stored field, so it is null until setVm runs.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel;
import id.co.melmeria.widget.CustomPager;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabTransfer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtEmoneyTitle;

  @NonNull
  public final View viewBgEmoney;

  @NonNull
  public final CustomPager vpTransfer;

  /**
   * Assigned only through the subclass's setVm; it stays null until then, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected InquiryBalanceViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observer slots the subclass may
   * register; the view references are stored exactly as passed, in the declared field order.
   */
  protected ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      NestedScrollView scrollView, TabLayout tabTransfer, Toolbar toolbar,
      TextView txtBalanceTitle, TextView txtEmoneyTitle, View viewBgEmoney, CustomPager vpTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.scrollView = scrollView;
    this.tabTransfer = tabTransfer;
    this.toolbar = toolbar;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtEmoneyTitle = txtEmoneyTitle;
    this.viewBgEmoney = viewBgEmoney;
    this.vpTransfer = vpTransfer;
  }

  public abstract void setVm(@Nullable InquiryBalanceViewModel vm);

  @Nullable
  public InquiryBalanceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree stays
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, null, false, component);
  }

  public static ActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for activity_transfer, and the cast expects the view
    // to have been inflated from that layout.
    return (ActivityTransferBinding)bind(component, view, R.layout.activity_transfer);
  }
}
