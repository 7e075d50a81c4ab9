/*
 * Declares the typed handle for the bank transfer form. It has eleven final view fields: a
 * TextView, a Button, a CardView, two AppCompatEditTexts, an IDRCurrencyEditText, three
 * TextInputLayouts, an ImageView and a second TextView. It also has a protected
 * TransferBankViewModel slot whose setter a subclass implements. An instance comes from an inflate
 * overload or from bind, each ending in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.fragment_transfer_bank; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.transfer.TransferBankViewModel;
import id.co.melmeria.widget.IDRCurrencyEditText;

/**
 * Views of the fragment_transfer_bank layout that carry an id, plus the TransferBankViewModel
 * bound as "transferViewModel".
 */
public abstract class FragmentTransferBankBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnBank;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cardBank;

  @NonNull
  public final AppCompatEditText editAccountNumber;

  @NonNull
  public final AppCompatEditText editMessage;

  /**
   * Typed as the project's IDRCurrencyEditText, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final IDRCurrencyEditText editNominal;

  @NonNull
  public final TextInputLayout fieldAccountNumberTitle;

  @NonNull
  public final TextInputLayout fieldMessage;

  @NonNull
  public final TextInputLayout fieldNominal;

  @NonNull
  public final ImageView imgComingSoon;

  @NonNull
  public final TextView txtCountMessage;

  /**
   * Null until a subclass's setTransferViewModel stores a model; getTransferViewModel returns it
   * as is.
   */
  @Bindable
  protected TransferBankViewModel mTransferViewModel;

  /**
   * Takes the views in field order after the field count. Several parameters share a type (two
   * AppCompatEditTexts, three TextInputLayouts, two TextViews), so a subclass passing them out of
   * order would still compile but bind the wrong views.
   */
  protected FragmentTransferBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBank, Button btnNext, CardView cardBank, AppCompatEditText editAccountNumber,
      AppCompatEditText editMessage, IDRCurrencyEditText editNominal,
      TextInputLayout fieldAccountNumberTitle, TextInputLayout fieldMessage,
      TextInputLayout fieldNominal, ImageView imgComingSoon, TextView txtCountMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBank = btnBank;
    this.btnNext = btnNext;
    this.cardBank = cardBank;
    this.editAccountNumber = editAccountNumber;
    this.editMessage = editMessage;
    this.editNominal = editNominal;
    this.fieldAccountNumberTitle = fieldAccountNumberTitle;
    this.fieldMessage = fieldMessage;
    this.fieldNominal = fieldNominal;
    this.imgComingSoon = imgComingSoon;
    this.txtCountMessage = txtCountMessage;
  }

  /**
   * Abstract: the concrete subclass decides how setting the model marks bindings dirty and
   * triggers a rebind.
   */
  public abstract void setTransferViewModel(@Nullable TransferBankViewModel transferViewModel);

  @Nullable
  public TransferBankViewModel getTransferViewModel() {
    return mTransferViewModel;
  }

  @NonNull
  public static FragmentTransferBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentTransferBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true; the returned binding owns
    // it either way.
    return ViewDataBinding.<FragmentTransferBankBinding>inflateInternal(inflater, R.layout.fragment_transfer_bank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentTransferBankBinding>inflateInternal(inflater, R.layout.fragment_transfer_bank, null, false, component);
  }

  public static FragmentTransferBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_transfer_bank, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentTransferBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (FragmentTransferBankBinding)bind(component, view, R.layout.fragment_transfer_bank);
  }
}
