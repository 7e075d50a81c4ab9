/*
 * Gives typed access to the 38 identified views of the fragment_upgrade_non_ektp form. They are
 * eight AppCompatEditText inputs, eight TextInputLayout wrappers, twelve spinners, two radio
 * buttons with a RadioGroup, a checkbox, an image, a progress bar, two labels, a ConstraintLayout
 * and a submit button. As in the other bindings, inflate builds the tree from the layout and bind
 * wraps an existing one. ViewDataBinding then creates the concrete subclass that fills the final
 * fields.
 */
package id.co.melmeria.user.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.kyc.R;

public abstract class FragmentUpgradeNonEktpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  /**
   * cbDomisili is the only CheckBox in the form.
   */
  @NonNull
  public final CheckBox cbDomisili;

  /**
   * Each of the eight edit texts has a TextInputLayout with a matching name below, except that
   * etFullname's counterpart is lblName.
   */
  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etBirthDate;

  @NonNull
  public final AppCompatEditText etBirthPlace;

  @NonNull
  public final AppCompatEditText etDomisili;

  @NonNull
  public final AppCompatEditText etFullname;

  @NonNull
  public final AppCompatEditText etIbukandung;

  @NonNull
  public final AppCompatEditText etNik;

  @NonNull
  public final AppCompatEditText etRtrw;

  @NonNull
  public final ImageView ivSelfie;

  @NonNull
  public final TextInputLayout lblAddress;

  @NonNull
  public final TextInputLayout lblBirthDate;

  @NonNull
  public final TextInputLayout lblBirthPlace;

  @NonNull
  public final TextInputLayout lblDomisili;

  @NonNull
  public final TextInputLayout lblIbukandung;

  @NonNull
  public final TextInputLayout lblName;

  @NonNull
  public final TextInputLayout lblNik;

  /**
   * lblRincian and lblTitle are plain TextViews, unlike the other lbl fields, which are
   * TextInputLayouts.
   */
  @NonNull
  public final TextView lblRincian;

  @NonNull
  public final TextInputLayout lblRtrw;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ConstraintLayout llDomisili;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * rgGender is a RadioGroup and rbFemale and rbMale are RadioButtons. This class records only the
   * views, not which one is checked.
   */
  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final Spinner spCity;

  /**
   * spCity, spKecamatan, spKelurahan and spProvince each have a Domisili-suffixed twin, so there
   * are two parallel sets of four spinners.
   */
  @NonNull
  public final Spinner spCityDomisili;

  @NonNull
  public final Spinner spEducation;

  @NonNull
  public final Spinner spKecamatan;

  @NonNull
  public final Spinner spKecamatanDomisili;

  @NonNull
  public final Spinner spKelurahan;

  @NonNull
  public final Spinner spKelurahanDomisili;

  @NonNull
  public final Spinner spMartial;

  @NonNull
  public final Spinner spOccupation;

  @NonNull
  public final Spinner spProvince;

  @NonNull
  public final Spinner spProvinceDomisili;

  @NonNull
  public final Spinner spReligion;

  /**
   * Parameters run in alphabetical order of field name. There are twelve Spinner, eight
   * AppCompatEditText and eight TextInputLayout parameters, so a subclass that passes two of the
   * same type in swapped order still compiles but binds the wrong views. The order must therefore
   * match exactly.
   */
  protected FragmentUpgradeNonEktpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, CheckBox cbDomisili, AppCompatEditText etAddress,
      AppCompatEditText etBirthDate, AppCompatEditText etBirthPlace, AppCompatEditText etDomisili,
      AppCompatEditText etFullname, AppCompatEditText etIbukandung, AppCompatEditText etNik,
      AppCompatEditText etRtrw, ImageView ivSelfie, TextInputLayout lblAddress,
      TextInputLayout lblBirthDate, TextInputLayout lblBirthPlace, TextInputLayout lblDomisili,
      TextInputLayout lblIbukandung, TextInputLayout lblName, TextInputLayout lblNik,
      TextView lblRincian, TextInputLayout lblRtrw, TextView lblTitle, ConstraintLayout llDomisili,
      ProgressBar progressBar, RadioButton rbFemale, RadioButton rbMale, RadioGroup rgGender,
      Spinner spCity, Spinner spCityDomisili, Spinner spEducation, Spinner spKecamatan,
      Spinner spKecamatanDomisili, Spinner spKelurahan, Spinner spKelurahanDomisili,
      Spinner spMartial, Spinner spOccupation, Spinner spProvince, Spinner spProvinceDomisili,
      Spinner spReligion) {
    // Each field is final and assigned only here, so it refers to the same view object for the
    // binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbDomisili = cbDomisili;
    this.etAddress = etAddress;
    this.etBirthDate = etBirthDate;
    this.etBirthPlace = etBirthPlace;
    this.etDomisili = etDomisili;
    this.etFullname = etFullname;
    this.etIbukandung = etIbukandung;
    this.etNik = etNik;
    this.etRtrw = etRtrw;
    this.ivSelfie = ivSelfie;
    this.lblAddress = lblAddress;
    this.lblBirthDate = lblBirthDate;
    this.lblBirthPlace = lblBirthPlace;
    this.lblDomisili = lblDomisili;
    this.lblIbukandung = lblIbukandung;
    this.lblName = lblName;
    this.lblNik = lblNik;
    this.lblRincian = lblRincian;
    this.lblRtrw = lblRtrw;
    this.lblTitle = lblTitle;
    this.llDomisili = llDomisili;
    this.progressBar = progressBar;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.spCity = spCity;
    this.spCityDomisili = spCityDomisili;
    this.spEducation = spEducation;
    this.spKecamatan = spKecamatan;
    this.spKecamatanDomisili = spKecamatanDomisili;
    this.spKelurahan = spKelurahan;
    this.spKelurahanDomisili = spKelurahanDomisili;
    this.spMartial = spMartial;
    this.spOccupation = spOccupation;
    this.spProvince = spProvince;
    this.spProvinceDomisili = spProvinceDomisili;
    this.spReligion = spReligion;
  }

  @NonNull
  public static FragmentUpgradeNonEktpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A non-null root gives layout parameters and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeNonEktpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeNonEktpBinding>inflateInternal(inflater, R.layout.fragment_upgrade_non_ektp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradeNonEktpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeNonEktpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container.
    return ViewDataBinding.<FragmentUpgradeNonEktpBinding>inflateInternal(inflater, R.layout.fragment_upgrade_non_ektp, null, false, component);
  }

  public static FragmentUpgradeNonEktpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradeNonEktpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_upgrade_non_ektp tree. The layout id selects the
    // binding that ViewDataBinding builds, and the cast narrows the result to this type.
    return (FragmentUpgradeNonEktpBinding)bind(component, view, R.layout.fragment_upgrade_non_ektp);
  }
}
