/*
 * Holds typed references to the views of the bus contact-info layout and one bindable view-model
 * slot, and offers static factories that either inflate R.layout.activity_bus_contact_info or wrap
 * a view that is already inflated. A concrete subclass finds each view first and then calls the
 * constructor. The factories that take no component fill in DataBindingUtil's default one and
 * forward to the overloads that do take one, which hand off to ViewDataBinding. The getter returns
 * whatever the subclass setter last stored, so it is null until a model is set.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.bus.passenger.InputBusPassengerViewModel;
import id.co.melmeria.user.travel.widget.CustomTextInputLayout;

public abstract class ActivityBusContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final CustomTextInputLayout tilEmail;

  @NonNull
  public final CustomTextInputLayout tilName;

  @NonNull
  public final CustomTextInputLayout tilPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOrigin;

  @Bindable
  protected InputBusPassengerViewModel mInputBusPassengerVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
   * observed fields. Each view argument must already be the instance found in the inflated tree,
   * since the fields are final and never reassigned.
   */
  protected ActivityBusContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, AppCompatEditText etEmail, AppCompatEditText etName,
      AppCompatEditText etPhone, CustomTextInputLayout tilEmail, CustomTextInputLayout tilName,
      CustomTextInputLayout tilPhone, Toolbar toolbar, TextView tvOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvOrigin = tvOrigin;
  }

  public abstract void setInputBusPassengerVm(@Nullable InputBusPassengerViewModel inputBusPassengerVm);

  @Nullable
  public InputBusPassengerViewModel getInputBusPassengerVm() {
    return mInputBusPassengerVm;
  }

  @NonNull
  public static ActivityBusContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that tree.
    return ViewDataBinding.<ActivityBusContactInfoBinding>inflateInternal(inflater, R.layout.activity_bus_contact_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityBusContactInfoBinding>inflateInternal(inflater, R.layout.activity_bus_contact_info, null, false, component);
  }

  public static ActivityBusContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout, because bind looks the binding up by
    // layout id.
    return (ActivityBusContactInfoBinding)bind(component, view, R.layout.activity_bus_contact_info);
  }
}
