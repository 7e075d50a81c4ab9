/*
 * Declares the view references and the bindable train passenger view model for the
 * activity_train_passenger layout, and provides its inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_train_passenger, and
 * bind resolves an existing view against that same layout; each result is cast to this type. A
 * subclass receives the views through the constructor and implements setPassengerViewModel, while
 * getPassengerViewModel only reads the stored field.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import id.co.melmeria.user.travel.R;
import id.co.melmeria.user.travel.feature.train.passenger.TrainPassengerViewModel;
import id.co.melmeria.user.travel.widget.CustomTextInputLayout;

/**
 * Base binding for the train passenger screen. Holds the bound views; the generated
 * implementation assigns them and binds listeners.
 */
public abstract class ActivityTrainPassengerBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatEditText etBirthDate;

    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etIdentityNumber;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatEditText etPhoneNumber;

    @NonNull
    public final TextView infoInputIdentityPassangerInfo;

    @NonNull
    public final ProgressBar pbButton;

    @NonNull
    public final RelativeLayout rlButton;

    @NonNull
    public final RelativeLayout rlDob;

    @NonNull
    public final RelativeLayout rlIdentity;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTitlePasseger;

    @NonNull
    public final RecyclerView rvSuggestPassenger;

    @NonNull
    public final CustomTextInputLayout tilDob;

    @NonNull
    public final CustomTextInputLayout tilEmail;

    @NonNull
    public final CustomTextInputLayout tilFullName;

    @NonNull
    public final CustomTextInputLayout tilIdentityNumber;

    @NonNull
    public final CustomTextInputLayout tilNumberPhone;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvDeleteData;

    @NonNull
    public final TextView tvNamaInfo;

    @NonNull
    public final TextView tvOptionIdentity;

    @NonNull
    public final TextView tvOptionPassenger;

    @NonNull
    public final TextView tvOptionTitle;

    @NonNull
    public final TextView tvTitleInfo;

    @Bindable
    protected TrainPassengerViewModel mPassengerViewModel;

    /**
     * Each view arrives already resolved from the inflated layout, in this fixed positional order.
     * Many arguments share a type, so swapping two of them would compile and assign the wrong view
     * to a field. localFieldCount goes to the base class, which uses it to size its table of
     * observed fields.
     */
    protected ActivityTrainPassengerBinding(Object bindingComponent,
                                            View rootView,
                                            int localFieldCount,
                                            AppBarLayout appBarLayout,
                                            AppCompatEditText etBirthDate,
                                            AppCompatEditText etEmail,
                                            AppCompatEditText etIdentityNumber,
                                            AppCompatEditText etName,
                                            AppCompatEditText etPhoneNumber,
                                            TextView infoInputIdentityPassangerInfo,
                                            ProgressBar pbButton,
                                            RelativeLayout rlButton,
                                            RelativeLayout rlDob,
                                            RelativeLayout rlIdentity,
                                            RelativeLayout rlTitle,
                                            RelativeLayout rlTitlePasseger,
                                            RecyclerView rvSuggestPassenger,
                                            CustomTextInputLayout tilDob,
                                            CustomTextInputLayout tilEmail,
                                            CustomTextInputLayout tilFullName,
                                            CustomTextInputLayout tilIdentityNumber,
                                            CustomTextInputLayout tilNumberPhone,
                                            Toolbar toolbar, TextView tvButton,
                                            TextView tvDeleteData,
                                            TextView tvNamaInfo,
                                            TextView tvOptionIdentity,
                                            TextView tvOptionPassenger,
                                            TextView tvOptionTitle,
                                            TextView tvTitleInfo) {
        // The base constructor must run first, before any field assignment, as Java requires for
        // super calls.
        super(bindingComponent, rootView, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.etBirthDate = etBirthDate;
        this.etEmail = etEmail;
        this.etIdentityNumber = etIdentityNumber;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.infoInputIdentityPassangerInfo = infoInputIdentityPassangerInfo;
        this.pbButton = pbButton;
        this.rlButton = rlButton;
        this.rlDob = rlDob;
        this.rlIdentity = rlIdentity;
        this.rlTitle = rlTitle;
        this.rlTitlePasseger = rlTitlePasseger;
        this.rvSuggestPassenger = rvSuggestPassenger;
        this.tilDob = tilDob;
        this.tilEmail = tilEmail;
        this.tilFullName = tilFullName;
        this.tilIdentityNumber = tilIdentityNumber;
        this.tilNumberPhone = tilNumberPhone;
        this.toolbar = toolbar;
        this.tvButton = tvButton;
        this.tvDeleteData = tvDeleteData;
        this.tvNamaInfo = tvNamaInfo;
        this.tvOptionIdentity = tvOptionIdentity;
        this.tvOptionPassenger = tvOptionPassenger;
        this.tvOptionTitle = tvOptionTitle;
        this.tvTitleInfo = tvTitleInfo;
    }

    /**
     * Implemented by the subclass, which stores the model in mPassengerViewModel; null is
     * accepted.
     */
    public abstract void setPassengerViewModel(@Nullable TrainPassengerViewModel passengerViewModel);

    @Nullable
    public TrainPassengerViewModel getPassengerViewModel() {
        // Returns null until setPassengerViewModel has stored a model.
        return mPassengerViewModel;
    }

    @NonNull
    public static ActivityTrainPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is true, the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrainPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the binding component as a plain Object; the cast relies on inflateInternal
        // producing a binding for this layout.
        return (ActivityTrainPassengerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_train_passenger, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrainPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrainPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attachToRoot mean the caller must add the returned root to a
        // view hierarchy itself.
        return (ActivityTrainPassengerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_train_passenger, null, false, bindingComponent);
    }
    public static ActivityTrainPassengerBinding bind(@NonNull View view) {
        // Uses the default binding component; the view is expected to be the root of an
        // activity_train_passenger layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTrainPassengerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ActivityTrainPassengerBinding)bind(bindingComponent, view, R.layout.activity_train_passenger);
    }
}
