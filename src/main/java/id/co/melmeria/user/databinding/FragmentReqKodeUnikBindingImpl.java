/*
 * Connects its layout to KodeUnikViewModel. The next button's enabled state follows the
 * btnNextEnable MediatorLiveData, the bank label shows the selected bank's name or the choose_bank
 * string, and a click on next calls createKodeUnik(). Two LiveData sources are observed in local
 * slots 0 and 1, owning dirty bits 0x1 and 0x2; bit 0x4 marks a new view model and 0x8 a full
 * invalidation. Setters and change callbacks set bits and request a rebind, and executeBindings
 * takes and clears them under the lock to refresh only the matching views.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Implementing the callback listener interface lets mCallback6 route button clicks into
 * _internalCallbackOnClick.
 */
public class FragmentReqKodeUnikBindingImpl extends FragmentReqKodeUnikBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views get their slots here (cv_bank is slot 3 through tv_amount_error in slot
        // 8); btnNext and tvBank are found through binding tags instead.
        sViewsWithIds.put(id.co.melmeria.user.R.id.cv_bank, 3);
        sViewsWithIds.put(id.co.melmeria.user.R.id.lbl_choose_nominal, 4);
        sViewsWithIds.put(id.co.melmeria.user.R.id.rv_denom, 5);
        sViewsWithIds.put(id.co.melmeria.user.R.id.lbl_input_nominal, 6);
        sViewsWithIds.put(id.co.melmeria.user.R.id.et_amount, 7);
        sViewsWithIds.put(id.co.melmeria.user.R.id.tv_amount_error, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentReqKodeUnikBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root ScrollView, slot 1 tvBank, slot 2 btnNext, and slots 3 to
        // 8 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReqKodeUnikBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed LiveData fields, btnNextEnable and selectedBank.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (id.co.melmeria.widget.IDRCurrencyEditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBank.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x8, which lies in both the 0xd and 0xe masks, so the first pass attaches
        // the listener, sets the enabled state and fills the bank text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other bits; 0x8 alone already triggers every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Only variable id 11 is accepted; other ids return false without touching the binding.
        if (11 == variableId) {
            setKodeUnikViewModel((id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKodeUnikViewModel(@Nullable id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel KodeUnikViewModel) {
        this.mKodeUnikViewModel = KodeUnikViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so both LiveData sources are reread and
            // re-registered from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches what executeBindings registers in slot 0; slot 1 holds the
                // selected-bank LiveData.
                return onChangeKodeUnikViewModelBtnNextEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeKodeUnikViewModelSelectedBank((androidx.lifecycle.LiveData<id.co.melmeria.user.model.BankAccount>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKodeUnikViewModelBtnNextEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> KodeUnikViewModelBtnNextEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 & 0xe is 0, so a btnNextEnable change refreshes only the button and
                        // skips the bank-name work.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeKodeUnikViewModelSelectedBank(androidx.lifecycle.LiveData<id.co.melmeria.user.model.BankAccount> KodeUnikViewModelSelectedBank, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 & 0xd is 0, so a selected-bank change refreshes only the bank label.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together keeps a change during the pass from being
            // lost; it schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean kodeUnikViewModelGetBtnNextEnableGetValue = null;
        boolean kodeUnikViewModelGetBtnNextEnableGetValueSafeUnboxKodeUnikViewModelGetBtnNextEnableGetValue = false;
        androidx.lifecycle.LiveData<id.co.melmeria.user.model.BankAccount> kodeUnikViewModelSelectedBank = null;
        id.co.melmeria.user.model.BankAccount kodeUnikViewModelSelectedBankGetValue = null;
        id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel kodeUnikViewModel = mKodeUnikViewModel;
        java.lang.String kodeUnikViewModelSelectedBankGetValueIsNullableInvertGetBankNameTvBankAndroidStringChooseBankKodeUnikViewModelSelectedBankGetValueGetBankName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> kodeUnikViewModelBtnNextEnable = null;
        boolean kodeUnikViewModelSelectedBankGetValueGetBankNameJavaLangObjectNull = false;
        java.lang.String kodeUnikViewModelSelectedBankGetValueGetBankName = null;

        // 0xf covers both LiveData bits, the view-model bit and the invalidation bit.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8: the button state is recomputed on its own LiveData
                // change, a new model, or a full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (kodeUnikViewModel != null) {
                        // read kodeUnikViewModel.getBtnNextEnable()
                        kodeUnikViewModelBtnNextEnable = kodeUnikViewModel.getBtnNextEnable();
                    }
                    // Re-registering slot 0 each time follows a replaced view model's
                    // MediatorLiveData and stops observing when it is null.
                    updateLiveDataRegistration(0, kodeUnikViewModelBtnNextEnable);


                    // A null model, null LiveData or unset value leaves the Boolean null, and
                    // safeUnbox turns null into false, so the button is then disabled.
                    if (kodeUnikViewModelBtnNextEnable != null) {
                        // read kodeUnikViewModel.getBtnNextEnable().getValue()
                        kodeUnikViewModelGetBtnNextEnableGetValue = kodeUnikViewModelBtnNextEnable.getValue();
                    }


                    // read SafeUnbox.safeUnbox(kodeUnikViewModel.getBtnNextEnable().getValue())
                    kodeUnikViewModelGetBtnNextEnableGetValueSafeUnboxKodeUnikViewModelGetBtnNextEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(kodeUnikViewModelGetBtnNextEnableGetValue);
                }
                // 0xe is 0x2 | 0x4 | 0x8: the bank label is recomputed on a selection change, a
                // new model, or a full invalidation.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (kodeUnikViewModel != null) {
                        // read kodeUnikViewModel.getSelectedBank()
                        kodeUnikViewModelSelectedBank = kodeUnikViewModel.getSelectedBank();
                    }
                    // Slot 1 now tracks the current model's selected-bank LiveData, or nothing
                    // when it is null.
                    updateLiveDataRegistration(1, kodeUnikViewModelSelectedBank);


                    if (kodeUnikViewModelSelectedBank != null) {
                        // read kodeUnikViewModel.getSelectedBank().getValue()
                        kodeUnikViewModelSelectedBankGetValue = kodeUnikViewModelSelectedBank.getValue();
                    }


                    // read kodeUnikViewModel.getSelectedBank().getValue().getBankName()
                    if (kodeUnikViewModelSelectedBankGetValue != null) {
                        // Stays null when no bank is selected, so the later check treats that the
                        // same as a bank without a name.
                        kodeUnikViewModelSelectedBankGetValueGetBankName = kodeUnikViewModelSelectedBankGetValue.getBankName();
                    }


                    // read kodeUnikViewModel.getSelectedBank().getValue().getBankName() == null
                    kodeUnikViewModelSelectedBankGetValueGetBankNameJavaLangObjectNull = kodeUnikViewModelSelectedBankGetValueGetBankName == null;
                    if((dirtyFlags & 0xeL) != 0) {
                        if(kodeUnikViewModelSelectedBankGetValueGetBankNameJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
        }
        // Example: with no selection or a null name tvBank gets the choose_bank string from
        // resources; with a bank whose name is set, that name is shown as is.
        if ((dirtyFlags & 0xeL) != 0) {

                // read bankName == null ? @string/choose_bank : bankName
                kodeUnikViewModelSelectedBankGetValueIsNullableInvertGetBankNameTvBankAndroidStringChooseBankKodeUnikViewModelSelectedBankGetValueGetBankName = ((kodeUnikViewModelSelectedBankGetValueGetBankNameJavaLangObjectNull) ? (tvBank.getResources().getString(R.string.choose_bank)) : (kodeUnikViewModelSelectedBankGetValueGetBankName));
        }
        // Only a full invalidation attaches the listener, because the callback object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNext.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Enabled state follows the unboxed btnNextEnable value.
            this.btnNext.setEnabled(kodeUnikViewModelGetBtnNextEnableGetValueSafeUnboxKodeUnikViewModelGetBtnNextEnableGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips the call when the text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBank, kodeUnikViewModelSelectedBankGetValueIsNullableInvertGetBankNameTvBankAndroidStringChooseBankKodeUnikViewModelSelectedBankGetValueGetBankName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // kodeUnikViewModel != null
        boolean kodeUnikViewModelJavaLangObjectNull = false;
        // kodeUnikViewModel
        id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel kodeUnikViewModel = mKodeUnikViewModel;



        // A click before any view model is set is ignored.
        kodeUnikViewModelJavaLangObjectNull = (kodeUnikViewModel) != (null);
        if (kodeUnikViewModelJavaLangObjectNull) {


            // Nothing here checks btnNextEnable; that gate is the button's enabled state set in
            // executeBindings.
            kodeUnikViewModel.createKodeUnik();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kodeUnikViewModel.getBtnNextEnable()
        flag 1 (0x2L): kodeUnikViewModel.getSelectedBank()
        flag 2 (0x4L): kodeUnikViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): bankName == null ? @string/choose_bank : bankName
        flag 5 (0x20L): bankName == null ? @string/choose_bank : bankName
    flag mapping end*/
}
