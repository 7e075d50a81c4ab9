/*
 * Declares the typed handle for the upload bukti transfer screen: two Buttons and an ImageView,
 * assigned once in the constructor, plus a protected KodeUnikViewModel slot whose setter a
 * subclass implements. The inflate overloads and bind resolve to ViewDataBinding.inflateInternal
 * or the base bind with R.layout.fragment_upload_bukti_transfer. When the caller gives no
 * component, they pass DataBindingUtil.getDefaultComponent().
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel;

/**
 * Views of the fragment_upload_bukti_transfer layout, plus the KodeUnikViewModel bound as
 * "kodeUnikViewModel". Upload is enabled once a picture is chosen.
 */
public abstract class FragmentUploadBuktiTransferBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPilihFoto;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ImageView ivBuktiTransfer;

  /**
   * The same view model type that the instructions binding holds; null until the subclass setter
   * stores one.
   */
  @Bindable
  protected KodeUnikViewModel mKodeUnikViewModel;

  /**
   * btnPilihFoto, btnUpload and ivBuktiTransfer must come in this order. The two Buttons share a
   * type, so swapping them would still compile but bind the wrong views.
   */
  protected FragmentUploadBuktiTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPilihFoto, Button btnUpload, ImageView ivBuktiTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPilihFoto = btnPilihFoto;
    this.btnUpload = btnUpload;
    this.ivBuktiTransfer = ivBuktiTransfer;
  }

  /**
   * Abstract: the subclass stores the model and decides which bindings it marks dirty.
   */
  public abstract void setKodeUnikViewModel(@Nullable KodeUnikViewModel kodeUnikViewModel);

  @Nullable
  public KodeUnikViewModel getKodeUnikViewModel() {
    return mKodeUnikViewModel;
  }

  @NonNull
  public static FragmentUploadBuktiTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static FragmentUploadBuktiTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true; the returned binding owns
    // it either way.
    return ViewDataBinding.<FragmentUploadBuktiTransferBinding>inflateInternal(inflater, R.layout.fragment_upload_bukti_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadBuktiTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBuktiTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds getRoot() to the
    // hierarchy.
    return ViewDataBinding.<FragmentUploadBuktiTransferBinding>inflateInternal(inflater, R.layout.fragment_upload_bukti_transfer, null, false, component);
  }

  public static FragmentUploadBuktiTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_upload_bukti_transfer, or the mapper rejects its tag.
   */
  @Deprecated
  public static FragmentUploadBuktiTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (FragmentUploadBuktiTransferBinding)bind(component, view, R.layout.fragment_upload_bukti_transfer);
  }
}
