/*
 * Binds a PinViewModel to the PIN confirmation layout through one long of dirty bits, mDirtyFlags,
 * which every reader and writer touches only while holding the lock on this object. setVm,
 * invalidateAll and LiveData change callbacks routed through onFieldChange only set bits and
 * request a rebind. executeBindings then takes the bits, reads just the view model parts they
 * cover, re-registers the four LiveData observers and pushes the values into the views. In the
 * other direction, a tap on btnDone calls the view model's onPayClicked, and typing in txtPin is
 * copied back through the inverse text listener.
 */
package id.co.melmeria.user.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.auth.BR;
import id.co.melmeria.user.auth.R;

/**
 * Binds a PinViewModel to the PIN layout of the device and linkage confirmations, the same way
 * FragmentPinBindingImpl does for the plain PIN screen. The dirty bits are listed in the flag
 * mapping below.
 */
public class FragmentResetDevicePinBindingImpl extends FragmentResetDevicePinBinding implements id.co.melmeria.user.auth.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression get fixed slots in the bindings array:
        // img_pin at 6, cv_pin at 7 and the title at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_pin, 6);
        sViewsWithIds.put(R.id.cv_pin, 7);
        sViewsWithIds.put(R.id.title_pin_transaction, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentResetDevicePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, slots 0 to 8: 0 is the root, 1 to 5 are views carrying
        // binding expressions and 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentResetDevicePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, the LiveData slots 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration. The casts pick each view from its slot, so
        // the slot numbers must match the layout.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags the layout used to mark bound views for mapBindings, leaving the tags
        // free for other use.
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.txtPin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new id.co.melmeria.user.auth.generated.callback.OnClickListener(this, 1);
        // Runs last so every view field and the callback exist before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 (flag 5) appears in every mask tested by executeBindings (0x3f, 0x30, 0x31,
                // 0x32, 0x34, 0x38), so plain assignment is enough to force a full rebind,
                // including attaching the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.vm, telling the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((id.co.melmeria.user.auth.features.pin.verify.PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable id.co.melmeria.user.auth.features.pin.verify.PinViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is also in every property mask, so a new view model rereads all its
            // properties, but not the listeners, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings, which applies the new view model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 payButtonAlpha, 1
        // payButtonEnabled, 2 loadingBarVisibility, 3 pinEnabled. A true return makes the base
        // class schedule a rebind.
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
        // Only a whole-object change (BR._all) counts. For example, if the alpha LiveData posts
        // 0.5, bit 0x1 is set, and the next pass runs only the 0x31 branches, setting btnDone's
        // alpha to 0.5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPayButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmPayButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoadingBarVisibility(androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmLoadingBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPinEnabled(androidx.lifecycle.LiveData<id.co.melmeria.user.auth.features.pin.ViewStateViewModel> VmPinEnabled, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copies and clears the bits under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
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

        // 0x3f covers bits 0 to 5, every bit that can lead to a view update.
        if ((dirtyFlags & 0x3fL) != 0) {


                // isB2B and pinText are plain getters, not LiveData, so they are reread only when
                // the view model is replaced (0x10) or everything is invalidated (0x20).
                if((dirtyFlags & 0x30L) != 0) {

                        if(Vm != null) {
                                // read vm.isB2B()
                                VmIsB2B = Vm.isB2B();
                                // read vm.getPinText()
                                VmPinText = Vm.getPinText();
                        }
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
                    // Passing null (no view model) drops the slot 0 observer; passing a different
                    // LiveData moves the observer to it.
                    updateLiveDataRegistration(0, VmPayButtonAlpha);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getPayButtonAlpha().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmPayButtonAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmPayButtonAlpha != null ? VmPayButtonAlpha.getValue() : null);
                }
                if((dirtyFlags & 0x32L) != 0) {

                    if (Vm != null) {
                        // read vm.getPayButtonEnabled()
                        VmPayButtonEnabled = Vm.getPayButtonEnabled();
                    }
                    updateLiveDataRegistration(1, VmPayButtonEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getPayButtonEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmPayButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmPayButtonEnabled != null ? VmPayButtonEnabled.getValue() : null);
                }
                if((dirtyFlags & 0x34L) != 0) {

                    if (Vm != null) {
                        // read vm.getLoadingBarVisibility()
                        VmLoadingBarVisibility = Vm.getLoadingBarVisibility();
                    }
                    updateLiveDataRegistration(2, VmLoadingBarVisibility);


                    if (VmLoadingBarVisibility != null) {
                        // read vm.getLoadingBarVisibility().getValue()
                        VmLoadingBarVisibilityGetValue = VmLoadingBarVisibility.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getLoadingBarVisibility().getValue().isVisible())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoadingBarVisibilityGetValueIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(VmLoadingBarVisibilityGetValue != null ? VmLoadingBarVisibilityGetValue.isVisible() : false));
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
                    updateLiveDataRegistration(3, VmPinEnabled);


                    if (VmPinEnabled != null) {
                        // read vm.getPinEnabled().getValue()
                        VmPinEnabledGetValue = VmPinEnabled.getValue();
                    }

                    // With no view model or no state value, the PIN field stays disabled.
                    if (VmPinEnabledGetValue != null) {
                        // read vm.getPinEnabled().getValue().isEnable()
                        VmPinEnabledGetValueIsEnable = VmPinEnabledGetValue.isEnable();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // View.setAlpha exists only from API 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.btnDone.setAlpha(androidxDatabindingViewDataBindingSafeUnboxVmPayButtonAlphaGetValue);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmPayButtonEnabledGetValue);
        }
        // Only a full invalidation attaches the click and inverse text listeners; setVm leaves
        // them in place because it sets only 0x10.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnDone.setOnClickListener(mCallback4);
            // Registers txtPintextAttrChanged so that edits in txtPin reach the view model.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setListener(this.txtPin, txtPintextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progress.setVisibility(VmLoadingBarVisibilityGetValueIsVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.ptImgLogoBlue.setVisibility(VmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(VmIsB2BViewVISIBLEViewGONE);
            // Since pinText is not observed, later changes made inside the view model reach txtPin
            // only after setVm or invalidateAll.
            id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.setTextInput(this.txtPin, VmPinText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The field is enabled only when the pinEnabled state is present and isEnable returns
            // true.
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
        id.co.melmeria.user.auth.features.pin.verify.PinViewModel Vm = mVm;



        // vm != null
        vmJavaLangObjectNull = (Vm) != null;
        // Reads mVm once, so a setVm during the click cannot swap the target; with no view model
        // the tap does nothing.
        if (vmJavaLangObjectNull) {



            // sourceId is not checked because btnDone's callback, id 1, is the only one.
            Vm.onPayClicked();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtPintextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads txtPin through getTextInput and passes it to setPinText. If there is no view
        // model, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.pinText: copies the text of txtPin back into the view model
            // localize variables for thread safety
            // vm
            id.co.melmeria.user.auth.features.pin.verify.PinViewModel Vm = mVm;
            // id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(txtPin)
            java.lang.String txtPinTextInput = id.co.melmeria.user.auth.features.pin.verify.ViewBindingAdapterKt.getTextInput(txtPin);
            if (Vm != null) {




                // The bit for pinText is not set here, so this write does not trigger a rebind
                // that would push the text back into txtPin.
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
