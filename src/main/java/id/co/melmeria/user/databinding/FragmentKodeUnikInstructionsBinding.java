/*
 * Declares the typed handle for the kode unik instructions screen: public final fields for ten
 * views with ids, and a protected slot for the bound KodeUnikViewModel whose setter a subclass
 * supplies. Callers get an instance from an inflate overload or from bind. Each overload ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_kode_unik_instructions,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent(). The view
 * fields are assigned once in the constructor and stay fixed for the life of the binding, while
 * the view model can be replaced.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel;

/**
 * Views of the fragment_kode_unik_instructions layout, plus the KodeUnikViewModel bound as
 * "kodeUnikViewModel" for the deadline and the destination account.
 */
public abstract class FragmentKodeUnikInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNoBuktiTransfer;

  @NonNull
  public final TextView tvSalinAmount;

  @NonNull
  public final TextView tvSalinRek;

  @NonNull
  public final TextView tvWarning1;

  @NonNull
  public final TextView tvWarning2;

  @NonNull
  public final TextView tvWarning3;

  /**
   * Read by getKodeUnikViewModel and written only by the subclass setter; it stays null until that
   * setter stores a model.
   */
  @Bindable
  protected KodeUnikViewModel mKodeUnikViewModel;

  /**
   * The subclass passes each view already cast from its bindings-array slot, plus the number of
   * observable fields it tracks. Several parameters share the TextView type, so a swapped argument
   * would still compile.
   */
  protected FragmentKodeUnikInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, ImageView btnClose, Button btnUpload,
      TextView tvAmount, TextView tvNoBuktiTransfer, TextView tvSalinAmount, TextView tvSalinRek,
      TextView tvWarning1, TextView tvWarning2, TextView tvWarning3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnUpload = btnUpload;
    this.tvAmount = tvAmount;
    this.tvNoBuktiTransfer = tvNoBuktiTransfer;
    this.tvSalinAmount = tvSalinAmount;
    this.tvSalinRek = tvSalinRek;
    this.tvWarning1 = tvWarning1;
    this.tvWarning2 = tvWarning2;
    this.tvWarning3 = tvWarning3;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null sets all
   * four bound texts to null at the next pass.
   */
  public abstract void setKodeUnikViewModel(@Nullable KodeUnikViewModel kodeUnikViewModel);

  @Nullable
  public KodeUnikViewModel getKodeUnikViewModel() {
    return mKodeUnikViewModel;
  }

  @NonNull
  public static FragmentKodeUnikInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentKodeUnikInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to fragment_kode_unik_instructions. The inflated root is added
    // to root only when attachToRoot is true, and the returned binding owns it either way.
    return ViewDataBinding.<FragmentKodeUnikInstructionsBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKodeUnikInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKodeUnikInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to the
    // hierarchy itself.
    return ViewDataBinding.<FragmentKodeUnikInstructionsBinding>inflateInternal(inflater, R.layout.fragment_kode_unik_instructions, null, false, component);
  }

  public static FragmentKodeUnikInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_kode_unik_instructions, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentKodeUnikInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (FragmentKodeUnikInstructionsBinding)bind(component, view, R.layout.fragment_kode_unik_instructions);
  }
}
