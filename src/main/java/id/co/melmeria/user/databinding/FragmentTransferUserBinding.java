/*
 * Declares the abstract binding for the fragment_transfer_user layout: its public view fields, a
 * bindable TransferUserViewModel and static factories that inflate or bind the layout. A concrete
 * subclass supplies setTransferViewModel and passes the views into the protected constructor.
 * Callers obtain instances through the inflate and bind methods.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.transfer.TransferUserViewModel;
import id.co.melmeria.widget.IDRCurrencyEditText;

public abstract class FragmentTransferUserBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;


    @NonNull
    public final AppCompatEditText editMessage;


    @NonNull
    public final IDRCurrencyEditText editNominal;


    @NonNull
    public final EditText editPhoneNumber;


    @NonNull
    public final TextInputLayout fieldMessage;


    @NonNull
    public final TextInputLayout fieldNominal;


    @NonNull
    public final TextView txtCountMessage;


    @NonNull
    public final TextView txtError;


    @NonNull
    public final TextView txtPhoneNumTitle;


    /**
     * Holds whatever the subclass's setter stores, and stays null until setTransferViewModel is
     * called.
     */
    @Bindable
    protected TransferUserViewModel mTransferViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass tracks. The views arrive
     * already resolved from the inflated layout.
     */
    protected FragmentTransferUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , AppCompatEditText editMessage
        , IDRCurrencyEditText editNominal
        , EditText editPhoneNumber
        , TextInputLayout fieldMessage
        , TextInputLayout fieldNominal
        , TextView txtCountMessage
        , TextView txtError
        , TextView txtPhoneNumTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.editMessage = editMessage;
        this.editNominal = editNominal;
        this.editPhoneNumber = editPhoneNumber;
        this.fieldMessage = fieldMessage;
        this.fieldNominal = fieldNominal;
        this.txtCountMessage = txtCountMessage;
        this.txtError = txtError;
        this.txtPhoneNumTitle = txtPhoneNumTitle;
    }

    /**
     * Implementations store the model and schedule a rebind, so the views reflect it.
     */
    public abstract void setTransferViewModel(@Nullable TransferUserViewModel transferViewModel);
    @Nullable
    public TransferUserViewModel getTransferViewModel() {
        return mTransferViewModel;
    }

    @NonNull
    public static FragmentTransferUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransferUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransferUserBinding>inflateInternal(inflater, R.layout.fragment_transfer_user, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransferUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransferUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller must add the root
        // itself.
        return ViewDataBinding.<FragmentTransferUserBinding>inflateInternal(inflater, R.layout.fragment_transfer_user, null, false, component);
    }
    public static FragmentTransferUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransferUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed here matching this binding's layout.
        return (FragmentTransferUserBinding)bind(component, view, R.layout.fragment_transfer_user);
    }
}
