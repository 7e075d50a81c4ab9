/*
 * Binds the email verification screen. It feeds four observed LiveData values from the view model
 * (input error, verified state, loading state, submit enablement) into the form, progress bar and
 * panels. An inverse listener copies the typed email back into the view model, and two click
 * listeners dispatch to requestPin and logout. Each LiveData has its own observer slot 0 to 3 and
 * dirty bit 0x1 to 0x8, setVm sets 0x10 and invalidateAll sets 0x20. executeBindings recomputes
 * every output whose mask overlaps the snapshot of those bits, and listeners are attached only on
 * passes carrying 0x20.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

/**
 * Implementing the Listener interface lets both click listeners call back into
 * _internalCallbackOnClick, passing their source id.
 */
public class ActivityVerifyEmailBindingImpl extends ActivityVerifyEmailBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 13 are looked up by view id; slots 0 to 7 are found through binding tags, so
        // the constructor clears those tags once the views are held.
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.ivEmail, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.tvEmailSent, 12);
        sViewsWithIds.put(R.id.btnFinish, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * mCallback35 uses source id 2, is attached to mboundView6 and calls logout; mCallback34 uses
     * source id 1, is attached to btnSubmit and calls requestPin.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the edit text through getTextInput and stores it in vm.inputEmail; with no vm the
        // typed text is dropped. This binding sets no dirty bit for the write, so the text field
        // is not rewritten as a result.
        @Override
        public void onChange() {
            // Inverse of vm.inputEmail
            //         is vm.setInputEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(mboundView3);
            // localize variables for thread safety
            // vm
            id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setInputEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityVerifyEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array length: the highest slot used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots match the four cases of onFieldChange; each view comes from its
        // slot, so slot 2 becomes tilEmail, slot 4 btnSubmit and slot 7 llEmailVerified.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.btnSubmit.setTag(null);
        this.llEmailVerified.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tilEmail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on. Both
        // listeners are built before invalidateAll because the pass it schedules attaches them.
        mCallback34 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested by executeBindings (0x31, 0x32, 0x34, 0x38,
                // 0x30 and 0x20), so a full pass recomputes all outputs and also attaches the
                // listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the only accepted variable id, the one for vm; any other id leaves the binding
        // unchanged and returns false.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel Vm) {
        // Bit 0x10 lies in every output mask except the listener mask 0x20, so a new view model
        // refreshes all values without attaching the listeners again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and case k sets bit 1 <<
        // k; for example slot 2 (isLoading) sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorInputEmail((androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper>) object, fieldId);
            case 1 :
                return onChangeVmIsEmailVerified((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSubmitButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorInputEmail(androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> VmErrorInputEmail, int fieldId) {
        // Returning true makes the base class schedule a rebind; bit 0x1 reaches only masks 0x31
        // and 0x3f, so only the error message is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsEmailVerified(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsEmailVerified, int fieldId) {
        // Bit 0x2 reaches only mask 0x32, which drives the verified and unverified panels.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // Bit 0x4 reaches only mask 0x34, which switches between btnSubmit and the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubmitButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> VmSubmitButtonEnable, int fieldId) {
        // Bit 0x8 reaches only mask 0x38, which sets whether btnSubmit is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes arriving mid-pass set new
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel vm = mVm;
        java.lang.Boolean vmSubmitButtonEnableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEmailVerified = null;
        id.co.melmeria.util.ErrorWrapper vmErrorInputEmailGetValue = null;
        // With no vm these defaults hold, so loading and verified are both false and the error,
        // email text and enablement are null.
        boolean vmIsLoadingGetValue = false;
        boolean vmIsEmailVerifiedInvViewVISIBLEViewGONE = false;
        androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> vmErrorInputEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        boolean vmIsLoadingInvViewGONEViewVISIBLE = false;
        boolean vmIsEmailVerifiedGetValue = false;
        java.lang.String vmInputEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSubmitButtonEnable = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Entered on an error change, a new vm or a full invalidate; registering slot 0 again
            // moves the observer to the current LiveData, or removes it when that is null.
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.errorInputEmail
                    vmErrorInputEmail = vm.getErrorInputEmail();
                }
                updateLiveDataRegistration(0, vmErrorInputEmail);


                if (vmErrorInputEmail != null) {
                    // read vm.errorInputEmail.getValue()
                    vmErrorInputEmailGetValue = vmErrorInputEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {



                    if (vm != null) {
                        // read vm.isEmailVerified
                        vmIsEmailVerified = vm.isEmailVerified();
                    }
                    updateLiveDataRegistration(1, vmIsEmailVerified);


                    if (vmIsEmailVerified != null) {
                        // read vm.isEmailVerified.getValue()
                        vmIsEmailVerifiedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsEmailVerified.getValue());
                    }


                    // read !vm.isEmailVerified.getValue()
                    vmIsEmailVerifiedInvViewVISIBLEViewGONE = !vmIsEmailVerifiedGetValue;
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    updateLiveDataRegistration(2, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading.getValue());
                    }


                    // read !vm.isLoading.getValue()
                    vmIsLoadingInvViewGONEViewVISIBLE = !vmIsLoadingGetValue;
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (vm != null) {
                        // read vm.submitButtonEnable
                        vmSubmitButtonEnable = vm.getSubmitButtonEnable();
                    }
                    updateLiveDataRegistration(3, vmSubmitButtonEnable);


                    if (vmSubmitButtonEnable != null) {
                        // read vm.submitButtonEnable.getValue()
                        vmSubmitButtonEnableGetValue = vmSubmitButtonEnable.getValue();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    // inputEmail is a plain getter and is not observed, so the field is re-read
                    // only on passes carrying 0x10 or 0x20.
                    if (vm != null) {
                        // read vm.inputEmail
                        vmInputEmail = vm.getInputEmail();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.btnSubmit.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(vmSubmitButtonEnableGetValue));
        }
        // Listener attachment runs only when 0x20 is present, which happens at construction and
        // after each invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback34);
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.mboundView3, mboundView3textAttrChanged);
            this.mboundView6.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // btnSubmit receives the negation of the loading flag and the progress bar receives
            // the flag itself, so they always get opposite values; loading true gives false to
            // btnSubmit and true to mboundView5.
            id.co.melmeria.user.payment.commons.util.BindingAdaptersKt.bindIsVisible(this.btnSubmit, vmIsLoadingInvViewGONEViewVISIBLE);
            id.co.melmeria.user.payment.commons.util.BindingAdaptersKt.bindIsVisible(this.mboundView5, vmIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // llEmailVerified receives the verified flag and mboundView1 its negation, so exactly
            // one of the two panels is passed true.
            id.co.melmeria.user.ui.ViewBindingAdapterKt.goneUnless(this.llEmailVerified, vmIsEmailVerifiedGetValue);
            id.co.melmeria.user.ui.ViewBindingAdapterKt.goneUnless(this.mboundView1, vmIsEmailVerifiedInvViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives null when there is no vm.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.mboundView3, vmInputEmail);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives null when vm, its error LiveData or that LiveData's value is missing.
            id.co.melmeria.user.ui.profile.ViewBindingAdapterKt.setErrorMessage(this.tilEmail, vmErrorInputEmailGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 fall through with no effect, and each case does nothing while vm
        // is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel vm = mVm;
                if (vm != null) {
                    vm.requestPin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel vm = mVm;
                if (vm != null) {
                    vm.logout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.errorInputEmail
        flag 1 (0x2L): vm.isEmailVerified
        flag 2 (0x4L): vm.isLoading
        flag 3 (0x8L): vm.submitButtonEnable
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
