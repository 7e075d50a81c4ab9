/*
 * Declares the binding for the activity_asuransi layout: thirteen view references fixed at
 * construction, plus the bindable AsuransiViewModel. Factory methods either inflate the layout or
 * bind an existing view. The overloads without a component fill in DataBindingUtil's default
 * component and pass it to the deprecated Object-typed versions. ActivityAsuransiBindingImpl,
 * which DataBinderMapperImpl builds, is the concrete class behind setVmAsuransi.
 */
package id.co.melmeria.user.ppob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import id.co.melmeria.user.ppob.R;
import id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel;

public abstract class ActivityAsuransiBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAsuransiSaya;

  @NonNull
  public final Button btnShowMyInsurance;

  @NonNull
  public final CardView cvAsuransiCompany;

  @NonNull
  public final CardView cvAsuransiType;

  @NonNull
  public final CardView cvProdukAsuransi;

  @NonNull
  public final ImageView imgFooter;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TabLayout tabBannerAsuransi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoteAsuransi;

  @NonNull
  public final ViewPager vpBannerAsuransi;

  /**
   * Only subclasses can write this field, because it is protected and setVmAsuransi has no body
   * here; getVmAsuransi returns it as is, including null.
   */
  @Bindable
  protected AsuransiViewModel mVmAsuransi;

  /**
   * The view arguments are stored unchanged in final fields, so each reference stays fixed for the
   * binding's lifetime; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityAsuransiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btnAsuransiSaya, Button btnShowMyInsurance,
      CardView cvAsuransiCompany, CardView cvAsuransiType, CardView cvProdukAsuransi,
      ImageView imgFooter, TextView lbl1, TextView lbl2, TabLayout tabBannerAsuransi,
      Toolbar toolbar, TextView tvNoteAsuransi, ViewPager vpBannerAsuransi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAsuransiSaya = btnAsuransiSaya;
    this.btnShowMyInsurance = btnShowMyInsurance;
    this.cvAsuransiCompany = cvAsuransiCompany;
    this.cvAsuransiType = cvAsuransiType;
    this.cvProdukAsuransi = cvProdukAsuransi;
    this.imgFooter = imgFooter;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
    this.tabBannerAsuransi = tabBannerAsuransi;
    this.toolbar = toolbar;
    this.tvNoteAsuransi = tvNoteAsuransi;
    this.vpBannerAsuransi = vpBannerAsuransi;
  }

  /**
   * Abstract here; the annotation allows a null argument.
   */
  public abstract void setVmAsuransi(@Nullable AsuransiViewModel vmAsuransi);

  @Nullable
  public AsuransiViewModel getVmAsuransi() {
    return mVmAsuransi;
  }

  @NonNull
  public static ActivityAsuransiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as its default at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAsuransiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_asuransi under root; with attachToRoot true the inflated layout
    // is added to root, and with false root only supplies layout parameters.
    return ViewDataBinding.<ActivityAsuransiBinding>inflateInternal(inflater, R.layout.activity_asuransi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAsuransiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAsuransiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the view is created detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<ActivityAsuransiBinding>inflateInternal(inflater, R.layout.activity_asuransi, null, false, component);
  }

  @NonNull
  public static ActivityAsuransiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAsuransiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_asuransi; DataBinderMapperImpl throws if the
    // tag is missing or does not equal "layout/activity_asuransi_0".
    return (ActivityAsuransiBinding)bind(component, view, R.layout.activity_asuransi);
  }
}
