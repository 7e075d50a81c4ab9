/*
 * Holds the one RecyclerView of the fragment_kode_unik_bank layout, plus static factories to
 * inflate or bind it. Overloads without a component fill one in and delegate, and every path ends
 * in inflateInternal or bind with that same layout id. The object handed back is a
 * FragmentKodeUnikBankBinding, such as the Impl below.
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
 * Views of the fragment_kode_unik_bank layout: the list of banks to transfer to.
 */
public abstract class FragmentKodeUnikBankBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBank;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected FragmentKodeUnikBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBank = rvBank;
  }

  /**
   * When attachToRoot is true and root is not null, the inflated view is added to root, and the
   * binding's root is that inflated view.
   */
  @NonNull
  public static FragmentKodeUnikBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentKodeUnikBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKodeUnikBankBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_bank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so layout params that a parent would supply are not
   * applied.
   */
  @NonNull
  public static FragmentKodeUnikBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKodeUnikBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKodeUnikBankBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_bank, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from this layout.
   */
  public static FragmentKodeUnikBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_kode_unik_bank, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentKodeUnikBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKodeUnikBankBinding)bind(component, view, R.layout.fragment_kode_unik_bank);
  }
}
