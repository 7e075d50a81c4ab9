/*
 * Holds the three identified views of the fragment_upgrade_data layout as final fields: a button,
 * a ConstraintLayout and a WebView. The inflate overloads create the tree from that layout, and
 * bind wraps an existing one. Each routes through ViewDataBinding, which instantiates the concrete
 * subclass that supplies the views to the protected constructor.
 */
package id.co.melmeria.user.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.kyc.R;

public abstract class FragmentUpgradeDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ConstraintLayout clTnc;

  @NonNull
  public final WebView webView;

  /**
   * Each view has its own type here, so passing the views in the wrong order fails to compile
   * rather than wiring the wrong view.
   */
  protected FragmentUpgradeDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpgrade, ConstraintLayout clTnc, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.clTnc = clTnc;
    this.webView = webView;
  }

  @NonNull
  public static FragmentUpgradeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A non-null root supplies layout parameters and becomes the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeDataBinding>inflateInternal(inflater, R.layout.fragment_upgrade_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeDataBinding>inflateInternal(inflater, R.layout.fragment_upgrade_data, null, false, component);
  }

  public static FragmentUpgradeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_upgrade_data tree; the result is cast from
    // ViewDataBinding to this type.
    return (FragmentUpgradeDataBinding)bind(component, view, R.layout.fragment_upgrade_data);
  }
}
