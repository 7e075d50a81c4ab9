/*
 * Binds an idle PIN screen layout to a view model: it looks up the layout's views, pushes
 * view-model values into them, and sends clicks and PIN edits back. All changes go through one
 * dirty-flag bitmask guarded by this object's lock. setVm, invalidateAll and the LiveData change
 * callbacks set bits and ask for a rebind. executeBindings later copies and clears the mask, then
 * updates only the views whose bits are set, re-observing each LiveData as it reads it. The click
 * and PIN-text listeners read the current view model when they fire and do nothing while it is
 * null.
 */
package id.co.melmeria.user.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.auth.BR;
import id.co.melmeria.user.auth.R;

/**
 * Implements OnClickListener.Listener so the two listeners built in the constructor can hand
 * clicks back here, tagged with a source id.
 */
public class FragmentIdlePinBindingImpl extends FragmentIdlePinBinding implements id.co.melmeria.user.auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id; mapBindings puts img_pin, cv_pin and
        // title_pin_transaction into slots 7, 8 and 9 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_pin, 7);
        sViewsWithIds.put(R.id.cv_pin, 8);
        sViewsWithIds.put(R.id.title_pin_transaction, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentIdlePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (indexes 0 to 9) from the inflated tree, and the
        // private constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentIdlePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching local field ids 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration; each cast must match the view stored at
        // that slot.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags the view lookup relied on, now that each view is held in a field.
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.tvChangeAccount.setTag(null);
        this.txtPin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new id.co.melmeria.user.auth.generated.callback.OnClickListener(this, 1);
        mCallback3 = new id.co.melmeria.user.auth.generated.callback.OnClickListener(this, 2);
        // Queues a full first pass so every view is filled and every listener installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x20 alone is
                // enough because every mask in executeBindings contains it, e.g. 0x20 & 0x31 =
                // 0x20, which is non-zero, so every branch runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vm variable is known; any other id returns false so the caller can tell it was
        // not applied.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((id.co.melmeria.user.auth.features.pin.verify.IdlePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable id.co.melmeria.user.auth.features.pin.verify.IdlePinViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is inside every read mask (0x30, 0x31, 0x32, 0x34, 0x38), so a new view
            // model refreshes every bound value and re-registers all four LiveData observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings rather than running it now, so several changes made before the
        // next pass are bound together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 alpha, 1 button enabled,
        // 2 loading bar, 3 PIN enabled; unknown ids return false and set no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPayButtonAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeVmPayButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmLoadingBarVisibility((androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel>) object, fieldId);
            case 3 :
                return onChangeVmPinEnabled((androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPayButtonAlpha(androidx.lifecycle.LiveData<java.lang.Float> VmPayButtonAlpha, int fieldId) {
        // LiveData changes arrive with BR._all; only then is the bit set, and returning true tells
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is read only through mask 0x31, so an alpha change re-reads just the
                    // alpha and calls only btnDone.setAlpha.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPayButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmPayButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x32, which ends in btnDone.setEnabled.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoadingBarVisibility(androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmLoadingBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0x34, which re-reads the loading state and sets the
                    // progress bar's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPinEnabled(androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmPinEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds mask 0x38, which re-reads the PIN state and enables or
                    // disables txtPin.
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
            // Copying and clearing happen in one locked step, so a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Float> VmPayButtonAlpha = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmPayButtonEnabled = null;
        float androidxDatabindingViewDataBindingSafeUnboxVmPayButtonAlphaGetValue = 0.0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmPayButtonEnabledGetValue = false;
        id.co.melmeria.user.auth.features.pin.verify.PinViewModel Vm = mVm;
        boolean VmPinEnabledGetValueIsEnable = false;
        java.lang.String VmPinText = null;
        androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmLoadingBarVisibility = null;
        id.co.melmeria.user.auth.features.pin.ViewStateViewModel VmLoadingBarVisibilityGetValue = null;
        androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmPinEnabled = null;
        id.co.melmeria.user.auth.features.pin.ViewStateViewModel VmPinEnabledGetValue = null;
        boolean VmIsB2B = false;
        int VmLoadingBarVisibilityGetValueIsVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLoadingBarVisibilityGetValueIsVisible = false;
        int VmIsB2BViewVISIBLEViewGONE = 0;

        // 0x3f covers bits 0 to 5, every input this pass reacts to; bits above that are only set
        // on the local copy below.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x30 means the view model was replaced or everything was invalidated; isB2B and
                // pinText are plain getters, not LiveData, so they are re-read only then.
                if((dirtyFlags & 0x30L) != 0) {

                        if(Vm != null) {
                                // read vm.isB2B()
                                VmIsB2B = Vm.isB2B();
                                // read vm.getPinText()
                                VmPinText = Vm.getPinText();
                        }
                        // Records which side of the isB2B choice was taken (0x200 true, 0x100
                        // false) on the local copy only; mDirtyFlags is untouched.
                        if((dirtyFlags & 0x30L) != 0) {
                            if(VmIsB2B) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                    // read VmIsB2B ? View.VISIBLE : View.GONE
                    VmIsB2BViewVISIBLEViewGONE = ((VmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x31L) != 0) {

                    if (Vm != null) {
                        // read vm.getPayButtonAlpha()
                        VmPayButtonAlpha = Vm.getPayButtonAlpha();
                    }
                    // Observing slot 0 routes later alpha changes to onFieldChange with id 0; a
                    // null view model registers null, and safeUnbox then yields 0.0f.
                    updateLiveDataRegistration(0, VmPayButtonAlpha);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getPayButtonAlpha().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmPayButtonAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmPayButtonAlpha != null ? VmPayButtonAlpha.getValue() : null);
                }
                if((dirtyFlags & 0x32L) != 0) {

                    if (Vm != null) {
                        // read vm.getPayButtonEnabled()
                        VmPayButtonEnabled = Vm.getPayButtonEnabled();
                    }
                    // Slot 1; a null LiveData or null value unboxes to false, leaving btnDone
                    // disabled.
                    updateLiveDataRegistration(1, VmPayButtonEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getPayButtonEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmPayButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmPayButtonEnabled != null ? VmPayButtonEnabled.getValue() : null);
                }
                if((dirtyFlags & 0x34L) != 0) {

                    if (Vm != null) {
                        // read vm.getLoadingBarVisibility()
                        VmLoadingBarVisibility = Vm.getLoadingBarVisibility();
                    }
                    // Slot 2; a null LiveData, a null value or isVisible() false all end as
                    // View.INVISIBLE.
                    updateLiveDataRegistration(2, VmLoadingBarVisibility);


                    if (VmLoadingBarVisibility != null) {
                        // read vm.getLoadingBarVisibility().getValue()
                        VmLoadingBarVisibilityGetValue = VmLoadingBarVisibility.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getLoadingBarVisibility().getValue().isVisible())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoadingBarVisibilityGetValueIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(VmLoadingBarVisibilityGetValue != null ? VmLoadingBarVisibilityGetValue.isVisible() : false));
            // Example: isVisible() true gives bit 0x80 and View.VISIBLE; false or null gives 0x40
            // and View.INVISIBLE, which hides the bar but keeps its layout space.
            if((dirtyFlags & 0x34L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmLoadingBarVisibilityGetValueIsVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getLoadingBarVisibility().getValue().isVisible()) ? View.VISIBLE : View.INVISIBLE
            VmLoadingBarVisibilityGetValueIsVisibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmLoadingBarVisibilityGetValueIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if((dirtyFlags & 0x38L) != 0) {

                    if (Vm != null) {
                        // read vm.getPinEnabled()
                        VmPinEnabled = Vm.getPinEnabled();
                    }
                    // Slot 3; txtPin stays disabled unless the LiveData and its value are both
                    // non-null and isEnable() returns true.
                    updateLiveDataRegistration(3, VmPinEnabled);


                    if (VmPinEnabled != null) {
                        // read vm.getPinEnabled().getValue()
                        VmPinEnabledGetValue = VmPinEnabled.getValue();
                    }

                    if (VmPinEnabledGetValue != null) {
                        // read vm.getPinEnabled().getValue().isEnable()
                        VmPinEnabledGetValueIsEnable = VmPinEnabledGetValue.isEnable();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // View.setAlpha exists from API level 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                this.btnDone.setAlpha(androidxDatabindingViewDataBindingSafeUnboxVmPayButtonAlphaGetValue);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmPayButtonEnabledGetValue);
        }
        // The listeners do not depend on the view model, so they are installed only on a full
        // invalidate, not on setVm.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnDone.setOnClickListener(mCallback2);
            this.tvChangeAccount.setOnClickListener(mCallback3);
            // Hands txtPintextAttrChanged to the adapter so PIN edits come back through the
            // inverse listener into the view model.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.txtPin, txtPintextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progress.setVisibility(VmLoadingBarVisibilityGetValueIsVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both logos show only when isB2B() is true; otherwise, and when vm is null, View.GONE
            // removes them from the layout.
            this.ptImgLogoBlue.setVisibility(VmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(VmIsB2BViewVISIBLEViewGONE);
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.txtPin, VmPinText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.txtPin.setEnabled(VmPinEnabledGetValueIsEnable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.auth.features.pin.verify.IdlePinViewModel Vm = mVm;



        // A null view model makes either click do nothing; mVm is read once above so the check and
        // the call use the same object.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (Vm) != null;
                if (vmJavaLangObjectNull) {



                    Vm.onPayClicked();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (Vm) != null;
                if (vmJavaLangObjectNull) {



                        Vm.logout();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtPintextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the adapter reports a text change; the field's text is pushed to setPinText,
        // and dropped while no view model is set.
        @Override
        public void onChange() {
            // Inverse of vm.pinText: copies the text of txtPin back into the view model
            // localize variables for thread safety
            // vm
            id.co.melmeria.user.auth.features.pin.verify.PinViewModel Vm = mVm;
            // id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(txtPin)
            java.lang.String txtPinTextInput = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(txtPin);
            if (Vm != null) {




                Vm.setPinText(txtPinTextInput);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.payButtonAlpha
        flag 1 (0x2L): vm.payButtonEnabled
        flag 2 (0x4L): vm.loadingBarVisibility
        flag 3 (0x8L): vm.pinEnabled
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.loadingBarVisibility.isVisible() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): vm.loadingBarVisibility.isVisible() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): vm.isB2B() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.isB2B() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
