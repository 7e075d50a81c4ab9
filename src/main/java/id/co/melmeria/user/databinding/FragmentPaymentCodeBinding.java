/*
 * Abstract binding for the fragment_payment_code layout. It exposes each view a subclass resolves
 * as a public final field, plus the bindable view model. Every static inflate and bind factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_payment_code, and the
 * overloads without a component use DataBindingUtil's default one. A concrete subclass such as
 * FragmentPaymentCodeBindingImpl supplies the views through the protected constructor and
 * implements setViewModel.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel;

public abstract class FragmentPaymentCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopyPaymentCode;

  @NonNull
  public final CardView cardviewBarcode;

  @NonNull
  public final CardView cardviewCode;

  /**
   * FragmentPaymentCodeBindingImpl passes null for this field and also for imgExpand, tvSubtitle,
   * tvTitle and tvWarning, so code using that subclass can find null in those five fields.
   */
  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * In FragmentPaymentCodeBindingImpl, each of the six txtPaymentCode views shows one character of
   * the view model's code token, by position, from 1 to 6.
   */
  @NonNull
  public final TextView txtPaymentCode1;

  @NonNull
  public final TextView txtPaymentCode2;

  @NonNull
  public final TextView txtPaymentCode3;

  @NonNull
  public final TextView txtPaymentCode4;

  @NonNull
  public final TextView txtPaymentCode5;

  @NonNull
  public final TextView txtPaymentCode6;

  @NonNull
  public final TextView txtPaymentCodeTitle;

  /**
   * The subclass sets its text from the formatted withdrawal_new_code string, and sets its alpha
   * and enabled state from view model LiveData.
   */
  @NonNull
  public final TextView txtRefreshPaymentCode;

  /**
   * The subclass uses this view as the click target that calls onRenewCode, and enables or
   * disables it together with txtRefreshPaymentCode.
   */
  @NonNull
  public final View viewBackgroundRefreshCode;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; the subclass also reads it on
   * each bind and each click.
   */
  @Bindable
  protected BaseCodeTokenBarcodeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentPaymentCodeBindingImpl passes 5, one for each LiveData it registers.
   */
  protected FragmentPaymentCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopyPaymentCode, CardView cardviewBarcode, CardView cardviewCode,
      ImageView imgBarcode, ImageView imgExpand, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy,
      Space space, TextView tvSubtitle, TextView tvTitle, TextView tvWarning,
      TextView txtPaymentCode1, TextView txtPaymentCode2, TextView txtPaymentCode3,
      TextView txtPaymentCode4, TextView txtPaymentCode5, TextView txtPaymentCode6,
      TextView txtPaymentCodeTitle, TextView txtRefreshPaymentCode, View viewBackgroundRefreshCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyPaymentCode = btnCopyPaymentCode;
    this.cardviewBarcode = cardviewBarcode;
    this.cardviewCode = cardviewCode;
    this.imgBarcode = imgBarcode;
    this.imgExpand = imgExpand;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.space = space;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
    this.txtPaymentCode1 = txtPaymentCode1;
    this.txtPaymentCode2 = txtPaymentCode2;
    this.txtPaymentCode3 = txtPaymentCode3;
    this.txtPaymentCode4 = txtPaymentCode4;
    this.txtPaymentCode5 = txtPaymentCode5;
    this.txtPaymentCode6 = txtPaymentCode6;
    this.txtPaymentCodeTitle = txtPaymentCodeTitle;
    this.txtRefreshPaymentCode = txtRefreshPaymentCode;
    this.viewBackgroundRefreshCode = viewBackgroundRefreshCode;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views update on
   * the next executeBindings pass rather than right away.
   */
  public abstract void setViewModel(@Nullable BaseCodeTokenBarcodeViewModel viewModel);

  @Nullable
  public BaseCodeTokenBarcodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is false, the root is used only to build the layout
    // params of the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the data binding runtime
    // creates for that layout.
    return ViewDataBinding.<FragmentPaymentCodeBinding>inflateInternal(inflater, R.layout.fragment_payment_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so LayoutInflater drops the root view's layout
    // params.
    return ViewDataBinding.<FragmentPaymentCodeBinding>inflateInternal(inflater, R.layout.fragment_payment_code, null, false, component);
  }

  public static FragmentPaymentCodeBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from fragment_payment_code, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime finds for this view and layout id to this type.
    return (FragmentPaymentCodeBinding)bind(component, view, R.layout.fragment_payment_code);
  }
}
