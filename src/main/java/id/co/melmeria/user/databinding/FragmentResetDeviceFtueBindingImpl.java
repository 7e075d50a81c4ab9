/*
 * Binds its layout to ResetDeviceViewModel: the two logo images are VISIBLE when isB2B() is true
 * and GONE otherwise, and a click on the next button calls onNextClicked(). No LiveData is
 * observed, so the views change only when setVm or invalidateAll sets a dirty bit and
 * executeBindings runs. Bit 0x1 marks a new view model and 0x2 a full invalidation. isB2B() is
 * read once per pass and is not watched afterwards.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback listener interface lets mCallback16 route the next button's clicks
 * into _internalCallbackOnClick.
 */
public class FragmentResetDeviceFtueBindingImpl extends FragmentResetDeviceFtueBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // img_logo and txt_message have no expressions but still need fields, so they take slots 4
        // and 5.
        sViewsWithIds.put(id.co.melmeria.user.R.id.img_logo, 4);
        sViewsWithIds.put(id.co.melmeria.user.R.id.txt_message, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentResetDeviceFtueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root ConstraintLayout, slots 1 to 3 the tagged button and
        // logos, and slots 4 and 5 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentResetDeviceFtueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; note the slot order, where ptImgLogoBlue is slot 3 and
        // ptImgPoweredBy slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x2, which is inside the 0x3 mask, so the first pass attaches the listener
        // and sets both logo visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 18 is accepted; other ids return false.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in the 0x3 mask but not the 0x2 mask, so a new model recomputes logo
            // visibility without reattaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsB2B = false;
        int vmIsB2BPtImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0 = 0;
        id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel vm = mVm;

        // Example: with setVm(null), isB2B stays false, so both logos are set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (vm != null) {
                    // read vm.isB2B()
                    vmIsB2B = vm.isB2B();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(vmIsB2B) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read vm.isB2B() ? View.VISIBLE : View.GONE
                vmIsB2BPtImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0 = ((vmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full invalidation, since the callback object
            // never changes.
            this.btnNext.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ptImgLogoBlue.setVisibility(vmIsB2BPtImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0);
            this.ptImgPoweredBy.setVisibility(vmIsB2BPtImgLogoBluePtImgLogoBlueAndroidViewVisibilityGone0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel vm = mVm;



        // A click before any view model is set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onNextClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
        flag 2 (0x4L): vm.isB2B() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): vm.isB2B() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
