package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

/**
 * Binding for the top-up layout. It declares no variables and only exposes views by id.
 */
public abstract class ActivityTopupBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTopupLimitReach;

  @NonNull
  public final ViewPager vpTopupInfo;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected ActivityTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, NestedScrollView nestedScrollView,
      PageIndicatorView pageIndicatorView, Toolbar toolbar, TextView tvTopupLimitReach,
      ViewPager vpTopupInfo, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.nestedScrollView = nestedScrollView;
    this.pageIndicatorView = pageIndicatorView;
    this.toolbar = toolbar;
    this.tvTopupLimitReach = tvTopupLimitReach;
    this.vpTopupInfo = vpTopupInfo;
    this.webView = webView;
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while inflating the view.
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param root The optional parent to be used for the inflated views.
   * @param attachToRoot Whether the inflated hierarchy should be attached to the
   *      parent.
   *
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class is created. The component may be null.
    return ViewDataBinding.<ActivityTopupBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.activity_topup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while inflating the view.
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   *
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityTopupBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.activity_topup, null, false, component);
  }

  /**
   * Uses the default component. The view must come from activity_topup.
   */
  public static ActivityTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide
   * custom DataBindingComponent while binding the view.
   * @deprecated
   * Use the corresponding method without DataBindingComponent argument.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityTopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_topup, since that layout id picks the
    // binding class.
    return (ActivityTopupBinding)bind(component, view, id.co.melmeria.user.R.layout.activity_topup);
  }
}
