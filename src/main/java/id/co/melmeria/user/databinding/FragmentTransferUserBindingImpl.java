/*
 * Binds a money-transfer form layout to a TransferUserViewModel. Three LiveData values on the view
 * model drive the views: message feeds the message field and its character counter, isLoading
 * shows or hides a progress bar, and isEnableNext enables and fades the next button. Typed message
 * text is written back into the message LiveData. setTransferViewModel, invalidateAll and the
 * onChange handlers only record bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and touches only the views whose bits are set. A click on the next
 * button calls inquiryTransfer on whichever view model is set at that moment.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Implementing OnClickListener.Listener lets mCallback2, built with this binding as its listener,
 * route next-button clicks into _internalCallbackOnClick.
 */
public class FragmentTransferUserBindingImpl extends FragmentTransferUserBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 10 of the bindings array go to views that have ids but no bound expressions.
        // Slots 0 to 4 hold the root and the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_nominal, 5);
        sViewsWithIds.put(R.id.edit_nominal, 6);
        sViewsWithIds.put(R.id.txt_phone_num_title, 7);
        sViewsWithIds.put(R.id.edit_phone_number, 8);
        sViewsWithIds.put(R.id.txt_error, 9);
        sViewsWithIds.put(R.id.field_message, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentTransferUserBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array (indices 0 to 10) with the views under root. The
        // private constructor then casts each slot to its view type, so slot numbers here, in
        // sViewsWithIds and in the layout must agree or the casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentTransferUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching localFieldId cases 0 to 2 in
        // onFieldChange and the first argument of each updateLiveDataRegistration call.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (id.co.melmeria.widget.IDRCurrencyEditText) bindings[6]
                , (android.widget.EditText) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Tags on the bound views were only needed to locate them during mapping, so they are
        // cleared once the views are held in fields.
        this.btnNext.setTag(null);
        this.editMessage.setTag(null);
        // The root ConstraintLayout has no public field, so it is kept privately here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is the progress bar whose visibility follows isLoading.
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.txtCountMessage.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Ends construction with every binding marked dirty, so the first executeBindings attaches
        // the click listener and text watcher even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x10 rather than OR-ing it in. Every mask tested in
        // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes 0x10, so one pass recomputes
        // every view.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. The result is true from any change until
        // executeBindings clears the flags.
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
        // 16 is the binding variable id for transferViewModel. Any other id is ignored, and the
        // false result tells the caller this layout has no such variable; a value of the wrong
        // type fails the cast.
        if (16 == variableId) {
            setTransferViewModel((id.co.melmeria.user.ui.transfer.TransferUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransferViewModel(@Nullable id.co.melmeria.user.ui.transfer.TransferUserViewModel TransferViewModel) {
        this.mTransferViewModel = TransferViewModel;
        synchronized (this) {
            // Bit 0x8 marks a new view model reference. Each section mask in executeBindings
            // includes it, so all three LiveData are read again from the new model and
            // re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 16 changed, separately from the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when the LiveData registered in slot localFieldId emits. Returning true asks for
        // a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTransferViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTransferViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeTransferViewModelIsEnableNext((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTransferViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> TransferViewModelMessage, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed; only then is bit 0x1 (message) set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransferViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TransferViewModelIsLoading, int fieldId) {
        // Same pattern for isLoading, bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransferViewModelIsEnableNext(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> TransferViewModelIsEnableNext, int fieldId) {
        // Same pattern for isEnableNext, bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a LiveData change arriving while
        // views are updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section below uses the same view model even if
        // setTransferViewModel runs meanwhile.
        id.co.melmeria.user.ui.transfer.TransferUserViewModel transferViewModel = mTransferViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> transferViewModelIsLoading = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> transferViewModelIsEnableNext = null;
        java.lang.String transferViewModelMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage = null;
        boolean transferViewModelIsLoadingValue = false;
        int transferViewModelIsLoadingVisibility = 0;
        float transferViewModelIsEnableNextAlpha = 0f;
        java.lang.Boolean transferViewModelIsLoadingGetValue = null;
        boolean transferViewModelIsEnableNextValue = false;
        java.lang.Boolean transferViewModelIsEnableNextGetValue = null;
        java.lang.String transferViewModelMessageGetValueLength180 = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Message section. 0x19 is message (0x1), view model (0x8) or full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.getMessage()
                        transferViewModelMessage = transferViewModel.getMessage();
                    }
                    // Registering slot 0, even with null, moves the observer off the previous
                    // message LiveData. A replaced or cleared view model therefore stops driving
                    // these views.
                    updateLiveDataRegistration(0, transferViewModelMessage);

                    // With no view model or no value, the text stays null and the counter falls
                    // back to length 0, giving "0/180". A value of "hello" gives "5/180".
                    if (transferViewModelMessage != null) {
                        // read transferViewModel.getMessage().getValue()
                        transferViewModelMessageGetValue = transferViewModelMessage.getValue();
                    }

                    // character counter, e.g. "12/180"
                    transferViewModelMessageGetValueLength180 = java.lang.String.valueOf(transferViewModelMessageGetValue != null ? transferViewModelMessageGetValue.length() : 0) + "/180";
            }
            // Loading section. 0x1a is isLoading (0x2), view model or full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.isLoading()
                        transferViewModelIsLoading = transferViewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, transferViewModelIsLoading);

                    if (transferViewModelIsLoading != null) {
                        // read transferViewModel.isLoading().getValue()
                        transferViewModelIsLoadingGetValue = transferViewModelIsLoading.getValue();
                    }

                    // safeUnbox turns null into false, so a missing view model or unset value
                    // leaves the progress bar GONE.
                    transferViewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsLoadingGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(transferViewModelIsLoadingValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsLoading.getValue()) ? View.VISIBLE : View.GONE
                    transferViewModelIsLoadingVisibility = ((transferViewModelIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Enable section. 0x1c is isEnableNext (0x4), view model or full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.isEnableNext()
                        transferViewModelIsEnableNext = transferViewModel.isEnableNext();
                    }
                    updateLiveDataRegistration(2, transferViewModelIsEnableNext);

                    if (transferViewModelIsEnableNext != null) {
                        // read transferViewModel.isEnableNext().getValue()
                        transferViewModelIsEnableNextGetValue = transferViewModelIsEnableNext.getValue();
                    }

                    // A null value unboxes to false, which gives a disabled button at alpha 0.5.
                    // true gives an enabled button at alpha 1.
                    transferViewModelIsEnableNextValue = androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNextGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(transferViewModelIsEnableNextValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(transferViewModelIsEnableNext.getValue()) ? 1f : 0.5f
                    transferViewModelIsEnableNextAlpha = ((transferViewModelIsEnableNextValue) ? (1f) : (0.5f));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setAlpha exists only from API 11. Below that, just the enabled state changes.
            if (getBuildSdkInt() >= 11) {
                this.btnNext.setAlpha(transferViewModelIsEnableNextAlpha);
            }
            this.btnNext.setEnabled(transferViewModelIsEnableNextValue);
        }
        // Only the full-refresh bit reaches this block, so the listener and watcher are attached
        // once per invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnNext.setOnClickListener(mCallback2);
            // Only the after-change hook is supplied. Each edit runs
            // editMessageandroidTextAttrChanged, which stores the text in message; that sets bit
            // 0x1 and sends the text back through the setText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMessageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text is
            // unchanged. This keeps the two-way round trip from re-setting the text on every
            // keystroke.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMessage, transferViewModelMessageGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCountMessage, transferViewModelMessageGetValueLength180);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // VISIBLE while isLoading is true, otherwise GONE.
            this.mboundView4.setVisibility(transferViewModelIsLoadingVisibility);
        }
    }
    /**
     * Two-way half of the message binding: copies the field's current text into the view model's
     * message LiveData.
     */
    private androidx.databinding.InverseBindingListener editMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of transferViewModel.message.getValue()
            //         is transferViewModel.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMessage);
            // localize variables for thread safety
            // transferViewModel != null
            boolean transferViewModelJavaLangObjectNull = false;
            // transferViewModel
            id.co.melmeria.user.ui.transfer.TransferUserViewModel transferViewModel = mTransferViewModel;
            // transferViewModel.message != null
            boolean transferViewModelMessageJavaLangObjectNull = false;
            // transferViewModel.message
            androidx.lifecycle.MutableLiveData<java.lang.String> transferViewModelMessage = null;

            transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
            // With no view model, or a view model whose message LiveData is null, the typed text
            // is not stored anywhere.
            if (transferViewModelJavaLangObjectNull) {

                transferViewModelMessage = transferViewModel.getMessage();

                transferViewModelMessageJavaLangObjectNull = (transferViewModelMessage) != (null);
                if (transferViewModelMessageJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread. This runs from the text
                    // watcher, on the thread that edits the view.
                    transferViewModelMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * sourceId is not checked because mCallback2, with id 1, is the only click callback here. The
     * view model is read at click time, and with none set the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // transferViewModel != null
        boolean transferViewModelJavaLangObjectNull = false;
        // transferViewModel
        id.co.melmeria.user.ui.transfer.TransferUserViewModel transferViewModel = mTransferViewModel;

        transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
        if (transferViewModelJavaLangObjectNull) {

            transferViewModel.inquiryTransfer();
        }
    }
}
