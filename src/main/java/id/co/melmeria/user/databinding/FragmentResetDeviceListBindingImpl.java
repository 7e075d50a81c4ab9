/*
 * Shows or hides two images according to ResetDeviceViewModel.isB2B(): both become VISIBLE when it
 * returns true and GONE otherwise. setVm and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then clears the bits under the lock, reads isB2B() once from the stored
 * model, and applies the same visibility to both images. The RecyclerView is only mapped into its
 * base-class field.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the logo visibility of the device list to ResetDeviceViewModel. The list itself is filled
 * by ResetDeviceListFragment, so nothing observable is registered.
 */
public class FragmentResetDeviceListBindingImpl extends FragmentResetDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the id-only RecyclerView, while the two images sit at 1 and 2 and the root at
        // 0, hence the 4 slots requested below.
        sViewsWithIds.put(id.co.melmeria.user.R.id.rv_device, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentResetDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentResetDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ptImgLogoBlue comes from slot 2 and ptImgPoweredBy from slot 1. Swapping these casts
        // would hand each field the other image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both images carry binding expressions, so their tags are cleared the same way as the
        // root's.
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no source, and the 0x3 mask includes it. The first pass
                // therefore sets visibility before any vm arrives, hiding both images.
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
        // 18 matches the id that setVm sends through notifyPropertyChanged; any other id returns
        // false.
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
            // 0x1 marks the vm as changed; isB2B() is not read here but on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered in this class, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so a null vm yields GONE.
        boolean vmIsB2B = false;
        int vmIsB2BViewVISIBLEViewGONE = 0;
        id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel vm = mVm;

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
                vmIsB2BViewVISIBLEViewGONE = ((vmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: if isB2B() returns true, both images get View.VISIBLE; if it returns false or
        // vm is null, both get View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ptImgLogoBlue.setVisibility(vmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(vmIsB2BViewVISIBLEViewGONE);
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
