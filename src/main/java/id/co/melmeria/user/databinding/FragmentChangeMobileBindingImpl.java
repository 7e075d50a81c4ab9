/*
 * Connects a ChangeMobileViewModel to the change-mobile screen. It shows the current phone number
 * and keeps the new-number field in two-way sync with the model. It also enables that field and
 * the Next button from LiveData flags, shows a validation error on the new-number input layout,
 * and toggles two logos by the model's B2B flag. Each of the four LiveData slots and the model
 * itself set one bit in mDirtyFlags: 0x1 next-button flag, 0x2 error, 0x4 input-enabled flag, 0x8
 * phone number, 0x10 new model, and 0x20 a full invalidation. executeBindings takes that mask,
 * reads only the values whose bits are set and writes only the views those values feed, while
 * typed edits flow back through an inverse binding listener.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

public class FragmentChangeMobileBindingImpl extends FragmentChangeMobileBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six id-mapped views take slots 7 to 12, after the root and the six tagged views in
        // slots 0 to 6.
        sViewsWithIds.put(R.id.img_change_phone, 7);
        sViewsWithIds.put(R.id.tv_header_title, 8);
        sViewsWithIds.put(R.id.view_white_background, 9);
        sViewsWithIds.put(R.id.til_phone, 10);
        sViewsWithIds.put(R.id.view_limiter, 11);
        sViewsWithIds.put(R.id.tv_info, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView3;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's text at the moment it changes. With no model set, the edit is dropped
        // and nothing in the model changes.
        @Override
        public void onChange() {
            // Inverse of ViewBindingAdapterKt.getTextInput(mboundView3)
            //         is vm.setNewPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(mboundView3);
            id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vm.setNewPhoneNumber(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentChangeMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views into the array that the private constructor splits between
        // the superclass fields and the three views kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChangeMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local field slots match the four observed LiveData values, numbered 0 to 3 as
        // in onFieldChange. tilNewphone comes from tagged slot 2, while tilPhone is the id-mapped
        // view in slot 10.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.tilNewphone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings, so a full invalidation
                // refreshes every view. It is also the only bit that attaches the click and text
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
        // Variable id 18 is the only one accepted; any other id returns false and changes nothing.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 lies in every mask except the listener mask 0x20. A new model therefore makes
            // the next pass re-read every value and re-register all four LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot numbers passed to updateLiveDataRegistration. An unknown
        // slot, or a change id other than 0, returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNextButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmErrorNewPhoneNumber((androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper>) object, fieldId);
            case 2 :
                return onChangeVmInputNumberEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNextButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmNextButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorNewPhoneNumber(androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> VmErrorNewPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputNumberEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmInputNumberEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> VmPhoneNumber, int fieldId) {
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
            // The mask is copied and then cleared under the lock. A change that lands during this
            // pass sets new bits and schedules another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<id.co.melmeria.util.ErrorWrapper> vmErrorNewPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> vmPhoneNumber = null;
        int vmIsB2BViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNextButtonEnabled = null;
        java.lang.Boolean vmNextButtonEnabledGetValue = null;
        java.lang.String vmNewPhoneNumber = null;
        java.lang.String vmPhoneNumberGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmInputNumberEnabledGetValue = false;
        boolean vmIsB2B = false;
        id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmInputNumberEnabled = null;
        java.lang.Boolean vmInputNumberEnabledGetValue = null;
        id.co.melmeria.util.ErrorWrapper vmErrorNewPhoneNumberGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                    // isB2B and newPhoneNumber are plain reads, not observed, so their later
                    // changes reach the views only when setVm or invalidateAll sets 0x10 or 0x20.
                    // The inverse listener itself sets no dirty bit.
                    if (vm != null) {
                        // read vm.isB2B
                        vmIsB2B = vm.isB2B();
                        // read vm.newPhoneNumber
                        vmNewPhoneNumber = vm.getNewPhoneNumber();
                    }
                if((dirtyFlags & 0x30L) != 0) {
                    if(vmIsB2B) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.isB2B ? View.VISIBLE : View.GONE
                    vmIsB2BViewVISIBLEViewGONE = ((vmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.nextButtonEnabled
                        vmNextButtonEnabled = vm.getNextButtonEnabled();
                    }
                    // Passing null here when there is no model clears slot 0's registration, so an
                    // old model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, vmNextButtonEnabled);


                    if (vmNextButtonEnabled != null) {
                        // read vm.nextButtonEnabled.getValue()
                        vmNextButtonEnabledGetValue = vmNextButtonEnabled.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so the button stays disabled
                    // while there is no model or the LiveData holds no value yet.
                    androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNextButtonEnabledGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.errorNewPhoneNumber
                        vmErrorNewPhoneNumber = vm.getErrorNewPhoneNumber();
                    }
                    updateLiveDataRegistration(1, vmErrorNewPhoneNumber);


                    if (vmErrorNewPhoneNumber != null) {
                        // read vm.errorNewPhoneNumber.getValue()
                        vmErrorNewPhoneNumberGetValue = vmErrorNewPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.inputNumberEnabled
                        vmInputNumberEnabled = vm.getInputNumberEnabled();
                    }
                    updateLiveDataRegistration(2, vmInputNumberEnabled);


                    if (vmInputNumberEnabled != null) {
                        // read vm.inputNumberEnabled.getValue()
                        vmInputNumberEnabledGetValue = vmInputNumberEnabled.getValue();
                    }


                    // The same null-to-false rule applies here: the new-number field stays
                    // disabled until inputNumberEnabled holds true.
                    androidxDatabindingViewDataBindingSafeUnboxVmInputNumberEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInputNumberEnabledGetValue);
            }
            // Example: a new phone number value sets 0x8, so only 0x38 and the outer 0x3f match.
            // The phone LiveData is re-read and mboundView1 updated, while the new-number field,
            // logos, button and error stay as they are.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.phoneNumber
                        vmPhoneNumber = vm.getPhoneNumber();
                    }
                    updateLiveDataRegistration(3, vmPhoneNumber);


                    if (vmPhoneNumber != null) {
                        // read vm.phoneNumber.getValue()
                        vmPhoneNumberGetValue = vmPhoneNumber.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmNextButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full invalidation, which the constructor triggers,
            // not on model or value changes.
            this.btnNext.setOnClickListener(mCallback1);
            // Hooks the inverse listener to the new-number field, so user edits reach the model
            // through mboundView3textAttrChanged.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.mboundView3, (androidx.databinding.InverseBindingListener)mboundView3textAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // One-way binding: the current number is shown, but edits to mboundView1 are not
            // written back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmInputNumberEnabledGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Writes the model's new number into the field. Together with the listener hooked
            // above, this makes the field two-way.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.mboundView3, vmNewPhoneNumber);
            this.ptImgLogoBlue.setVisibility(vmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(vmIsB2BViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null error value reaches the adapter when there is no model or the LiveData holds
            // no value.
            id.co.melmeria.user.ui.profile.ViewBindingAdapterKt.setErrorMessage(this.tilNewphone, vmErrorNewPhoneNumberGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Reads the model at tap time. Only the Next button uses this callback, so sourceId is not
        // checked, and a tap with no model set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onNextClicked();
        }
    }
}
