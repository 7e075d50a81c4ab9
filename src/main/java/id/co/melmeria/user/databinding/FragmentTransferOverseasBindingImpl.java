/*
 * Binds the overseas-transfer fragment layout to a TransferOverseasViewModel. It maps the inflated
 * views, observes eight LiveData slots on the model and pushes their values into the views on each
 * rebind. Observer callbacks and setTransferViewModel only set bits in mDirtyFlags.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks match.
 * Three InverseBindingListeners carry typed text for account number, first name and message back
 * into the model's MutableLiveData, and the next button's click calls inquiryTransfer.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing the OnClickListener.Listener interface lets mCallback15 route the next button's
 * click into _internalCallbackOnClick on this instance.
 */
public class FragmentTransferOverseasBindingImpl extends FragmentTransferOverseasBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 10 to 19 in the
        // bindings array. Slots 0 to 9 hold the root and the views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_nominal, 10);
        sViewsWithIds.put(id.co.melmeria.user.R.id.edit_nominal, 11);
        sViewsWithIds.put(id.co.melmeria.user.R.id.card_country, 12);
        sViewsWithIds.put(id.co.melmeria.user.R.id.txt_country, 13);
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_account_number_title, 14);
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_first_name, 15);
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_last_name, 16);
        sViewsWithIds.put(id.co.melmeria.user.R.id.card_bank, 17);
        sViewsWithIds.put(id.co.melmeria.user.R.id.txt_bank, 18);
        sViewsWithIds.put(id.co.melmeria.user.R.id.field_message, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentTransferOverseasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, covering indexes 0 to 19. Every cast in the
        // private constructor reads one of these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTransferOverseasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching slots 0 to 7 in onFieldChange. The
        // casts must follow the parameter order of the parent constructor, so each slot lands in
        // the right named field.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (id.co.melmeria.widget.IDRCurrencyEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Tags are cleared only after mapBindings has used them to locate the views.
        this.btnNext.setTag(null);
        this.editAccountNumber.setTag(null);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.editMessage.setTag(null);
        this.imgComingSoon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.txtCountMessage.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Called last, so the first pass runs with every view and the click callback already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the initial -1 and any pending
                // bits. That is harmless because 0x200 falls inside every mask tested in
                // executeBindings (0x3ff, 0x301 to 0x380 and 0x200 itself). The next pass
                // therefore refreshes every view and also installs the click and text listeners.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because the layout has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 16 is the only one accepted. Any other id returns false so the caller knows
        // the variable was not applied.
        boolean variableSet = true;
        // 16: transferViewModel
        if (16 == variableId) {
            setTransferViewModel((id.co.melmeria.user.ui.transfer.TransferOverseasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferViewModel(@Nullable id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel) {
        this.mTransferViewModel = TransferViewModel;
        synchronized(this) {
            // 0x100 is part of every value mask but not of the 0x200-only listener block. A new
            // model therefore refreshes all views and re-registers all eight LiveData slots, while
            // the listeners stay as they are. Those listeners read mTransferViewModel when they
            // fire, so they still reach the new model.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that bindable property 16 changed, before the rebind is
        // requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slots
        // 2 and 7 both observe isEnableNext: one drives setEnabled and the other drives the alpha.
        // Unknown slots fall through to false and leave the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeTransferViewModelEnablePage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTransferViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTransferViewModelIsEnableNext((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTransferViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTransferViewModelAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTransferViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTransferViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeTransferViewModelIsEnableNext1((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks slot 0 dirty, which makes the 0x301 blocks run. Returning true lets the
     * base class request a rebind, and any other fieldId returns false without one. The seven
     * handlers below follow the same pattern with bits 0x2 to 0x80.
     */
    private boolean onChangeTransferViewModelEnablePage(androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelEnablePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which reaches only the setEnabled path in the 0x304 block.
     */
    private boolean onChangeTransferViewModelIsEnableNext(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelAccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which reaches only the alpha path in the 0x380 block, separate from the 0x4 bit
     * for the same LiveData.
     */
    private boolean onChangeTransferViewModelIsEnableNext1(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNext1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below is gated by its own bit plus 0x100 (model swap) and 0x200 (full
     * invalidation). A block reads the LiveData, re-registers its slot, unboxes the value and
     * computes view values, and the second half then applies them. When the model or a LiveData is
     * null, the defaults below stay in place, so booleans read as false and strings stay null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A change that arrives while this
            // pass runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int transferViewModelEnablePageViewGONEViewVISIBLE = 0;
        java.lang.Boolean transferViewModelEnablePage = false;
        int transferViewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean transferViewModelEnablePageJavaLangBooleanFalseViewModelIsEnableNextGetValueViewModelEnablePageJavaLangBooleanFalse1 = false;
        java.lang.String transferViewModelFirstNameGetValue = null;
        java.lang.String transferViewModelAccountNumberGetValue = null;
        java.lang.String transferViewModelMessageGetValue = null;
        int transferViewModelEnablePageViewVISIBLEViewGONE = 0;
        java.lang.String transferViewModelLastNameGetValue = null;
        java.lang.String javaLangStringValueOfTransferViewModelMessageGetValueLength = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelAccountNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelLastName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelEnablePageTransferViewModelEnablePage1 = null;
        id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel = mTransferViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelIsLoadingTransferViewModelIsLoading1TransferViewModelEnablePageTransferViewModelEnablePage = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNextTransferViewModelIsEnableNext2 = null;
        boolean viewModelIsEnableNextGetValue = false;
        java.lang.Boolean transferViewModelIsLoading = null;
        boolean transferViewModelIsEnableNextGetValueJavaLangBooleanFalseViewModelEnablePageJavaLangBooleanFalse1 = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNextTransferViewModelIsEnableNext = null;
        java.lang.Boolean transferViewModelIsEnableNext = null;
        java.lang.Boolean transferViewModelIsEnableNext1 = null;
        float btnNextAndroidAlphaTransferViewModelIsEnableNextGetValue1F0F10F0F = 0f;
        java.lang.Boolean viewModelEnablePage = null;
        java.lang.String transferViewModelMessageGetValueJavaLangStringEmpty = null;

        // 0x3ff covers bits 0 to 9, meaning any observed field, the model or a full invalidation.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs on enablePage change (0x1), model swap or full invalidation.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.enablePage
                        TransferViewModelEnablePageTransferViewModelEnablePage1 = TransferViewModel.getEnablePage();
                    }
                    // Points slot 0's observer at the current LiveData, or drops it when null, so
                    // later value changes reach onChangeTransferViewModelEnablePage.
                    updateLiveDataRegistration(0, TransferViewModelEnablePageTransferViewModelEnablePage1);


                    if (TransferViewModelEnablePageTransferViewModelEnablePage1 != null) {
                        // read TransferViewModel.enablePage.getValue()
                        viewModelEnablePage = TransferViewModelEnablePageTransferViewModelEnablePage1.getValue();
                    }


                    transferViewModelEnablePage = viewModelEnablePage;
                // The branch bits 0x1000 to 0x20000 are set only in the local copy and are never
                // written back to mDirtyFlags.
                if((dirtyFlags & 0x301L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelEnablePage)) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransferViewModel.enablePage.getValue())
                    transferViewModelEnablePageJavaLangBooleanFalseViewModelIsEnableNextGetValueViewModelEnablePageJavaLangBooleanFalse1 = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelEnablePage);
                    // Worked example: enablePage true gives the coming-soon image GONE and the
                    // form container VISIBLE. False or null (safeUnbox gives false) gives the
                    // image VISIBLE and the container GONE.
                    transferViewModelEnablePageViewGONEViewVISIBLE = ((transferViewModelEnablePageJavaLangBooleanFalseViewModelIsEnableNextGetValueViewModelEnablePageJavaLangBooleanFalse1) ? View.GONE : View.VISIBLE);
                    transferViewModelEnablePageViewVISIBLEViewGONE = ((transferViewModelEnablePageJavaLangBooleanFalseViewModelIsEnableNextGetValueViewModelEnablePageJavaLangBooleanFalse1) ? View.VISIBLE : View.GONE);
            }

            // Runs on isLoading change (0x2), model swap or full invalidation, and re-registers
            // slot 1.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.isLoading
                        TransferViewModelIsLoadingTransferViewModelIsLoading1TransferViewModelEnablePageTransferViewModelEnablePage = TransferViewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, TransferViewModelIsLoadingTransferViewModelIsLoading1TransferViewModelEnablePageTransferViewModelEnablePage);


                    if (TransferViewModelIsLoadingTransferViewModelIsLoading1TransferViewModelEnablePageTransferViewModelEnablePage != null) {
                        // read TransferViewModel.isLoading.getValue()
                        transferViewModelIsLoading = TransferViewModelIsLoadingTransferViewModelIsLoading1TransferViewModelEnablePageTransferViewModelEnablePage.getValue();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsLoading)) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Worked example: isLoading true shows the progress bar, while false or null
                    // hides it with GONE.
                    transferViewModelIsLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsLoading)) ? View.VISIBLE : View.GONE);
            }

            // Slot 2 reads isEnableNext for the enabled state; a null value unboxes to false, so
            // the button is disabled.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.isEnableNext
                        TransferViewModelIsEnableNextTransferViewModelIsEnableNext = TransferViewModel.isEnableNext();
                    }
                    updateLiveDataRegistration(2, TransferViewModelIsEnableNextTransferViewModelIsEnableNext);


                    if (TransferViewModelIsEnableNextTransferViewModelIsEnableNext != null) {
                        // read TransferViewModel.isEnableNext.getValue()
                        transferViewModelIsEnableNext = TransferViewModelIsEnableNextTransferViewModelIsEnableNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransferViewModel.isEnableNext.getValue())
                    transferViewModelIsEnableNextGetValueJavaLangBooleanFalseViewModelEnablePageJavaLangBooleanFalse1 = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNext);
            }
            // Slot 3 reads firstName; a null model or LiveData leaves the text null.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.firstName
                        transferViewModelFirstName = TransferViewModel.getFirstName();
                    }
                    updateLiveDataRegistration(3, transferViewModelFirstName);


                    if (transferViewModelFirstName != null) {
                        // read TransferViewModel.firstName.getValue()
                        transferViewModelFirstNameGetValue = transferViewModelFirstName.getValue();
                    }
            }
            // Slot 4 reads accountNumber the same way.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.accountNumber
                        transferViewModelAccountNumber = TransferViewModel.getAccountNumber();
                    }
                    updateLiveDataRegistration(4, transferViewModelAccountNumber);


                    if (transferViewModelAccountNumber != null) {
                        // read TransferViewModel.accountNumber.getValue()
                        transferViewModelAccountNumberGetValue = transferViewModelAccountNumber.getValue();
                    }
            }
            // Slot 5 reads message and also derives the counter text. Worked example: null becomes
            // "" and then "0/180", and "Hello" gives "5/180", counting UTF-16 chars via length().
            if ((dirtyFlags & 0x320L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.message
                        transferViewModelMessage = TransferViewModel.getMessage();
                    }
                    updateLiveDataRegistration(5, transferViewModelMessage);


                    if (transferViewModelMessage != null) {
                        // read TransferViewModel.message.getValue()
                        transferViewModelMessageGetValue = transferViewModelMessage.getValue();
                    }


                    // read TransferViewModel.message.getValue() ?? ""
                    transferViewModelMessageGetValueJavaLangStringEmpty = ((transferViewModelMessageGetValue != null) ? transferViewModelMessageGetValue : "");


                    // read String.valueOf(TransferViewModel.message.getValue() ?? "".length()) + "/180"
                    javaLangStringValueOfTransferViewModelMessageGetValueLength = java.lang.String.valueOf(transferViewModelMessageGetValueJavaLangStringEmpty.length()) + "/180";
            }
            // Slot 6 reads lastName the same way.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.lastName
                        transferViewModelLastName = TransferViewModel.getLastName();
                    }
                    updateLiveDataRegistration(6, transferViewModelLastName);


                    if (transferViewModelLastName != null) {
                        // read TransferViewModel.lastName.getValue()
                        transferViewModelLastNameGetValue = transferViewModelLastName.getValue();
                    }
            }
            // Slot 7 reads isEnableNext again, this time for the button alpha.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (TransferViewModel != null) {
                        // read TransferViewModel.isEnableNext
                        TransferViewModelIsEnableNextTransferViewModelIsEnableNext2 = TransferViewModel.isEnableNext();
                    }
                    updateLiveDataRegistration(7, TransferViewModelIsEnableNextTransferViewModelIsEnableNext2);


                    if (TransferViewModelIsEnableNextTransferViewModelIsEnableNext2 != null) {
                        // read TransferViewModel.isEnableNext.getValue()
                        transferViewModelIsEnableNext1 = TransferViewModelIsEnableNextTransferViewModelIsEnableNext2.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransferViewModel.isEnableNext.getValue())
                    viewModelIsEnableNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNext1);
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelIsEnableNextGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // Worked example: true gives full opacity 1.0, while false or null gives 0.5.
                    btnNextAndroidAlphaTransferViewModelIsEnableNextGetValue1F0F10F0F = ((viewModelIsEnableNextGetValue) ? 1.0f : 0.5f);
            }
        }

        // View.setAlpha exists only from API 11, hence the SDK check.
        if ((dirtyFlags & 0x380L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.btnNext.setAlpha(btnNextAndroidAlphaTransferViewModelIsEnableNextGetValue1F0F10F0F);
            }
        }
        // The enabled state follows the slot-2 value, independently of the alpha set from slot 7.
        if ((dirtyFlags & 0x304L) != 0) {

            this.btnNext.setEnabled(transferViewModelIsEnableNextGetValueJavaLangBooleanFalseViewModelEnablePageJavaLangBooleanFalse1);
        }
        // Listeners are installed only on full invalidation, not on model swap, because they look
        // up mTransferViewModel when they fire. Account number, first name and message get inverse
        // watchers here, and last name does not.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnNext.setOnClickListener(mCallback15);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editAccountNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editAccountNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMessageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            // The model echoing back what the user just typed therefore does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAccountNumber, transferViewModelAccountNumberGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFirstName, transferViewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLastName, transferViewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMessage, transferViewModelMessageGetValue);
            // The counter is refreshed in the same pass as the message text, so both always match
            // the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCountMessage, javaLangStringValueOfTransferViewModelMessageGetValueLength);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // These two views show opposite visibilities computed in the 0x301 block.
            this.imgComingSoon.setVisibility(transferViewModelEnablePageViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(transferViewModelEnablePageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The progress bar visibility comes from the 0x302 block.
            this.mboundView9.setVisibility(transferViewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback15;

    /**
     * There is a single callback (id 1), so sourceId and view are ignored. The model is copied to
     * a local first, and a null model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel = mTransferViewModel;
        if (TransferViewModel != null) {
            TransferViewModel.inquiryTransfer();
        }
    }
    // inverse binding event handlers
    private androidx.databinding.InverseBindingListener editAccountNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when editAccountNumber's text changes and writes the current string into
        // accountNumber. The setValue call then reaches slot 4's observer, which sets 0x10 and
        // rebinds the text. A null model or null LiveData drops the edit.
        @Override
        public void onChange() {
            // Inverse of TransferViewModel.accountNumber
            //         is TransferViewModel.accountNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String transferViewModelAccountNumberContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editAccountNumber);
            // localize variables for thread safety
            // TransferViewModel
            id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel = mTransferViewModel;
            // TransferViewModel != null
            boolean TransferViewModelJavaLangObjectNull = false;
            // TransferViewModel.accountNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelAccountNumber = null;
            // TransferViewModel.accountNumber != null
            boolean TransferViewModelAccountNumberJavaLangObjectNull = false;



            // The model is read at event time, so a later setTransferViewModel is picked up
            // without reinstalling the listener.
            TransferViewModelJavaLangObjectNull = (TransferViewModel) != (null);
            if (TransferViewModelJavaLangObjectNull) {


                transferViewModelAccountNumber = TransferViewModel.getAccountNumber();

                TransferViewModelAccountNumberJavaLangObjectNull = (transferViewModelAccountNumber) != (null);
                if (TransferViewModelAccountNumberJavaLangObjectNull) {




                    transferViewModelAccountNumber.setValue(((java.lang.String) (transferViewModelAccountNumberContent)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for editFirstName into firstName, which returns to the view through
     * slot 3 and bit 0x8.
     */
    private androidx.databinding.InverseBindingListener editFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TransferViewModel.firstName
            //         is TransferViewModel.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String transferViewModelFirstNameContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editFirstName);
            // localize variables for thread safety
            // TransferViewModel
            id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel = mTransferViewModel;
            // TransferViewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelFirstName = null;
            // TransferViewModel != null
            boolean TransferViewModelJavaLangObjectNull = false;
            // TransferViewModel.firstName != null
            boolean TransferViewModelFirstNameJavaLangObjectNull = false;



            // A null model means the typed first name is not stored anywhere.
            TransferViewModelJavaLangObjectNull = (TransferViewModel) != (null);
            if (TransferViewModelJavaLangObjectNull) {


                transferViewModelFirstName = TransferViewModel.getFirstName();

                TransferViewModelFirstNameJavaLangObjectNull = (transferViewModelFirstName) != (null);
                if (TransferViewModelFirstNameJavaLangObjectNull) {




                    transferViewModelFirstName.setValue(((java.lang.String) (transferViewModelFirstNameContent)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for editMessage into message. The resulting slot-5 rebind also
     * refreshes the counter, so typing "Hi" shows "2/180".
     */
    private androidx.databinding.InverseBindingListener editMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TransferViewModel.message
            //         is TransferViewModel.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String transferViewModelMessage = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMessage);
            // localize variables for thread safety
            // TransferViewModel
            id.co.melmeria.user.ui.transfer.TransferOverseasViewModel TransferViewModel = mTransferViewModel;
            // TransferViewModel.message != null
            boolean TransferViewModelMessageJavaLangObjectNull = false;
            // TransferViewModel != null
            boolean TransferViewModelJavaLangObjectNull = false;
            // TransferViewModel.message
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage1 = null;



            // A null model or null message LiveData leaves the counter unchanged, because no
            // rebind is triggered.
            TransferViewModelJavaLangObjectNull = (TransferViewModel) != (null);
            if (TransferViewModelJavaLangObjectNull) {




                transferViewModelMessage1 = TransferViewModel.getMessage();

                TransferViewModelMessageJavaLangObjectNull = (transferViewModelMessage1) != (null);
                if (TransferViewModelMessageJavaLangObjectNull) {




                    transferViewModelMessage1.setValue(((java.lang.String) (transferViewModelMessage)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): TransferViewModel.enablePage
        flag 1 (0x2L): TransferViewModel.isLoading
        flag 2 (0x4L): TransferViewModel.isEnableNext
        flag 3 (0x8L): TransferViewModel.firstName
        flag 4 (0x10L): TransferViewModel.accountNumber
        flag 5 (0x20L): TransferViewModel.message
        flag 6 (0x40L): TransferViewModel.lastName
        flag 7 (0x80L): TransferViewModel.isEnableNext
        flag 8 (0x100L): TransferViewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): TransferViewModel.isLoading.getValue() false
        flag 11 (0x800L): TransferViewModel.isLoading.getValue() true
        flag 12 (0x1000L): TransferViewModel.enablePage.getValue() false
        flag 13 (0x2000L): TransferViewModel.enablePage.getValue() true
        flag 14 (0x4000L): TransferViewModel.isEnableNext.getValue() false
        flag 15 (0x8000L): TransferViewModel.isEnableNext.getValue() true
        flag 16 (0x10000L): TransferViewModel.enablePage.getValue() false
        flag 17 (0x20000L): TransferViewModel.enablePage.getValue() true
    flag mapping end*/
}
