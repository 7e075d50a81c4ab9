/*
 * Keeps the views of a one-time payment confirmation screen in step with a view model's LiveData
 * values, and forwards the pay button's click to that view model. The constructor resolves views
 * from the inflated root, then invalidateAll marks the binding dirty and asks for a rebind. setVm,
 * setVariable and onFieldChange only set bits in the shared mDirtyFlags under a lock.
 * executeBindings later takes and clears those bits, re-reads only the LiveData whose bits are
 * set, registers observers on them and pushes the values into the views.
 */
package id.co.melmeria.user.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.payment.BR;
import id.co.melmeria.user.payment.R;

/**
 * The class is also the target of its own click callback: the OnClickListener built with id 1
 * calls back into _internalCallbackOnClick, which forwards to the view model.
 */
public class ActivityOneTimePaymentConfirmationBindingImpl extends ActivityOneTimePaymentConfirmationBinding implements id.co.melmeria.user.payment.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs view ids with slots in the bindings array for views that have an id but no bound
     * expression; these take slots 12 to 24, while slots 0 to 11 hold the root and the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with each id at the paired index, which the constructor then
        // casts, for example R.id.toolbar at index 13 cast to Toolbar.
        sViewsWithIds.put(R.id.app_bar_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.view_bg_top, 15);
        sViewsWithIds.put(R.id.view_bg_emoney, 16);
        sViewsWithIds.put(R.id.txt_balance_title, 17);
        sViewsWithIds.put(R.id.txt_emoney_title, 18);
        sViewsWithIds.put(R.id.view_bg_detail, 19);
        sViewsWithIds.put(R.id.lblNoTransaksi, 20);
        sViewsWithIds.put(R.id.lblTotalAmount, 21);
        sViewsWithIds.put(R.id.cv_pin, 22);
        sViewsWithIds.put(R.id.title_pin_transaction, 23);
        sViewsWithIds.put(R.id.lblTimer, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These views, at slots 1, 5, 6 and 7 plus the root at slot 0, are held in this class; every
     * other view used below comes from an inherited field.
     */
    @NonNull
    private final android.widget.TextView txtBalance;
    @NonNull
    private final android.widget.TextView txtNoInvoice;
    @NonNull
    private final android.widget.TextView txtAmount;
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener onClickCallback;

    /**
     * The array size 25 covers indices 0 to 24, the mapped ids (12 to 24) together with the other
     * views (0 to 11).
     */
    public ActivityOneTimePaymentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityOneTimePaymentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData slots this binding observes, matching local field ids 0
        // to 9 used by updateLiveDataRegistration and onFieldChange; each cast must match the type
        // of the view mapped at that index, or a ClassCastException follows.
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Clears the tag of each view that the bindings update, now that the view is reachable
        // through a field.
        this.btnDone.setTag(null);
        this.ivClientLogo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtBalance = (android.widget.TextView) bindings[1];
        this.txtBalance.setTag(null);
        this.txtNoInvoice = (android.widget.TextView) bindings[5];
        this.txtNoInvoice.setTag(null);
        this.txtAmount = (android.widget.TextView) bindings[6];
        this.txtAmount.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[7];
        this.loadingIndicator.setTag(null);
        this.progress.setTag(null);
        this.tvClientName.setTag(null);
        this.tvInsufficientBalance.setTag(null);
        this.tvTimer.setTag(null);
        this.txtPin.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        this.onClickCallback = new id.co.melmeria.user.payment.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field and the callback exist, because the rebind it requests
        // reads them; it sets bit 0x800, which every check in executeBindings includes.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x800 (2048), dropping all other bits; because every mask in
     * executeBindings includes 0x800 (for example 0xc01 & 0x800 is not 0), this one bit makes
     * every block run, and it is the only bit that attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is between a change being recorded and executeBindings
     * clearing the flags.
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
     * Accepts only the BR.vm id; any other id returns false and leaves the binding as it was. An
     * object of another type passed for BR.vm throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x400; every data mask (0xc01 to 0xc80, 0xd00, 0xe00)
     * includes 0x400, so the next pass re-reads all ten LiveData from the new model. The click
     * listener is not reattached, because its check is 0x800 alone. A null model is allowed and
     * empties the bound values.
     */
    @Override
    public void setVm(@Nullable id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners of this binding that vm changed, then schedules a rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case N
     * must cast to the same LiveData type registered in slot N; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserBalanceSof((androidx.lifecycle.LiveData<kotlin.Pair<id.co.melmeria.user.model.SOF, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeVmNoInvoice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmClientLogo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmNextEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmInitLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmClientName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmExpiredIn((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmInsufficientBalance((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean, id.co.melmeria.user.model.SOF>>) object, fieldId);
            case 9 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is BR._all and returns true; any other fieldId leaves the
     * flags alone and returns false. The nine methods below follow the same rule with bits 0x2 to
     * 0x200.
     */
    private boolean onChangeVmUserBalanceSof(androidx.lifecycle.LiveData<kotlin.Pair<id.co.melmeria.user.model.SOF, java.lang.String>> VmUserBalanceSof, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the txtNoInvoice text.
     */
    private boolean onChangeVmNoInvoice(androidx.lifecycle.LiveData<java.lang.String> VmNoInvoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the client logo image.
     */
    private boolean onChangeVmClientLogo(androidx.lifecycle.LiveData<java.lang.String> VmClientLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives btnDone's enabled state and background colour.
     */
    private boolean onChangeVmNextEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmNextEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives loadingIndicator's visibility.
     */
    private boolean onChangeVmInitLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmInitLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the txtAmount text.
     */
    private boolean onChangeVmAmount(androidx.lifecycle.LiveData<java.lang.String> VmAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the tvClientName text.
     */
    private boolean onChangeVmClientName(androidx.lifecycle.LiveData<java.lang.String> VmClientName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the tvTimer text.
     */
    private boolean onChangeVmExpiredIn(androidx.lifecycle.LiveData<java.lang.String> VmExpiredIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives tvInsufficientBalance's visibility.
     */
    private boolean onChangeVmInsufficientBalance(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean, id.co.melmeria.user.model.SOF>> VmInsufficientBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives btnDone and progress visibility and txtPin's enabled state together.
     */
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change recorded while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once, so the whole pass uses one model even if setVm runs meanwhile.
        id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel vm = mVm;
        // Each value starts as null, false or 0; with a null model or a null LiveData value the
        // views get null text and false flags.
        java.lang.String vmUserBalanceSofGetValueSecond = null;
        androidx.lifecycle.LiveData<java.lang.String> vmNoInvoice = null;
        kotlin.Pair<java.lang.Boolean, id.co.melmeria.user.model.SOF> vmInsufficientBalanceGetValue = null;
        java.lang.String vmNoInvoiceGetValue = null;
        int btnDoneViewResourcesPtLightOrangeVmNextEnabledPtLightOrangeAlpha50 = 0;
        androidx.lifecycle.LiveData<kotlin.Pair<id.co.melmeria.user.model.SOF, java.lang.String>> vmUserBalanceSof = null;
        kotlin.Pair<id.co.melmeria.user.model.SOF, java.lang.String> vmUserBalanceSofGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNextEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> vmClientName = null;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean, id.co.melmeria.user.model.SOF>> vmInsufficientBalance = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmInitLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        java.lang.Boolean vmInitLoadingGetValue = null;
        boolean vmInitLoadingSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.String> vmAmount = null;
        java.lang.String vmClientLogoGetValue = null;
        java.lang.String vmClientNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmExpiredIn = null;
        int btnDoneVisibility = 0;
        java.lang.String vmExpiredInGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmClientLogo = null;
        int progressVisibility = 0;
        java.lang.String vmAmountGetValue = null;
        java.lang.Boolean vmNextEnabledGetValue = null;
        boolean vmNextEnabledSafeUnbox = false;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean vmIsLoadingSafeUnbox = false;
        boolean vmInsufficientBalanceFirst = false;
        boolean vmIsLoadingNot = false;
        java.lang.Boolean vmInsufficientBalanceFirstBox = null;

        // 0xfff covers bits 0 to 11, the ten LiveData bits plus the vm and invalidate bits; if
        // none is set, nothing is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 (invalidate) | 0x400 (vm) | 0x1 (userBalanceSof), so this block runs
            // on a full rebind, a new model or a change of this LiveData; each block below has the
            // same shape with its own bit.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.userBalanceSof
                        vmUserBalanceSof = vm.getUserBalanceSof();
                    }
                    // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                    // case 0; it runs even when vm is null, so the slot follows whatever the
                    // current model supplies.
                    updateLiveDataRegistration(0, vmUserBalanceSof);


                    if (vmUserBalanceSof != null) {
                        // read vm.userBalanceSof.value
                        vmUserBalanceSofGetValue = vmUserBalanceSof.getValue();
                    }


                    // Only the Pair's second String reaches a view (txtBalance); the SOF in first
                    // is not used here.
                    if (vmUserBalanceSofGetValue != null) {
                        // read vm.userBalanceSof.value.second
                        vmUserBalanceSofGetValueSecond = vmUserBalanceSofGetValue.getSecond();
                    }
            }
            // 0xc02 adds bit 0x2 for noInvoice, shown in txtNoInvoice.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.noInvoice
                        vmNoInvoice = vm.getNoInvoice();
                    }
                    updateLiveDataRegistration(1, vmNoInvoice);


                    if (vmNoInvoice != null) {
                        // read vm.noInvoice.value
                        vmNoInvoiceGetValue = vmNoInvoice.getValue();
                    }
            }
            // The logo String is handed on to setImageUrl, null included.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vm != null) {
                        // read vm.clientLogo
                        vmClientLogo = vm.getClientLogo();
                    }
                    updateLiveDataRegistration(2, vmClientLogo);


                    if (vmClientLogo != null) {
                        // read vm.clientLogo.value
                        vmClientLogoGetValue = vmClientLogo.getValue();
                    }
            }
            // nextEnabled is read here for both the enabled state and the background colour.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (vm != null) {
                        // read vm.nextEnabled
                        vmNextEnabled = vm.getNextEnabled();
                    }
                    updateLiveDataRegistration(3, vmNextEnabled);


                    if (vmNextEnabled != null) {
                        // read vm.nextEnabled.value
                        vmNextEnabledGetValue = vmNextEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.nextEnabled.value)
                    vmNextEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmNextEnabledGetValue);
                // Records in the local copy which colour branch was taken: 0x20000 when enabled,
                // 0x10000 otherwise.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(vmNextEnabledSafeUnbox) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.nextEnabled.value)) ? (@color/pt_light_orange) : (@color/pt_light_orange_alpha_50)
                    btnDoneViewResourcesPtLightOrangeVmNextEnabledPtLightOrangeAlpha50 = vmNextEnabledSafeUnbox ? getColorFromResource(btnDone, R.color.pt_light_orange) : getColorFromResource(btnDone, R.color.pt_light_orange_alpha_50);
            }
            // initLoading's unboxed value later sets loadingIndicator's visibility; null counts as
            // false.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (vm != null) {
                        // read vm.initLoading
                        vmInitLoading = vm.getInitLoading();
                    }
                    updateLiveDataRegistration(4, vmInitLoading);


                    if (vmInitLoading != null) {
                        // read vm.initLoading.value
                        vmInitLoadingGetValue = vmInitLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.initLoading.value)
                    vmInitLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmInitLoadingGetValue);
            }
            // 0xc20 adds bit 0x20 for amount, shown in txtAmount.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (vm != null) {
                        // read vm.amount
                        vmAmount = vm.getAmount();
                    }
                    updateLiveDataRegistration(5, vmAmount);


                    if (vmAmount != null) {
                        // read vm.amount.value
                        vmAmountGetValue = vmAmount.getValue();
                    }
            }
            // 0xc40 adds bit 0x40 for clientName, shown in tvClientName.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vm != null) {
                        // read vm.clientName
                        vmClientName = vm.getClientName();
                    }
                    updateLiveDataRegistration(6, vmClientName);


                    if (vmClientName != null) {
                        // read vm.clientName.value
                        vmClientNameGetValue = vmClientName.getValue();
                    }
            }
            // 0xc80 adds bit 0x80 for expiredIn, shown as text in tvTimer.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vm != null) {
                        // read vm.expiredIn
                        vmExpiredIn = vm.getExpiredIn();
                    }
                    updateLiveDataRegistration(7, vmExpiredIn);


                    if (vmExpiredIn != null) {
                        // read vm.expiredIn.value
                        vmExpiredInGetValue = vmExpiredIn.getValue();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100 for insufficientBalance.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vm != null) {
                        // read vm.insufficientBalance
                        vmInsufficientBalance = vm.getInsufficientBalance();
                    }
                    updateLiveDataRegistration(8, vmInsufficientBalance);


                    if (vmInsufficientBalance != null) {
                        // read vm.insufficientBalance.value
                        vmInsufficientBalanceGetValue = vmInsufficientBalance.getValue();
                    }


                    // Only the Pair's first Boolean is used; a null Pair or a null first ends as
                    // false.
                    if (vmInsufficientBalanceGetValue != null) {
                        // read vm.insufficientBalance.value.first
                        vmInsufficientBalanceFirstBox = vmInsufficientBalanceGetValue.getFirst();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.insufficientBalance.value.first)
                    vmInsufficientBalanceFirst = androidx.databinding.ViewDataBinding.safeUnbox(vmInsufficientBalanceFirstBox);
            }
            // 0xe00 is 0x800 | 0x400 | 0x200 for isLoading.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    updateLiveDataRegistration(9, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read vm.isLoading.value
                        vmIsLoadingGetValue = vmIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value)
                    vmIsLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                // Records the taken branches in the local copy: 0x2000 and 0x8000 when loading,
                // 0x1000 and 0x4000 otherwise.
                if((dirtyFlags & 0xe00L) != 0) {
                    if(vmIsLoadingSafeUnbox) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read !(androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value))
                    vmIsLoadingNot = !androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.INVISIBLE) : (View.VISIBLE)
                    btnDoneVisibility = vmIsLoadingSafeUnbox ? 4 : 0;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.VISIBLE) : (View.INVISIBLE)
                    progressVisibility = vmIsLoadingSafeUnbox ? 0 : 4;
            }
        }
        // Each applying block uses the same mask as the block that computed its values, so a view
        // is only written in a pass that also read its value.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.btnDone.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(vmNextEnabledGetValue));
            // The colour int becomes a drawable used as the button background, replacing whatever
            // background it had.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnDone, androidx.databinding.adapters.Converters.convertColorToDrawable(btnDoneViewResourcesPtLightOrangeVmNextEnabledPtLightOrangeAlpha50));
        }
        // Only a full invalidate attaches the listener; the constructor's invalidateAll makes this
        // happen once, before any click.
        if ((dirtyFlags & 0x800L) != 0) {

            this.btnDone.setOnClickListener(onClickCallback);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Receives null when there is no model or the logo value is null.
            id.co.melmeria.user.payment.commons.util.BindingAdaptersKt.setImageUrl(this.ivClientLogo, vmClientLogoGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Receives the balance String taken from the Pair's second value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBalance, vmUserBalanceSofGetValueSecond);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoInvoice, vmNoInvoiceGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, vmAmountGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Passes the unboxed initLoading value, false when the model or value is null.
            id.co.melmeria.user.payment.commons.util.BindingAdaptersKt.bindIsVisible(this.loadingIndicator, vmInitLoadingSafeUnbox);
        }
        // The three isLoading-driven views are updated together, so their states stay consistent.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.btnDone.setVisibility(btnDoneVisibility);
            this.progress.setVisibility(progressVisibility);
            this.txtPin.setEnabled(vmIsLoadingNot);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientName, vmClientNameGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Visibility follows only the Pair's first value.
            id.co.melmeria.user.payment.commons.util.BindingAdaptersKt.bindIsVisible(this.tvInsufficientBalance, vmInsufficientBalanceFirst);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Shows the expiredIn String as given, with no formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimer, vmExpiredInGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Reads mVm once into a local; a click before setVm or after setVm(null) does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // The pay action goes to the model; this class shows its result only through later
            // LiveData changes.
            vm.onPay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userBalanceSof
        flag 1 (0x2L): vm.noInvoice
        flag 2 (0x4L): vm.clientLogo
        flag 3 (0x8L): vm.nextEnabled
        flag 4 (0x10L): vm.initLoading
        flag 5 (0x20L): vm.amount
        flag 6 (0x40L): vm.clientName
        flag 7 (0x80L): vm.expiredIn
        flag 8 (0x100L): vm.insufficientBalance
        flag 9 (0x200L): vm.isLoading
        flag 10 (0x400L): vm
        flag 11 (0x800L): null
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.INVISIBLE) : (View.VISIBLE)
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.INVISIBLE) : (View.VISIBLE)
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.VISIBLE) : (View.INVISIBLE)
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading.value) ? (View.VISIBLE) : (View.INVISIBLE)
        flag 16 (0x10000L): (androidx.databinding.ViewDataBinding.safeUnbox(vm.nextEnabled.value)) ? (@color/pt_light_orange) : (@color/pt_light_orange_alpha_50)
        flag 17 (0x20000L): (androidx.databinding.ViewDataBinding.safeUnbox(vm.nextEnabled.value)) ? (@color/pt_light_orange) : (@color/pt_light_orange_alpha_50)
    flag mapping end*/
}
