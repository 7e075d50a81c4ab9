/*
 * Pushes WalletViewModel state into the activity_wallet views and routes two button clicks back to
 * the model. Pending work is kept in the mDirtyFlags bitmask: 0x1 to 0x10 mark the five observed
 * LiveData values, 0x20 marks a new model from setVm, and 0x40 marks a full refresh from
 * invalidateAll. executeBindings takes and clears the mask under the lock, re-reads and
 * re-registers only the LiveData whose group bits are set, then updates only the matching views.
 * Click listeners are attached on the 0x40 pass and look up mVm when clicked, so they follow later
 * setVm calls.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.R;
import id.co.melmeria.user.generated.callback.OnClickListener;

/**
 * Implementing Listener lets both generated OnClickListener instances call back into
 * _internalCallbackOnClick with their source id.
 */
public class ActivityWalletBindingImpl extends ActivityWalletBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views without binding expressions to slots 10 to 25 of the array
     * filled by mapBindings; slots 0 to 9 are the views with expressions, found by the tags the
     * constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.img_cloud, 12);
        sViewsWithIds.put(R.id.view_guidelines1, 13);
        sViewsWithIds.put(R.id.view_saldo, 14);
        sViewsWithIds.put(R.id.tv_balance_title, 15);
        sViewsWithIds.put(R.id.barlimit_saldo_emoney, 16);
        sViewsWithIds.put(R.id.tv_user_type, 17);
        sViewsWithIds.put(R.id.view_guidelines2, 18);
        sViewsWithIds.put(R.id.view_put, 19);
        sViewsWithIds.put(R.id.tv_put_title, 20);
        sViewsWithIds.put(R.id.view_guidelines3, 21);
        sViewsWithIds.put(R.id.view_pam, 22);
        sViewsWithIds.put(R.id.img_pam_ilustration, 23);
        sViewsWithIds.put(R.id.tv_pam, 24);
        sViewsWithIds.put(R.id.tv_comingsoon, 25);
    }
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The button with source id 1: it has no public field, and its clicks reach
     * vm.onTopUpClicked().
     */
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final View.OnClickListener mCallback32;
    /**
     * Source id 2, attached to btnPutDetail and ending in vm.onShowPutDetailClicked(); both
     * listeners are created once and reused.
     */
    private final View.OnClickListener mCallback33;

    /**
     * mapBindings walks root and fills a 26-entry array, one entry per located view; the private
     * constructor then casts the entries by fixed index.
     */
    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching localFieldIds 0 to 4 in
        // onFieldChange and updateLiveDataRegistration. Example: bindings[1] becomes
        // tvAmountBalanceEmoney and bindings[7] becomes btnPutDetail.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // Clears the tags through which these ten bound views, slots 0 to 9, were found.
        this.btnPutDetail.setTag(null);
        this.icBadges.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.progressEmoney.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.tvAmountBalanceEmoney.setTag(null);
        this.tvMaksBalance.setTag(null);
        this.tvPutValue.setTag(null);
        // Stores this binding on the root view's tag, so later lookups from the root view return
        // this instance.
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        // Runs last, after the callbacks exist, so the full-refresh pass it schedules can attach
        // them to the two buttons.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x40 alone replaces the initial all-ones value. Every group test in
     * executeBindings (0x61, 0x62, 0x60, 0x64, 0x68, 0x70) includes 0x40, so that one bit rebinds
     * every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Only reports pending work; any set bit counts, including bits added by onFieldChange before
     * the next executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18, the layout's vm variable, is accepted; any other id returns false and
     * changes nothing. An object that is not a WalletViewModel fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: variable id of "vm"
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.wallet.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x20, which every group test in executeBindings includes, so a new model re-reads all
     * five LiveData and isB2B(). notifyPropertyChanged(18) tells observers of this binding that vm
     * changed, and requestRebind schedules the pass instead of binding at once.
     */
    public void setVm(@Nullable id.co.melmeria.user.ui.wallet.WalletViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, running from slot 0 for
     * maxBalance to slot 4 for amountBalance; an unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMaxBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAmountPut((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmBadgeDrawableRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmPercentageBalance((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmAmountBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers sets its own bit only for fieldId 0, the report that the
     * LiveData value changed, and returns true to signal the binding is dirty. Example: a new
     * maxBalance sets 0x1, which only the 0x61 tests match, so only tvMaksBalance is rewritten.
     */
    private boolean onChangeVmMaxBalance(androidx.lifecycle.LiveData<java.lang.String> VmMaxBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmountPut(androidx.lifecycle.LiveData<java.lang.String> VmAmountPut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBadgeDrawableRes(androidx.lifecycle.LiveData<java.lang.Integer> VmBadgeDrawableRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPercentageBalance(androidx.lifecycle.LiveData<java.lang.Integer> VmPercentageBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmountBalance(androidx.lifecycle.LiveData<java.lang.String> VmAmountBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask in one locked step, so a change that arrives while views are
     * being written sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> vmMaxBalance = null;
        androidx.lifecycle.LiveData<java.lang.String> vmAmountPut = null;
        java.lang.String vmMaxBalanceGetValue = null;
        int vmBadgeDrawableResGetValueInt = 0;
        java.lang.String vmAmountBalanceGetValue = null;
        java.lang.String vmAmountPutGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmPercentageBalance = null;
        int vmPercentageBalanceGetValueInt = 0;
        java.lang.Integer vmBadgeDrawableResGetValue = null;
        boolean vmB2B = false;
        java.lang.Integer vmPercentageBalanceGetValue = null;
        id.co.melmeria.user.ui.wallet.WalletViewModel vm = mVm;
        int vmPtImgLogoBlueVisibility = 0;
        int vmPtImgPoweredByVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmBadgeDrawableRes = null;
        androidx.lifecycle.LiveData<java.lang.String> vmAmountBalance = null;
        java.lang.String vmMaxBalanceGetValueTvMaksBalanceAndroidStringMaksBalancePengguna = null;

        // 0x7f covers every bit that can be set from outside this method (0x1 to 0x40); when none
        // is set, nothing below is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the maxBalance bit 0x1 with 0x20 (new vm) and 0x40 (full refresh); the
            // other groups follow the same pattern with their own bit. The label string is
            // formatted even when the value is null.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.maxBalance
                        vmMaxBalance = vm.getMaxBalance();
                    }
                    // Registers slot 0 to the current LiveData, or to null when vm or its LiveData
                    // is null, so the binding stops following an object from a replaced model.
                    updateLiveDataRegistration(0, vmMaxBalance);


                    if (vmMaxBalance != null) {
                        // read vm.maxBalance.getValue()
                        vmMaxBalanceGetValue = vmMaxBalance.getValue();
                    }


                    // read @string/maks_balance_pengguna
                    vmMaxBalanceGetValueTvMaksBalanceAndroidStringMaksBalancePengguna = java.lang.String.format(tvMaksBalance.getResources().getString(R.string.maks_balance_pengguna), vmMaxBalanceGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.amountPut
                        vmAmountPut = vm.getAmountPut();
                    }
                    updateLiveDataRegistration(1, vmAmountPut);


                    if (vmAmountPut != null) {
                        // read vm.amountPut.getValue()
                        vmAmountPutGetValue = vmAmountPut.getValue();
                    }
            }
            // isB2B() is a plain getter rather than LiveData, so it is only re-read when vm is set
            // or everything is invalidated; a change inside the model alone does not update the
            // logos.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.isB2B()
                        vmB2B = vm.isB2B();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(vmB2B) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.isB2B() ? View.VISIBLE : View.GONE
                    vmPtImgLogoBlueVisibility = ((vmB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.isB2B() ? View.VISIBLE : View.GONE
                    vmPtImgPoweredByVisibility = ((vmB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // safeUnbox turns a null Integer into 0, so a missing badge value passes resource id 0
            // to setImageResource.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.badgeDrawableRes
                        vmBadgeDrawableRes = vm.getBadgeDrawableRes();
                    }
                    updateLiveDataRegistration(2, vmBadgeDrawableRes);


                    if (vmBadgeDrawableRes != null) {
                        // read vm.badgeDrawableRes.getValue()
                        vmBadgeDrawableResGetValue = vmBadgeDrawableRes.getValue();
                    }


                    // read safeUnbox(vm.badgeDrawableRes.getValue())
                    vmBadgeDrawableResGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmBadgeDrawableResGetValue);
            }
            // The same null-to-0 rule applies here: with no percentage, the progress bar is set to
            // 0.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.percentageBalance
                        vmPercentageBalance = vm.getPercentageBalance();
                    }
                    updateLiveDataRegistration(3, vmPercentageBalance);


                    if (vmPercentageBalance != null) {
                        // read vm.percentageBalance.getValue()
                        vmPercentageBalanceGetValue = vmPercentageBalance.getValue();
                    }


                    // read safeUnbox(vm.percentageBalance.getValue())
                    vmPercentageBalanceGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmPercentageBalanceGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.amountBalance
                        vmAmountBalance = vm.getAmountBalance();
                    }
                    updateLiveDataRegistration(4, vmAmountBalance);


                    if (vmAmountBalance != null) {
                        // read vm.amountBalance.getValue()
                        vmAmountBalanceGetValue = vmAmountBalance.getValue();
                    }
            }
        }
        // Listeners are attached only on a full-refresh pass, not on setVm, because they read mVm
        // when clicked rather than capturing it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnPutDetail.setOnClickListener(mCallback33);
            this.mboundView2.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            id.co.melmeria.user.ui.wallet.WalletActivityKt.setImageResource(this.icBadges, vmBadgeDrawableResGetValueInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.progressEmoney.setProgress(vmPercentageBalanceGetValueInt);
        }
        // Both logos share the isB2B() result; with a null vm, vmB2B stays false, so both logos
        // are GONE.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ptImgLogoBlue.setVisibility(vmPtImgLogoBlueVisibility);
            this.ptImgPoweredBy.setVisibility(vmPtImgPoweredByVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountBalanceEmoney, vmAmountBalanceGetValue);
        }
        // Receives the formatted maks_balance_pengguna string, not the raw LiveData value that
        // tvAmountBalanceEmoney and tvPutValue receive.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaksBalance, vmMaxBalanceGetValueTvMaksBalanceAndroidStringMaksBalancePengguna);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPutValue, vmAmountPutGetValue);
        }
    }
    // callback impls
    private void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        id.co.melmeria.user.ui.wallet.WalletViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so the null check and the call use the same model; a null
        // model makes the click do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onTopUpClicked();
        }
    }
    /**
     * Handles source id 2, the btnPutDetail listener, with the same read-once null guard as the
     * source id 1 handler.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        id.co.melmeria.user.ui.wallet.WalletViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onShowPutDetailClicked();
        }
    }
    /**
     * Source ids come from the OnClickListener(this, n) calls in the constructor: 1 goes to the
     * top-up handler and 2 to the detail handler; any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                this._internalCallbackOnClick0(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
        }
    }
}
