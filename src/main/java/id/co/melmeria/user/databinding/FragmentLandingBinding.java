/*
 * Holds typed references to the eleven views of the landing layout and to the landing view model,
 * and offers static ways to get an instance, either by inflating that layout or by attaching to a
 * view tree that already exists. Every static method ends in the library's inflateInternal or bind
 * with the fragment_landing layout id. A concrete subclass such as FragmentLandingBindingImpl
 * supplies the view lookup and implements setViewModel. The view fields are final and fixed at
 * construction; only the view model can change afterwards.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.landing.LandingViewModel;

import net.rimoto.intlphoneinput.IntlPhoneInput;

public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final ConstraintLayout landing;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView phoneInput;

  @NonNull
  public final IntlPhoneInput phoneNumber;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final AppCompatEditText txtMelmeriaId;

  @NonNull
  public final TextInputLayout viewMelmeriaId;

  @NonNull
  public final TabLayout viewTab;

  @Bindable
  protected LandingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive already cast from the mapped layout and are stored as given.
   */
  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, SignInButton googleSignInButton, ConstraintLayout landing, ImageView logo,
      CardView phoneInput, IntlPhoneInput phoneNumber, ProgressBar progress, Button registerButton,
      AppCompatEditText txtMelmeriaId, TextInputLayout viewMelmeriaId, TabLayout viewTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.googleSignInButton = googleSignInButton;
    this.landing = landing;
    this.logo = logo;
    this.phoneInput = phoneInput;
    this.phoneNumber = phoneNumber;
    this.progress = progress;
    this.registerButton = registerButton;
    this.txtMelmeriaId = txtMelmeriaId;
    this.viewMelmeriaId = viewMelmeriaId;
    this.viewTab = viewTab;
  }

  /**
   * Implementations store the model, accept null, and schedule a rebind so the bound views reflect
   * the new model.
   */
  public abstract void setViewModel(@Nullable LandingViewModel viewModel);

  @Nullable
  public LandingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
