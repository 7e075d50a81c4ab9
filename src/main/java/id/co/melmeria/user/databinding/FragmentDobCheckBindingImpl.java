/*
 * Connects a DobCheckViewModel to the date-of-birth check screen. Changes to the view model and to
 * two observed LiveData values set bits in mDirtyFlags. executeBindings snapshots those bits and
 * updates only the views they cover: progress visibility from isLoading, the reset button's alpha
 * and clickability from isEnableNext, and both logos from the B2B flag. The single click callback
 * on the reset button forwards to the view model's onResetClicked.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.BR;

public class FragmentDobCheckBindingImpl extends FragmentDobCheckBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are stored at slots 5 to 7; slots 0 to 4 hold the root
        // and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.R.id.txt_content_info_dob, 5);
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_dob, 6);
        sViewsWithIds.put(id.co.melmeria.user.R.id.edit_dob, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentDobCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array length, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDobCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed fields are slot 0 for isLoading and slot 1 for isEnableNext, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.btnReset.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone triggers a full pass because masks 0xc, 0xd and 0xe all
                // contain it; for example 0x8 & 0xe is 0x8.
                mDirtyFlags = 0x8L;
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
        // 18 is the vm variable id, also passed to notifyPropertyChanged in setVm; any other id
        // returns false.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.setting.pin.DobCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.setting.pin.DobCheckViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in every data mask, so a new view model re-reads isLoading, isEnableNext and
            // B2B on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isLoading and slot 1 is isEnableNext, matching the updateLiveDataRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsEnableNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // Sets 0x1 so the progress block re-runs; changes reported under other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsEnableNext(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsEnableNext, int fieldId) {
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
        java.lang.Boolean vmIsEnableNextGetValue = null;
        boolean vmIsEnableNextGetValueBoolean0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        java.lang.Boolean vmIsLoadingGetValue = null;
        id.co.melmeria.user.ui.setting.pin.DobCheckViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE = 0;
        float vmIsEnableNextGetValueBoolean0Float10Fb10f05f = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEnableNext = null;

        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes arriving during the
            // view updates are kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers isLoading (0x1), vm (0x4) and setup (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                        // read vm.isLoading
                        vmIsLoading = null;
                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    // Re-points observation slot 0 at the current view model's isLoading, so the
                    // LiveData of a replaced model no longer marks this binding dirty.
                    updateLiveDataRegistration(0, vmIsLoading);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue())
                        vmIsLoadingGetValue = null;
                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = vmIsLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                // Bits 0x20 and 0x10 record which branch of the loading visibility was taken,
                // following the flag mapping.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe covers isEnableNext (0x2), vm and setup.
            if ((dirtyFlags & 0xeL) != 0) {

                        // read vm.isEnableNext
                        vmIsEnableNext = null;
                    if (vm != null) {
                        // read vm.isEnableNext
                        vmIsEnableNext = vm.isEnableNext();
                    }
                    updateLiveDataRegistration(1, vmIsEnableNext);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isEnableNext.getValue())
                        vmIsEnableNextGetValue = null;
                    if (vmIsEnableNext != null) {
                        // read vm.isEnableNext.getValue()
                        vmIsEnableNextGetValue = vmIsEnableNext.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isEnableNext.getValue())
                    vmIsEnableNextGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsEnableNextGetValue);
                // safeUnbox maps a null value to false, so an unset isEnableNext or a missing view
                // model yields alpha 0.5.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmIsEnableNextGetValueBoolean0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read vm.isEnableNext.getValue()) ? 1.0f : 0.5f
                vmIsEnableNextGetValueBoolean0Float10Fb10f05f = ((vmIsEnableNextGetValueBoolean0)? (1.0f) : 0.5f);
            }
            // 0xc covers vm and setup; with no view model B2B stays false and both logos are GONE.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read vm.B2B
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = false;
                if (vm != null) {
                    // read vm.B2B
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2B = vm.isB2B();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxVmIsB2B) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    // read vm.B2B ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // View.setAlpha exists from API level 11, so on older builds the alpha step is skipped
            // while the click setup below still runs.
            if (getBuildSdkInt() >= 11) {

                this.btnReset.setAlpha(vmIsEnableNextGetValueBoolean0Float10Fb10f05f);
            }
            // setOnClick installs mCallback11 and sets clickability from isEnableNext; worked
            // case: isEnableNext false gives alpha 0.5 and a non-clickable button, so taps do not
            // reach onResetClicked.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnReset, mCallback11, vmIsEnableNextGetValueBoolean0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The progress bar is VISIBLE while isLoading is true and GONE otherwise, including
            // when no view model is set.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both logos share one value: VISIBLE when the view model reports B2B, otherwise GONE.
            this.ptImgLogoBlue.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsB2BViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        id.co.melmeria.user.ui.setting.pin.DobCheckViewModel vm = null;
        // The field is read once into a local, so the null check and the call below see the same
        // object.
        vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onResetClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLoading
        flag 1 (0x2L): vm.isEnableNext
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isEnableNext.getValue()) ? 1.0f : 0.5f
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isEnableNext.getValue()) ? 1.0f : 0.5f
        flag 8 (0x100L): vm.B2B ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.B2B ? View.VISIBLE : View.GONE
    flag mapping end*/
}
