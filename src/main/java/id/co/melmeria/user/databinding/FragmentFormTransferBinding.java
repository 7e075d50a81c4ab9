/*
 * Declares typed fields for the views of the fragment_form_transfer layout, a button, a spinner
 * and eight TextInputLayouts, plus the bound FormTransferViewModel. Static inflate and bind
 * factories create the binding through ViewDataBinding with that layout id, and subclasses
 * implement setFormTransferViewModel to store the model and refresh the views.
 */
package id.co.melmeria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel;

public abstract class FragmentFormTransferBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLanjutkan;
    @NonNull
    public final Spinner spMetodeBayar;
    @NonNull
    public final TextInputLayout tilAtasNamaPengririm;
    @NonNull
    public final TextInputLayout tilBankTujuan;
    @NonNull
    public final TextInputLayout tilCabangPengririm;
    @NonNull
    public final TextInputLayout tilJam;
    @NonNull
    public final TextInputLayout tilNamaBankPengirim;
    @NonNull
    public final TextInputLayout tilNominalTransfer;
    @NonNull
    public final TextInputLayout tilNorekPengirim;
    @NonNull
    public final TextInputLayout tilTanggal;
    /**
     * Holds the view model used during binding; it stays null until setFormTransferViewModel runs,
     * and the getter returns it as stored.
     */
    @Bindable
    protected FormTransferViewModel mFormTransferViewModel;
    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding
     * registers; the view arguments must follow the order the subclass passes them from its
     * bindings array.
     */
    protected FragmentFormTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLanjutkan, Spinner spMetodeBayar, TextInputLayout tilAtasNamaPengririm, TextInputLayout tilBankTujuan, TextInputLayout tilCabangPengririm, TextInputLayout tilJam, TextInputLayout tilNamaBankPengirim, TextInputLayout tilNominalTransfer, TextInputLayout tilNorekPengirim, TextInputLayout tilTanggal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLanjutkan = btnLanjutkan;
        this.spMetodeBayar = spMetodeBayar;
        this.tilAtasNamaPengririm = tilAtasNamaPengririm;
        this.tilBankTujuan = tilBankTujuan;
        this.tilCabangPengririm = tilCabangPengririm;
        this.tilJam = tilJam;
        this.tilNamaBankPengirim = tilNamaBankPengirim;
        this.tilNominalTransfer = tilNominalTransfer;
        this.tilNorekPengirim = tilNorekPengirim;
        this.tilTanggal = tilTanggal;
    }
    /**
     * Implemented by the concrete binding, which is expected to keep mFormTransferViewModel and
     * the views in step.
     */
    public abstract void setFormTransferViewModel(@Nullable FormTransferViewModel formTransferViewModel);

    public FormTransferViewModel getFormTransferViewModel() {
        return mFormTransferViewModel;
    }

    @NonNull
    public static FragmentFormTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFormTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_form_transfer and returns its binding; attachToRoot decides
        // whether the new view joins root.
        return ViewDataBinding.<FragmentFormTransferBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.fragment_form_transfer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFormTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFormTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller places the returned root view
        // itself.
        return ViewDataBinding.<FragmentFormTransferBinding>inflateInternal(inflater, id.co.melmeria.user.R.layout.fragment_form_transfer, null, false, component);
    }
    public static FragmentFormTransferBinding bind(@NonNull View view) {
        // Uses the default component, then defers to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFormTransferBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view was built from
        // fragment_form_transfer.
        return (FragmentFormTransferBinding)bind(component, view, id.co.melmeria.user.R.layout.fragment_form_transfer);
    }
}
