/*
 * Holds typed references to the tab strip and the ViewPager2 of the fragment_main_kode_unik
 * layout, and offers static inflate and bind entry points that pass that layout id to the library.
 * No model variable is declared, so this binding only exposes views, and nothing here links the
 * tabs to the pager.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.co.melmeria.user.R;

public abstract class FragmentMainKodeUnikBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are assigned once here and never change afterwards.
   */
  protected FragmentMainKodeUnikBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot go on to the LayoutInflater
    // unchanged, so with attachToRoot true the layout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainKodeUnikBinding>inflateInternal(inflater, R.layout.fragment_main_kode_unik, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainKodeUnikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainKodeUnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a view tree.
    return ViewDataBinding.<FragmentMainKodeUnikBinding>inflateInternal(inflater, R.layout.fragment_main_kode_unik, null, false, component);
  }

  @NonNull
  public static FragmentMainKodeUnikBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainKodeUnikBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view of this layout that is already inflated, so its tab strip and pager are looked
    // up instead of created again.
    return (FragmentMainKodeUnikBinding)bind(component, view, R.layout.fragment_main_kode_unik);
  }
}
