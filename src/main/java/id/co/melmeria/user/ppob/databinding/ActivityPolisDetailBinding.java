/*
 * Declares the binding type for the activity_polis_detail layout. It holds final references to the
 * layout's views and an AsuransiSayaViewModel variable whose setter a subclass must supply. The
 * static inflate and bind methods give callers an instance through ViewDataBinding, with or
 * without an explicit binding component. The constructor only stores the views it receives; any
 * data-to-view updates belong to the concrete subclass.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import id.co.melmeria.user.ppob.R;
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel;

public abstract class ActivityPolisDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView lblDueDate;

  @NonNull
  public final TextView lblNoPolis;

  @NonNull
  public final TextView lblPremiumDate;

  @NonNull
  public final TextView lblRegisterDate;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateRegister;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvNoPolis;

  @NonNull
  public final TextView tvPolisName;

  @NonNull
  public final TextView tvPremiDate;

  @NonNull
  public final TextView tvShowCard;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the view model that the bound layout reads. It is set only through the abstract
   * setAsuransiVm, and getAsuransiVm returns null until that setter has run.
   */
  @Bindable
  protected AsuransiSayaViewModel mAsuransiVm;

  /**
   * Receives views already located by the subclass and only stores them. _localFieldCount tells
   * the base class how many observable slots the subclass will track.
   */
  protected ActivityPolisDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView lblDueDate, TextView lblNoPolis, TextView lblPremiumDate,
      TextView lblRegisterDate, TextView lblStatus, View line, View line1, View line2, View line3,
      View line4, View line5, NestedScrollView nsScrollView, TabLayout tab, Toolbar toolbar,
      TextView tvDateRegister, TextView tvDueDate, TextView tvNoPolis, TextView tvPolisName,
      TextView tvPremiDate, TextView tvShowCard, TextView tvStatus, View view1,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.lblDueDate = lblDueDate;
    this.lblNoPolis = lblNoPolis;
    this.lblPremiumDate = lblPremiumDate;
    this.lblRegisterDate = lblRegisterDate;
    this.lblStatus = lblStatus;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.nsScrollView = nsScrollView;
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvDateRegister = tvDateRegister;
    this.tvDueDate = tvDueDate;
    this.tvNoPolis = tvNoPolis;
    this.tvPolisName = tvPolisName;
    this.tvPremiDate = tvPremiDate;
    this.tvShowCard = tvShowCard;
    this.tvStatus = tvStatus;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  /**
   * Implementations are expected to store the model in mAsuransiVm and schedule a rebind. A null
   * value is allowed, as the annotation shows.
   */
  public abstract void setAsuransiVm(@Nullable AsuransiSayaViewModel asuransiVm);

  @Nullable
  public AsuransiSayaViewModel getAsuransiVm() {
    return mAsuransiVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityPolisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_polis_detail and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ActivityPolisDetailBinding>inflateInternal(inflater, R.layout.activity_polis_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPolisDetailBinding>inflateInternal(inflater, R.layout.activity_polis_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from activity_polis_detail, since
   * the layout id is passed along with it.
   */
  public static ActivityPolisDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolisDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding created for
    // R.layout.activity_polis_detail.
    return (ActivityPolisDetailBinding)bind(component, view, R.layout.activity_polis_detail);
  }
}
