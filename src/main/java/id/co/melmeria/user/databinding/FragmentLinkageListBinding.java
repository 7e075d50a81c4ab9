/*
 * Holds typed references to the progress bar, list and notice text of the linkage list layout,
 * plus its view model. It offers static inflate and bind entry points, and each of them passes the
 * fragment_linkage_list layout id to the library. A concrete subclass finds the views and
 * implements setVm. The view fields are fixed at construction, while the model can be replaced.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.linkage.LinkageListViewModel;

public abstract class FragmentLinkageListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvLinkage;

  @NonNull
  public final TextView tvNotif;

  @Bindable
  protected LinkageListViewModel mVm;

  /**
   * Stores the three views the subclass passes in after it has mapped the layout.
   */
  protected FragmentLinkageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, RecyclerView rvLinkage, TextView tvNotif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.rvLinkage = rvLinkage;
    this.tvNotif = tvNotif;
  }

  /**
   * Implementations store the model, accept null, and schedule a rebind.
   */
  public abstract void setVm(@Nullable LinkageListViewModel vm);

  @Nullable
  public LinkageListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLinkageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinkageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so with attachToRoot true the new views are
    // added under root.
    return ViewDataBinding.<FragmentLinkageListBinding>inflateInternal(inflater, R.layout.fragment_linkage_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinkageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinkageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentLinkageListBinding>inflateInternal(inflater, R.layout.fragment_linkage_list, null, false, component);
  }

  @NonNull
  public static FragmentLinkageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinkageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a fragment_linkage_list view tree that is already inflated instead of inflating
    // a new one.
    return (FragmentLinkageListBinding)bind(component, view, R.layout.fragment_linkage_list);
  }
}
