/*
 * Holds typed references to the fragment_cash_withdrawal views and the viewModel variable, plus
 * the static factories that inflate the layout or attach to an existing view. Inflate calls end in
 * ViewDataBinding.inflateInternal and bind calls end in ViewDataBinding.bind, each with this
 * layout id. Unless a component is given, they use DataBindingUtil.getDefaultComponent().
 * FragmentCashWithdrawalBindingImpl fills every field through the constructor and implements
 * setViewModel, which feeds the bound views from the view model.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Views of fragment_cash_withdrawal in either orientation. cardviewBarcode, cardviewInfo and
 * space exist only in the portrait layout and are null in landscape.
 */
public abstract class FragmentCashWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewBarcode;

  @NonNull
  public final CardView cardviewInfo;

  /**
   * FragmentCashWithdrawalBindingImpl draws the barcode here from the value of
   * viewModel.barcodeText through setBarcodeImage.
   */
  @NonNull
  public final ImageView imgBarcode;

  /**
   * FragmentCashWithdrawalBindingImpl attaches a click listener here that calls
   * viewModel.onExpandBarcode() when a view model is set.
   */
  @NonNull
  public final ImageView imgExpand;

  /**
   * Shown together with ptImgPoweredBy only when viewModel.isB2B() is true; otherwise both are
   * GONE.
   */
  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Space space;

  /**
   * tvSubtitle, tvTitle and tvWarning carry an id but no expression, so
   * FragmentCashWithdrawalBindingImpl never writes to them.
   */
  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Set through setViewModel; executeBindings and the click handler each read it once into a local
   * before use.
   */
  @Bindable
  protected BaseCodeTokenBarcodeViewModel mViewModel;

  /**
   * Views are accepted in alphabetical order of field name, so a subclass must pass its mapped
   * slots in that order.
   */
  protected FragmentCashWithdrawalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardviewBarcode, CardView cardviewInfo, ImageView imgBarcode,
      ImageView imgExpand, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy, Space space,
      TextView tvSubtitle, TextView tvTitle, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewBarcode = cardviewBarcode;
    this.cardviewInfo = cardviewInfo;
    this.imgBarcode = imgBarcode;
    this.imgExpand = imgExpand;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.space = space;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  public abstract void setViewModel(@Nullable BaseCodeTokenBarcodeViewModel viewModel);

  @Nullable
  public BaseCodeTokenBarcodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_cash_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_cash_withdrawal, null, false, component);
  }

  public static FragmentCashWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_cash_withdrawal, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentCashWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCashWithdrawalBinding)bind(component, view, R.layout.fragment_cash_withdrawal);
  }
}
