/*
 * Declares the binding base for the bpdp_fragment layout. It exposes that layout's views as final
 * fields, keeps the BpdpViewModel in a bindable field and offers static inflate and bind factories
 * that all hand the layout id to the data binding library. Setting the model is left abstract for
 * the concrete binding.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel;

/**
 * An abstract class to handle work of inflating and binding for a View.
 */
public abstract class BpdpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final RecyclerView rvBpdp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOrgDest;

  /**
   * Written by the concrete setBpdpViewModel and returned by getBpdpViewModel; null until a model
   * is set.
   */
  @Bindable
  protected BpdpViewModel mBpdpViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * are stored as given.
   */
  protected BpdpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnFind, RecyclerView rvBpdp, Toolbar toolbar,
      TextView tvOrgDest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnFind = btnFind;
    this.rvBpdp = rvBpdp;
    this.toolbar = toolbar;
    this.tvOrgDest = tvOrgDest;
  }

  public abstract void setBpdpViewModel(@Nullable BpdpViewModel bpdpViewModel);

  @Nullable
  public BpdpViewModel getBpdpViewModel() {
    return mBpdpViewModel;
  }

  @NonNull
  public static BpdpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
    // variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpdpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BpdpFragmentBinding>inflateInternal(inflater, R.layout.bpdp_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BpdpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpdpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<BpdpFragmentBinding>inflateInternal(inflater, R.layout.bpdp_fragment, null, false, component);
  }

  public static BpdpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BpdpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this layout id to this type.
    return (BpdpFragmentBinding)bind(component, view, R.layout.bpdp_fragment);
  }
}
