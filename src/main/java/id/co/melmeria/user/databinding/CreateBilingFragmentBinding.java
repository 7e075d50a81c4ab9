/*
 * Holds typed handles to the views of the create_biling_fragment layout and the bindable
 * CreateBilingViewModel, with static factories that create the binding. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to deprecated overloads that take it as an
 * Object. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.create_biling_fragment. A subclass supplies the located views through the protected
 * constructor and implements setCreateBillingViewModel, while getCreateBillingViewModel only reads
 * the field.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.topup.narobil.CreateBilingViewModel;
import id.co.melmeria.widget.IDRCurrencyEditText;

public abstract class CreateBilingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final IDRCurrencyEditText etAmount;

  @NonNull
  public final TextInputLayout fieldNominal;

  @NonNull
  public final TextView textView;

  /**
   * Set through the abstract setter and returned by the getter; it stays null until a model is
   * set.
   */
  @Bindable
  protected CreateBilingViewModel mCreateBillingViewModel;

  /**
   * Each view is stored once in a final field, and _localFieldCount passes straight to the base
   * class.
   */
  protected CreateBilingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, IDRCurrencyEditText etAmount, TextInputLayout fieldNominal,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.fieldNominal = fieldNominal;
    this.textView = textView;
  }

  public abstract void setCreateBillingViewModel(@Nullable CreateBilingViewModel createBillingViewModel);

  @Nullable
  public CreateBilingViewModel getCreateBillingViewModel() {
    return mCreateBillingViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated views.
   */
  @NonNull
  public static CreateBilingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CreateBilingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateBilingFragmentBinding>inflateInternal(inflater, R.layout.create_biling_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters from a parent are not
   * applied to the root view.
   */
  @NonNull
  public static CreateBilingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CreateBilingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateBilingFragmentBinding>inflateInternal(inflater, R.layout.create_biling_fragment, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from create_biling_fragment instead of inflating a new one.
   */
  @NonNull
  public static CreateBilingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CreateBilingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast; the layout id selects which
    // binding is created.
    return (CreateBilingFragmentBinding)bind(component, view, R.layout.create_biling_fragment);
  }
}
