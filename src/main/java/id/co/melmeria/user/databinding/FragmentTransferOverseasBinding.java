/*
 * Declares the binding type for the fragment_transfer_overseas layout. It holds public references
 * to the layout's seventeen views and to the bound TransferOverseasViewModel, plus static
 * factories that inflate or wrap that layout and return the binding. The constructor only stores
 * the views it is handed, while setTransferViewModel is left to the concrete subclass.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.transfer.TransferOverseasViewModel;

public abstract class FragmentTransferOverseasBinding extends ViewDataBinding {

    /**
     * Holds the view model passed to setTransferViewModel; getTransferViewModel returns it, which
     * is null before any set.
     */
    @Bindable
    protected TransferOverseasViewModel mTransferViewModel;
    // views
    public final android.widget.Button btnNext;
    public final androidx.cardview.widget.CardView cardBank;
    public final androidx.cardview.widget.CardView cardCountry;
    public final androidx.appcompat.widget.AppCompatEditText editAccountNumber;
    public final androidx.appcompat.widget.AppCompatEditText editFirstName;
    public final androidx.appcompat.widget.AppCompatEditText editLastName;
    public final androidx.appcompat.widget.AppCompatEditText editMessage;
    public final id.co.melmeria.widget.IDRCurrencyEditText editNominal;
    public final com.google.android.material.textfield.TextInputLayout fieldAccountNumberTitle;
    public final com.google.android.material.textfield.TextInputLayout fieldFirstName;
    public final com.google.android.material.textfield.TextInputLayout fieldLastName;
    public final com.google.android.material.textfield.TextInputLayout fieldMessage;
    public final com.google.android.material.textfield.TextInputLayout fieldNominal;
    public final android.widget.ImageView imgComingSoon;
    public final android.widget.TextView txtBank;
    public final android.widget.TextView txtCountMessage;
    public final android.widget.TextView txtCountry;

    /**
     * _localFieldCount tells ViewDataBinding how many observed-value slots to reserve; each view
     * argument is stored in the field of the same name.
     */
    protected FragmentTransferOverseasBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , androidx.cardview.widget.CardView cardBank
        , androidx.cardview.widget.CardView cardCountry
        , androidx.appcompat.widget.AppCompatEditText editAccountNumber
        , androidx.appcompat.widget.AppCompatEditText editFirstName
        , androidx.appcompat.widget.AppCompatEditText editLastName
        , androidx.appcompat.widget.AppCompatEditText editMessage
        , id.co.melmeria.widget.IDRCurrencyEditText editNominal
        , com.google.android.material.textfield.TextInputLayout fieldAccountNumberTitle
        , com.google.android.material.textfield.TextInputLayout fieldFirstName
        , com.google.android.material.textfield.TextInputLayout fieldLastName
        , com.google.android.material.textfield.TextInputLayout fieldMessage
        , com.google.android.material.textfield.TextInputLayout fieldNominal
        , android.widget.ImageView imgComingSoon
        , android.widget.TextView txtBank
        , android.widget.TextView txtCountMessage
        , android.widget.TextView txtCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.cardBank = cardBank;
        this.cardCountry = cardCountry;
        this.editAccountNumber = editAccountNumber;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editMessage = editMessage;
        this.editNominal = editNominal;
        this.fieldAccountNumberTitle = fieldAccountNumberTitle;
        this.fieldFirstName = fieldFirstName;
        this.fieldLastName = fieldLastName;
        this.fieldMessage = fieldMessage;
        this.fieldNominal = fieldNominal;
        this.imgComingSoon = imgComingSoon;
        this.txtBank = txtBank;
        this.txtCountMessage = txtCountMessage;
        this.txtCountry = txtCountry;
    }
    public abstract void setTransferViewModel(@Nullable TransferOverseasViewModel TransferViewModel);
    @Nullable
    public TransferOverseasViewModel getTransferViewModel() {
        return mTransferViewModel;
    }

    /**
     * Inflates fragment_transfer_overseas with the default binding component. root supplies layout
     * parameters, and with attachToRoot true the new view is also added to root.
     */
    @NonNull
    public static FragmentTransferOverseasBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransferOverseasBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the layout resource and returns its binding, typed to this
        // class.
        return androidx.databinding.ViewDataBinding.<FragmentTransferOverseasBinding>inflateInternal(inflater, R.layout.fragment_transfer_overseas, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the root view gets no parent layout parameters
     * until it is added to a view group.
     */
    @NonNull
    public static FragmentTransferOverseasBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransferOverseasBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentTransferOverseasBinding>inflateInternal(inflater, R.layout.fragment_transfer_overseas, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from fragment_transfer_overseas, using the
     * default component.
     */
    @NonNull
    public static FragmentTransferOverseasBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransferOverseasBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Casts the base class's result to this type, passing this layout's resource id.
        return (FragmentTransferOverseasBinding)bind(component, view, R.layout.fragment_transfer_overseas);
    }
}
