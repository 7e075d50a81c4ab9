/*
 * Holds typed references to every view of the bus passenger form layout, plus a bindable slot for
 * a BusPassengerViewModel. Its static factories either inflate R.layout.activity_bus_passenger or
 * wrap a view that is already inflated. A concrete subclass finds the views and passes them to the
 * constructor, which stores each in a final field; the subclass also implements the setter for the
 * model. The factories that take no component fill in DataBindingUtil's default one and forward to
 * the overloads that do take one, which hand off to ViewDataBinding. Callers reach the form views
 * through these fields rather than looking them up by id.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.bus.passenger.BusPassengerViewModel;
import id.co.melmeria.user.travel.widget.CustomTextInputLayout;

public abstract class ActivityBusPassengerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  /**
   * Typed as a plain TextView, unlike the AppCompatEditText fields, so only TextView methods are
   * available through it.
   */
  @NonNull
  public final TextView etAge;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etIdentityNumber;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * No adapter or layout manager is set here; whoever owns the binding must attach them before
   * items show.
   */
  @NonNull
  public final RecyclerView rvSuggestPassenger;

  @NonNull
  public final CustomTextInputLayout tilAge;

  @NonNull
  public final CustomTextInputLayout tilEmail;

  @NonNull
  public final CustomTextInputLayout tilIdentityNumber;

  @NonNull
  public final CustomTextInputLayout tilName;

  @NonNull
  public final CustomTextInputLayout tilPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfoName;

  @NonNull
  public final TextView tvJenisKelamin;

  @NonNull
  public final TextView tvOptionIdentity;

  @NonNull
  public final TextView tvOptionTitle;

  /**
   * Named like the contact-info binding's model slot but typed as BusPassengerViewModel. It stays
   * null until the subclass setter stores a model.
   */
  @Bindable
  protected BusPassengerViewModel mInputBusPassengerVm;

  /**
   * Parameters follow alphabetical field order, not layout order, and the subclass must cast each
   * view slot to the matching type. Swapping two arguments of the same type, such as rlAge and
   * rlIdentity, would compile but bind the wrong view to each field.
   */
  protected ActivityBusPassengerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, TextView etAge, AppCompatEditText etEmail,
      AppCompatEditText etIdentityNumber, AppCompatEditText etName, AppCompatEditText etPhone,
      ImageView ivAge, RadioButton rbFemale, RadioButton rbMale, RadioGroup rgGender,
      RelativeLayout rlAge, RelativeLayout rlIdentity, RelativeLayout rlTitle,
      RecyclerView rvSuggestPassenger, CustomTextInputLayout tilAge, CustomTextInputLayout tilEmail,
      CustomTextInputLayout tilIdentityNumber, CustomTextInputLayout tilName,
      CustomTextInputLayout tilPhone, Toolbar toolbar, TextView tvInfoName, TextView tvJenisKelamin,
      TextView tvOptionIdentity, TextView tvOptionTitle) {
    // _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAge = etAge;
    this.etEmail = etEmail;
    this.etIdentityNumber = etIdentityNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivAge = ivAge;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.rlAge = rlAge;
    this.rlIdentity = rlIdentity;
    this.rlTitle = rlTitle;
    this.rvSuggestPassenger = rvSuggestPassenger;
    this.tilAge = tilAge;
    this.tilEmail = tilEmail;
    this.tilIdentityNumber = tilIdentityNumber;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvInfoName = tvInfoName;
    this.tvJenisKelamin = tvJenisKelamin;
    this.tvOptionIdentity = tvOptionIdentity;
    this.tvOptionTitle = tvOptionTitle;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setInputBusPassengerVm(@Nullable BusPassengerViewModel inputBusPassengerVm);

  @Nullable
  public BusPassengerViewModel getInputBusPassengerVm() {
    // Returns the last model the setter stored, or null if none was set.
    return mInputBusPassengerVm;
  }

  @NonNull
  public static ActivityBusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the passenger layout into root, attaching it only when attachToRoot
    // is true, and returns the binding created for that tree.
    return ViewDataBinding.<ActivityBusPassengerBinding>inflateInternal(inflater, R.layout.activity_bus_passenger, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it, for
    // example through setContentView.
    return ViewDataBinding.<ActivityBusPassengerBinding>inflateInternal(inflater, R.layout.activity_bus_passenger, null, false, component);
  }

  public static ActivityBusPassengerBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusPassengerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_bus_passenger, because bind looks the
    // binding up by that layout id.
    return (ActivityBusPassengerBinding)bind(component, view, R.layout.activity_bus_passenger);
  }
}
