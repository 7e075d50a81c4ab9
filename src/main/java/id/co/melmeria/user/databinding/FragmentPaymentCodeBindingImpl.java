/*
 * Concrete binding for fragment_payment_code that copies view model LiveData values onto views and
 * routes three clicks back to the view model. setViewModel and the LiveData change handlers
 * reached through onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, re-reads only the values whose bits are set,
 * re-registers the LiveData observers, and then applies the values to the views. Clicks pass
 * through generated OnClickListener objects tagged 1 to 3 into _internalCallbackOnClick, which
 * picks the view model method by tag.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.BR;
import id.co.melmeria.user.R;

/**
 * Implementing the callback Listener lets the generated OnClickListener objects call back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentPaymentCodeBindingImpl extends FragmentPaymentCodeBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have only an id take slots 14 to 17, after slots 0 to 13, which belong to
        // views that carry binding expressions; this is why mapBindings is given 18 slots.
        sViewsWithIds.put(R.id.cardview_barcode, 14);
        sViewsWithIds.put(R.id.cardview_code, 15);
        sViewsWithIds.put(R.id.txt_payment_code_title, 16);
        sViewsWithIds.put(R.id.space, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The three click listeners are created once in the constructor and attached only on a full
     * bind (flag 0x40).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public FragmentPaymentCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields match localFieldIds 0 to 4 used by updateLiveDataRegistration and
        // onFieldChange. The nulls fill the base class slots for imgBarcode, imgExpand,
        // tvSubtitle, tvTitle and tvWarning, which get no slot here.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , null
            , null
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Space) bindings[17]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            );
        // Clears the tag that mapBindings used to locate each bound view, for this view and for
        // the views below.
        this.btnCopyPaymentCode.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        this.txtPaymentCode1.setTag(null);
        this.txtPaymentCode2.setTag(null);
        this.txtPaymentCode3.setTag(null);
        this.txtPaymentCode4.setTag(null);
        this.txtPaymentCode5.setTag(null);
        this.txtPaymentCode6.setTag(null);
        this.txtRefreshPaymentCode.setTag(null);
        this.viewBackgroundRefreshCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        mCallback37 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 2);
        mCallback38 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 3);
        // Called last so that the first bind runs only after every field and listener has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, the full-bind flag. Every value mask in executeBindings contains
                // it (0x61, 0x62, 0x64, 0x68, 0x60, 0x70), and the listener block tests it alone.
                // So this single bit recomputes every value and reattaches the listeners, and
                // assigning it replaces any narrower bits that were pending.
                mDirtyFlags = 0x40L;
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
        // 17 is the binding id of the viewModel variable
        if (17 == variableId) {
            setViewModel((id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is part of every value mask but not of the listener mask. A new view
            // model therefore re-reads all values and observers but keeps the listeners, which
            // read mViewModel at click time anyway.
            mDirtyFlags |= 0x20L;
        }
        // 17 is the viewModel binding id, so anything observing this binding's viewModel property
        // is told it changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gave to updateLiveDataRegistration: 0
        // barcodeText, 1 renewCodeTimerText, 2 renewCodeEnabled, 3 codeToken, 4 renewCodeAlpha.
        // Returning true makes the runtime schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarcodeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRenewCodeTimerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRenewCodeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeToken((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRenewCodeAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarcodeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBarcodeText, int fieldId) {
        // Only a BR._all change marks barcodeText dirty (bit 0x1); any other field id returns
        // false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewCodeTimerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRenewCodeTimerText, int fieldId) {
        // Marks renewCodeTimerText dirty with bit 0x2, which re-formats the refresh text on the
        // next bind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewCodeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRenewCodeEnabled, int fieldId) {
        // Marks renewCodeEnabled dirty with bit 0x4, which updates the enabled state of both
        // refresh views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeToken(androidx.lifecycle.LiveData<java.lang.String> ViewModelCodeToken, int fieldId) {
        // Marks codeToken dirty with bit 0x8, which re-splits the token into the six text views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewCodeAlpha(androidx.lifecycle.LiveData<java.lang.Float> ViewModelRenewCodeAlpha, int fieldId) {
        // Marks renewCodeAlpha dirty with bit 0x10, which updates the alpha of
        // txtRefreshPaymentCode.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock means a change arriving during this pass sets
        // fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBarcodeTextGetValue = null;
        java.lang.String viewModelCodeToken1 = null;
        java.lang.String viewModelRenewCodeTimerTextGetValueTxtRefreshPaymentCodeAndroidStringWithdrawalNewCode = null;
        java.lang.String viewModelRenewCodeTimerText1 = null;
        java.lang.String R__string_withdrawal_new_code = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring01 = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring11 = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring23 = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring34 = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring45 = null;
        java.lang.String viewModelCodeTokenViewModelCodeTokenGetValueSubstring56 = null;
        // A local copy keeps the whole pass on one view model instance even if setViewModel runs
        // meanwhile.
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;
        int viewModelIsB2BViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBarcodeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRenewCodeTimerText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRenewCodeEnabled = null;
        boolean viewModelIsB2B = false;
        boolean viewModelRenewCodeEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCodeToken = null;
        float viewModelRenewCodeAlphaGetValue = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelRenewCodeAlpha1 = null;

        // 0x7f covers flags 0 to 6, so the value reads are skipped when none of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is barcodeText (0x1), viewModel (0x20) or full bind (0x40); a barcodeText
            // change alone, 0x1, passes because 0x1 & 0x61 = 0x1.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcodeText
                        viewModelBarcodeText = viewModel.getBarcodeText();
                    }
                    // Registration runs even with null, so an observer on a replaced or removed
                    // LiveData is dropped and a new one is attached.
                    updateLiveDataRegistration(0, viewModelBarcodeText);


                    // With no view model or no LiveData the string stays null and setBarcodeImage
                    // receives null.
                    if (viewModelBarcodeText != null) {
                        // read viewModel.barcodeText.getValue()
                        viewModelBarcodeTextGetValue = viewModelBarcodeText.getValue();
                    }
            }
            // 0x62 is renewCodeTimerText, viewModel or full bind.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.renewCodeTimerText
                        viewModelRenewCodeTimerText = viewModel.getRenewCodeTimerText();
                    }
                    updateLiveDataRegistration(1, viewModelRenewCodeTimerText);


                    if (viewModelRenewCodeTimerText != null) {
                        // read viewModel.renewCodeTimerText.getValue()
                        viewModelRenewCodeTimerText1 = viewModelRenewCodeTimerText.getValue();
                    }


                    // read @string/withdrawal_new_code
                    R__string_withdrawal_new_code = txtRefreshPaymentCode.getResources().getString(R.string.withdrawal_new_code);


                    // read String.format(@string/withdrawal_new_code, viewModel.renewCodeTimerText.getValue())
                    viewModelRenewCodeTimerTextGetValueTxtRefreshPaymentCodeAndroidStringWithdrawalNewCode = java.lang.String.format(R__string_withdrawal_new_code, viewModelRenewCodeTimerText1);
            }
            // 0x64 is renewCodeEnabled, viewModel or full bind; safeUnbox turns a null Boolean
            // into false, so both refresh views are disabled while the value is unset.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.renewCodeEnabled
                        viewModelRenewCodeEnabled = viewModel.getRenewCodeEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelRenewCodeEnabled);


                    if (viewModelRenewCodeEnabled != null) {
                        // read viewModel.renewCodeEnabled.getValue()
                        viewModelRenewCodeEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRenewCodeEnabled.getValue());
                    }
            }
            // 0x68 is codeToken, viewModel or full bind.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeToken
                        viewModelCodeToken = viewModel.getCodeToken();
                    }
                    updateLiveDataRegistration(3, viewModelCodeToken);


                    if (viewModelCodeToken != null) {
                        // read viewModel.codeToken.getValue()
                        viewModelCodeToken1 = viewModelCodeToken.getValue();
                    }

                // The token must have at least six characters, or substring throws
                // StringIndexOutOfBoundsException. For "482913" the views get "4", "8", "2", "9",
                // "1", "3", and any characters after the sixth are not shown. A null token leaves
                // all six strings null.
                if (viewModelCodeToken1 != null) {
                    // read viewModel.codeToken.getValue().substring(1, 2)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring11 = viewModelCodeToken1.substring(1, 2);
                    // read viewModel.codeToken.getValue().substring(0, 1)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring01 = viewModelCodeToken1.substring(0, 1);
                    // read viewModel.codeToken.getValue().substring(5, 6)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring56 = viewModelCodeToken1.substring(5, 6);
                    // read viewModel.codeToken.getValue().substring(4, 5)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring45 = viewModelCodeToken1.substring(4, 5);
                    // read viewModel.codeToken.getValue().substring(3, 4)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring34 = viewModelCodeToken1.substring(3, 4);
                    // read viewModel.codeToken.getValue().substring(2, 3)
                    viewModelCodeTokenViewModelCodeTokenGetValueSubstring23 = viewModelCodeToken1.substring(2, 3);
                }
            }
            // isB2B is a plain method with no observer, so it is re-read only when the view model
            // changes or on a full bind (mask 0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isB2B()
                        viewModelIsB2B = viewModel.isB2B();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelIsB2B) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.isB2B() ? View.VISIBLE : View.GONE
                    viewModelIsB2BViewVISIBLEViewGONE = ((viewModelIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x70 is renewCodeAlpha, viewModel or full bind; safeUnbox turns a null Float into
            // 0f, which makes the refresh text fully transparent.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.renewCodeAlpha
                        viewModelRenewCodeAlpha1 = viewModel.getRenewCodeAlpha();
                    }
                    updateLiveDataRegistration(4, viewModelRenewCodeAlpha1);


                    if (viewModelRenewCodeAlpha1 != null) {
                        // read viewModel.renewCodeAlpha.getValue()
                        viewModelRenewCodeAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRenewCodeAlpha1.getValue());
                    }
            }
        }
        // Listeners are attached only on the full bind from invalidateAll, which the constructor
        // triggers.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnCopyPaymentCode.setOnClickListener(mCallback37);
            this.mboundView2.setOnClickListener(mCallback36);
            this.viewBackgroundRefreshCode.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The barcode string goes through the setBarcodeImage adapter in ViewBindingAdapterKt,
            // which may receive null.
            id.co.melmeria.user.ui.ViewBindingAdapterKt.setBarcodeImage(this.mboundView1, viewModelBarcodeTextGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both logo images share the single visibility value computed from isB2B.
            this.ptImgLogoBlue.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // txtPaymentCode1 gets the character at index 0, and so on up to txtPaymentCode6,
            // which gets index 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode1, viewModelCodeTokenViewModelCodeTokenGetValueSubstring01);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode2, viewModelCodeTokenViewModelCodeTokenGetValueSubstring11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode3, viewModelCodeTokenViewModelCodeTokenGetValueSubstring23);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode4, viewModelCodeTokenViewModelCodeTokenGetValueSubstring34);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode5, viewModelCodeTokenViewModelCodeTokenGetValueSubstring45);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaymentCode6, viewModelCodeTokenViewModelCodeTokenGetValueSubstring56);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // setAlpha is applied only when getBuildSdkInt() is at least 11.
            if (getBuildSdkInt() >= 11) {
                    this.txtRefreshPaymentCode.setAlpha(viewModelRenewCodeAlphaGetValue);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The text and its background click area are enabled together, so the refresh click
            // follows renewCodeEnabled.
            this.txtRefreshPaymentCode.setEnabled(viewModelRenewCodeEnabledGetValue);
            this.viewBackgroundRefreshCode.setEnabled(viewModelRenewCodeEnabledGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Shows the formatted refresh text built from withdrawal_new_code.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRefreshPaymentCode, viewModelRenewCodeTimerTextGetValueTxtRefreshPaymentCodeAndroidStringWithdrawalNewCode);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the number given to each OnClickListener in the constructor. mViewModel is
        // read again at click time, and a click is ignored when it is null.
        switch(sourceId) {
            case 1: {
                    // viewModel
                    viewModel = mViewModel;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Source 1 comes from mboundView2's listener.
                        viewModel.onExpandBarcode();
                    }
                break;
            }
            case 2: {
                    // viewModel
                    viewModel = mViewModel;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Source 2 comes from btnCopyPaymentCode's listener.
                        viewModel.onCopyPaymentCodeClicked();
                    }
                break;
            }
            case 3: {
                    // viewModel
                    viewModel = mViewModel;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Source 3 comes from viewBackgroundRefreshCode's listener, which is
                        // enabled only when renewCodeEnabled is true.
                        viewModel.onRenewCode();
                    }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.barcodeText
        flag 1 (0x2L): viewModel.renewCodeTimerText
        flag 2 (0x4L): viewModel.renewCodeEnabled
        flag 3 (0x8L): viewModel.codeToken
        flag 4 (0x10L): viewModel.renewCodeAlpha
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isB2B() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isB2B() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
