/*
 * Binds the transfer screen: it maps the inflated views into fields, keeps a bit mask of changed
 * inputs in mDirtyFlags, and on each rebind writes the formatted balance into one TextView and
 * turns the B2B flag into the visibility of both logo images. setVm or a change in the observed
 * balance LiveData sets bits and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and recomputes only the outputs whose mask overlaps them.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;

public class ActivityTransferBindingImpl extends ActivityTransferBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 11 are found by view id; slots 0 to 3 are found through their binding tags
        // instead, which is why the constructor clears those tags after picking the views up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.view_bg_emoney, 7);
        sViewsWithIds.put(R.id.txt_balance_title, 8);
        sViewsWithIds.put(R.id.txt_emoney_title, 9);
        sViewsWithIds.put(R.id.tab_transfer, 10);
        sViewsWithIds.put(R.id.vp_transfer, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array: the highest slot used, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, slot 0, which is used for vm.formattedBalance; each cast
        // takes a view from its slot, so slot 3 becomes ptImgLogoBlue and slot 2 becomes
        // ptImgPoweredBy.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (id.co.melmeria.widget.CustomPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it falls inside both masks 0x7 and 0x6 tested by
                // executeBindings, so a full pass refreshes the balance text and the logo
                // visibility together.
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
        // 18 is the only id this binding accepts, and it is the id for vm; any other id changes
        // nothing and returns false.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel Vm) {
        // The field is written before bit 0x2 is set so the next pass reads the new view model;
        // 0x2 lies in both masks, so both outputs are recomputed.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFormattedBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFormattedBalance(androidx.lifecycle.LiveData<java.lang.String> VmFormattedBalance, int fieldId) {
        // Bit 0x1 lies in 0x7 but not in 0x6, so a new balance value refreshes only the text;
        // returning true tells the base class to schedule a rebind.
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
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel vm = mVm;
        java.lang.String vmFormattedBalance = null;
        boolean vmIsB2B = false;
        int vmIsB2BViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmFormattedBalance1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // isB2B is read through a plain getter and is not observed, so a later change to
                // it appears only after setVm or invalidateAll.
                if (vm != null) {
                    // read vm.isB2B
                    vmIsB2B = vm.isB2B();
                }
                if(vmIsB2B) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }


                // read (vm.isB2B) ? (View.VISIBLE) : (View.GONE)
                vmIsB2BViewVISIBLEViewGONE = ((vmIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                if (vm != null) {
                    // read vm.formattedBalance
                    vmFormattedBalance1 = vm.getFormattedBalance();
                }
                // Registering slot 0 again moves the observer to the current LiveData and drops
                // the one from any earlier view model; a null argument only removes the
                // registration.
                updateLiveDataRegistration(0, vmFormattedBalance1);


                if (vmFormattedBalance1 != null) {
                    // read vm.formattedBalance.getValue()
                    vmFormattedBalance = vmFormattedBalance1.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when vm, its LiveData or its current value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmFormattedBalance);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both images get the same value: isB2B true gives VISIBLE, and false or no vm gives
            // GONE.
            this.ptImgLogoBlue.setVisibility(vmIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(vmIsB2BViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.formattedBalance
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.isB2B ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.isB2B ? View.VISIBLE : View.GONE
    flag mapping end*/
}
