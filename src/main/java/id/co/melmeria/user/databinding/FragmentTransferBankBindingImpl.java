/*
 * Binds the bank-transfer screen to a TransferBankViewModel in both directions. Seven LiveData
 * values from the view model are observed in numbered slots 0 to 6. A change in any of them, or a
 * new view model, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and pushes only the affected values into the views. The account number and
 * message fields flow back through text watchers that write the typed text into the view model,
 * and the next button's click calls the view model's inquiryTransfer.
 */
package id.co.melmeria.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import id.co.melmeria.user.BR;
import id.co.melmeria.user.R;
import id.co.melmeria.user.generated.callback.OnClickListener;
import id.co.melmeria.user.ui.transfer.TransferBankViewModel;

/**
 * Implements the click listener interface so that the single click wrapper created in the
 * constructor routes back into _internalCallbackOnClick on this binding.
 */
public class FragmentTransferBankBindingImpl extends FragmentTransferBankBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 9 to 13 of the bindings array, after
     * the tagged views in slots 0 to 8. This lets mapBindings still find these five views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.field_nominal, 9);
        sViewsWithIds.put(R.id.edit_nominal, 10);
        sViewsWithIds.put(R.id.card_bank, 11);
        sViewsWithIds.put(R.id.field_account_number_title, 12);
        sViewsWithIds.put(R.id.field_message, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Content container whose visibility follows enablePage, opposite to imgComingSoon.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Progress indicator, shown only while isLoading holds true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    // Inverse Binding Event Handlers

    private InverseBindingListener editAccountNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of editAccountNumber once executeBindings has installed the
        // watcher. It copies the current text into the view model's accountNumber and does nothing
        // if the view model or that LiveData is null. If slot 4 is observing that LiveData, the
        // write marks bit 0x10 and the rebind sets the same text back.
        // TextViewBindingAdapter.setText skips unchanged text, so the two directions do not loop.
        @Override
        public void onChange() {
            // Inverse of transferViewModel.accountNumber.value
            //         is transferViewModel.accountNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String transferViewModelAccountNumberValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editAccountNumber);
            // transferViewModel
            TransferBankViewModel transferViewModel = mTransferViewModel;
            // transferViewModel != null
            boolean transferViewModelJavaLangObjectNull = false;
            // transferViewModel.accountNumber != null
            boolean transferViewModelAccountNumberJavaLangObjectNull = false;
            // transferViewModel.accountNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelAccountNumber = null;

            transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
            if (transferViewModelJavaLangObjectNull) {

                transferViewModelAccountNumber = transferViewModel.getAccountNumber();

                transferViewModelAccountNumberJavaLangObjectNull = (transferViewModelAccountNumber) != (null);
                if (transferViewModelAccountNumberJavaLangObjectNull) {

                    // setValue, not postValue, so the view model sees the text at once; text
                    // watchers run on the main thread that setValue requires.
                    transferViewModelAccountNumber.setValue(((java.lang.String) (transferViewModelAccountNumberValue)));
                }
            }
        }
    };
    /**
     * Same two-way path as the account number listener, from editMessage into the view model's
     * message. Through bit 0x20, its write also refreshes the character counter on the next
     * rebind.
     */
    private InverseBindingListener editMessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of transferViewModel.message.value
            //         is transferViewModel.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String transferViewModelMessageValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMessage);
            // transferViewModel
            TransferBankViewModel transferViewModel = mTransferViewModel;
            // transferViewModel != null
            boolean transferViewModelJavaLangObjectNull = false;
            // transferViewModel.message
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage = null;
            // transferViewModel.message != null
            boolean transferViewModelMessageJavaLangObjectNull = false;

            transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
            if (transferViewModelJavaLangObjectNull) {

                transferViewModelMessage = transferViewModel.getMessage();

                transferViewModelMessageJavaLangObjectNull = (transferViewModelMessage) != (null);
                if (transferViewModelMessageJavaLangObjectNull) {

                    transferViewModelMessage.setValue(((java.lang.String) (transferViewModelMessageValue)));
                }
            }
        }
    };

    /**
     * Collects the 14 views of the inflated layout into one array, slots 0 to 8 by their binding
     * tags and 9 to 13 through sViewsWithIds, then hands it to the private constructor.
     */
    public FragmentTransferBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTransferBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 to reserve one observer slot for each registration index 0 to 6 used in
        // executeBindings, and hands views from their array slots to the base class in its
        // parameter order.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (id.co.melmeria.widget.IDRCurrencyEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving each view's
        // tag free for other use.
        this.btnBank.setTag(null);
        this.btnNext.setTag(null);
        this.editAccountNumber.setTag(null);
        this.editMessage.setTag(null);
        this.imgComingSoon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.txtCountMessage.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback42 = new OnClickListener(this, 1);
        // Sets only bit 0x100, which every mask in executeBindings includes. The first pass
        // therefore reads all seven values and also installs the click listener and text watchers,
        // which happens only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x100 already forces every group to recompute, so
                // any other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        // Asks the base class to schedule executeBindings; the views change on that later pass,
        // not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of mDirtyFlags;
            // the lock matches every writer of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16, the same id announced by notifyPropertyChanged in
        // setTransferViewModel, is accepted. Any other id leaves the binding untouched and returns
        // false. A value that is not a TransferBankViewModel fails the cast with
        // ClassCastException.
        if (16 == variableId) {
            setTransferViewModel((TransferBankViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransferViewModel(@Nullable TransferBankViewModel TransferViewModel) {
        // Stores the reference before marking the bit, so the scheduled pass reads the new
        // instance. Bit 0x80 is in every value mask, so all seven slots are re-registered against
        // the new view model's LiveData.
        this.mTransferViewModel = TransferViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that property 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the first argument of each updateLiveDataRegistration call in
        // executeBindings; an unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTransferViewModelBank((androidx.lifecycle.MutableLiveData<id.co.melmeria.user.model.Bank>) object, fieldId);
            case 1 :
                return onChangeTransferViewModelEnablePage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTransferViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTransferViewModelIsEnableNext((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTransferViewModelAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTransferViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTransferViewModelIsEnableNext1((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for BR._all marks bit 0x1 and returns true, which makes the base
     * class request a rebind; any other field id returns false and is ignored.
     */
    private boolean onChangeTransferViewModelBank(androidx.lifecycle.MutableLiveData<id.co.melmeria.user.model.Bank> TransferViewModelBank, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for enablePage in slot 1, marking bit 0x2.
     */
    private boolean onChangeTransferViewModelEnablePage(androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelEnablePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for isLoading in slot 2, marking bit 0x4.
     */
    private boolean onChangeTransferViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for isEnableNext as registered in slot 3, marking bit 0x8, which drives btnNext's
     * enabled state.
     */
    private boolean onChangeTransferViewModelIsEnableNext(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for accountNumber in slot 4, marking bit 0x10.
     */
    private boolean onChangeTransferViewModelAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for message in slot 5, marking bit 0x20.
     */
    private boolean onChangeTransferViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the second registration of isEnableNext in slot 6, marking bit 0x40, which
     * drives btnNext's alpha.
     */
    private boolean onChangeTransferViewModelIsEnableNext1(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the pending bits under the lock, then works from the local copy. A
        // change arriving during this pass sets fresh bits for another pass rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transferViewModelMessageValue = null;
        java.lang.String transferViewModelBankBankName = null;
        int transferViewModelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transferViewModelEnablePage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelAccountNumber = null;
        java.lang.Boolean transferViewModelIsEnableNextGetValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsLoadingValue = false;
        java.lang.String transferViewModelAccountNumberValue = null;
        int transferViewModelEnablePageValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> transferViewModelIsEnableNext = null;
        boolean transferViewModelBankBankNameJavaLangStringEmpty = false;
        int transferViewModelEnablePageValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transferViewModelIsLoading = null;
        java.lang.Boolean transferViewModelIsLoadingValue = null;
        float transferViewModelIsEnableNextGetValue1Float1Transferbank = 0;
        androidx.lifecycle.MutableLiveData<id.co.melmeria.user.model.Bank> transferViewModelBank = null;
        id.co.melmeria.user.model.Bank transferViewModelBankValue = null;
        java.lang.Boolean transferViewModelEnablePageValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage = null;
        int transferViewModelMessageValueLength = 0;
        java.lang.String transferViewModelMessageValueLengthJavaLangString402 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTransferViewModelEnablePageValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> transferViewModelIsEnableNext1 = null;
        java.lang.Boolean transferViewModelIsEnableNext1GetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue = false;
        java.lang.String transferViewModelBankBankName1 = null;

        // Read once into a local, so the whole pass uses one view model even if the field is
        // replaced meanwhile.
        TransferBankViewModel transferViewModel = mTransferViewModel;

        // 0x1ff covers the nine stored bits: 0x1 to 0x40 for slots 0 to 6, 0x80 for a new view
        // model and 0x100 for a full invalidation. Each block below runs when its own slot bit or
        // either shared bit is set, e.g. 0x181 = 0x100 | 0x80 | 0x1 for the bank.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // A null view model, LiveData, bank or name leaves the name null. The button then
            // receives null text; the choose-bank string is used only when the name equals the
            // empty string.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.bank
                        transferViewModelBank = transferViewModel.getBank();
                    }
                    // Registers the LiveData in slot 0 before reading it, or with null drops the
                    // old registration, so a later change to the value comes back through
                    // onFieldChange.
                    updateLiveDataRegistration(0, transferViewModelBank);


                    if (transferViewModelBank != null) {
                        // read transferViewModel.bank.getValue()
                        transferViewModelBankValue = transferViewModelBank.getValue();
                    }


                    if (transferViewModelBankValue != null) {
                        // read transferViewModel.bank.getValue().bankName
                        transferViewModelBankBankName = transferViewModelBankValue.getBankName();
                    }


                    if (transferViewModelBankBankName != null) {
                        // read transferViewModel.bank.getValue().bankName.equals("")
                        transferViewModelBankBankNameJavaLangStringEmpty = transferViewModelBankBankName.equals("");
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(transferViewModelBankBankNameJavaLangStringEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // an empty bank name shows the "choose bank" label instead
                    transferViewModelBankBankName1 = transferViewModelBankBankNameJavaLangStringEmpty ? btnBank.getResources().getString(R.string.choose_bank) : transferViewModelBankBankName;
            }

            // safeUnbox turns a null value into false, so until enablePage holds true, mboundView2
            // is GONE and imgComingSoon is VISIBLE; true swaps the two.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.enablePage
                        transferViewModelEnablePage = transferViewModel.getEnablePage();
                    }
                    updateLiveDataRegistration(1, transferViewModelEnablePage);


                    if (transferViewModelEnablePage != null) {
                        // read transferViewModel.enablePage.getValue()
                        transferViewModelEnablePageValue = transferViewModelEnablePage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.enablePage.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTransferViewModelEnablePageValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelEnablePageValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxTransferViewModelEnablePageValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.enablePage.getValue()) ? View.VISIBLE : View.GONE
                    transferViewModelEnablePageValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTransferViewModelEnablePageValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.enablePage.getValue()) ? View.GONE : View.VISIBLE
                    transferViewModelEnablePageValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxTransferViewModelEnablePageValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Null or false hides the progress bar with GONE, so it takes no layout space; true
            // shows it.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.isLoading
                        transferViewModelIsLoading = transferViewModel.isLoading();
                    }
                    updateLiveDataRegistration(2, transferViewModelIsLoading);


                    if (transferViewModelIsLoading != null) {
                        // read transferViewModel.isLoading.getValue()
                        transferViewModelIsLoadingValue = transferViewModelIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsLoadingValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsLoadingValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    transferViewModelIsLoadingGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Yields only the boolean for setEnabled; a null value counts as false, leaving
            // btnNext disabled.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.isEnableNext
                        transferViewModelIsEnableNext = transferViewModel.isEnableNext();
                    }
                    updateLiveDataRegistration(3, transferViewModelIsEnableNext);


                    if (transferViewModelIsEnableNext != null) {
                        // read transferViewModel.isEnableNext.getValue()
                        transferViewModelIsEnableNextGetValue1 = transferViewModelIsEnableNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.isEnableNext.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue1 = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNextGetValue1);
            }

            // No default is derived here: a null account number is passed on as null text.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.accountNumber
                        transferViewModelAccountNumber = transferViewModel.getAccountNumber();
                    }
                    updateLiveDataRegistration(4, transferViewModelAccountNumber);


                    if (transferViewModelAccountNumber != null) {
                        // read transferViewModel.accountNumber.getValue()
                        transferViewModelAccountNumberValue = transferViewModelAccountNumber.getValue();
                    }
            }

            // The counter text is the message length followed by "/40". For example "hello" gives
            // "5/40", and a null message counts as 0, giving "0/40".
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.message
                        transferViewModelMessage = transferViewModel.getMessage();
                    }
                    updateLiveDataRegistration(5, transferViewModelMessage);


                    if (transferViewModelMessage != null) {
                        // read transferViewModel.message.getValue()
                        transferViewModelMessageValue = transferViewModelMessage.getValue();
                    }


                    // read transferViewModel.message.getValue().length()
                    transferViewModelMessageValueLength = ((transferViewModelMessageValue) != null) ? (transferViewModelMessageValue.length()) : (0);


                    // read ((transferViewModel.message.getValue().length()) + ("/40"))
                    transferViewModelMessageValueLengthJavaLangString402 = ((transferViewModelMessageValueLength) + ("/40"));
            }

            // Derives btnNext's alpha: 1.0 when the value is true, and 0.5 when it is false or
            // null, showing the button at half opacity.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (transferViewModel != null) {
                        // read transferViewModel.isEnableNext
                        transferViewModelIsEnableNext1 = transferViewModel.isEnableNext();
                    }
                    updateLiveDataRegistration(6, transferViewModelIsEnableNext1);


                    if (transferViewModelIsEnableNext1 != null) {
                        // read transferViewModel.isEnableNext.getValue()
                        transferViewModelIsEnableNext1GetValue = transferViewModelIsEnableNext1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.isEnableNext.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNext1GetValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModel.isEnableNext.getValue()) ? 1.0f : 0.5f
                    transferViewModelIsEnableNextGetValue1Float1Transferbank = ((androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue) ? (1.0f) : (0.5f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBank, transferViewModelBankBankName1);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // setAlpha needs API level 11 or later; below that the alpha is computed but not
            // applied.
            if(getBuildSdkInt() >= 11) {
                this.btnNext.setAlpha(transferViewModelIsEnableNextGetValue1Float1Transferbank);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.btnNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxTransferViewModelIsEnableNextValue1);
        }
        // Listeners are set only on a full invalidation, such as the one the constructor requests.
        // They read mTransferViewModel at event time, so a later view model still receives the
        // edits and clicks.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnNext.setOnClickListener(mCallback42);
            // Only the inverse listener is passed, so editAccountNumber feeds the view model; the
            // three null callbacks add no other text handling.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editAccountNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editAccountNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMessageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Pushes the view model's text into the field. When the user's own edit caused this
            // pass, the text is equal and setText leaves the field as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAccountNumber, transferViewModelAccountNumberValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMessage, transferViewModelMessageValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCountMessage, transferViewModelMessageValueLengthJavaLangString402);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The image and the content container take opposite visibilities from the same
            // enablePage value.
            this.imgComingSoon.setVisibility(transferViewModelEnablePageValueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(transferViewModelEnablePageValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView8.setVisibility(transferViewModelIsLoadingGetValueViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // transferViewModel
        TransferBankViewModel transferViewModel = mTransferViewModel;
        // transferViewModel != null
        boolean transferViewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback42, created with id 1, is the only click
        // callback. With no view model set, the click does nothing.
        transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
        if (transferViewModelJavaLangObjectNull) {


            transferViewModel.inquiryTransfer();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
