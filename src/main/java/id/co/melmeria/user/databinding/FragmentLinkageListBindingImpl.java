/*
 * Switches between the progress bar and the linkage list based on the view model's isLoading
 * LiveData, so that exactly one of the two is visible. setVm, invalidateAll and the LiveData
 * change callback set bits in a shared dirty mask and request a rebind. executeBindings takes and
 * clears the mask under the lock, then applies both visibilities together. The notice text view is
 * found and exposed but is not touched by these bindings.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.ui.linkage.LinkageListViewModel;

public class FragmentLinkageListBindingImpl extends FragmentLinkageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The notice text carries no binding tag, so it is found by id and placed in slot 3, after
        // the tagged slots 0 to 2.
        sViewsWithIds.put(R.id.tvNotif, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLinkageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 list, 2 progress bar, 3 notice text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLinkageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for isLoading.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root layout is kept here only so its tag can be cleared; nothing else reads it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.rvLinkage.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass sets both visibilities even with no model:
        // both are computed from false, giving progress INVISIBLE and list VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies inside the 0x7 mask tested by executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only this id is accepted and routed to setVm; any other id returns false and changes
        // nothing.
        if (18 == variableId) {
            setVm((LinkageListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LinkageListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 1 makes the next pass re-read isLoading from the new model and re-register it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isLoading LiveData registered in executeBindings.
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // LiveData changes report field id 0; that sets bit 0, and the true result asks the
        // library for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock, so a change during the pass sets new bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsLoadingValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewINVISIBLEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        id.co.melmeria.user.ui.linkage.LinkageListViewModel vm = mVm;

        // 0x7 covers all three bits, so any change re-reads isLoading and updates both views.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    // Points slot 0 at the current LiveData, or at null when there is no model.
                    updateLiveDataRegistration(0, vmIsLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue())
                    vmIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading != null ? vmIsLoading.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmIsLoadingValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewINVISIBLEViewVISIBLE = ((vmIsLoadingValue) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewVISIBLEViewINVISIBLE = ((vmIsLoadingValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isLoading true gives progress VISIBLE and list INVISIBLE; false or null
            // gives the reverse, and INVISIBLE keeps each view's space in the layout.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewVISIBLEViewINVISIBLE);
            this.rvLinkage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag: bit 0 is vm.isLoading, bit 1 the view model, bit 2 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
