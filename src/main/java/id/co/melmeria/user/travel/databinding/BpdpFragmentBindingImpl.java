/*
 * Connects the bpdp_fragment views to a BpdpViewModel: it observes isButtonEnable to enable or
 * disable btnFind and routes btnFind clicks to the model's nextClick. mDirtyFlags uses bit 0 for
 * that LiveData, bit 1 for a new model and bit 2 for invalidate-all. Setters and the change
 * handler only set bits and request a rebind, and executeBindings consumes the bits under a lock.
 */
package id.co.melmeria.user.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.travel.BR;
import id.co.melmeria.user.travel.R;

public class BpdpFragmentBindingImpl extends BpdpFragmentBinding implements id.co.melmeria.user.travel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvOrgDest, 4);
        sViewsWithIds.put(R.id.rvBpdp, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings fills 6 slots: 0 and 1 hold the root and btnFind, while 2–5 come from
     * sViewsWithIds.
     */
    public BpdpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BpdpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, LiveData slot 0, shared by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnFind.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new id.co.melmeria.user.travel.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone makes executeBindings re-read the LiveData (mask 0x7) and attach the
                // click listener (mask 0x4).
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
            if (BR.bpdpViewModel == variableId) {
                setBpdpViewModel((id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBpdpViewModel(@Nullable id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel BpdpViewModel) {
        this.mBpdpViewModel = BpdpViewModel;
        synchronized(this) {
            // Example: a new model gives flags 0x2. 0x2 & 0x7 is nonzero, so isButtonEnable is
            // re-read and re-registered, but 0x2 & 0x4 is zero, so the listener is not
            // re-attached; it reads the model at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bpdpViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBpdpViewModelIsButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBpdpViewModelIsButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> BpdpViewModelIsButtonEnable, int fieldId) {
        // Only whole-value LiveData notifications (BR._all) mark bit 0 and request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock so changes during this pass trigger another
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel bpdpViewModel = mBpdpViewModel;
        boolean bpdpViewModelIsButtonEnableGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> bpdpViewModelIsButtonEnable = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (bpdpViewModel != null) {
                    // read bpdpViewModel.isButtonEnable()
                    bpdpViewModelIsButtonEnable = bpdpViewModel.isButtonEnable();
                }

                // Registering a null LiveData drops the observer on the previous model's LiveData.
                // safeUnbox then turns a missing model, LiveData or value into false, disabling
                // btnFind.
                updateLiveDataRegistration(0, bpdpViewModelIsButtonEnable);


                // read safeUnbox(bpdpViewModel.isButtonEnable().getValue())
                bpdpViewModelIsButtonEnableGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(bpdpViewModelIsButtonEnable != null ? bpdpViewModelIsButtonEnable.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnFind.setEnabled(bpdpViewModelIsButtonEnableGetValueUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnFind.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bpdpViewModel != null
        boolean bpdpViewModel = false;
        // bpdpViewModel
        id.co.melmeria.user.travel.feature.bus.bpdp.BpdpViewModel bpdpViewModel_1 = mBpdpViewModel;

        // bpdpViewModel != null
        bpdpViewModel = (bpdpViewModel_1) != (null);
        // Reads the model at click time; with no model set the click does nothing.
        if (bpdpViewModel) {



            bpdpViewModel_1.nextClick();
        }
    }
    // dirty flag
    // bit 0: isButtonEnable; bit 1: bpdpViewModel; bit 2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
