/*
 * Declares typed fields for the views of the fragment_dob_check layout and for the bound
 * DobCheckViewModel, with static factories that inflate or bind that layout through
 * ViewDataBinding. Subclasses supply setVm and keep mVm in step with the views.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.ui.setting.pin.DobCheckViewModel;

public abstract class FragmentDobCheckBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReset;
    @NonNull
    public final AppCompatEditText editDob;
    @NonNull
    public final TextInputLayout fieldDob;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView ptImgLogoBlue;
    @NonNull
    public final ImageView ptImgPoweredBy;
    @NonNull
    public final TextView txtContentInfoDob;
    /**
     * Holds the view model read during binding; getVm returns it as stored, and it is null until
     * setVm runs.
     */
    @Bindable
    protected DobCheckViewModel mVm;
    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding will
     * register; the view arguments arrive in the order the subclass casts them from its bindings
     * array.
     */
    protected FragmentDobCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnReset, AppCompatEditText editDob, TextInputLayout fieldDob, ProgressBar progress, ImageView ptImgLogoBlue, ImageView ptImgPoweredBy, TextView txtContentInfoDob) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReset = btnReset;
        this.editDob = editDob;
        this.fieldDob = fieldDob;
        this.progress = progress;
        this.ptImgLogoBlue = ptImgLogoBlue;
        this.ptImgPoweredBy = ptImgPoweredBy;
        this.txtContentInfoDob = txtContentInfoDob;
    }
    /**
     * Implemented by the concrete binding, which stores the model, marks it dirty and requests a
     * rebind.
     */
    public abstract void setVm(@Nullable DobCheckViewModel vm);

    public DobCheckViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDobCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDobCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_dob_check and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<FragmentDobCheckBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.fragment_dob_check, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDobCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDobCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the root view itself.
        return ViewDataBinding.<FragmentDobCheckBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.fragment_dob_check, null, false, component);
    }
    public static FragmentDobCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDobCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // fragment_dob_check.
        return (FragmentDobCheckBinding)bind(component, view, id.co.melmeria.user.R.layout.fragment_dob_check);
    }
}
