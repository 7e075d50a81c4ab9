/*
 * Holds the five views of an item_topup_info layout as final fields and offers static entry points
 * that inflate that layout or wrap one already inflated. Each entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_topup_info. The registered mapper
 * then builds the matching subclass, whose constructor supplies the views it found.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.widget.CircularSpentView;

/**
 * Views of one top-up limit page (item_topup_info). TopUpAdapter fills them itself.
 */
public abstract class ItemTopupInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvSpentSecondaryInfo;

  @NonNull
  public final TextView tvSpentTypeInfo;

  @NonNull
  public final CircularSpentView viewCircularSpent;

  protected ItemTopupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount, TextView tvPercentage, TextView tvSpentSecondaryInfo,
      TextView tvSpentTypeInfo, CircularSpentView viewCircularSpent) {
    // _localFieldCount is the number of observed fields, and ItemTopupInfoBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvPercentage = tvPercentage;
    this.tvSpentSecondaryInfo = tvSpentSecondaryInfo;
    this.tvSpentTypeInfo = tvSpentTypeInfo;
    this.viewCircularSpent = viewCircularSpent;
  }

  @NonNull
  public static ItemTopupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, root gives the layout params, and the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static ItemTopupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopupInfoBinding>inflateInternal(inflater, R.layout.item_topup_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root, the layout_ attributes of the layout's root view are not applied, and the view
    // is left unattached.
    return ViewDataBinding.<ItemTopupInfoBinding>inflateInternal(inflater, R.layout.item_topup_info, null, false, component);
  }

  /**
   * For a view that is already inflated; no new views are created.
   */
  public static ItemTopupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_topup_info, or the mapper rejects its tag.
   */
  @Deprecated
  public static ItemTopupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the mapper builds this type for that layout id.
    return (ItemTopupInfoBinding)bind(component, view, R.layout.item_topup_info);
  }
}
