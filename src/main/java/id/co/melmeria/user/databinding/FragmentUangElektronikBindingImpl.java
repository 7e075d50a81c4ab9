/*
 * Connects the fragment_uang_elektronik views to a UangElektronikViewModel through eight LiveData
 * values. Card number and balance become text, an integer card issuer picks the logo image, and
 * five booleans set the visibility of the card, the progress bar, txtFtue, the failure text, and
 * the NFC prompt made up of button and text. setVm, invalidateAll and the onChange handlers set
 * bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads only the dirty
 * LiveData and updates only their views. Tapping btnActivateNfc calls goToNfcSetting on the view
 * model set at that moment.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Also the click target for mCallback39, built with this binding as its listener, so
 * btnActivateNfc taps reach _internalCallbackOnClick.
 */
public class FragmentUangElektronikBindingImpl extends FragmentUangElektronikBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The two label views have ids but no bound values and take slots 10 and 11. Bound views
        // take slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_saldo_kartu_label, 10);
        sViewsWithIds.put(R.id.txt_id_label, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public FragmentUangElektronikBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array (indices 0 to 11) from root. The slot numbers here, in
        // sViewsWithIds and in the layout must agree, or the casts in the private constructor
        // fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentUangElektronikBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed LiveData slots, one for each case 0 to 7 in onFieldChange and each
        // updateLiveDataRegistration index in executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        // Bound views had tags only so they could be located. Once held in fields the tags are
        // cleared; the two label views are not bound and keep theirs.
        this.btnActivateNfc.setTag(null);
        this.imgLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.txtBalance.setTag(null);
        this.txtFailed.setTag(null);
        this.txtFtue.setTag(null);
        this.txtId.setTag(null);
        this.txtNfcOff.setTag(null);
        this.viewCard.setTag(null);
        // Associates this binding with the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass attaches the click listener and sets every
        // view, even with no view model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x200, the full-refresh bit. Every section mask (0x301 to
            // 0x380) and the listener mask include it, so one pass rewrites all views. The other
            // bits are 0x1 cardNumber, 0x2 isLoading, 0x4 showCard, 0x8 showTryAgain, 0x10
            // balance, 0x20 showNFCSetting, 0x40 cardIssuer, 0x80 showFtue and 0x100 a new view
            // model.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the flags. It is read under the same
        // lock as the writers.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the binding variable id for vm. Other ids return false so the caller knows this
        // layout has no such variable.
        if (18 == variableId) {
            setVm((id.co.melmeria.user.ui.ue.UangElektronikViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable id.co.melmeria.user.ui.ue.UangElektronikViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x100 is in every section mask, so a new view model causes all eight LiveData to
            // be read again and re-registered.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 18 changed; the view refresh itself
        // comes from requestRebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmCardNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeVmShowCard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeVmShowTryAgain((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeVmBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeVmShowNFCSetting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeVmCardIssuer((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeVmShowFtue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmCardNumber(androidx.lifecycle.LiveData<java.lang.String> VmCardNumber, int fieldId) {
        // fieldId 0 means the LiveData's value changed. It sets bit 0x1, which reaches the
        // cardNumber section through mask 0x301.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // isLoading uses bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowCard(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowCard, int fieldId) {
        // showCard uses bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowTryAgain(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowTryAgain, int fieldId) {
        // showTryAgain uses bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmBalance(androidx.lifecycle.LiveData<java.lang.String> VmBalance, int fieldId) {
        // balance uses bit 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowNFCSetting(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowNFCSetting, int fieldId) {
        // showNFCSetting uses bit 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCardIssuer(androidx.lifecycle.LiveData<java.lang.Integer> VmCardIssuer, int fieldId) {
        // cardIssuer uses bit 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowFtue(androidx.lifecycle.LiveData<java.lang.Boolean> VmShowFtue, int fieldId) {
        // showFtue uses bit 0x80.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a LiveData emission during view
        // updates sets new bits and brings another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One snapshot of the view model, so every section reads from the same instance.
        id.co.melmeria.user.ui.ue.UangElektronikViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmCardNumber = null;
        java.lang.String vmCardNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean vmIsLoadingValue = false;
        int vmIsLoadingVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowCard = null;
        java.lang.Boolean vmShowCardGetValue = null;
        boolean vmShowCardValue = false;
        int vmShowCardVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowTryAgain = null;
        java.lang.Boolean vmShowTryAgainGetValue = null;
        boolean vmShowTryAgainValue = false;
        int vmShowTryAgainVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmBalance = null;
        java.lang.String vmBalanceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowNFCSetting = null;
        java.lang.Boolean vmShowNFCSettingGetValue = null;
        boolean vmShowNFCSettingValue = false;
        int vmShowNFCSettingVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmCardIssuer = null;
        java.lang.Integer vmCardIssuerGetValue = null;
        int vmCardIssuerValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowFtue = null;
        java.lang.Boolean vmShowFtueGetValue = null;
        boolean vmShowFtueValue = false;
        int vmShowFtueVisibility = 0;

        // 0x3ff is any of the ten change bits. With none set, no LiveData is read and no view
        // changes.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Card number section. Mask 0x301 is bit 0x1 plus the view-model and full-refresh
            // bits; each later mask follows the same 0x300 plus own-bit pattern.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.cardNumber
                        vmCardNumber = vm.getCardNumber();
                    }
                    // Passing null when there is no view model still clears the old registration
                    // in slot 0, so a previous model's card number stops updating this view.
                    updateLiveDataRegistration(0, vmCardNumber);

                    if (vmCardNumber != null) {
                        // read vm.cardNumber.getValue()
                        vmCardNumberGetValue = vmCardNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    updateLiveDataRegistration(1, vmIsLoading);

                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = vmIsLoading.getValue();
                    }

                    // safeUnbox maps null to false, so the progress bar is GONE until isLoading
                    // holds true.
                    vmIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                if((dirtyFlags & 0x302L) != 0) {
                    if(vmIsLoadingValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    vmIsLoadingVisibility = ((vmIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.showCard
                        vmShowCard = vm.getShowCard();
                    }
                    updateLiveDataRegistration(2, vmShowCard);

                    if (vmShowCard != null) {
                        // read vm.showCard.getValue()
                        vmShowCardGetValue = vmShowCard.getValue();
                    }

                    // With no value the card container is GONE. For example, true gives VISIBLE
                    // and false or null gives GONE.
                    vmShowCardValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowCardGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(vmShowCardValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showCard.getValue()) ? View.VISIBLE : View.GONE
                    vmShowCardVisibility = ((vmShowCardValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.showTryAgain
                        vmShowTryAgain = vm.getShowTryAgain();
                    }
                    updateLiveDataRegistration(3, vmShowTryAgain);

                    if (vmShowTryAgain != null) {
                        // read vm.showTryAgain.getValue()
                        vmShowTryAgainGetValue = vmShowTryAgain.getValue();
                    }

                    // Drives txtFailed. Null counts as false and hides it.
                    vmShowTryAgainValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowTryAgainGetValue);
                if((dirtyFlags & 0x308L) != 0) {
                    if(vmShowTryAgainValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showTryAgain.getValue()) ? View.VISIBLE : View.GONE
                    vmShowTryAgainVisibility = ((vmShowTryAgainValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.balance
                        vmBalance = vm.getBalance();
                    }
                    // The balance string is used as is, so a null value leaves the balance text
                    // empty.
                    updateLiveDataRegistration(4, vmBalance);

                    if (vmBalance != null) {
                        // read vm.balance.getValue()
                        vmBalanceGetValue = vmBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.showNFCSetting
                        vmShowNFCSetting = vm.getShowNFCSetting();
                    }
                    updateLiveDataRegistration(5, vmShowNFCSetting);

                    if (vmShowNFCSetting != null) {
                        // read vm.showNFCSetting.getValue()
                        vmShowNFCSettingGetValue = vmShowNFCSetting.getValue();
                    }

                    // One value drives both btnActivateNfc and txtNfcOff, so the two always appear
                    // or disappear together.
                    vmShowNFCSettingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNFCSettingGetValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(vmShowNFCSettingValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNFCSetting.getValue()) ? View.VISIBLE : View.GONE
                    vmShowNFCSettingVisibility = ((vmShowNFCSettingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.cardIssuer
                        vmCardIssuer = vm.getCardIssuer();
                    }
                    updateLiveDataRegistration(6, vmCardIssuer);

                    if (vmCardIssuer != null) {
                        // read vm.cardIssuer.getValue()
                        vmCardIssuerGetValue = vmCardIssuer.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.cardIssuer.getValue())
                    vmCardIssuerValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCardIssuerGetValue);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.showFtue
                        vmShowFtue = vm.getShowFtue();
                    }
                    updateLiveDataRegistration(7, vmShowFtue);

                    if (vmShowFtue != null) {
                        // read vm.showFtue.getValue()
                        vmShowFtueGetValue = vmShowFtue.getValue();
                    }

                    // Drives txtFtue. Null counts as false and hides it.
                    vmShowFtueValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowFtueGetValue);
                if((dirtyFlags & 0x380L) != 0) {
                    if(vmShowFtueValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showFtue.getValue()) ? View.VISIBLE : View.GONE
                    vmShowFtueVisibility = ((vmShowFtueValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full refresh attaches the click listener, so it is set once per invalidateAll and
        // not on each data change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.btnActivateNfc.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.btnActivateNfc.setVisibility(vmShowNFCSettingVisibility);
            this.txtNfcOff.setVisibility(vmShowNFCSettingVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Uses the setImageResource helper declared alongside WalletActivity, passing the
            // unboxed issuer value.
            id.co.melmeria.user.ui.wallet.WalletActivityKt.setImageResource(this.imgLogo, vmCardIssuerValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // VISIBLE while isLoading is true, otherwise GONE.
            this.progress.setVisibility(vmIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBalance, vmBalanceGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.txtFailed.setVisibility(vmShowTryAgainVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.txtFtue.setVisibility(vmShowFtueVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // A null card number leaves txtId empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtId, vmCardNumberGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.viewCard.setVisibility(vmShowCardVisibility);
        }
    }
    /**
     * sourceId is not checked because mCallback39, with id 1, is the only click callback. The view
     * model is read at tap time, and with none set the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        id.co.melmeria.user.ui.ue.UangElektronikViewModel vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.goToNfcSetting();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
