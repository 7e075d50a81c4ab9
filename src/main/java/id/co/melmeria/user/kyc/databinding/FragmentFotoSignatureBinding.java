/*
 * Exposes the views of the fragment_foto_signature layout as final fields: two buttons, an image,
 * two labels and a progress bar. Callers get an instance either by inflating the layout through an
 * inflate overload or by wrapping an existing tree with bind. In both cases ViewDataBinding
 * constructs the concrete subclass, which passes the found views to the protected constructor.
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

public abstract class FragmentFotoSignatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFotoUlang;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Views arrive in alphabetical order of field name. A subclass that swaps two arguments of the
   * same type, such as btnFotoUlang and btnSave, still compiles but wires the wrong views.
   */
  protected FragmentFotoSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFotoUlang, Button btnSave, ImageView imgSignature, TextView lblDescription,
      TextView lblHeader, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFotoUlang = btnFotoUlang;
    this.btnSave = btnSave;
    this.imgSignature = imgSignature;
    this.lblDescription = lblDescription;
    this.lblHeader = lblHeader;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentFotoSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot only adds the tree to root when root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotoSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFotoSignatureBinding>inflateInternal(inflater, R.layout.fragment_foto_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFotoSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotoSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFotoSignatureBinding>inflateInternal(inflater, R.layout.fragment_foto_signature, null, false, component);
  }

  public static FragmentFotoSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFotoSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // narrows its general return type to this class.
    return (FragmentFotoSignatureBinding)bind(component, view, R.layout.fragment_foto_signature);
  }
}
