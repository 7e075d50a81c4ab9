/*
 * Holds typed references to the id-carrying views of activity_profile and to the vm variable, and
 * provides the static factories that create or attach a binding. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which call
 * ViewDataBinding.inflateInternal with this layout id. bind(view) likewise reaches
 * ViewDataBinding.bind. The subclass passes in all nine views and implements setVm, while getVm
 * only reads the stored field.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.profile.ProfileViewModel;

/**
 * Views of the activity_profile layout that carry an id, plus the ProfileViewModel bound as
 * "vm". ActivityProfileBindingImpl does the binding work.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final ImageView ptImgLogoBlue;

  @NonNull
  public final ImageView ptImgPoweredBy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmailVerification;

  @NonNull
  public final TextView tvTitleInformasiAkun;

  @NonNull
  public final TextView tvUbah;

  @NonNull
  public final LinearLayout viewInformasiAkun;

  /**
   * Protected so the subclass's setVm can store into it; getVm returns null until that happens.
   */
  @Bindable
  protected ProfileViewModel mVm;

  /**
   * The view parameters come in alphabetical order of field name, so a subclass must pass its
   * mapped views in that order. Each view is stored once into a final field and never replaced.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView ivProfilePicture, ImageView ptImgLogoBlue,
      ImageView ptImgPoweredBy, Toolbar toolbar, TextView tvEmailVerification,
      TextView tvTitleInformasiAkun, TextView tvUbah, LinearLayout viewInformasiAkun) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivProfilePicture = ivProfilePicture;
    this.ptImgLogoBlue = ptImgLogoBlue;
    this.ptImgPoweredBy = ptImgPoweredBy;
    this.toolbar = toolbar;
    this.tvEmailVerification = tvEmailVerification;
    this.tvTitleInformasiAkun = tvTitleInformasiAkun;
    this.tvUbah = tvUbah;
    this.viewInformasiAkun = viewInformasiAkun;
  }

  public abstract void setVm(@Nullable ProfileViewModel vm);

  @Nullable
  public ProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is inflated under root, and is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Finds or creates the binding for a view already inflated from activity_profile, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_profile, or the mapper rejects its tag.
   */
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
