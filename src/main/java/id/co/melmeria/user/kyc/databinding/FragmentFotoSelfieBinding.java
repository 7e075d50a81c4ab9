/*
 * Gives typed access to the views of the fragment_foto_selfie layout: two buttons, an image, two
 * labels and a progress bar. The inflate overloads build a new view tree from that layout, and the
 * bind overloads wrap a tree that already exists. Both paths end in ViewDataBinding, which creates
 * the concrete subclass that fills these final fields through the protected constructor.
 */
package id.co.melmeria.user.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.kyc.R;

public abstract class FragmentFotoSelfieBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFotoUlang;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgSelfie;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * View parameters come in alphabetical order of field name, so a subclass must pass them in
   * exactly that order. Swapping two Button or two TextView arguments still compiles but points
   * the fields at the wrong views.
   */
  protected FragmentFotoSelfieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFotoUlang, Button btnSave, ImageView imgSelfie, TextView lblDescription,
      TextView lblHeader, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFotoUlang = btnFotoUlang;
    this.btnSave = btnSave;
    this.imgSelfie = imgSelfie;
    this.lblDescription = lblDescription;
    this.lblHeader = lblHeader;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentFotoSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When root is non-null and attachToRoot is true, the new tree is
    // added to root; otherwise a given root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotoSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFotoSelfieBinding>inflateInternal(inflater, R.layout.fragment_foto_selfie, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFotoSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotoSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFotoSelfieBinding>inflateInternal(inflater, R.layout.fragment_foto_selfie, null, false, component);
  }

  public static FragmentFotoSelfieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFotoSelfieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_foto_selfie tree. The layout id tells
    // ViewDataBinding which binding to build, and the cast narrows the result to this type.
    return (FragmentFotoSelfieBinding)bind(component, view, R.layout.fragment_foto_selfie);
  }
}
