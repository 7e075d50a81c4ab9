/*
 * Holds the one RecyclerView of the fragment_kode_unik_history layout, plus static factories to
 * inflate or bind it. Overloads without a component fill one in and delegate, and every path ends
 * in inflateInternal or bind with that same layout id. inflate creates a new view tree; bind wraps
 * a view that already exists. Either way, the caller receives a FragmentKodeUnikHistoryBinding
 * whose rvHistory is set once and never changes.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.R;

/**
 * Views of the fragment_kode_unik_history layout: the list of past kode unik top ups.
 */
public abstract class FragmentKodeUnikHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHistory;

  /**
   * _localFieldCount is the number of fields the concrete binding observes for changes.
   */
  protected FragmentKodeUnikHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
  }

  /**
   * When attachToRoot is true and root is not null, the inflated view is added to root; root may
   * be null only when attachToRoot is false.
   */
  @NonNull
  public static FragmentKodeUnikHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentKodeUnikHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKodeUnikHistoryBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so no parent layout params are applied to the root
   * view.
   */
  @NonNull
  public static FragmentKodeUnikHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKodeUnikHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKodeUnikHistoryBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_history, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from this layout.
   */
  public static FragmentKodeUnikHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_kode_unik_history, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentKodeUnikHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKodeUnikHistoryBinding)bind(component, view, R.layout.fragment_kode_unik_history);
  }
}
