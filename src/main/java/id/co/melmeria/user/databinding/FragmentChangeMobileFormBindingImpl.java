/*
 * Connects a ChangeMobileFormViewModel to the views of the change-mobile form. Writes to the view
 * model and LiveData observations set bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the object lock, then pushes only the affected values into the views. The KTP field
 * is two-way: its inverse listener writes typed text back into the view model's identity number.
 * Clicks on the date field and the next button reach the view model through
 * _internalCallbackOnClick, keyed by the callback id given when each listener is built.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.BR;

/**
 * Implementing the callback listener interface lets each OnClickListener built with this instance
 * and an id call back into _internalCallbackOnClick with that id.
 */
public class FragmentChangeMobileFormBindingImpl extends FragmentChangeMobileFormBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and stored at the slot given here, 7
        // through 12; the constructor reads slots 0 to 6 for the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_info, 7);
        sViewsWithIds.put(id.co.melmeria.user.R.id.til_phone, 8);
        sViewsWithIds.put(id.co.melmeria.user.R.id.edit_phone, 9);
        sViewsWithIds.put(id.co.melmeria.user.R.id.til_dob, 10);
        sViewsWithIds.put(id.co.melmeria.user.R.id.til_ktp, 11);
        sViewsWithIds.put(id.co.melmeria.user.R.id.space, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editKtptextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.identityNo
            //         is vm.setIdentityNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(editKtp);
            // localize variables for thread safety
            id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // The null check runs on the local copy taken above, so a setVm call on another thread
            // cannot clear the view model between the check and its use.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vm.setIdentityNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentChangeMobileFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChangeMobileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the LiveData slots 0 and 1 handled
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Space) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // keep no leftover binding tag.
        this.btnNext.setTag(null);
        this.editDob.setTag(null);
        this.editKtp.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        mCallback18 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
        // Requests the first bind with the setup flag set, so the first executeBindings attaches
        // the listeners and reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough for a full pass because every mask tested in
                // executeBindings contains it; for example 0x8 & 0xd is 0x8, which is non-zero, so
                // the next-button block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change still waits for executeBindings; the field starts with
            // all bits set, so a fresh instance reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id for vm, the same id passed to notifyPropertyChanged in setVm; any
        // other id returns false and nothing is stored.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies in masks 0xc, 0xd and 0xe, so a new view model makes the next
            // executeBindings re-read the identity number, the B2B state and both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for nextButtonEnabled
        // and 1 for showProgressView; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNextButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowProgressView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNextButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmNextButtonEnabled, int fieldId) {
        // LiveData changes arrive with BR._all; bit 0x1 is set so the next-button block re-runs,
        // and true reports the change as relevant.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowProgressView(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowProgressView, int fieldId) {
        // Same pattern as the method above, but it sets 0x2 so that the progress block re-runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean vmGetShowProgressViewGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNextButtonEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowProgressView = null;
        id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmGetShowProgressViewGetValue = false;
        java.lang.Boolean vmNextButtonEnabledGetValue = null;
        java.lang.String vmIdentityNo = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowProgressViewViewVISIBLEViewINVISIBLE = 0;

        synchronized(this) {
            // The flags are read and zeroed inside the lock, so a change that lands while the
            // views are updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is vm or setup. Worked case: if only nextButtonEnabled changed, dirtyFlags is
            // 0x1; 0x1 & 0xc is 0, so the identity number and B2B are not re-read, while 0x1 & 0xd
            // is 1 and the button is refreshed.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read vm.B2B
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = false;
                    // read vm.identityNo
                    vmIdentityNo = null;
                // With no view model, B2B stays false and the identity number stays null, so the
                // logos are hidden and the KTP field gets null text.
                if (vm != null) {
                    // read vm.B2B
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = vm.isB2B();
                    // read vm.identityNo
                    vmIdentityNo = vm.getIdentityNo();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxVmIsB2B) {
                            // Bits 0x80 and 0x40 record which branch of the B2B visibility choice
                            // was taken, as listed in the flag mapping at the end of the class.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    // read vm.B2B ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }

            // 0xd covers nextButtonEnabled (0x1), vm (0x4) and setup (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                        // read vm.nextButtonEnabled
                        vmNextButtonEnabled = null;
                    if (vm != null) {
                        // read vm.nextButtonEnabled
                        vmNextButtonEnabled = vm.getNextButtonEnabled();
                    }
                    // Moves observation slot 0 to the current LiveData, so the LiveData of a
                    // replaced view model stops driving this binding; a null LiveData leaves the
                    // slot unobserved.
                    updateLiveDataRegistration(0, vmNextButtonEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.nextButtonEnabled.getValue())
                        vmNextButtonEnabledGetValue = null;
                    if (vmNextButtonEnabled != null) {
                        // read vm.nextButtonEnabled.getValue()
                        vmNextButtonEnabledGetValue = vmNextButtonEnabled.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.nextButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNextButtonEnabledGetValue);
            }
            // 0xe covers showProgressView (0x2), vm and setup.
            if ((dirtyFlags & 0xeL) != 0) {

                        // read vm.showProgressView
                        vmShowProgressView = null;
                    if (vm != null) {
                        // read vm.showProgressView
                        vmShowProgressView = vm.getShowProgressView();
                    }
                    updateLiveDataRegistration(1, vmShowProgressView);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showProgressView.getValue())
                        vmGetShowProgressViewGetValue = null;
                    if (vmShowProgressView != null) {
                        // read vm.showProgressView.getValue()
                        vmGetShowProgressViewGetValue = vmShowProgressView.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showProgressView.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmGetShowProgressViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmGetShowProgressViewGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmGetShowProgressViewGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showProgressView.getValue()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmShowProgressViewViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmGetShowProgressViewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue);
        }
        // Only the setup bit 0x8 passes this mask, so the listeners are attached on the first pass
        // and after invalidateAll, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNext.setOnClickListener(mCallback18);
            this.editDob.setOnClickListener(mCallback17);
            // Hooks the inverse listener to editKtp, so user edits flow back through
            // editKtptextAttrChanged into vm.identityNo.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.editKtp, editKtptextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The identity number is written into the field only on vm or setup changes; a text
            // edit updates only the view model and sets no dirty bit here, so the text is not
            // written back over itself.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.editKtp, vmIdentityNo);
            // Both logos share the B2B value: they are VISIBLE when the view model reports B2B,
            // and GONE otherwise or when there is no view model.
            this.ptImgLogoBlue.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When hidden, the progress bar uses INVISIBLE and keeps its layout space, whereas the
            // B2B logos use GONE.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowProgressViewViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileFormViewModel vm = null;
        // The field is read once into a local, so the null checks and calls below all see the same
        // object.
        vm = mVm;

        // sourceId 1 comes from mCallback17 on editDob and 2 from mCallback18 on btnNext; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onDateClicked();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onNextClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.nextButtonEnabled
        flag 1 (0x2L): vm.showProgressView
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(vm.showProgressView.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.showProgressView.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): vm.B2B ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.B2B ? View.VISIBLE : View.GONE
    flag mapping end*/
}
