/*
 * Declares the typed binding for the fragment_uang_elektronik layout: public fields for the views
 * that layout holds, and a bindable mVm slot for a UangElektronikViewModel. The static inflate and
 * bind methods are the entry points. They inflate or wrap that layout and return a binding whose
 * concrete subclass implements setVm and keeps the views in step with the model.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.ue.UangElektronikViewModel;

/**
 * Abstract so the concrete binding can supply setVm and the refresh logic. Callers use only these
 * fields and the factory methods.
 */
public abstract class FragmentUangElektronikBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivateNfc;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtFailed;

  @NonNull
  public final TextView txtFtue;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtIdLabel;

  @NonNull
  public final TextView txtNfcOff;

  @NonNull
  public final TextView txtSaldoKartuLabel;

  @NonNull
  public final ConstraintLayout viewCard;

  /**
   * Written only through setVm in the subclass and read back by getVm. It is null until a view
   * model is set.
   */
  @Bindable
  protected UangElektronikViewModel mVm;

  /**
   * _localFieldCount is how many observable slots the subclass watches; the views arrive already
   * found and cast by the subclass.
   */
  protected FragmentUangElektronikBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActivateNfc, ImageView imgLogo, ProgressBar progress, TextView txtBalance,
      TextView txtFailed, TextView txtFtue, TextView txtId, TextView txtIdLabel,
      TextView txtNfcOff, TextView txtSaldoKartuLabel, ConstraintLayout viewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivateNfc = btnActivateNfc;
    this.imgLogo = imgLogo;
    this.progress = progress;
    this.txtBalance = txtBalance;
    this.txtFailed = txtFailed;
    this.txtFtue = txtFtue;
    this.txtId = txtId;
    this.txtIdLabel = txtIdLabel;
    this.txtNfcOff = txtNfcOff;
    this.txtSaldoKartuLabel = txtSaldoKartuLabel;
    this.viewCard = viewCard;
  }

  public abstract void setVm(@Nullable UangElektronikViewModel vm);

  @Nullable
  public UangElektronikViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUangElektronikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUangElektronikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_uang_elektronik under root, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<FragmentUangElektronikBinding>inflateInternal(inflater, R.layout.fragment_uang_elektronik, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUangElektronikBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits layouts that are added to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUangElektronikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent and false attach: the returned views are detached and use default layout params.
    return ViewDataBinding.<FragmentUangElektronikBinding>inflateInternal(inflater, R.layout.fragment_uang_elektronik, null, false, component);
  }

  @NonNull
  public static FragmentUangElektronikBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUangElektronikBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_uang_elektronik on the given view and casts it to this
    // type.
    return (FragmentUangElektronikBinding)bind(component, view, R.layout.fragment_uang_elektronik);
  }
}
