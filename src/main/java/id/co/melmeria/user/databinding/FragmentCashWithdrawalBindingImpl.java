/*
 * Keeps the cash-withdrawal views in step with a view model through a bit set in mDirtyFlags.
 * LiveData changes set bits through onFieldChange, setViewModel sets the whole-model bit, and
 * invalidateAll sets the full-refresh bit. executeBindings copies and clears the bits under the
 * lock, then runs only the blocks whose masks match. Each change therefore rereads and rewrites
 * just the views that depend on it.
 */
package id.co.melmeria.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.melmeria.user.R;

/**
 * Binds the portrait cash-withdrawal layout to a BaseCodeTokenBarcodeViewModel: the barcode, the
 * code token under it, the expand click and the B2B logos. The flag mapping is at the end.
 */
public class FragmentCashWithdrawalBindingImpl extends FragmentCashWithdrawalBinding implements id.co.melmeria.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots 6 to 11, after the root and the
        // five bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subtitle, 7);
        sViewsWithIds.put(R.id.cardview_barcode, 8);
        sViewsWithIds.put(R.id.cardview_info, 9);
        sViewsWithIds.put(R.id.tv_warning, 10);
        sViewsWithIds.put(R.id.space, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Receives the code-token text in executeBindings; it comes from slot 2 of the mapped array.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback40;

    public FragmentCashWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root ScrollView in 0, the five views with expressions in 1 to 5, and
        // the views with only an id in 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCashWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields: slot 0 is barcodeText and slot 1 is codeToken.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.imgBarcode.setTag(null);
        this.imgExpand.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 5 became ptImgLogoBlue and slot 4 ptImgPoweredBy in the super call above; as with
        // the other bound views, their mapping tags are cleared.
        this.ptImgLogoBlue.setTag(null);
        this.ptImgPoweredBy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new id.co.melmeria.user.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback40 exists, because the first executeBindings, with flag 0x8,
        // installs that listener on imgExpand.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings, the click listener included.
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
        if (17 == variableId) {
            setViewModel((id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 matches the barcode, code-token and isB2B masks but not 0x8, so a new view model
            // rereads every value while the constant click listener is left in place.
            mDirtyFlags |= 0x4L;
        }
        // 17 is the same id that setVariable routes here, so observers of this binding learn that
        // viewModel changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarcodeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeToken((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarcodeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBarcodeText, int fieldId) {
        // Only fieldId 0 sets the flag and returns true, which lets the base class schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeToken(androidx.lifecycle.LiveData<java.lang.String> ViewModelCodeToken, int fieldId) {
        // Example: codeToken emits, so this sets 0x2. In executeBindings, 0x2 & 0xe is nonzero
        // while 0x2 & 0xd and 0x2 & 0xc are zero, so only mboundView2 gets new text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change flagged while
            // bindings run sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBarcodeTextGetValue = null;
        java.lang.String viewModelCodeTokenGetValue = null;
        int viewModelIsB2BViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBarcodeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCodeToken = null;
        boolean viewModelIsB2B = false;
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is barcodeText (0x1), a new view model (0x4) or a full invalidate (0x8); a
            // codeToken change alone skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcodeText
                        viewModelBarcodeText = viewModel.getBarcodeText();
                    }
                    // Registering on every pass moves the slot-0 observer to the current view
                    // model's LiveData; with no view model, null is passed and the old observer is
                    // dropped. LiveData updates reach the binding only while a lifecycle owner is
                    // set on it.
                    updateLiveDataRegistration(0, viewModelBarcodeText);


                    if (viewModelBarcodeText != null) {
                        // read viewModel.barcodeText.getValue()
                        viewModelBarcodeTextGetValue = viewModelBarcodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeToken
                        viewModelCodeToken = viewModel.getCodeToken();
                    }
                    updateLiveDataRegistration(1, viewModelCodeToken);


                    if (viewModelCodeToken != null) {
                        // read viewModel.codeToken.getValue()
                        viewModelCodeTokenGetValue = viewModelCodeToken.getValue();
                    }
            }
            // isB2B is a plain getter, re-read only on a new view model or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model, isB2B stays false, so both logos end up GONE.
                    if (viewModel != null) {
                        // read viewModel.isB2B
                        viewModelIsB2B = viewModel.isB2B();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelIsB2B) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isB2B ? View.VISIBLE : View.GONE
                    viewModelIsB2BViewVISIBLEViewGONE = ((viewModelIsB2B) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null LiveData value passes null to setBarcodeImage.
            id.co.melmeria.user.ui.ViewBindingAdapterKt.setBarcodeImage(this.imgBarcode, viewModelBarcodeTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full invalidate, the first
            // of which comes from the constructor.
            this.imgExpand.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCodeTokenGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // GONE rather than INVISIBLE, so the hidden logos take no space in the layout.
            this.ptImgLogoBlue.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
            this.ptImgPoweredBy.setVisibility(viewModelIsB2BViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback40 is the only callback; a click before any
        // view model is set, or after it is cleared, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onExpandBarcode();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.barcodeText
        flag 1 (0x2L): viewModel.codeToken
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isB2B ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isB2B ? View.VISIBLE : View.GONE
    flag mapping end*/
}
